package app.strings;

/**
 * Stand-in for the string-protection runtime that the app's hidden strings go through. It decodes
 * nothing: each call hands back its first argument, the token, unchanged. The token stands for the
 * hidden string, is the same wherever the same token is used, and means nothing more.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String StringDecryptor(String token, String key) {
        return token;
    }

    public static String decode(String token, String key) {
        return token;
    }
}
