/*
 * Serves a list of row maps in two ways. Through the recycler hooks, each row gets an upper-cased
 * title and a nested list built from the host fragment's seriesJson. Through the ListAdapter
 * methods, each row becomes a name label with a marker image. Only the fragment constructor sets
 * host, and onBindViewHolder reads seriesJson and defaultCategory from it, so binding needs that
 * form. onCreateViewHolder wires the nested RecyclerView once per holder, onBindViewHolder gives
 * it a fresh ChannelAdapter on every bind, and getView rebuilds its lookup objects on every call.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.ORPlayerLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import adapters.ChannelAdapter;
import recycler.ItemHolderBase;
import recycler.ListHost;
import recycler.RecyclerListener;
import app.strings.StringDecoder;
import views.ViewInflater;

/**
 * Outer adapter with one row per element of items. Each row shows a title and a nested list of
 * seriesJson entries, chosen by host.defaultCategory.
 *
 * Built with an Activity instead, it is a list adapter: name rows with a marker image (lock or
 * favourite) when the store's value for (item, account) matches. Rows are maps kept in the passed
 * list by reference, so changes to that list show on the next getCount.
 */
public final class ChannelListAdapter extends ListHost  implements View.OnKeyListener, ListAdapter {
    /**
     * Source of seriesJson and defaultCategory for binding, and passed on to each nested
     * ChannelAdapter; null when built from an Activity.
     */
    public final ItemListFragment host;
    /**
     * Row map of the most recent onBindViewHolder call, overwritten on every bind.
     */
    public HashMap item = new HashMap();
    /**
     * Nested entries built by the latest bind. It is replaced by a new list on each bind, so
     * nested adapters made earlier keep their own lists.
     */
    public ArrayList filtered;
    /**
     * Row maps shared by reference with the caller; both getItemCount and getCount read its size
     * on demand.
     */
    public final ArrayList items;

    /**
     * Looked up again in getView on every call; its value field is the second argument of the
     * marker lookup.
     */
    public model.AdResult adUnit;
    public final Context context;
    /**
     * Row map from the most recent getView call.
     */
    public HashMap currentItem = new HashMap();
    /**
     * Store recreated in getView on every call and used only for the marker lookup.
     */
    public data.ChannelDatabase settings;
    /** Observers of the list-adapter form. */
    private final DataSetObservable listObservers = new DataSetObservable();

    /**
     * Fragment form: the only constructor that sets host, which onBindViewHolder needs.
     */
    public ChannelListAdapter(ItemListFragment itemListFragment, ArrayList arrayList) {
        this.host = itemListFragment;
        this.items= arrayList;
        this.context = itemListFragment.getContext();
    }

