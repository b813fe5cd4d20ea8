package util;

import prefs.PrefsManager;

/** The app's small outlined helpers that build the stream URL of the last channel. */
public final class UrlHelper {

    private UrlHelper() {
    }

    /** Whether the setting under key (defaultValue when unset) equals value. */
    public static boolean matchesPref(String key, String defaultValue, String value) {
        return PrefsManager.getInstance().getString(key, defaultValue).equals(value);
    }

    /** Appends value and then separator to builder. */
    public static StringBuilder appendSeparated(StringBuilder builder, String value, String separator) {
        return builder.append(value).append(separator);
    }

    /** The builder, ready for the stream's tail (its id and extension follow). */
    public static StringBuilder appendTail(StringBuilder builder) {
        return builder;
    }
}
