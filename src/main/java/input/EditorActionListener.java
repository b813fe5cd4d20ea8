package input;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.ChannelGridFragment;
import app.ui.ChannelSearchClickListener;
import app.ui.EditDialogListener;
import app.ui.ItemListFragment;

/**
 * The keyboard's search or done key in a search field runs the screen's search button: 3 the
 * series screen, 5 the movie screen.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object fragment;
    public final int code;

    public EditorActionListener(Object fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (code == 3) {
            new ChannelSearchClickListener((ItemListFragment) fragment, 3).onClick(view);
        } else {
            new EditDialogListener((ChannelGridFragment) fragment, 2).onClick(view);
        }
        return true;
    }
}
