package text;

import prefs.PrefsManager;

/**
 * The app's text helpers: the stored-setting check and the string builders its screens use to put
 * addresses and keys together.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Whether the setting stored under key (default when absent) equals value. */
    public static boolean matches(String key, String defaultValue, String value) {
        return PrefsManager.getInstance().getString(key, defaultValue).equals(value);
    }

    /** The parts joined into one text (null parts give "null", as string concatenation does). */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    /** A new builder holding the parts in order. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Appends value and then separator to the builder and returns it. */
    public static StringBuilder appendPair(StringBuilder builder, String value, String separator) {
        return builder.append(value).append(separator);
    }

    /**
     * An address typed by the user made usable: surrounding spaces and inner spaces removed, and
     * "http://" added when it names no scheme; then suffix is appended.
     */
    public static String normalizeUrl(String url, String suffix) {
        String value = url == null ? "" : url.trim().replace(" ", "");
        if (!value.isEmpty() && !value.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            value = "http://" + value;
        }
        return value + (suffix == null ? "" : suffix);
    }

    /** {@link #normalizeUrl(String, String)} with nothing appended. */
    public static String formatUrl(String url) {
        return normalizeUrl(url, "");
    }
}
