package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.nathnetwork.fftv.UsersHistoryActivity;

import app.ui.HistoryListAdapter;

/**
 * The app's own merged lambda item-click listeners: the code picks the job, the owner is the object
 * the lambda captured.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final Object owner;
    public final int code;

    public ItemClickDispatcher(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (code) {
            case 22: {
                // A saved account in the accounts list: its screen offers to switch to it or edit it.
                HistoryListAdapter adapter = (HistoryListAdapter) owner;
                ((UsersHistoryActivity) adapter.host).showAccountOptions(position);
                break;
            }
            default:
                break;
        }
    }
}
