/*
 * Click handler for the account-type choices on the users-history screen. Modes 0 to 3 each store
 * a different decoded value in the activity's selectedType and then open the add dialog through
 * UsersHistoryActivity.openAddDialog. Any other mode only dismisses typeDialog. The stored
 * selectedType is what UsersHistoryDialogListener's save mode later maps to a label.
 */
package app.ui;

import android.view.View;

import com.nathnetwork.fftv.UsersHistoryActivity;

import app.strings.StringDecoder;

public final class UsersHistoryFilterListener implements View.OnClickListener {

    public final int mode;

    public final UsersHistoryActivity activity;

    public UsersHistoryFilterListener(UsersHistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        UsersHistoryActivity activity = this.activity;
        switch (mode) {
            case 0:
                // selectedType is set before openAddDialog is called, so the save handler in the
                // opened dialog reads this choice.
                activity.selectedType = StringDecoder.StringDecryptor("ScKit-d081835c4083045b12e28bdc5a9e6282", "ScKit-cbad445cc63b046b");
                UsersHistoryActivity.openAddDialog(activity);
                break;
            case 1:
                activity.selectedType = StringDecoder.StringDecryptor("ScKit-1b41ae6fd5bb398289c90c850530ae3f", "ScKit-54e5f5c4c552c613");
                UsersHistoryActivity.openAddDialog(activity);
                break;
            case 2:
                activity.selectedType = StringDecoder.StringDecryptor("ScKit-250a074eecb9b71a0f7afaa976f8979a", "ScKit-54e5f5c4c552c613");
                UsersHistoryActivity.openAddDialog(activity);
                break;
            case 3:
                activity.selectedType = StringDecoder.StringDecryptor("ScKit-862495d75e74b90b87f96ff4f241ce09", "ScKit-54e5f5c4c552c613");
                UsersHistoryActivity.openAddDialog(activity);
                break;
            default:
                // This mode does not change selectedType, so the previous choice, if any, is kept.
                activity.typeDialog.dismiss();
                break;
        }
    }
}
