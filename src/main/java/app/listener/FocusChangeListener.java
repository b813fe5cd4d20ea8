package app.listener;

import android.view.View;

import com.nathnetwork.fftv.R;

/**
 * Focus listener of the search screen's buttons (merged by the minifier: the owner is the screen,
 * the code the button; 3 is the back button). The button shows the focused frame while it holds
 * focus.
 */
public class FocusChangeListener implements View.OnFocusChangeListener {

    public final Object owner;
    public final int code;

    public FocusChangeListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.setBackgroundResource(hasFocus ? R.drawable.row_background_focused : R.drawable.row_background_normal);
    }
}
