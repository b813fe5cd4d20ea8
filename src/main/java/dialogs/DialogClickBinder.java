package dialogs;

import android.app.AlertDialog;
import android.view.View;

/**
 * The cancel buttons of the app's small dialogs, merged into one class: every code (3 the channel
 * list's new-list dialog, 4, 9, 11 and 13 the remove dialogs of the four list screens, 8 the
 * playlist dialog, 10 the PIN dialog, 12 and 14 the new-list dialogs of the movie and series screens) closes its dialog.
 */
public class DialogClickBinder implements View.OnClickListener {
    public final int code;
    public final Object owner;
    public final AlertDialog dialog;

    public DialogClickBinder(int code, Object owner, AlertDialog dialog) {
        this.code = code;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
