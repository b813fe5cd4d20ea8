package views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

/** The app's small view and row helpers. */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** Inflates the layout with the inflater of parent's context (LayoutInflater.inflate(layout, root, attach)). */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** A row map of the given key/value pairs: mapOf(k1, v1, k2, v2, ...). */
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Shows the drawable in the view: an ImageView's image, any other view's background. */
    public static void setDrawable(Context context, int drawableId, View view) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
