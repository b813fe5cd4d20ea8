/*
 * Handles a long click whose effect depends on a mode fixed at construction, which also decides
 * the class that target is cast to. Modes 0 and 1 build a key in a StringBuilder from the current
 * item's id. Mode 0 passes the key to ChannelDatabase.addEntry and mode 1 to removeEntry. Each
 * calls ORPlayerMainActivity.onListChanged only when that call reports success. The other modes
 * call a static show method on a fragment and then make one of its containers visible. Every
 * branch returns true, which tells Android the long click is consumed.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ORPlayerMainActivity;

import java.util.HashMap;

import data.ChannelDatabase;
import app.strings.StringDecoder;

/**
 * One long-click handler for five kinds of target. mode picks the cast of target, and every value
 * other than 0–3 (including a negative one) goes to the ChannelGridFragment branch.
 */
public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final int mode;
    /**
     * Held as Object and cast per mode inside onLongClick. If mode and the real class of target
     * don't match, the ClassCastException appears on the first long click, not at construction.
     */
    public final Object target;

    public ItemLongClickListener2(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override  // android.view.View$OnLongClickListener
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        // The tag and both key pieces are decoded on every long click, even in the branches that
        // never use keySeparator or keyStart.
        String logTag = StringDecoder.StringDecryptor("ScKit-eac7c7db4d400ffc4b0e1086ae987380", "ScKit-893ad4ca781a4f8f");
        String keySeparator = StringDecoder.StringDecryptor("ScKit-b65e390ca7fc660dee26f4109f6550fe", "ScKit-893ad4ca781a4f8f");
        String keyStart = StringDecoder.StringDecryptor("ScKit-37f96240881a1331b8b8678819c77612", "ScKit-893ad4ca781a4f8f");
        Object target = this.target;
        switch(mode) {
            case 0: {
                CategoryAdapter3 adapter = (CategoryAdapter3)target;
                // A new ChannelDatabase is opened on each long click, using the host's context as its
                // argument.
                ChannelDatabase database = new ChannelDatabase(adapter.fragment.getContext());
                StringBuilder keyBuilder = new StringBuilder();
                // The builder is passed to dg.w together with keyStart, an empty string and
                // keySeparator before the id is appended. The final key is whatever the builder
                // holds after that call, followed by the id.
                dg.w(keyStart, "", keyBuilder, keySeparator);
                // currentItem is expected to hold idKey. If the entry is missing, the null is
                // appended as the text "null" rather than throwing.
                HashMap item = adapter.currentItem;
                String idKey = StringDecoder.StringDecryptor("ScKit-d4986265d7afc10369f56f62b50ff921", "ScKit-c0ced59bee5634b5");
                // Only a true result from addEntry leads to the notification. For that call the
                // key is rebuilt from scratch, reading currentItem a second time.
                if(database.addEntry(keyBuilder.append(((String)item.get(idKey))).toString())) {
                    StringBuilder resultKeyBuilder = new StringBuilder();
                    dg.w(keyStart, "", resultKeyBuilder, keySeparator);
                    ORPlayerMainActivity.onListChanged(database, resultKeyBuilder.append(((String)adapter.currentItem.get(idKey))).toString(), adapter.fragment.getContext(), StringDecoder.StringDecryptor("ScKit-7d7848ef6dee126c3c639d23c407fa94", "ScKit-c0ced59bee5634b5"));
                }

                // The log line is written whether or not addEntry succeeded.
                StringBuilder message = new StringBuilder();
                message.append(StringDecoder.StringDecryptor("ScKit-c2d213976da39fb21d227a6ad0fb869147fc4d7ccea06f27085c04320b55a4c6", "ScKit-c0ced59bee5634b5"));
                message.append(((String)adapter.currentItem.get(idKey)));
                Log.d(logTag, message.toString());
                return true;
            }
            case 1: {
                CategoryAdapter2 adapter = (CategoryAdapter2)target;
                ChannelDatabase database = new ChannelDatabase(adapter.fragment.getContext());
                StringBuilder keyBuilder = new StringBuilder();
                dg.w(keyStart, "", keyBuilder, keySeparator);
                HashMap item = adapter.currentItem;
                // Decoded with a different second argument from the idKey in case 0.
                String idKey = StringDecoder.StringDecryptor("ScKit-4e753b563b87e4f40d544ddbe10983b1", "ScKit-893ad4ca781a4f8f");
                // The removal counts as done only when removeEntry returns more than zero.
                // onListChanged then receives the bare id value, not the full key built for
                // removeEntry.
                if(database.removeEntry(keyBuilder.append(((String)item.get(idKey))).toString()) > 0) {
                    ORPlayerMainActivity.onListChanged(database, ((String)adapter.currentItem.get(idKey)), adapter.fragment.getContext(), StringDecoder.StringDecryptor("ScKit-2cc13d411051062e3950b40ecf287160", "ScKit-893ad4ca781a4f8f"));
                }

                Log.d(logTag, StringDecoder.StringDecryptor("ScKit-9480e1d2df3c18700f2fad0d700ac9472d6a03c2d2437691d2c91f6972e97609", "ScKit-893ad4ca781a4f8f"));
                return true;
            }
            case 2: {
                ItemListFragment fragment = (ItemListFragment)target;
                // emptyContainer is made visible after the static helper returns, whatever that
                // helper did.
                ItemListFragment.showHistory(fragment);
                fragment.emptyContainer.setVisibility(View.VISIBLE);
                return true;
            }
            case 3: {
                LiveTvFragment fragment = (LiveTvFragment)target;
                LiveTvFragment.showListEntries(fragment);
                fragment.listContainer.setVisibility(View.VISIBLE);
                return true;
            }
            default: {
                ChannelGridFragment fragment = (ChannelGridFragment)target;
                ChannelGridFragment.showCategoryList(fragment);
                fragment.listContainer.setVisibility(View.VISIBLE);
                return true;
            }
        }
    }
}
