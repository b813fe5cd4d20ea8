/*
 * Handles a button press on a confirmation dialog that belongs to a channel list's long-click
 * listener. Action 0 deletes the long-pressed item and any other action only closes the dialog.
 * For action 0, one key is built from the adapter item's value. That key is removed through
 * ChannelDatabase and also deleted from a table opened through CipherHelper. The series list then
 * redraws and the dialog closes.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.SeriesActivity;

import data.ChannelDatabase;
import data.CipherHelper;
import app.strings.StringDecoder;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Set by the creator of this listener; only 0 runs the delete branch, and every other value
     * reaches the default branch.
     */
    public final int action;
    /**
     * Its owner field leads to the ChannelAdapter that supplies both the context and the item map
     * used to build the key.
     */
    public final ChannelItemLongClickListener owner;

    public DeleteConfirmListener(ChannelItemLongClickListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (action) {
            case 0 -> {
                ChannelItemLongClickListener listener = owner;
                ChannelDatabase database = new ChannelDatabase(((ChannelAdapter) listener.owner).context);

                StringBuilder keyBuilder = new StringBuilder();
                dg.w(StringDecoder.StringDecryptor("ScKit-f68ce05f5add5db731b4b2f472dfb44e", "ScKit-efdb14bca570bf1f"), "", keyBuilder, StringDecoder.StringDecryptor("ScKit-99c66d6121397240f0edaf44c9ae4066", "ScKit-efdb14bca570bf1f"));
                // Java's StringBuilder appends the text "null" when the map has no entry for the
                // looked-up key.
                database.removeEntry(keyBuilder.append((String) ((ChannelAdapter) listener.owner).item.get(StringDecoder.StringDecryptor("ScKit-e781b255b53d6197d437ece4e70181d4", "ScKit-efdb14bca570bf1f"))).toString());
                CipherHelper cipherHelper = new CipherHelper(((ChannelAdapter) listener.owner).context, 0);
                // The where key is built with the same steps as the one passed to removeEntry, so
                // both stores are asked to drop the same value.
                StringBuilder whereBuilder = new StringBuilder();
                dg.w(StringDecoder.StringDecryptor("ScKit-f68ce05f5add5db731b4b2f472dfb44e", "ScKit-efdb14bca570bf1f"), "", whereBuilder, StringDecoder.StringDecryptor("ScKit-99c66d6121397240f0edaf44c9ae4066", "ScKit-efdb14bca570bf1f"));
                String whereKey = whereBuilder.append((String) ((ChannelAdapter) listener.owner).item.get(StringDecoder.StringDecryptor("ScKit-e781b255b53d6197d437ece4e70181d4", "ScKit-efdb14bca570bf1f"))).toString();
                SQLiteDatabase writableDatabase = cipherHelper.getWritableDatabase();
                try {
                    // whereKey goes in as a bind argument, not as part of the where text.
                    writableDatabase.delete(StringDecoder.StringDecryptor("ScKit-9640f924a1ef2bab88843ac1b16c131c", "ScKit-efdb14bca570bf1f"), StringDecoder.StringDecryptor("ScKit-56ceae3d0890be9ed5ab7502b839f44cf4314a155feb6c3843257c954738cec0", "ScKit-efdb14bca570bf1f"), new String[]{whereKey});
                } finally {
                    // The finally block closes the handle even when delete throws.
                    writableDatabase.close();
                }
                // invalidateViews redraws the static list kept by SeriesActivity without changing
                // its adapter's data.
                SeriesActivity.listView.invalidateViews();
                dialog.dismiss();
            }
            // Every action other than 0 only closes the dialog.
            default -> dialog.dismiss();
        }
    }
}
