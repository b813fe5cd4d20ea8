package com.google.android.gms.internal.ads;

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
}
