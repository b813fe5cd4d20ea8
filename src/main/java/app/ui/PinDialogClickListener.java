/*
 * Handles the buttons of the change-PIN dialog built by ParentalPinClickListener. Action 0 checks
 * the two static input fields on ParentalControlActivity. It accepts the current PIN if it equals
 * either the stored PIN or the master PIN from Methods.getMasterPin, then saves the new PIN in the
 * activity's preferences and closes the dialog. Any other action only dismisses the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.nathnetwork.fftv.ParentalControlActivity;
import com.nathnetwork.fftv.util.Methods;

import validation.FieldValidator;
import prefs.PrefsManager;
import app.strings.StringDecoder;

public final class PinDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ParentalControlActivity activity;
    public final AlertDialog dialog;

    public PinDialogClickListener(ParentalControlActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Fetched before validation, so it is read even when a field later turns out
                // empty.
                String masterPin = Methods.getMasterPin(this.activity.context);
                Log.d(StringDecoder.StringDecryptor("ScKit-23214efe59887358ce463fefd20e5a67", "ScKit-27963a4e0aff4a19"), StringDecoder.StringDecryptor("ScKit-b33b852ea38677276bd4168512e59d8c17a86105e4b1175d26644c41bcc96d38fa759867dd97cd27d6233702bb7cf6d5", "ScKit-27963a4e0aff4a19"));
                // Fields are checked in order and only the first empty one gets an error; the
                // dialog stays open for correction.
                if (FieldValidator.isEmpty(ParentalControlActivity.currentPinInput)) {
                    ParentalControlActivity.currentPinInput.setError(StringDecoder.StringDecryptor("ScKit-853656bedfeba4c41635e0b8c7518aeaf7ab31c634c2a665595e5c5b4eee953e", "ScKit-27963a4e0aff4a19"));
                } else if (FieldValidator.isEmpty(ParentalControlActivity.newPinInput)) {
                    ParentalControlActivity.newPinInput.setError(StringDecoder.StringDecryptor("ScKit-6c438edd3fe22d6dfd409ad5ff331287f7ab31c634c2a665595e5c5b4eee953e", "ScKit-27963a4e0aff4a19"));
                } else {
                    // A PIN held in the activity's preferences is copied into PrefsManager first,
                    // so the comparison below uses it. Otherwise PrefsManager keeps its value,
                    // falling back to the default passed to getString.
                    if (this.activity.prefs.contains(StringDecoder.StringDecryptor("ScKit-71fcf5cf57d4567ef2ed4d23c72b461d8f64e34314390a3e93c4edc0247f125b", "ScKit-27963a4e0aff4a19"))) {
                        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aab56f8a20c8c735163f9e5d13b91dea1c48d04f092392c4f6c68034a47f01b9", "ScKit-27963a4e0aff4a19"), this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-71fcf5cf57d4567ef2ed4d23c72b461d8f64e34314390a3e93c4edc0247f125b", "ScKit-27963a4e0aff4a19"), null));
                    }
                    // The current PIN may be either the stored PIN or the master PIN
                    if (!ParentalControlActivity.currentPinInput.getText().toString().equals(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-aab56f8a20c8c735163f9e5d13b91dea1c48d04f092392c4f6c68034a47f01b9", "ScKit-27963a4e0aff4a19"), StringDecoder.StringDecryptor("ScKit-5ebf2015308370ffd821aa4b54af19f6", "ScKit-27963a4e0aff4a19"))) && !ParentalControlActivity.currentPinInput.getText().toString().equals(masterPin)) {
                        // Reached only when the input matches neither value. For example, with
                        // stored PIN 1234 and master PIN 9999, entering 5678 lands here, while
                        // 1234 or 9999 passes; the dialog stays open.
                        ParentalControlActivity.showMessage(this.activity, StringDecoder.StringDecryptor("ScKit-69bd7fdb8d166983e0545e9d1c93ce2b46705712dbadadc9cc199a3c3aacc754", "ScKit-27963a4e0aff4a19"));
                    } else {
                        SharedPreferences.Editor editor = this.activity.prefs.edit();
                        // The new PIN is saved exactly as typed; the only check on it was that it
                        // is not empty.
                        editor.putString(StringDecoder.StringDecryptor("ScKit-71fcf5cf57d4567ef2ed4d23c72b461d8f64e34314390a3e93c4edc0247f125b", "ScKit-27963a4e0aff4a19"), ParentalControlActivity.newPinInput.getText().toString());
                        // A second key is removed in the same edit, so both changes are written
                        // together.
                        editor.remove(StringDecoder.StringDecryptor("ScKit-fbdaacb374af40bac3e865f4c0b13ecadd88bbf73ca1737918078be33fc562c3", "ScKit-27963a4e0aff4a19"));
                        // apply() queues the write in the background, and commit() then writes the
                        // same editor synchronously.
                        editor.apply();
                        editor.commit();
                        // The dialog closes only on success, before the confirmation message
                        // appears.
                        this.dialog.dismiss();
                        ParentalControlActivity.showMessage(this.activity, StringDecoder.StringDecryptor("ScKit-cb8f7918646e07ac0abd138612d12f019d341b80b2462cea3fb790a250b1db80383050927438ef144e0e6248196b2b1d", "ScKit-27963a4e0aff4a19"));
                    }
                }
                return;
            case 1:
                // Cancel, like any other action, closes the dialog without saving.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
