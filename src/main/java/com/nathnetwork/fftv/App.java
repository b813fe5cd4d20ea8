package com.nathnetwork.fftv;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nathnetwork.fftv.util.Methods;

import app.strings.StringDecoder;
import data.AdConfig;
import model.AdResult;
import prefs.PrefsManager;

/** The application: opens the app-wide settings store before any screen starts. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.init(this);
        Methods.init(this);
        // The settings menu's logout (LogoutConfirmListener) broadcasts this action: the stored
        // login is forgotten, so the next start opens the login screen.
        Methods.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AdResult login = AdConfig.activeAccount(context);
                if (login != null) {
                    new AdConfig(context, 0).clearSession(login.name);
                }
            }
        }, new IntentFilter(StringDecoder.StringDecryptor("ScKit-98b92fffeda3dffe300b5c91078300f4", "ScKit-560647ce52120080")));
    }
}
