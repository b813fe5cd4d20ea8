/*
 * Checks whether the item's id, wrapped between a prefix and the suffix, appears in the owning
 * fragment's favoritesText. Depending on the answer, the id is removed from or added to the
 * fragment's store. The icon tagged with that id inside the holder's container is then hidden or
 * shown, and a toast shows the item's name followed by a message. Both branches follow that same
 * order and differ only in fragment type, store field, holder type and the refresh call made at
 * the end.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import adapters.ChannelAdapter;
import app.strings.StringDecoder;
import prefs.PrefsManager;
import recycler.ItemHolderBase;
import recycler.ListHost;

import java.util.ArrayList;
import java.util.HashMap;

/* Long click on a channel toggles its entry in the owner's stored list and shows or hides its marker icon. */
public final class ItemLongClickListener implements View.OnLongClickListener
{
    /**
     * kind picks the owner: 0 means the adapter's owner is an ItemListFragment, any other value a
     * ChannelGridFragment. adapter must be a ChannelAdapter either way.
     */
    public final int kind;
    /**
     * Must be a ChannelAdapter; index is the position in its items list, captured when the
     * listener was created.
     */
    public final ListHost adapter;
    public final int index;
    /**
     * Gives the container view in which the id-tagged icon is looked up.
     */
    public final ItemHolderBase holder;

