/*
 * Handles a tap on two kinds of button: the remove button of a long-press confirm dialog, and a
 * button on a channel list row. For dialog buttons, ItemLongClickListener3 passes itself as owner,
 * along with the tapped position and the dialog. onClick then reads the row from that listener's
 * items, passes the row's value under a decoded key to the owning screen's deleteItem, refreshes
 * that screen and dismisses the dialog. For row buttons, a ChannelAdapter and its
 * ChannelListHolder are passed in. onClick then either toggles the row's favorite state or opens
 * SeriesActivity, depending on a boolean preference.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.SeriesActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0, 1, 3 and any other value come from
     * ItemLongClickListener3 dialogs; 2 comes only from the row-button constructor.
     */
    public final int action;
    /**
     * Either an ItemLongClickListener3 or a ChannelAdapter, cast according to action, so a wrong
     * pairing of owner and action throws ClassCastException.
     */
    public final Object owner;
    /**
     * An AlertDialog for the dialog actions and a ChannelListHolder for action 2; it is also cast
     * according to action.
     */
    public final Object target;
    /**
     * Index into the owner's items list, read only at click time, so the list must still hold that
     * index then or get throws IndexOutOfBoundsException.
     */
    public final int position;

    /**
     * Row-button form: action is always 2, the favorite or details branch.
     */
    public DialogButtonClickListener(adapters.ChannelAdapter adapter, ChannelListHolder holder, int index) {
        this.action = 2;
        this.owner = adapter;
        this.target = holder;
        this.position = index;
    }

    /**
     * Dialog form: type picks which screen's store receives the delete, and the dialog is
     * dismissed afterwards.
     */
    public DialogButtonClickListener(AdapterView.OnItemLongClickListener listener, int index, AlertDialog dialog, int type) {
        this.action = type;
        this.owner = listener;
        this.position = index;
        this.target = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Decoded on every click and used only by the delete branches, as the map key whose value
        // is handed to deleteItem.
        String lookupKey = StringDecoder.StringDecryptor("ScKit-75e05e8a6d4b9c26ca17ca0432a7c8f0", "ScKit-254948dd63bff585");
        int idx = position;
        Object obj = owner;
        
        // action tells which screen created this listener
        switch (action) {
            case 0:
                ItemLongClickListener3 parent1 = (ItemLongClickListener3) obj;
                ChannelListActivity activity1 = (ChannelListActivity) parent1.owner;
                // If the row map has no entry under lookupKey, HashMap.get returns null and that
                // null is what deleteItem receives.
                activity1.database.deleteItem((String) ((HashMap<?, ?>) parent1.items.get(idx)).get(lookupKey));
                ChannelListActivity.refreshList(activity1);
                ((AlertDialog) target).dismiss();
                break;
            case 1:
                ItemLongClickListener3 parent2 = (ItemLongClickListener3) obj;
                ItemListFragment fragment2 = (ItemListFragment) parent2.owner;
                fragment2.historyStore.deleteItem((String) ((HashMap<?, ?>) parent2.items.get(idx)).get(lookupKey));
                ItemListFragment.showHistory(fragment2);
                ((AlertDialog) target).dismiss();
                break;
            case 2:
                String flagKey = StringDecoder.StringDecryptor("ScKit-a81aeb05d38fa3d80c14c74d50451212d4cdc13d76bbc345cd7900d379d312325e3fed741b4a293888991971df5ef874", "ScKit-254948dd63bff585");
                // A missing preference reads as false, which sends the tap down the SeriesActivity
                // path.
                boolean flag = prefs.PrefsManager.getInstance().getBoolean(flagKey, false);
                String labelKey = StringDecoder.StringDecryptor("ScKit-54294dc7c0bb94618b5aa5f6ad9a758a", "ScKit-254948dd63bff585");
                String tagKey = StringDecoder.StringDecryptor("ScKit-32135f924d50156f22dcec967f55141f", "ScKit-a48f39a6411b3882");
                
                if (flag) {
                    // The flag is cleared before the toggle, so one setting of it allows a single
                    // favorite toggle and the next tap opens SeriesActivity unless the flag is set
                    // again.
                    prefs.PrefsManager.getInstance().putBoolean(flagKey, false);
                    adapters.ChannelAdapter adap = (adapters.ChannelAdapter) obj;
                    // adap.fragment must be an ItemListFragment, because its favoritesText,
                    // historyStore and context are all used below.
                    ItemListFragment target2 = (ItemListFragment) adap.fragment;
                    // The row is re-read by idx so this branch acts on the tapped row.
                    adap.currentItem = (HashMap) ((ArrayList) adap.items).get(idx);
                    // If the row has no tag value, string concatenation inserts the text null into
                    // the pattern.
                    String checkPattern = StringDecoder.StringDecryptor("ScKit-e54e2640f24d7e076ab8905752b63ba9", "ScKit-a48f39a6411b3882") + (String) ((HashMap<?, ?>) adap.currentItem).get(tagKey) + StringDecoder.StringDecryptor("ScKit-b795798cfaaa132364ebaa27352aab28", "ScKit-a48f39a6411b3882");
                    
                    // The tag, wrapped in two fixed strings, is looked for as a substring of
                    // favoritesText. If found, the remove path runs; otherwise the add path runs.
                    boolean isFavorite = target2.favoritesText.contains(checkPattern);
                    // Both paths use suffix and the preference string, but removeFavorite gets
                    // them as two arguments while addFavorite gets them joined into one.
                    String suffix = StringDecoder.StringDecryptor("ScKit-36a12ec9e3526819c3211ad8c38e6ad0", "ScKit-a48f39a6411b3882");
                    String prefKey = StringDecoder.StringDecryptor("ScKit-6452199fffa049e2c1a1c31865063572", "ScKit-a48f39a6411b3882");
                    
                    if (isFavorite) {
                        target2.historyStore.removeFavorite((String) ((HashMap<?, ?>) adap.currentItem).get(tagKey), prefs.PrefsManager.getInstance().getString(prefKey, ""), suffix);
                        ((ImageView) ((ChannelListHolder) target).containerView.findViewWithTag(((HashMap<?, ?>) adap.currentItem).get(tagKey))).setVisibility(View.GONE);
                        // The toast shows the row's label followed by a fixed decoded message; the
                        // add path uses a different fixed message.
                        Toast.makeText(target2.getContext(), (String) ((HashMap<?, ?>) adap.currentItem).get(labelKey) + StringDecoder.StringDecryptor("ScKit-431a4672b700211d24e1979b105542c5f7f233df00f7762b158009d8764be3f2fb084a81ec8f2c6fc6dcaac31bf5ad91", "ScKit-a48f39a6411b3882"), Toast.LENGTH_LONG).show();
                    } else {
                        target2.historyStore.addFavorite((String) ((HashMap<?, ?>) adap.currentItem).get(tagKey), prefs.PrefsManager.getInstance().getString(prefKey, "") + suffix);
                        ((ImageView) ((ChannelListHolder) target).containerView.findViewWithTag(((HashMap<?, ?>) adap.currentItem).get(tagKey))).setVisibility(View.VISIBLE);
                        Toast.makeText(target2.getContext(), (String) ((HashMap<?, ?>) adap.currentItem).get(labelKey) + StringDecoder.StringDecryptor("ScKit-a5fc90d86ab31ac23d609789fa8767505f3351b58ffaab63c301cc8cd03c0da4", "ScKit-a48f39a6411b3882"), Toast.LENGTH_LONG).show();
                    }
                    // Runs after either the add or the remove, once the icon and toast are already
                    // updated.
                    target2.startLoaderThread();
                } else {
                    String storeKey = StringDecoder.StringDecryptor("ScKit-83b7f28cf3ae9dac41b9ba5abb94a573", "ScKit-a48f39a6411b3882");
                    String storeValue = StringDecoder.StringDecryptor("ScKit-180e702059377ad11a5bb2a2c1b6f841", "ScKit-a48f39a6411b3882");
                    // Written before the intent is built, so it is stored even if a later cast or
                    // lookup throws.
                    prefs.PrefsManager.getInstance().putString(storeKey, storeValue);
                    
                    adapters.ChannelAdapter adapt = (adapters.ChannelAdapter) obj;
                    // currentItem is overwritten on this path too, so the adapter keeps the last
                    // tapped row whichever branch runs.
                    adapt.currentItem = (HashMap) ((ArrayList) adapt.items).get(idx);
                    Intent intent = new Intent(((ItemListFragment) adapt.fragment).getContext(), SeriesActivity.class);
                    
                    // Each of these extras uses the same decoded string as both the intent key and
                    // the row map key.
                    intent.putExtra(labelKey, (String) ((HashMap<?, ?>) adapt.currentItem).get(labelKey));
                    String extraKey = StringDecoder.StringDecryptor("ScKit-fef4693b711cf9888046d7436c9e6742", "ScKit-a48f39a6411b3882");
                    intent.putExtra(extraKey, (String) ((HashMap<?, ?>) adapt.currentItem).get(extraKey));
                    intent.putExtra(tagKey, (String) ((HashMap<?, ?>) adapt.currentItem).get(tagKey));
                    
                    String secondExtraKey = StringDecoder.StringDecryptor("ScKit-4b0a4405ecfcbb94f57fc7e16000b47a34023972bb9fb207d07d8c14fa5fd7c3", "ScKit-0c11b0d73b0fdf19");
                    intent.putExtra(secondExtraKey, (String) ((HashMap<?, ?>) adapt.currentItem).get(secondExtraKey));
                    
                    String separator = StringDecoder.StringDecryptor("ScKit-d0982e944af95297de4ef8cf717c2a12", "ScKit-0c11b0d73b0fdf19");
                    
                    // msg joins three parts, each a string resource, then separator, then a row
                    // value, with a fixed decoded string between parts. With resources N, C, S and
                    // row values a, b, c it reads N, sep, a, fixed1, C, sep, b, fixed2, S, sep, c.
                    String msg = ((ItemListFragment) adapt.fragment).getContext().getString(R.string.name) + separator + (String) ((HashMap<?, ?>) adapt.currentItem).get(StringDecoder.StringDecryptor("ScKit-a9792c31cfc5e517fbc9687d764a6ccd", "ScKit-0c11b0d73b0fdf19")) + StringDecoder.StringDecryptor("ScKit-90c0bdd63cce043a89bafc6d11abd2ad", "ScKit-0c11b0d73b0fdf19") +
                                  ((ItemListFragment) adapt.fragment).getContext().getString(R.string.category) + separator + (String) ((HashMap<?, ?>) adapt.currentItem).get(StringDecoder.StringDecryptor("ScKit-5a8676a00e487b0916f7d362fb5b8b5c", "ScKit-0c11b0d73b0fdf19")) + StringDecoder.StringDecryptor("ScKit-97ad0ec7c95858abc2093695765ac7ed", "ScKit-0c11b0d73b0fdf19") +
                                  ((ItemListFragment) adapt.fragment).getContext().getString(R.string.stream_id) + separator + (String) ((HashMap<?, ?>) adapt.currentItem).get(StringDecoder.StringDecryptor("ScKit-b95b9ba47ab9e25ab4d1e02bbae10040", "ScKit-0c11b0d73b0fdf19"));
                                  
                    String textExtraKey = StringDecoder.StringDecryptor("ScKit-7f719cfe1abfe232352a61a4bb16e67c", "ScKit-0c11b0d73b0fdf19");
                    // Stored under its own key beside the four extras copied from the row.
                    intent.putExtra(textExtraKey, msg);
                    ((ItemListFragment) adapt.fragment).getContext().startActivity(intent);
                }
                break;
            case 3:
                ItemLongClickListener3 parent3 = (ItemLongClickListener3) obj;
                LiveTvFragment fragment3 = (LiveTvFragment) parent3.owner;
                fragment3.channelRepository.deleteItem((String) ((HashMap<?, ?>) parent3.items.get(idx)).get(lookupKey));
                // Refreshes the fragment only after deleteItem returns, so the redrawn list
                // reflects the delete; the dialog is dismissed last.
                LiveTvFragment.showListEntries(fragment3);
                ((AlertDialog) target).dismiss();
                break;
            // Every other action, including 4, deletes through ChannelGridFragment.
            default:
                ItemLongClickListener3 parent4 = (ItemLongClickListener3) obj;
                ChannelGridFragment fragment4 = (ChannelGridFragment) parent4.owner;
                // Reached by action 4 from ItemLongClickListener3 and by any other unmatched
                // action value.
                fragment4.itemStore.deleteItem((String) ((HashMap<?, ?>) parent4.items.get(idx)).get(lookupKey));
                ChannelGridFragment.showCategoryList(fragment4);
                ((AlertDialog) target).dismiss();
                break;
        }
    }
}
