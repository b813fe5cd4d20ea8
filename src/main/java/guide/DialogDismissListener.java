package guide;

import android.app.AlertDialog;
import android.view.View;

/** Cancel and OK buttons of the guide's dialogs (0 the programme dialog, 1 the message dialog): close it. */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int code;

    public DialogDismissListener(AlertDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
