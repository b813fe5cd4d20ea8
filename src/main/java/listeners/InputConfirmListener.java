package listeners;

import android.app.AlertDialog;
import android.widget.EditText;

/**
 * Confirm button of the Live TV screen's playlist dialog (code 2): the typed name becomes a new
 * user list and the list panel is shown again. An empty name gets an error and keeps the dialog.
 * The job is ClickBinder's code 2.
 */
public final class InputConfirmListener extends ClickBinder {

    public InputConfirmListener(Object owner, EditText input, AlertDialog dialog, int code) {
        super(owner, input, dialog, code);
    }
}
