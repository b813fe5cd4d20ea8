package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-wide settings store: one instance over the app's default preferences, opened by the
 * application when it starts. putInt takes the value before the key.
 *
 * <p>One accessor, {@link #getInstance()}, and one name per operation: getString/putString,
 * getBoolean/putBoolean, getInt/putInt(value, key), contains, remove. (The first commit reached
 * this store under several other names: prefs(), getEditor(), getStore(), getPrefs(),
 * getPreferences(), instance(), PrefsProvider.get(), AppPreferences.getInstance(); get/getValue,
 * put/setValue/setString, setBoolean/flag, getState, removeChannel; those call sites now use the
 * names here.)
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

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The stored int, or 0. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /** Stores the int; note the value comes before the key. */
    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
