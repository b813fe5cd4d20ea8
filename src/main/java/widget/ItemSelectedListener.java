package widget;

import android.view.View;
import android.widget.AdapterView;

import com.nathnetwork.fftv.PlayStreamEPGActivity;

import org.json.JSONException;

import app.strings.StringDecoder;
import app.ui.PlayStreamEpgTask;

/**
 * The app's own merged item-selected listeners: the code picks the list, the owner is what the
 * creating code captured. Code 3: the player's channel list (PlayStreamEpgTask): the selected row
 * becomes the list's selection, under the same key PlayStreamEpgTask reads it with.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Object owner;
    public final int code;

    public ItemSelectedListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (code == 3) {
            PlayStreamEPGActivity activity = ((PlayStreamEpgTask) owner).activity;
            activity.selectedIndex = position;
            try {
                activity.selectedValue = activity.channelsJson.getJSONObject(position).getString(
                        StringDecoder.StringDecryptor("ScKit-de78700957cc155bd488972afd16d2b7", "ScKit-f93e4f6c352b7612"));
            } catch (JSONException e) {
                // A row without the key keeps the earlier value, as PlayStreamEpgTask does.
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
