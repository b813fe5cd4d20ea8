/*
 * Handles long presses on list and grid rows, picking one behaviour from the mode given at
 * construction and casting the stored owner to the type that mode expects. Modes 0 and 2 react to
 * a category row. Modes 1 and 3 add or remove a channel entry in the activity's channelDatabase
 * and then start a new ChannelLoadTask to rebuild the list. Mode 4 opens a confirmation dialog for
 * an adapter row, and every other value updates a live-TV grid item in place. Owner and mode must
 * match, because each branch casts without checking.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ChannelListActivity;

import java.util.HashMap;

import data.ChannelDatabase;
import prefs.PrefsManager;
import views.ViewInflater;
import app.strings.StringDecoder;

public final class ChannelItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Selects the branch in onItemLongClick: values 0 to 4 have their own cases, and any other
     * value takes the grid branch.
     */
    public final int mode;
    /**
     * Cast per mode to LiveTvFragment, ChannelLoadTask or ChannelAdapter, so a mismatched pair
     * fails with ClassCastException at the first long press.
     */
    public final Object owner;

    public ChannelItemLongClickListener(final Object owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long n) {

        final int mode = this.mode;
        // All seven strings are decoded on every call, whichever branch runs. s6 is the map key
        // whose value identifies a row in every lookup, tag and database call below. s5 is the
        // isFavorite result that leads to removal.
        final String s = StringDecoder.StringDecryptor("ScKit-5c56496e03a885c45f6199d2f3484e84", "ScKit-6859ec4469daa78c");
        final String s2 = StringDecoder.StringDecryptor("ScKit-0b1dc4e0b14cf142a1bd55a55ca038e2", "ScKit-6859ec4469daa78c");
        final String s3 = StringDecoder.StringDecryptor("ScKit-df7d82e8cc1f624b6f287bca60db4f20", "ScKit-6859ec4469daa78c");
        final String s4 = StringDecoder.StringDecryptor("ScKit-9db96d2fa980244199b64c1e1fcc1d06", "ScKit-6859ec4469daa78c");
        final String s5 = StringDecoder.StringDecryptor("ScKit-3fad571a831e668669d046757b57443f", "ScKit-6859ec4469daa78c");
        final String s6 = StringDecoder.StringDecryptor("ScKit-15c83f3769042fb6159c01f85ed0dbeb", "ScKit-6859ec4469daa78c");
        final String s7 = StringDecoder.StringDecryptor("ScKit-522bed6b0569d0446560b8bd93d9d117", "ScKit-6859ec4469daa78c");

        switch (mode) {
            default: {
                // Toggles the item's marker icon and its database entry
                final View viewById = view.findViewById(2131427982);
                final LiveTvFragment liveTVGridFragment = (LiveTvFragment) owner;
                // The icon is found by a tag equal to the row's s6 value inside the child with
                // that resource id, so rows must be tagged that way when bound; otherwise
                // imageView is null.
                final ImageView imageView = (ImageView) viewById.findViewWithTag(liveTVGridFragment.gridItems.get(position).get(s6));

                // When isFavorite returns s5, the entry is removed and the icon hidden; any other
                // result adds it and shows the icon, so repeated long presses flip the state.
                if (liveTVGridFragment.channelRepository.isFavorite((String) liveTVGridFragment.gridItems.get(position).get(s6), liveTVGridFragment.adConfig.name, s4).equals(s5)) {
                    liveTVGridFragment.channelRepository.removeFavorite((String) liveTVGridFragment.gridItems.get(position).get(s6), PrefsManager.getInstance().getString(s7, ""), s4);
                    imageView.setVisibility(View.GONE);
                    // Duration 1 is Toast.LENGTH_LONG; the text is the row's value under another
                    // key followed by a fixed suffix, which differs between removal and addition.
                    final Toast makeText = Toast.makeText(liveTVGridFragment.getContext(), (String) liveTVGridFragment.gridItems.get(position).get(StringDecoder.StringDecryptor("ScKit-08202bd679e94df35aee31e74272aac6", "ScKit-6859ec4469daa78c")) + StringDecoder.StringDecryptor("ScKit-804273d219901417ad35ddda7d4360ad84d920ec61e5dcb8b6813a14001c3f01d66634474cd8963207def2fe36eb26a7", "ScKit-6859ec4469daa78c"), 1);
                    makeText.show();
                } else {
                    liveTVGridFragment.channelRepository.addFavorite((String) liveTVGridFragment.gridItems.get(position).get(s6), PrefsManager.getInstance().getString(s7, "") + s4);
                    imageView.setVisibility(View.VISIBLE);
                    final Toast makeText2 = Toast.makeText(liveTVGridFragment.getContext(), (String) liveTVGridFragment.gridItems.get(position).get(StringDecoder.StringDecryptor("ScKit-08202bd679e94df35aee31e74272aac6", "ScKit-6859ec4469daa78c")) + StringDecoder.StringDecryptor("ScKit-bfefb2102de37613d80569ed6e144d019a5bc00559df429732410d706276094c", "ScKit-6859ec4469daa78c"), 1);
                    makeText2.show();
                }

                // Every branch returns true, telling the AdapterView that the long press was
                // consumed.
                return true;
            }
            case 0: {
                final ChannelLoadTask task0 = (ChannelLoadTask) owner;
                // Only a row whose s2 value equals s triggers the activity's category handler;
                // other rows are still consumed, with no action.
                final String p10 = (String) task0.activity.categoryList.get(position).get(s2);
                if (p10.equals(s)) {
                    ChannelListActivity.handleCategoryLongClick(task0.activity);
                }
                return true;
            }
            case 1: {
                final ChannelLoadTask task1 = (ChannelLoadTask) owner;
                // Same toggle as the grid branch, but against the activity's channelDatabase and
                // without touching an icon, since the whole list is reloaded afterwards.
                if (task1.activity.channelDatabase.isFavorite((String) task1.activity.channelList.get(position).get(s6), task1.activity.profile.name, s4).equals(s5)) {
                    task1.activity.channelDatabase.removeFavorite((String) task1.activity.channelList.get(position).get(s6), PrefsManager.getInstance().getString(s7, ""), s4);
                } else {
                    task1.activity.channelDatabase.addFavorite((String) task1.activity.channelList.get(position).get(s6), PrefsManager.getInstance().getString(s7, "") + s4);
                }
                // Reloads the channel list through a new ChannelLoadTask so the changed entry
                // shows up.
                new ChannelLoadTask(task1.activity, (Object) null).execute(new Void[0]);
                return true;
            }
            // Behaves exactly like case 0.
            case 2: {
                final ChannelLoadTask task2 = (ChannelLoadTask) owner;
                final String p11 = (String) task2.activity.categoryList.get(position).get(s2);
                if (p11.equals(s)) {
                    ChannelListActivity.handleCategoryLongClick(task2.activity);
                }
                return true;
            }
            case 3: {
                final ChannelLoadTask task3 = (ChannelLoadTask) owner;
                final ChannelDatabase channelDatabase = task3.activity.channelDatabase;
                final StringBuilder sb = new StringBuilder();
                // sb is filled by dg.w, and the row's s6 value is appended; the resulting key is
                // then counted in channelDatabase.
                dg.w(s7, "", sb, s3);
                sb.append((String) task3.activity.channelList.get(position).get(s6));
                // A count above zero hands the row to the activity's existing-channel handler; a
                // count of zero toggles it under a separate entry type instead of s4.
                if (channelDatabase.countEntries(sb.toString()) > 0) {
                    ChannelListActivity.handleExistingChannel(task3.activity, task3.activity.channelDatabase, (String) task3.activity.channelList.get(position).get(s6));
                } else {
                    final String entryType = StringDecoder.StringDecryptor("ScKit-6d999249ca07168f3d1f6e31ba07e311", "ScKit-6ad2aeb43da9f893");
                    if (task3.activity.channelDatabase.isFavorite((String) task3.activity.channelList.get(position).get(s6), task3.activity.profile.name, entryType).equals(s5)) {
                        task3.activity.channelDatabase.removeFavorite((String) task3.activity.channelList.get(position).get(s6), PrefsManager.getInstance().getString(s7, ""), entryType);
                    } else {
                        task3.activity.channelDatabase.addFavorite((String) task3.activity.channelList.get(position).get(s6), PrefsManager.getInstance().getString(s7, "") + entryType);
                    }
                }
                // Runs after either path, so the list reloads whether the row was handled or
                // toggled.
                new ChannelLoadTask(task3.activity, (ViewInflater) null).execute(new Void[0]);
                return true;
            }
            case 4: {
                // Asks for confirmation before acting on the selected entry
                final ChannelAdapter listItemAdapter = (ChannelAdapter) owner;

                // The chosen row is kept on the adapter, so it stays reachable after this method
                // returns while the dialog is open.
                listItemAdapter.item = (HashMap) listItemAdapter.items.get(position);

                final AlertDialog.Builder setTitle = new AlertDialog.Builder(listItemAdapter.context).setTitle(2132017837);

                // The message is built the same way as the key in case 3: dg.w output followed by
                // the row's value under another key.
                final StringBuilder sb2 = new StringBuilder();
                dg.w(s7, "", sb2, s3);
                sb2.append((String) listItemAdapter.item.get(StringDecoder.StringDecryptor("ScKit-0b286fe9f4d16df62afbecc446510419", "ScKit-6ad2aeb43da9f893")));

                final AlertDialog.Builder message = setTitle.setMessage(sb2.toString());

                // Both buttons get a DeleteConfirmListener built from this listener, told apart by
                // 0 for the positive button and 1 for the negative one.
                final DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this, 0);

                message.setPositiveButton(StringDecoder.StringDecryptor("ScKit-1be8d345589146f323eca87f98c8d3f6", "ScKit-6ad2aeb43da9f893"), deleteConfirmListener);

                final DeleteConfirmListener deleteConfirmListener2 = new DeleteConfirmListener(this, 1);

                message.setNegativeButton(StringDecoder.StringDecryptor("ScKit-15a8d99ad17f4f49f4420eb025b856ad", "ScKit-6ad2aeb43da9f893"), deleteConfirmListener2);

                message.create().show();
                return true;
            }
        }
    }
}
