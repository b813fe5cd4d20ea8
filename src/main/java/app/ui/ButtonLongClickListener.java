package app.ui;

import android.view.View;

/**
 * Long press on a toolbar button opens the screen's user-list panel: 2 the series screen's
 * favourite button, 3 the Live TV screen's search button.
 */
public final class ButtonLongClickListener implements View.OnLongClickListener {
    public final Object fragment;
    public final int code;

    public ButtonLongClickListener(Object fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public boolean onLongClick(View view) {
        if (code == 2) {
            ItemListFragment.showHistory((ItemListFragment) fragment);
        } else {
            LiveTvFragment.showListEntries((LiveTvFragment) fragment);
        }
        return true;
    }
}
