package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-wide settings store: one instance over the app's default preferences, opened by the
 * application when it starts. putInt takes the value before the key.
 */
public final class PrefsManager {

    private static PrefsManager instance;
    private final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new PrefsManager(context.getApplicationContext());
    }

    public static synchronized PrefsManager getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
