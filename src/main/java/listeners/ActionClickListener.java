package listeners;

import android.app.AlertDialog;

import dialogs.DialogClickBinder;

/** No button of the guide's options dialog (6 and 7, one per dialog wording): closes it, as DialogClickBinder does. */
public final class ActionClickListener extends DialogClickBinder {

    public ActionClickListener(int code, Object owner, AlertDialog dialog) {
        super(code, owner, dialog);
    }
}
