package com.nathnetwork.fftv.speedtest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nathnetwork.fftv.R;

/**
 * The connection speed test. Its own issue fills it in; here it opens and names itself.
 */
public class SpeedTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_speed_test);
    }
}
