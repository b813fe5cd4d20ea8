/*
 * Toggles the long-pressed entry of the owner's activity as a favourite in that activity's
 * database. It reads the entry's value from epgArray at the pressed position, asks the database
 * whether the item at the same position in itemList is already a favourite for the current stream,
 * and then removes or adds it along with a value read from PrefsManager. It returns true on every
 * path, including a JSON failure.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import prefs.PrefsManager;
import app.strings.StringDecoder;

import com.nathnetwork.fftv.PlayStreamEPGActivity;

import java.util.HashMap;

import org.json.JSONException;

public final class EpgItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    /**
     * Gives access to the PlayStreamEPGActivity whose data is changed; its activity field is read
     * on each long press.
     */
    public final PlayStreamEpgTask owner;

    public EpgItemLongClickListener(final PlayStreamEpgTask owner) {
        this.owner = owner;
    }

    public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final String s = StringDecoder.StringDecryptor("ScKit-7b504e7c92050e2d030a02826128ee50", "ScKit-90389f440460f1be");
        final String s2 = StringDecoder.StringDecryptor("ScKit-121641248110ec720242eccfd1afc946", "ScKit-90389f440460f1be");
        final PlayStreamEPGActivity activity = this.owner.activity;
        try {
            // epgArray and itemList are both indexed by the pressed position, so they must stay in
            // the same order and length.
            final String s3 = activity.epgArray.getJSONObject(n).getString(s);
            // A result equal to the fixed string means the entry is already stored, so it is
            // removed; any other result adds it.
            if (activity.database.isFavorite((String) ((HashMap) activity.itemList.get(n)).get(s), activity.currentStream.id, s2).equals(StringDecoder.StringDecryptor("ScKit-9e535b2b66a365c3b1d5eee4892db467", "ScKit-90389f440460f1be"))) {
                activity.database.removeFavorite(s3, PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-36e0573c31c85c6b58e7e5e250e5db63", "ScKit-90389f440460f1be"), ""), s2);
            }
            else {
                // addFavorite receives the stored preference value with s2 appended as one string.
                activity.database.addFavorite(s3, PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-36e0573c31c85c6b58e7e5e250e5db63", "ScKit-90389f440460f1be"), "") + s2);
            }
        }
        catch (final JSONException ex) {
            // A JSON failure is only logged, and nothing is added or removed.
            Log.d(StringDecoder.StringDecryptor("ScKit-b371503e06494f9d4fd062771f03c872", "ScKit-90389f440460f1be"), StringDecoder.StringDecryptor("ScKit-8b9fb227876735eacac92395e02b63c32abd8d9bccd90f7e9cc004b269125b5e", "ScKit-90389f440460f1be"));
        }
        return true;
    }
}
