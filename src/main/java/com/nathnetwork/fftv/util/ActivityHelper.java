package com.nathnetwork.fftv.util;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app's language setting to a screen before it inflates views: the language code
 * stored under {@link #LANGUAGE_KEY} in the app's settings (Config.BUNDLE_ID), or the device's
 * language when none is stored.
 */
public final class ActivityHelper {

    /** Settings key of the app's language (an ISO 639 code such as "en"). */
    public static final String LANGUAGE_KEY = "app_language";

    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void apply() {
        String language = activity.getSharedPreferences(Config.BUNDLE_ID, 0).getString(LANGUAGE_KEY, null);
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }
}
