/*
 * Click handler for the buttons of a dialog on the users-history screen; the mode fixed at
 * construction chooses what a click does. Every mode except 2 only dismisses the dialog. Mode 2
 * checks four static input fields of UsersHistoryActivity in order: name, username, password, URL.
 * On the first empty one it sets an error and stops. When all are filled, it maps the activity's
 * selectedType to a label, saves a session, dismisses the dialog and reloads the history.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.nathnetwork.fftv.UsersHistoryActivity;
import com.nathnetwork.fftv.encryption.Encrypt;

import app.strings.StringDecoder;
import validation.FieldValidator;

public final class UsersHistoryDialogListener implements View.OnClickListener {

    public final int mode;

    public final AlertDialog dialog;

    public final UsersHistoryActivity activity;

    public UsersHistoryDialogListener(UsersHistoryActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                String usertxt;
                // The checks are nested, so only the first empty field gets an error and the
                // dialog stays open. For example, with the name filled and the username empty,
                // only the username field is marked, and the password and URL are not checked.
                if (!FieldValidator.isEmpty(UsersHistoryActivity.nameInput)) {
                    if (!FieldValidator.isEmpty(UsersHistoryActivity.usernameInput)) {
                        if (!FieldValidator.isEmpty(UsersHistoryActivity.passwordInput)) {
                            if (!FieldValidator.isEmpty(UsersHistoryActivity.urlInput)) {
                                UsersHistoryActivity usersHistoryActivity = this.activity;
                                // selectedType, set earlier by UsersHistoryFilterListener, is
                                // compared against four decoded values, each giving its own label.
                                if (usersHistoryActivity.selectedType.equals(StringDecoder.StringDecryptor("ScKit-31b134d00ccb0b0cba53a4f726ea5d5c", "ScKit-da7c45a677c5850e"))) {
                                    usertxt = StringDecoder.StringDecryptor("ScKit-2dfdc9b167169ea6f91b80f7c910a514", "ScKit-da7c45a677c5850e");
                                } else if (usersHistoryActivity.selectedType.equals(StringDecoder.StringDecryptor("ScKit-c72233f2186abc963c71ff995ac17560", "ScKit-da7c45a677c5850e"))) {
                                    usertxt = StringDecoder.StringDecryptor("ScKit-a2926cbde9c7d8997a37b43937e4631e", "ScKit-da7c45a677c5850e");
                                } else if (usersHistoryActivity.selectedType.equals(StringDecoder.StringDecryptor("ScKit-34a5d4b407ae8ea0b866ee3eaf153294", "ScKit-da7c45a677c5850e"))) {
                                    usertxt = StringDecoder.StringDecryptor("ScKit-3da33949ffabcc0513052527da6225c1", "ScKit-da7c45a677c5850e");
                                } else if (usersHistoryActivity.selectedType.equals(StringDecoder.StringDecryptor("ScKit-e6bc3801388f5017f53767257913f1fb", "ScKit-da7c45a677c5850e"))) {
                                    usertxt = StringDecoder.StringDecryptor("ScKit-8c7550867cba447951ce5919014c2bc9", "ScKit-da7c45a677c5850e");
                                } else {
                                    // An unmatched type falls back to the same label as the first
                                    // case.
                                    usertxt = StringDecoder.StringDecryptor("ScKit-2dfdc9b167169ea6f91b80f7c910a514", "ScKit-da7c45a677c5850e");
                                }
                                // The saved display name joins the name text, a decoded separator,
                                // the label and a decoded suffix. The username, password and URL
                                // are each passed through Encrypt.encrypt before they are stored.
                                usersHistoryActivity.usersDatabase.saveSession(UsersHistoryActivity.nameInput.getText().toString() + StringDecoder.StringDecryptor("ScTmy-16i4oc86w48712z92ioo8u76008t2451", "ScKit-da7c45a677c5850e") + usertxt + StringDecoder.StringDecryptor("ScLdu-s4t52q393r3e57x2h25wxn6521kz9014", "ScKit-da7c45a677c5850e"), Encrypt.encrypt(UsersHistoryActivity.usernameInput.getText().toString()), Encrypt.encrypt(UsersHistoryActivity.passwordInput.getText().toString()), Encrypt.encrypt(UsersHistoryActivity.urlInput.getText().toString()));
                                dialog.dismiss();
                                // Reloading after the save lets the history list include the new
                                // entry.
                                usersHistoryActivity.loadHistory();
                            } else {
                                UsersHistoryActivity.urlInput.setError(StringDecoder.StringDecryptor("ScKit-48d042ec348e24220f883133b02d3ff9adff64f437c0542a5e26a3dae9baa3f6", "ScKit-da7c45a677c5850e"));
                            }
                        } else {
                            UsersHistoryActivity.passwordInput.setError(StringDecoder.StringDecryptor("ScKit-bc0611405695785577d97f8b0d993deffee33d37db32fce9a007a79100843040", "ScKit-da7c45a677c5850e"));
                        }
                    } else {
                        UsersHistoryActivity.usernameInput.setError(StringDecoder.StringDecryptor("ScKit-8acbf564654658bda593241bc63036d8fee33d37db32fce9a007a79100843040", "ScKit-da7c45a677c5850e"));
                    }
                } else {
                    UsersHistoryActivity.nameInput.setError(StringDecoder.StringDecryptor("ScKit-143118e5eeb761e3360a40c10e58fe82", "ScKit-da7c45a677c5850e"));
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
