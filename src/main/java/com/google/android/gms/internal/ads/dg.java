package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import data.AdConfig;
import model.AdResult;
import prefs.PrefsManager;

/** The app's own shared helpers, which the minifier placed in this package. */
public final class dg {

    private dg() {
    }

    /** The active account: the one whose name the settings hold under key (or defaultName). */
    public static AdResult i(String key, String defaultName, AdConfig store) {
        return store.getRecord(PrefsManager.getInstance().getString(key, defaultName));
    }

    /**
     * Sets up a dialog around its content view: the window gets the background colour, the
     * dialog gets the view; returns the content view's child with the given id. The caller shows
     * the dialog.
     */
    public static View j(Window window, ColorDrawable background, AlertDialog dialog, View content, int id) {
        window.setBackgroundDrawable(background);
        dialog.setView(content);
        return content.findViewById(id);
    }

    /** Appends the setting stored under key (or defaultValue) and then suffix to the builder. */
    public static StringBuilder w(String key, String defaultValue, StringBuilder builder, String suffix) {
        return builder.append(PrefsManager.getInstance().getString(key, defaultValue)).append(suffix);
    }

    /** The builder's text followed by the value stored under key in preferences (or defaultValue). */
    public static String m(SharedPreferences preferences, String key, String defaultValue, StringBuilder builder) {
        return builder.append(preferences.getString(key, defaultValue)).toString();
    }

    /** The setting stored under key, or defaultValue. */
    public static String o(String key, String defaultValue) {
        return PrefsManager.getInstance().getString(key, defaultValue);
    }

    /** The four parts joined: base, id, separator, extension. */
    public static String p(String base, String id, String separator, String extension) {
        return base + id + separator + extension;
    }
}
