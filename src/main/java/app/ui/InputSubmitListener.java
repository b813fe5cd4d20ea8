/*
 * Handles clicks for a fragment's search form, choosing the action by mode. Modes 0 and 1 hide the
 * keyboard, reject an empty search field, swap the content layout for the empty layout, and start
 * a PlaylistLoadTask on a new thread with the typed text; they differ only in the two boolean
 * flags passed. Mode 2 restores the form and focuses the field, and any other mode finishes the
 * hosting activity.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import validation.FieldValidator;
import app.strings.StringDecoder;

public final class InputSubmitListener implements View.OnClickListener {
    public final int mode;
    public final MainFragment owner;

    public InputSubmitListener(final MainFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final String s = StringDecoder.StringDecryptor("ScKit-19cfdf28d723ecd06812ff63a8b3a24af14069040e2c0d92ad42fee907e216e3f6cab82ca51dc0a9f80180047d75974b", "ScKit-b376611da5161b4c");
        final String s2 = StringDecoder.StringDecryptor("ScKit-8c1bacc426d984adcb5ed74d3bc4f766", "ScKit-b376611da5161b4c");
        final int mode = this.mode;
        // s3 names the system service used for the keyboard, and it must resolve to an
        // InputMethodManager or the cast below fails.
        final String s3 = StringDecoder.StringDecryptor("ScKit-cf119d97781e458cfe562407c1a8dd91", "ScKit-b376611da5161b4c");
        final MainFragment mainFragment = this.owner;
        switch (mode) {
            default: {
                mainFragment.getActivity().finish();
                return;
            }
            case 2: {
                int initialMode = MainFragment.INITIAL_MODE;
                // Reverses the layout swap made before a search and brings focus back to the
                // search field.
                mainFragment.contentLayout.setVisibility(View.VISIBLE);
                mainFragment.emptyLayout.setVisibility(View.GONE);
                mainFragment.progressFrame.setVisibility(View.VISIBLE);
                mainFragment.searchField.requestFocus();
                return;
            }
            case 1: {
                ((InputMethodManager) mainFragment.getContext().getSystemService(s3)).hideSoftInputFromWindow(mainFragment.searchField.getWindowToken(), 0);
                // The keyboard is hidden before validation, so it closes even when the empty-field
                // error is shown.
                if (FieldValidator.isEmpty(mainFragment.searchField)) {
                    mainFragment.searchField.setError(mainFragment.getContext().getString(2132018124));
                    return;
                }
                mainFragment.contentLayout.setVisibility(View.GONE);
                mainFragment.emptyLayout.setVisibility(View.VISIBLE);
                final String string = mainFragment.searchField.getText().toString();
                Log.d(s2, s);
                // The load runs on its own thread, so the click handler returns at once; the flags
                // are false, true here against true, false in mode 0.
                new Thread(new PlaylistLoadTask(mainFragment, string, false, true)).start();
                return;
            }
            case 0: {
                ((InputMethodManager) mainFragment.getContext().getSystemService(s3)).hideSoftInputFromWindow(mainFragment.searchField.getWindowToken(), 0);
                if (FieldValidator.isEmpty(mainFragment.searchField)) {
                    mainFragment.searchField.setError(mainFragment.getContext().getString(2132018124));
                    return;
                }
                mainFragment.contentLayout.setVisibility(View.GONE);
                mainFragment.emptyLayout.setVisibility(View.VISIBLE);
                final String string2 = mainFragment.searchField.getText().toString();
                Log.d(s2, s);
                // Same flow as mode 1, with the two flags reversed.
                new Thread(new PlaylistLoadTask(mainFragment, string2, true, false)).start();
                return;
            }
        }
    }
}
