package observers;

import android.view.ViewTreeObserver;

import app.ui.LiveTvFragment;

/** After the Live TV grid is laid out (6), the remembered cell is selected again, once. */
public final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveTvFragment fragment;
    public final int code;

    public GridLayoutListener(LiveTvFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onGlobalLayout() {
        fragment.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.scrollPosition < fragment.gridView.getCount()) {
            fragment.gridView.setSelection(fragment.scrollPosition);
        }
    }
}
