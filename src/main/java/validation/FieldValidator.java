package validation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Helpers for the values typed into the app's forms: the empty-field check, saving a value,
 * copying to the clipboard, and building requests from the values.
 */
public final class FieldValidator {

    private FieldValidator() {
    }

    /** Appends the four parts to the builder in order and returns it. */
    public static StringBuilder append(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    /** Whether the field holds no text (spaces count as text). */
    public static boolean isEmpty(EditText field) {
        return TextUtils.isEmpty(field.getText());
    }

    /** Saves the value under key in the given settings file and writes it at once. */
    public static void saveString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /** Puts the text on the clipboard under the given label. */
    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