    /**
     * Activity form, used through the ListAdapter methods; host stays null.
     */
    public ChannelListAdapter(Activity activity, ArrayList arrayList) {
        this.context = activity;
        this.items = arrayList;
        this.host = null;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolderBase viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder instances.
        ItemViewHolder contactViewHolder = (ItemViewHolder) viewHolder;
        String matchKey = StringDecoder.StringDecryptor("ScKit-3a56d31bd813faf69fd2d2bd73d287c8", "ScKit-0114907b897e76a6");
        // The row is stored in the field as well as the local, so the latest bound row stays
        // readable after this call.
        HashMap item =this.item =(HashMap)items.get(i);
        contactViewHolder.title.setText(((String) item.get( StringDecoder.StringDecryptor("ScKit-04f7c066b33257448645e43f022501c7", "ScKit-98ea30c103cbaa83"))).toUpperCase());
        // A new list is made per bind so that the adapter created below sees only this row's
        // entries.
        filtered=null;
        filtered = new ArrayList();

        // Walks every seriesJson entry. Each accepted entry becomes a new map of 16 string values,
        // and entries are added in seriesJson order.
        for (int i2 = 0; i2 < host.seriesJson.length(); i2++) {
            try {

                // Read first for every entry. A missing key throws JSONException, so such an entry
                // is skipped even in the categories that take every entry.
                String entryKeyValue = host.seriesJson.getJSONObject(i2).getString(matchKey);
                boolean isFirstAllCategory = host.defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-359e5f0d8da6872cc2a504c7d9a92694", "ScKit-98ea30c103cbaa83"));
                String aliasKey = StringDecoder.StringDecryptor("ScKit-d26c0d7c2e12df51d766d0d00270d6fb", "ScKit-98ea30c103cbaa83");
                String firstCopyKey = StringDecoder.StringDecryptor("ScKit-a320364a891b0fe1413a08812d178619c0b6b64b932f9a8748a098819d3ba8e8", "ScKit-98ea30c103cbaa83");
                String secondCopyKey = StringDecoder.StringDecryptor("ScKit-e0450d6687d15c294df62d8c695c0a52", "ScKit-98ea30c103cbaa83");
                String thirdCopyKey = StringDecoder.StringDecryptor("ScKit-18ff6046eb6216b171fcf1a15d49a9fd", "ScKit-98ea30c103cbaa83");
                String fourthCopyKey = StringDecoder.StringDecryptor("ScKit-de82f8dd32d3cce1c082cbe6614b5b9b", "ScKit-98ea30c103cbaa83");
                String fifthCopyKey = StringDecoder.StringDecryptor("ScKit-dbbed1b005a0b237a62b31bca3bb2806", "ScKit-98ea30c103cbaa83");
                String sixthCopyKey = StringDecoder.StringDecryptor("ScKit-46f1cf799eba52c0732975b23d16a380", "ScKit-98ea30c103cbaa83");
                String seventhCopyKey = StringDecoder.StringDecryptor("ScKit-4b336de7756ff3a8830228f4a9f4729e", "ScKit-98ea30c103cbaa83");
                String eighthCopyKey = StringDecoder.StringDecryptor("ScKit-6f64c304e3eabd287cf7416149af5fca", "ScKit-98ea30c103cbaa83");
                String sourceKey = StringDecoder.StringDecryptor("ScKit-692590ebb6d24674fa2f9e1a18942e7f", "ScKit-98ea30c103cbaa83");
                String ninthCopyKey = StringDecoder.StringDecryptor("ScKit-0f8c93625a865aa672fe01c9c08f45da", "ScKit-98ea30c103cbaa83");
                String tenthCopyKey = StringDecoder.StringDecryptor("ScKit-d7e183bd43458ee87fd22563f45889be", "ScKit-db32d97e3dee6157");
                String eleventhCopyKey = StringDecoder.StringDecryptor("ScKit-eb573c26a3f1227815075799947f961d", "ScKit-db32d97e3dee6157");
                String twelfthCopyKey = StringDecoder.StringDecryptor("ScKit-0c73a6d0d48ed3985de61343b82a51a9", "ScKit-db32d97e3dee6157");
                String relayKey = StringDecoder.StringDecryptor("ScKit-e806d2af2b8d46ac325650d7eb26d060", "ScKit-db32d97e3dee6157");
                // Three categories take every entry; one other takes only entries matching this row's key
                if (isFirstAllCategory || host.defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-cce931726f85245508c87fd0db5e4b8d", "ScKit-db32d97e3dee6157"))
                        || host.defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-93edd06209bfa1dade61dbe14f478ebe", "ScKit-db32d97e3dee6157"))) {
                    // aliasKey is filled from the entry's sourceKey value and sourceKey from its
                    // relayKey value, so those two shift by one step; the other 14 keys keep their
                    // own values.
                    HashMap treeMap = new HashMap();
                    // Any getString on a missing key throws before filtered.add, so the half-built
                    // map is dropped and the loop goes on with the next entry.
                    treeMap.put(twelfthCopyKey, host.seriesJson.getJSONObject(i2).getString(twelfthCopyKey));
                    treeMap.put(eleventhCopyKey, host.seriesJson.getJSONObject(i2).getString(eleventhCopyKey));
                    treeMap.put(relayKey, host.seriesJson.getJSONObject(i2).getString(relayKey));
                    treeMap.put(tenthCopyKey, host.seriesJson.getJSONObject(i2).getString(tenthCopyKey));
                    treeMap.put(ninthCopyKey, host.seriesJson.getJSONObject(i2).getString(ninthCopyKey));
                    treeMap.put(aliasKey, host.seriesJson.getJSONObject(i2).getString(sourceKey));
                    treeMap.put(sourceKey, host.seriesJson.getJSONObject(i2).getString(relayKey));
                    treeMap.put(eighthCopyKey, host.seriesJson.getJSONObject(i2).getString(eighthCopyKey));
                    treeMap.put(seventhCopyKey, host.seriesJson.getJSONObject(i2).getString(seventhCopyKey));
                    treeMap.put(sixthCopyKey, host.seriesJson.getJSONObject(i2).getString(sixthCopyKey));
                    treeMap.put(fifthCopyKey, host.seriesJson.getJSONObject(i2).getString(fifthCopyKey));
                    treeMap.put(fourthCopyKey, host.seriesJson.getJSONObject(i2).getString(fourthCopyKey));
                    treeMap.put(thirdCopyKey, host.seriesJson.getJSONObject(i2).getString(thirdCopyKey));
                    treeMap.put(secondCopyKey, host.seriesJson.getJSONObject(i2).getString(secondCopyKey));
                    treeMap.put(firstCopyKey, host.seriesJson.getJSONObject(i2).getString(firstCopyKey));
                    treeMap.put(matchKey, host.seriesJson.getJSONObject(i2).getString(matchKey));
                    filtered.add(treeMap);
                } else {
                    // Filtering category: an entry is kept only when its matchKey value equals the
                    // row's, so the row must hold a String under matchKey. Any other category adds
                    // nothing and leaves the nested list empty. For example, with 5 entries of
                    // which 2 share the row's value, filtered ends with those 2 in their original
                    // order.
                    if ((host.defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-0aa2f4dde5264bd3abc09bfb5401f706", "ScKit-db32d97e3dee6157"))) && ((String) item.get(matchKey)).equals(entryKeyValue)) {
                        HashMap treeMap2 = new HashMap();
                        treeMap2.put(twelfthCopyKey, host.seriesJson.getJSONObject(i2).getString(twelfthCopyKey));
                        treeMap2.put(eleventhCopyKey, host.seriesJson.getJSONObject(i2).getString(eleventhCopyKey));
                        treeMap2.put(relayKey, host.seriesJson.getJSONObject(i2).getString(relayKey));
                        treeMap2.put(tenthCopyKey, host.seriesJson.getJSONObject(i2).getString(tenthCopyKey));
                        treeMap2.put(ninthCopyKey, host.seriesJson.getJSONObject(i2).getString(ninthCopyKey));
                        treeMap2.put(aliasKey, host.seriesJson.getJSONObject(i2).getString(sourceKey));
                        treeMap2.put(sourceKey, host.seriesJson.getJSONObject(i2).getString(relayKey));
                        treeMap2.put(eighthCopyKey, host.seriesJson.getJSONObject(i2).getString(eighthCopyKey));
                        treeMap2.put(seventhCopyKey, host.seriesJson.getJSONObject(i2).getString(seventhCopyKey));
                        treeMap2.put(sixthCopyKey, host.seriesJson.getJSONObject(i2).getString(sixthCopyKey));
                        treeMap2.put(fifthCopyKey, host.seriesJson.getJSONObject(i2).getString(fifthCopyKey));
                        treeMap2.put(fourthCopyKey, host.seriesJson.getJSONObject(i2).getString(fourthCopyKey));
                        treeMap2.put(thirdCopyKey, host.seriesJson.getJSONObject(i2).getString(thirdCopyKey));
                        treeMap2.put(secondCopyKey, host.seriesJson.getJSONObject(i2).getString(secondCopyKey));
                        treeMap2.put(firstCopyKey, host.seriesJson.getJSONObject(i2).getString(firstCopyKey));
                        treeMap2.put(matchKey, host.seriesJson.getJSONObject(i2).getString(matchKey));
                        filtered.add(treeMap2);
                    }
                }
            } catch (JSONException e) {
            }
        }

        ArrayList arrayList = filtered;
        // A new nested adapter is made per bind, over this row's filtered list and the same host.
        ChannelAdapter categoryAdapter = new ChannelAdapter(this.host, arrayList);
        RecyclerView recyclerView = contactViewHolder.recyclerView;
        recyclerView.setAdapter(categoryAdapter);
        // A new LayoutListener is attached on every bind with this adapter and the holder; the
        // argument 0 is passed through as is.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, contactViewHolder, 0));
    }

    @Override
    public final ItemHolderBase onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Inflates the row layout without attaching it to the parent; the RecyclerView attaches it
        // itself.
        View row = ViewInflater.inflate(recyclerView, R.layout.recycler_row, recyclerView, false);
        ItemViewHolder contactViewHolder = new ItemViewHolder(row);
        contactViewHolder.title = (TextView) row.findViewById(R.id.textView);
        contactViewHolder.recyclerView = (RecyclerView) row.findViewById(R.id.recycler_view);
        // The layout manager and scroll listener are set once per holder rather than per bind, so
        // recycled holders keep them.
        contactViewHolder.recyclerView.setLayoutManager(new ORPlayerLinearLayoutManager(0));
        contactViewHolder.recyclerView.addOnScrollListener(new RecyclerListener(this, 3));
        return contactViewHolder;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        String keyMessage = StringDecoder.StringDecryptor("ScKit-9ce4e97cad76cf456dbd139e2089a072630b50227b1da778e49d00892c92c80a", "ScKit-aec60e3a5ee1c468");
        String logTag = StringDecoder.StringDecryptor("ScKit-66641f582d5f8b94a07c04c909de8fef", "ScKit-aec60e3a5ee1c468");
        Log.d(logTag, keyMessage);
        // Action 0 is KeyEvent.ACTION_DOWN, and key codes 19 and 20 are KEYCODE_DPAD_UP and
        // KEYCODE_DPAD_DOWN. Only these two get a second log line; every other key logs just the
        // first message.
        if (keyEvent.getAction() == 0) {
            if (i != 19) {
                if (i == 20) {
                    Log.d(logTag, StringDecoder.StringDecryptor("ScKit-2925edc6469ffd45e5f70a85ed8bc439fc3716eaca59b73ea37e205aee479996", "ScKit-aec60e3a5ee1c468"));
                }
            } else {
                Log.d(logTag, StringDecoder.StringDecryptor("ScKit-316bb95aea31fed0424a723394c98babb0d880abe7be85623388cd8b76201485", "ScKit-aec60e3a5ee1c468"));
            }
        }
        // Returning false leaves the event unconsumed, so focus movement and other default
        // handling still run.
        return false;
    }


