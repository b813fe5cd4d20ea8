package com.nathnetwork.fftv.util;

import java.util.ArrayList;

import app.strings.StringDecoder;

/**
 * The app's build-wide settings, and the two in-memory guide lists the screens share.
 *
 * <p>Several switches are compared by the screens with hidden strings only. Where the calling
 * code's comments say which branch a value selects, the value is that same hidden string (the
 * token passed through StringDecoder); otherwise the switch holds a neutral value that matches
 * none of the compared strings, so the screens take their default branch:
 * <ul>
 * <li>{@link #loginType}: the login type in which the user types the server address on the
 * login screen (LoginClickListener).</li>
 * <li>{@link #URL_SOURCE}: LoginTask checks the address typed in the URL field (its comment
 * names this branch), which is how this app is reached.</li>
 * <li>{@link #appMode}, {@link #appType}, {@link #contentMode}, {@link #buildVariant}: neutral
 * ({@link #DEFAULT}); the list screens then use their stored settings and default orders.</li>
 * </ul>
 */
public final class Config {

    /** The app's package: the name of its private preferences and the package of its resources. */
    public static final String BUNDLE_ID = "com.nathnetwork.fftv";

    /** The neutral value of the switches whose selecting value is known only as a hidden string. */
    public static final String DEFAULT = "default";

    /** The app's name, as shown in messages (the launcher label). */
    public static String appName = "TV Player";

    /** The login type: the user types the server address on the login screen. */
    public static String loginType = StringDecoder.StringDecryptor("ScKit-e8ffbc8b64ec7993878ec2f7a2215c64", "ScKit-ae477dd27c862ce6");

    /** Which address LoginTask checks: the one typed in the URL field. */
    public static String URL_SOURCE = StringDecoder.StringDecryptor("ScKit-f57d733a22d638e10722e42a9d5d9d7d", "ScKit-dabe40ba833f2542");

    /** The key of the activation panel's message cipher (crypto.LoginHelper). */
    public static String KEY = "k7Vn2Qx9Lp4Rt8Wz";

    /** The app code sent to the activation panel. */
    public static String appCode = "fftv";

    /** The user agent the players send. */
    public static String userAgent = "TVPlayer/1.0 (Linux; Android)";

    /** This device's key, shown (last 12 characters) in the account dialog. */
    public static String deviceKey = Methods.getDeviceId();

    /** Switches compared with hidden strings by the list screens: neutral (see the class note). */
    public static String appMode = DEFAULT;
    public static String appType = DEFAULT;
    public static String contentMode = DEFAULT;
    public static String buildVariant = DEFAULT;

    /** The player's lock-controls feature is built in: a locked player ignores its control keys. */
    public static boolean controlsLockEnabled = true;

    /** The player's interval prompts and up-next prompt are built in (each still behind its own setting). */
    public static boolean intervalsEnabled = true;

    /** No restricted build: the track-selection button always opens its dialog. */
    public static boolean restrictedMode = false;

    /** The guide content loaded in this run (null until loaded). */
    public static Object loadedContent;

    /** The programme rows of the guide screen (app.guide.CacheRow). */
    public static ArrayList programList = new ArrayList();

    /** The programme rows of the home screen's guide panel (app.guide.CacheRow). */
    public static ArrayList guideListings = new ArrayList();

    private Config() {
    }
}
