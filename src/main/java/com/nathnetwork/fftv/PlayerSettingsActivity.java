package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The player settings (which player, its modes and levels). Its own issue fills it in; here it
 * opens and names itself.
 */
public class PlayerSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_player_settings);
    }
}
