/*
 * Both static methods resolve a drawable resource id against the given context by delegating to
 * ContextCompat, so either name returns the same drawable.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The app's drawable lookup (AndroidX ContextCompat.getDrawable under two names). */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int id) {
        // ContextCompat applies the context's theme on platforms that support it.
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable get(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
