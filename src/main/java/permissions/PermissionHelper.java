package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.strings.StringDecoder;

/** The add-profile screen's check of the storage permission that its file picker asks for. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** PERMISSION_GRANTED or PERMISSION_DENIED for the permission AddConfigClickListener requests. */
    public static int check(Context context) {
        return ContextCompat.checkSelfPermission(context, StringDecoder.StringDecryptor("ScKit-36bc196fa0e62d4ce339381d4e0fee9c1d368525a39e4879d6481835af1f741588d9222b8ea840b8951460dda020c4b0", "ScKit-ba45796c4e3eb4e1"));
    }
}
