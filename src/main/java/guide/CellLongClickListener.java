package guide;

import android.view.View;

import app.ui.EpgAdapter;
import data.ChannelDatabase;

/** Long press on a guide cell (0 an empty slot, 1 a programme): the options dialog for the cell's tag. */
public final class CellLongClickListener implements View.OnLongClickListener {
    public final EpgAdapter adapter;
    public final int code;

    public CellLongClickListener(EpgAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.showOptionsDialog(new ChannelDatabase(adapter.context), String.valueOf(view.getTag()));
        return true;
    }
}
