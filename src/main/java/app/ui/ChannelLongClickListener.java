/*
 * Handles long presses on the rows of a ChannelListActivity list, reaching the activity through
 * the ChannelLoadTask passed to the constructor. Mode 0 reads the pressed category row and hands
 * control to handleCategoryLongClick only when one of its fields equals a fixed tag. Any other
 * mode toggles the pressed channel. If the database already counts an entry for its id, that entry
 * is deleted; otherwise it is added to or removed from favorites, depending on what isFavorite
 * returns. A fresh ChannelLoadTask then reloads the list. Every long press is reported as
 * consumed.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ChannelListActivity;

import java.util.HashMap;

import data.ChannelDatabase;
import app.strings.StringDecoder;

/**
 * Long click listener for channel list items.
 */
public final class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    /** The mode fixed at construction; the clicked row arrives as index. */
    public final int mode;
    /**
     * Used only to reach parent.activity, which holds the lists, the database and the profile.
     */
    public final ChannelLoadTask parent;

    public ChannelLongClickListener(ChannelLoadTask parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parentView, View view, int index, long id) {
        ChannelListActivity activity;

        switch (mode) {
            case 0:
                // index is the pressed row's position. It selects the matching map in
                // categoryList, whose field is compared with the tag below.
                String status = ((HashMap<String, String>) parent.activity.categoryList.get(index))
                        .get(StringDecoder.StringDecryptor("ScKit-c3b05c1e1e15378fa0fb9a72f2a516ec", "ScKit-a6d51539e06eaa33"));
                String favTag = StringDecoder.StringDecryptor("ScKit-291d24999fa2831df6e4208dfb639256", "ScKit-a6d51539e06eaa33");

                if (status.equals(favTag)) {
                    ChannelListActivity.handleCategoryLongClick(parent.activity);
                }
                break;
            default:
                ChannelDatabase database = parent.activity.database;
                // The builder goes to dg.w before the channel id is appended to it. The count
                // lookup therefore uses whatever the builder holds after dg.w, followed by the id.
                StringBuilder builder = new StringBuilder();
                String settingKey = StringDecoder.StringDecryptor("ScKit-73df34dc97eacfb37a9f9f4b43457aa2", "ScKit-e2337a6db1691376");
                dg.w(settingKey, "", builder,
                        StringDecoder.StringDecryptor("ScKit-2ec63ef345d7dbe6226907c2b656d27f", "ScKit-e2337a6db1691376"));
                activity = parent.activity;
                HashMap channel = (HashMap) activity.channelList.get(index);
                String idKey = StringDecoder.StringDecryptor("ScKit-ce83bfa80c80fb22d6f6145d7f3997c3", "ScKit-e2337a6db1691376");
                // A count above zero deletes the entry for this channel's id. Zero falls through
                // to the favorite toggle.
                if (database.countEntries(builder.append((String) channel.get(idKey)).toString()) > 0) {
                    ChannelListActivity.deleteEntry(activity,
                            activity.database,
                            (String) ((HashMap) activity.channelList.get(index)).get(idKey));
                } else {
                    ChannelDatabase helper = activity.database;
                    HashMap item = (HashMap) activity.channelList.get(index);
                    String nameKey = StringDecoder.StringDecryptor("ScKit-5d6119e9b79633345716c544edaeae4c", "ScKit-e2337a6db1691376");
                    String value = (String) item.get(nameKey);
                    // The profile name is used only for the isFavorite check. The remove and add
                    // calls instead use the PrefsManager value stored under settingKey.
                    String profileId = activity.profile.name;
                    String suffix = StringDecoder.StringDecryptor("ScKit-aecd3ccdaf03bc7d14a6e39af4ca92af", "ScKit-e2337a6db1691376");
                    // isFavorite returns a String, and a match with the fixed value removes the
                    // favorite while anything else adds it. removeFavorite receives the prefs
                    // value and the suffix as separate arguments, but addFavorite receives them
                    // joined into one string.
                    if (helper.isFavorite(value, profileId, suffix)
                            .equals(StringDecoder.StringDecryptor("ScKit-e33f5e9e9be8cdaff5139ec6791dc2a7", "ScKit-e2337a6db1691376"))) {
                        activity.database.removeFavorite(
                                (String) ((HashMap) activity.channelList.get(index)).get(nameKey),
                                prefs.PrefsManager.getInstance().getString(settingKey, ""),
                                suffix
                        );
                    } else {
                        activity.database.addFavorite(
                                (String) ((HashMap) activity.channelList.get(index)).get(nameKey),
                                prefs.PrefsManager.getInstance().getString(settingKey, "") + suffix
                        );
                    }
                }
                // Started after each deletion or toggle, so the list reloads from the changed
                // database. Mode 0 starts no reload.
                new ChannelLoadTask(activity)
                        .execute(new Void[0]);
                break;
        }

        // Returning true consumes the long press, so the AdapterView does not also deliver an
        // ordinary item click for it.
        return true;
    }
}
