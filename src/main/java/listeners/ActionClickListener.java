package listeners;

import android.app.AlertDialog;
import android.view.View;

/** No button of the guide's options dialog (6 and 7, one per dialog wording): closes it. */
public final class ActionClickListener implements View.OnClickListener {
    public final int code;
    public final Object owner;
    public final AlertDialog dialog;

    public ActionClickListener(int code, Object owner, AlertDialog dialog) {
        this.code = code;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