    public ItemLongClickListener(int index, int kind, ListHost adapter, ItemHolderBase holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The messages, preference keys and suffix are decoded on every long press, not cached.
        String addedMessage = StringDecoder.StringDecryptor("ScKit-c45124a24ec5bae5f2a3337bf9bfaed189bdfe002e2ecf9238ebc97070711e1c", "ScKit-61079ac998ab3f32");
        String removedMessage = StringDecoder.StringDecryptor("ScKit-338d9349ccd3405e53d5eb0783d1d49dee6806210fb9c70e39c5e325e21d861786a2f75df146b3ff3b16d91b0d512203", "ScKit-fb64a45b7d501362");
        String accountKey = StringDecoder.StringDecryptor("ScKit-28f6562b4310ea8be480651aa57331f1", "ScKit-fb64a45b7d501362");
        String nameKey = StringDecoder.StringDecryptor("ScKit-88e74cac201da9a149e96924a9f601a0", "ScKit-fb64a45b7d501362");
        String suffix = StringDecoder.StringDecryptor("ScKit-c8a3ff4b67f6e2495c5da5091e2a8522", "ScKit-fb64a45b7d501362");
        switch (kind) {
            case 0:
                {
                    ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                    // Stores the pressed item as the adapter's currentItem, and every later read
                    // in this branch goes through that shared field.
                    channelAdapter.currentItem = (HashMap) ((ArrayList) channelAdapter.items).get(index);
                    ItemListFragment detailView = (ItemListFragment) channelAdapter.fragment;
                    String favorites = detailView.favoritesText;
                    StringBuilder builder = new StringBuilder(StringDecoder.StringDecryptor("ScKit-3fe5cdca11117e84631b8e28aa7dfdc9", "ScKit-fb64a45b7d501362"));
                    HashMap map = (HashMap) channelAdapter.currentItem;
                    String idKey = StringDecoder.StringDecryptor("ScKit-234ce7daaad7ad0c4e7bc3ab0edf7513", "ScKit-fb64a45b7d501362");
                    // Wrapping the id between the prefix and suffix keeps an id such as 12 from
                    // matching inside 123, as long as favoritesText uses the same wrapping.
                    boolean contains = favorites.contains(builder.append((String) map.get(idKey)).append(suffix).toString());
                    String marker = StringDecoder.StringDecryptor("ScKit-dad44c4f3ec69f61d3e5148ce8214dc3", "ScKit-bbcb1897ef1abe94");
                    if (contains) {
                        // Removal passes the account and the marker as separate arguments. Adding
                        // passes them joined into one string.
                        detailView.historyStore.removeFavorite((String) ((HashMap) channelAdapter.currentItem).get(idKey), PrefsManager.getInstance().getString(accountKey, ""), marker);
                        ((ImageView) ((ChannelListHolder) holder).containerView.findViewWithTag(((HashMap) channelAdapter.currentItem).get(idKey))).setVisibility(View.GONE);
                        Toast.makeText(detailView.getContext(), (String) ((HashMap) channelAdapter.currentItem).get(nameKey) + removedMessage, Toast.LENGTH_LONG).show();
                    } else {
                        // findViewWithTag must find an ImageView tagged with this id; if none
                        // exists, the call on the result throws.
                        detailView.historyStore.addFavorite((String) ((HashMap) channelAdapter.currentItem).get(idKey), PrefsManager.getInstance().getString(accountKey, "") + marker);
                        ((ImageView) ((ChannelListHolder) holder).containerView.findViewWithTag(((HashMap) channelAdapter.currentItem).get(idKey))).setVisibility(View.VISIBLE);
                        Toast.makeText(detailView.getContext(), (String) ((HashMap) channelAdapter.currentItem).get(nameKey) + addedMessage, Toast.LENGTH_LONG).show();
                    }
                    // The fragment reloads after the store changes. Returning true consumes the
                    // press, so no ordinary click follows it.
                    detailView.startLoaderThread();
                    return true;
                }
            default:
                {
                    // This branch works like kind 0, but uses ChannelGridFragment.favoritesText and
                    // refreshes through loadSideList.
                    ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                    channelAdapter.currentItem = (HashMap) ((ArrayList) channelAdapter.items).get(index);
                    ChannelGridFragment gridView = (ChannelGridFragment) channelAdapter.fragment;
                    String favorites = gridView.favoritesText;
                    StringBuilder builder = new StringBuilder(StringDecoder.StringDecryptor("ScKit-ce83c3265c868c9e8d256abc03a152af", "ScKit-fb64a45b7d501362"));
                    HashMap map = (HashMap) channelAdapter.currentItem;
                    String idKey = StringDecoder.StringDecryptor("ScKit-3eff97af2bb7effebbb356407b701455", "ScKit-fb64a45b7d501362");
                    boolean contains = favorites.contains(builder.append((String) map.get(idKey)).append(suffix).toString());
                    String marker = StringDecoder.StringDecryptor("ScKit-1ce80dd9b1bb8f2edd458af0b95977ab", "ScKit-fb64a45b7d501362");
                    if (contains) {
                        // The grid fragment's itemStore is used here, with the same argument order
                        // as the kind-0 branch.
                        gridView.itemStore.removeFavorite((String) ((HashMap) channelAdapter.currentItem).get(idKey), PrefsManager.getInstance().getString(accountKey, ""), marker);
                        ((ImageView) ((ChannelGridHolder) holder).containerView.findViewWithTag(((HashMap) channelAdapter.currentItem).get(idKey))).setVisibility(View.GONE);
                        Toast.makeText(gridView.getContext(), (String) ((HashMap) channelAdapter.currentItem).get(nameKey) + removedMessage, Toast.LENGTH_LONG).show();
                    } else {
                        gridView.itemStore.addFavorite((String) ((HashMap) channelAdapter.currentItem).get(idKey), PrefsManager.getInstance().getString(accountKey, "") + marker);
                        Toast.makeText(gridView.getContext(), (String) ((HashMap) channelAdapter.currentItem).get(nameKey) + addedMessage, Toast.LENGTH_LONG).show();
                        ((ImageView) ((ChannelGridHolder) holder).containerView.findViewWithTag(((HashMap) channelAdapter.currentItem).get(idKey))).setVisibility(View.VISIBLE);
                    }
                    // Refreshes the grid fragment's side list after the change. Returning true
                    // again consumes the press.
                    gridView.loadSideList();
                    return true;
                }
        }
    }
}
