package listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nathnetwork.fftv.R;

import app.ui.ButtonClickListener;
import app.ui.LiveTvFragment;
import validation.FieldValidator;

/**
 * Confirm button of the Live TV screen's playlist dialog (code 2): the typed name becomes a new
 * user list and the list panel is shown again. An empty name gets an error and keeps the dialog.
 */
public final class InputConfirmListener implements View.OnClickListener {
    public final Object owner;
    public final EditText input;
    public final AlertDialog dialog;
    public final int code;

    public InputConfirmListener(Object owner, EditText input, AlertDialog dialog, int code) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (FieldValidator.isEmpty(input)) {
            input.setError(input.getContext().getString(R.string.field_required));
            return;
        }
        LiveTvFragment fragment = ((ButtonClickListener) owner).owner;
        fragment.channelRepository.addUserList(input.getText().toString().trim(), "");
        dialog.dismiss();
        LiveTvFragment.showListEntries(fragment);
    }
}
