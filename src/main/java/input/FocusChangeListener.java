package input;

import android.view.View;

import app.ui.ItemListFragment;

/** Focus of the series screen's search button (2): leaving it while the field is empty closes the field. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final ItemListFragment fragment;
    public final int code;

    public FocusChangeListener(ItemListFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && fragment.searchVisible && fragment.searchField.getText().length() == 0
                && !fragment.searchField.hasFocus()) {
            fragment.toggleSearch(view, true);
        }
    }
}
