/*
 * Switches a sync setting on or off from a dialog on the settings screen. Index 0 stores one
 * decoded value under a decoded preference key, closes the dialog, shows an activation message and
 * updates a status label. Any other index stores a different value under the same key and shows
 * the deactivation texts instead. Both branches rely on the activity's prefs, context and
 * showMessage, and on the dialog and label passed in at construction.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.SettingsMenuActivity;

import app.strings.StringDecoder;

public final class PreferenceConfirmListener implements View.OnClickListener {
    public final int index;
    public final SettingsMenuActivity activity;
    public final AlertDialog dialog;
    /**
     * The label that gets the new sync status text once the preference has been written.
     */
    public final TextView messageView;

    public PreferenceConfirmListener(SettingsMenuActivity activity, AlertDialog dialog, TextView messageView, int index) {
        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                TextView messageView = this.messageView;
                String messageDetail = StringDecoder.StringDecryptor("ScKit-45e67af93f7a2f4c2db845dd2d95ff9a", "ScKit-38c3b09f0b959fd6");
                Dialog dialog = this.dialog;
                String preferenceKey = StringDecoder.StringDecryptor("ScKit-660d60c129eb7d2eb8e732a838f9d3d4", "ScKit-38c3b09f0b959fd6");

                SettingsMenuActivity settingsMenuActivity = this.activity;
                // apply queues an asynchronous write, and commit then writes synchronously on the
                // calling thread, so the value is persisted before the dialog closes.
                SharedPreferences.Editor editor = settingsMenuActivity.prefs.edit();
                editor.putString(preferenceKey, StringDecoder.StringDecryptor("ScKit-56c66a40959f01c8411bf016a5f71190", "ScKit-38c3b09f0b959fd6"));
                editor.apply();
                editor.commit();
                dialog.dismiss();
                // The same decoded detail text goes with both the activation and the deactivation
                // messages.
                settingsMenuActivity.showMessage(settingsMenuActivity.context.getString(R.string.sync_activated), messageDetail);
                messageView.setText(settingsMenuActivity.context.getString(R.string.sync_enabled));
                return;
            default:
                TextView active = this.messageView;
                String messageDetail2 = StringDecoder.StringDecryptor("ScKit-45e67af93f7a2f4c2db845dd2d95ff9a", "ScKit-38c3b09f0b959fd6");
                Dialog dialog2 = this.dialog;
                String preferenceKey2 = StringDecoder.StringDecryptor("ScKit-660d60c129eb7d2eb8e732a838f9d3d4", "ScKit-38c3b09f0b959fd6");
                SettingsMenuActivity inactive = this.activity;
                SharedPreferences.Editor editor2 = inactive.prefs.edit();
                // This uses the same key as index 0 with a different value, so the two branches
                // overwrite each other and the most recent click decides the stored state.
                editor2.putString(preferenceKey2, StringDecoder.StringDecryptor("ScKit-b68b9ab4dd8f66b994f25da509fd772a", "ScKit-38c3b09f0b959fd6"));
                editor2.apply();
                editor2.commit();
                dialog2.dismiss();
                inactive.showMessage(inactive.context.getString(R.string.sync_deactivated), messageDetail2);
                active.setText(inactive.context.getString(R.string.sync_disabled));
        }
    }
}
