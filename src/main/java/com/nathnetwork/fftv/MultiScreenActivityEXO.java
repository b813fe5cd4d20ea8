package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Several channels playing side by side. Its own issue fills it in; here it opens and names
 * itself.
 */
public class MultiScreenActivityEXO extends Activity {

    // shared-file placeholder (issue 11 fills it)
    public String layoutMode;
    public android.view.View panelOne, panelTwo, panelThree, panelFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_multi_screen);
    }
}
