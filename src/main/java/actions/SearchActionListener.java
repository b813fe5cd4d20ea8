package actions;

import android.view.KeyEvent;
import android.widget.TextView;

import app.strings.StringDecoder;
import app.ui.LiveTvFragment;

/** The keyboard's search key in the Live TV search field (4): the grid shows the channels found. */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final LiveTvFragment fragment;
    public final int code;

    public SearchActionListener(LiveTvFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // the search criterion of loadGrid
        fragment.loadGrid(StringDecoder.StringDecryptor("ScKit-9b89fab45a994ac9cca772375733bc8d", "ScKit-7a406450cd35143c"),
                fragment.searchEditText.getText().toString());
        return true;
    }
}
