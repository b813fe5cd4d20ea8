package com.nathnetwork.fftv.util;

import android.content.Context;

/**
 * What a background task started from the settings screen works with (SettingsDialogClickListener
 * 8 fills it before it starts tasks.ActivityRef): the context, the screen and the pending data.
 * The fields are static, so the last caller's values are the ones a task sees.
 */
public final class StateHolder {

    public static Context context;
    public static Object activity;
    public static String data;
}
