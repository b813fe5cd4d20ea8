package res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads the app's font resources (ResourcesCompat.getFont). */
public final class FontLoader {

    private FontLoader() {
    }

    /** The font resource, or the default typeface when the font can't be loaded. */
    public static Typeface load(Context context, int fontId) {
        try {
            Typeface typeface = ResourcesCompat.getFont(context, fontId);
            return typeface != null ? typeface : Typeface.DEFAULT;
        } catch (Resources.NotFoundException e) {
            return Typeface.DEFAULT;
        }
    }
}
