package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;

import app.strings.StringDecoder;
import app.ui.SplashDataCallback;
import app.ui.SplashLoadTask;
import app.ui.SplashTask;
import data.AdConfig;
import model.AdResult;
import requests.ByteArrayRequest;

/**
 * The launcher screen. With no stored login it goes on to the login screen. With one, it signs in
 * again with the stored account (SplashLoadTask's login request), or, for a playlist account,
 * downloads the playlist (Volley first, then SplashLoadTask's plain download), and goes on to the
 * home screen; a failure is shown on this screen.
 */
public class SplashActivity extends Activity {

    private static final long SPLASH_DELAY_MS = 1000L;

    private Timer splashTimer;

    public Context context;
    public Context appContext;
    public SharedPreferences preferences;
    public AdConfig loginStore;
    public AdResult credentials;
    public int startupMode;
    public String serverUrl;
    public String username;
    public String password;
    public String loginResponse;
    public boolean downloadFailed;
    public ProgressBar progressBar;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        appContext = getApplicationContext();
        preferences = getSharedPreferences(Config.BUNDLE_ID, 0);
        progressBar = findViewById(R.id.splash_progress);
        statusText = findViewById(R.id.splash_status);
        loginStore = new AdConfig(this, 0);
        // The stored login: the account that the login screen's LoginTask saved, under its keys.
        credentials = dg.i(StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005"),
                StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "ScKit-916e02c4370dc005"), loginStore);
        if (credentials == null || credentials.encryptedUrl == null) {
            continueStartup();
            return;
        }
        startupMode = 1;
        String address = Encrypt.decrypt(credentials.encryptedUrl);
        if (address != null && address.toLowerCase().contains(".m3u")) {
            SplashDataCallback callback = new SplashDataCallback(this);
            Volley.newRequestQueue(this).add(new ByteArrayRequest(address, callback, callback));
        } else {
            new SplashLoadTask(this, (Object) null).execute();
        }
    }

    /** The playlist is saved: go on. */
    public void onDownloadFinished() {
        continueStartup();
    }

    /** Volley could not fetch the playlist: try once more with a plain download. */
    public void onDownloadFailed() {
        new SplashLoadTask(this).execute();
    }

    /** Keeps the splash up a moment, then SplashTask goes on to the next screen. */
    public void continueStartup() {
        splashTimer = new Timer();
        splashTimer.schedule(new SplashTask(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        super.onDestroy();
    }

    /** Opens the screen that follows the splash: the login screen, or home with a stored login. */
    public static void continueLaunch(SplashActivity activity) {
        Class<?> next = activity.credentials == null ? LoginActivity.class : CategoriesActivity.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }

    public void handleStartupFailure() {
        progressBar.setVisibility(View.GONE);
        statusText.setText(R.string.startup_failed);
    }
}
