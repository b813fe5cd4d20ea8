package dialogs;

import android.app.AlertDialog;
import android.view.View;

import app.epg.EpgLoader;
import app.ui.EpgAdapter;
import data.ChannelDatabase;

/**
 * Yes button of the guide's options dialog: 2 adds the cell's channel to the live favourites,
 * 3 removes it; the guide is redrawn and the dialog closed.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final EpgAdapter adapter;
    public final AlertDialog dialog;
    public final ChannelDatabase database;
    public final String id;
    public final int code;

    public ConfirmClickListener(EpgAdapter adapter, AlertDialog dialog, ChannelDatabase database, String id, int code) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.database = database;
        this.id = id;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 2) {
            database.addFavorite(id, EpgLoader.liveFavoritesOwnerType());
        } else {
            database.removeFavorite(id, EpgLoader.liveFavoritesOwnerType(), "");
        }
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