    @Override
    public final int getCount() {
        // Same count as getItemCount, read live from the shared list.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // No row object is exposed: getItem returns null for every position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A new row view is inflated on each call and the passed view is ignored, so no row is
        // recycled.
        Context context = this.context;
        // The store and the ad lookup are rebuilt on every call, before the row is read.
        this.settings = new data.ChannelDatabase(context);
        data.AdConfig adConfig = new data.AdConfig(context, 0);
        String configArg = StringDecoder.StringDecryptor("ScKit-3339fcbdd3555838756958b87e63c3af", "ScKit-81f1943c800552d5");
        this.adUnit = dg.i(StringDecoder.StringDecryptor("ScKit-b3f87251d5a453dd31d32de896eba5c8", "ScKit-81f1943c800552d5"), configArg, adConfig);
        View inflate = ((LayoutInflater) context.getSystemService(StringDecoder.StringDecryptor("ScKit-77b36944d92ef662cb45ffd4c5feb072", "ScKit-81f1943c800552d5"))).inflate(R.layout.item_list_row, viewGroup, false);
        // position must be within items; the row map is kept in currentItem.
        this.currentItem = (HashMap) this.items.get(position);
        TextView textView = (TextView) inflate.findViewById(R.id.txtName);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgView);
        new data.AdConfig(context, 0);
        String itemKey = StringDecoder.StringDecryptor("ScKit-8d85c2245b32b4795f9523bfa3e0a700", "ScKit-81f1943c800552d5");
        String queryArg = StringDecoder.StringDecryptor("ScKit-d86582ac098b103e0a7fd332d6789440", "ScKit-81f1943c800552d5");
        // The marker image is shown only when the stored value matches
        if (this.settings.isFavorite((String) this.currentItem.get(itemKey), this.adUnit.value, queryArg).equals(StringDecoder.StringDecryptor("ScKit-4fd62cef67dfceec67656af535bbcad7", "ScKit-81f1943c800552d5"))) {
            // VISIBLE shows the marker; GONE also removes its space from the layout.
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        String labelKey = StringDecoder.StringDecryptor("ScKit-89aef071318da6f28604e6456a751384", "ScKit-81f1943c800552d5");
        // The label is read from the row under labelKey; a missing key yields null, which a
        // TextView shows as empty text.
        textView.setText((CharSequence) this.currentItem.get(labelKey));
        textView.setTextColor(context.getResources().getColorStateList(R.color.colorText));
        return inflate;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        // Observers are held in listObservers. DataSetObservable throws when the same observer is
        // registered twice, or when one that was never registered is removed.
        listObservers.registerObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        listObservers.unregisterObserver(observer);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Every row counts as enabled, so every row is selectable and clickable.
        return true;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final int getViewTypeCount() {
        // One view type, matching the single row layout that getView inflates.
        return 1;
    }

    @Override
    public final boolean isEmpty() {
        // Derived from getCount, so it follows the shared list's current size.
        return getCount() == 0;
    }
}
