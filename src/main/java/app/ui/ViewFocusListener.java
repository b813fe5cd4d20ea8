package app.ui;

import android.view.View;

/**
 * Focus of the Live TV screen's toolbar buttons (0 the guide button, 2 the multi-screen button)
 * and of its grid (1): the grid remembers the cell it leaves, so returning to the screen puts the
 * selection back there; the buttons show their focus through their background.
 */
public final class ViewFocusListener implements View.OnFocusChangeListener {
    public final LiveTvFragment fragment;
    public final int code;

    public ViewFocusListener(LiveTvFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (code == 1 && !hasFocus && fragment.gridView.getSelectedItemPosition() >= 0) {
            fragment.scrollPosition = fragment.gridView.getSelectedItemPosition();
        }
    }
}
