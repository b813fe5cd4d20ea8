package com.nathnetwork.fftv;

import android.app.Application;

import com.nathnetwork.fftv.util.Methods;

import prefs.PrefsManager;

/** The application: opens the app-wide settings store before any screen starts. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.init(this);
        Methods.init(this);
    }
}
