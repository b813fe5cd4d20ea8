package com.nathnetwork.fftv;

import android.app.Activity;

/** The screen that follows the splash screen; its own issue fills it in. */
public class LoginActivity extends Activity {
}
