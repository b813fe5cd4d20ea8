package guide;

import android.view.View;

import compat.DrawableLoader;

import app.ui.EpgAdapter;

/** Focus on a guide cell (0 an empty slot, 1 a programme): the focused cell takes the highlighted background. */
public final class CellFocusListener implements View.OnFocusChangeListener {
    public final EpgAdapter adapter;
    public final int code;

    public CellFocusListener(EpgAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.setBackground(DrawableLoader.get(adapter.context, hasFocus ? 2131232116 : 2131232115));
    }
}
