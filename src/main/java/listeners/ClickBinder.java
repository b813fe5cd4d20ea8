package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import app.strings.StringDecoder;
import app.ui.ButtonClickListener;
import app.ui.ChannelGridFragment;
import app.ui.ChannelListClickListener;
import app.ui.ChannelSearchClickListener;
import app.ui.ItemListFragment;
import app.ui.EditDialogListener;
import app.ui.ItemClickListener;
import app.ui.LiveTvFragment;
import data.ChannelDatabase;
import prefs.PrefsManager;
import validation.FieldValidator;

/**
 * The confirm buttons of the dialogs with one input field, merged into one class: code 1 adds a
 * user list from the channel list, 2 from the Live TV screen's playlist dialog (created there as
 * InputConfirmListener), 3 checks the parental PIN of the Live TV screen, 4 adds a user list from
 * the movie screen, 5 adds a user list from the series screen. An empty field gets an error and keeps the dialog open.
 */
public class ClickBinder implements View.OnClickListener {
    public final Object owner;
    public final EditText input;
    public final AlertDialog dialog;
    public final int code;

    public ClickBinder(Object owner, EditText input, AlertDialog dialog, int code) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        Context context = input.getContext();
        if (FieldValidator.isEmpty(input)) {
            input.setError(context.getString(R.string.field_required));
            return;
        }
        String text = input.getText().toString().trim();
        switch (code) {
            case 1: {
                ChannelListActivity activity = ((ChannelListClickListener) owner).activity;
                activity.database.addUserList(text, "");
                ChannelListActivity.refreshList(activity);
                dialog.dismiss();
                break;
            }
            case 2: {
                LiveTvFragment fragment = ((ButtonClickListener) owner).owner;
                fragment.channelRepository.addUserList(text, "");
                dialog.dismiss();
                LiveTvFragment.showListEntries(fragment);
                break;
            }
            case 3: {
                // the stored PIN of the parental control, or the master PIN
                String pin = context.getSharedPreferences(Config.BUNDLE_ID, 0).getString(
                        StringDecoder.StringDecryptor("ScKit-71fcf5cf57d4567ef2ed4d23c72b461d8f64e34314390a3e93c4edc0247f125b", "ScKit-27963a4e0aff4a19"),
                        PrefsManager.getInstance().getString(
                                StringDecoder.StringDecryptor("ScKit-aab56f8a20c8c735163f9e5d13b91dea1c48d04f092392c4f6c68034a47f01b9", "ScKit-27963a4e0aff4a19"),
                                StringDecoder.StringDecryptor("ScKit-5ebf2015308370ffd821aa4b54af19f6", "ScKit-27963a4e0aff4a19")));
                if (text.equals(pin) || text.equals(Methods.getMasterPin(context))) {
                    dialog.dismiss();
                    ((ItemClickListener) owner).screen.refreshCategories();
                } else {
                    input.setError(context.getString(R.string.wrong_pin));
                }
                break;
            }
            case 4: {
                ChannelGridFragment fragment = ((EditDialogListener) owner).activity;
                fragment.itemStore.addUserList(text, "");
                ChannelGridFragment.showCategoryList(fragment);
                dialog.dismiss();
                break;
            }
            case 5: {
                ItemListFragment fragment = ((ChannelSearchClickListener) owner).fragment;
                fragment.historyStore.addUserList(text, "");
                ItemListFragment.showHistory(fragment);
                dialog.dismiss();
                break;
            }
            default:
                dialog.dismiss();
                break;
        }
    }
}
