package com.nathnetwork.fftv;

import android.app.Activity;
import android.view.View;

// shared-file placeholder (issue 9 fills it)
public class CatchupPlayerActivity extends Activity {
    public View controlsView;
    public View focusView;

    public void onControlsShown() {
    }
}
