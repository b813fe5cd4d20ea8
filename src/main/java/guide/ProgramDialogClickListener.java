package guide;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.nathnetwork.fftv.R;

import app.ui.EpgAdapter;
import data.MessageDialog;
import listeners.ItemClickListener;

/**
 * Buttons of the guide's programme dialog. 0 play: values are programme title, programme name,
 * link, start and end; the link is played. 1 remind: values are the eleven programme details
 * (index 2 the programme's name, 4 the stream id, 7 and 8 the display start and end); a reminder
 * of the programme is kept in the reminders store, which the reminders screen lists.
 */
public final class ProgramDialogClickListener implements View.OnClickListener {
    public final EpgAdapter adapter;
    public final String[] values;
    public final AlertDialog dialog;
    public final int code;

    public ProgramDialogClickListener(EpgAdapter adapter, String[] values, AlertDialog dialog, int code) {
        this.adapter = adapter;
        this.values = values;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            ItemClickListener.play(adapter.context, values[2], values[0], "", "guide");
        } else {
            new MessageDialog(adapter.context, MessageDialog.KIND_REMINDERS).addReminder(values[4], values[2], values[7], values[8]);
            Toast.makeText(adapter.context, adapter.context.getString(R.string.reminder_saved) + ": " + values[2], Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
