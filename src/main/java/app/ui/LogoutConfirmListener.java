/*
 * Handles the buttons of a logout confirmation dialog. Index 0 dismisses the dialog, sends a
 * broadcast and replaces the settings screen with the login screen; any other index only dismisses
 * the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.nathnetwork.fftv.LoginActivity;
import com.nathnetwork.fftv.SettingsMenuActivity;

import app.strings.StringDecoder;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final int index;
    public final SettingsMenuActivity activity;

    public LogoutConfirmListener(SettingsMenuActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch dismisses the dialog first, so a cancel leaves the settings screen as it
        // was.
        switch (this.index) {
            case 0:
                dialog.dismiss();
                Intent broadcastIntent = new Intent(StringDecoder.StringDecryptor("ScKit-98b92fffeda3dffe300b5c91078300f4", "ScKit-560647ce52120080"));
                // The broadcast is sent from the settings activity before it finishes and before
                // the login screen is started.
                this.activity.sendBroadcast(broadcastIntent);
                this.activity.finish();
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.finish();
                return;
            default:
                dialog.dismiss();
        }
    }
}
