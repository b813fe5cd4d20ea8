package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.nathnetwork.fftv.ORPlayerMainActivity;

/**
 * The two buttons of the side-menu home's block dialog, which the server pushes through
 * PlayerReceiver (merged by the minifier: the code tells the button). 3 is Close: the dialog goes
 * and the home screen closes. 4 is the confirm button: only the dialog goes.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final ORPlayerMainActivity activity;
    public final AlertDialog dialog;
    public final int code;

    public DialogButtonListener(ORPlayerMainActivity activity, AlertDialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (code == 3) {
            activity.finish();
        }
    }
}
