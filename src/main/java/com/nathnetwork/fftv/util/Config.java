package com.nathnetwork.fftv.util;

/** The app's build-wide settings. */
public final class Config {

    /** The app's package: the name of its private preferences and the package of its resources. */
    public static final String BUNDLE_ID = "com.nathnetwork.fftv";

    private Config() {
    }
}
