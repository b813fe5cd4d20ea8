package app.ui;

import android.view.View;

import com.nathnetwork.fftv.R;

/**
 * Focus listener of the home screen's eight action buttons (merged by the minifier: the code
 * tells the button, 0 download, 1 info, 2 seasons, 3 hide, 4 play, 5 resume, 6 watchlist,
 * 7 share). Every button shows the focused frame while it holds focus.
 */
public final class FocusHandler implements View.OnFocusChangeListener {

    public final HomeFragment fragment;
    public final int code;

    public FocusHandler(HomeFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.setBackgroundResource(hasFocus ? R.drawable.row_background_focused : R.drawable.row_background_normal);
    }
}
