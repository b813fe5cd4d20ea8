/*
 * Turns clicks on several LiveTvFragment controls into fragment actions, with the action code
 * given to the constructor choosing the branch on every click. The category branches clear or keep
 * the fragment's searchMode, write currentCategory and then call loadCategory, so those two fields
 * must be set before the load runs. Code 1 builds a name-input dialog whose confirm and quit
 * buttons get their own listeners. Codes 2 to 4 hide the info panel or pass a visibility flag to
 * onSearchFocusChanged.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.R;

import dialogs.DialogClickBinder;
import listeners.InputConfirmListener;
import app.strings.StringDecoder;

/**
 * One listener class serves several buttons of LiveTvFragment. The action code fixed at construction
 * selects the behaviour: 0 to 5 have their own branches, and any other value runs the default
 * branch.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Read once per click to pick the switch branch and never changed after construction.
     */
    public final int action;
    public final LiveTvFragment owner;

    public ButtonClickListener(LiveTvFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        // Computed for every click, before the switch. Only codes 0, 5 and the default branch use
        // it, each as the argument to loadCategory.
        String filter = StringDecoder.StringDecryptor("ScKit-a8468a1c7113e595d0c981dfd98df7a3", "ScKit-343e29aa43c96c6c");
        LiveTvFragment fragment = this.owner;
        switch (currentAction) {
            case 0: {
                fragment.searchMode = false;
                fragment.currentCategory = filter;
                fragment.loadCategory(filter);
                break;
            }
            case 1: {
                LayoutInflater layoutInflater = LayoutInflater.from(fragment.getContext());
                // Inflated with a null root, so no parent applies layout params to the view's root
                // element until the dialog hosts it.
                View view2 = layoutInflater.inflate(R.layout.playlist_input, (ViewGroup) null);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                // The dialog is created but not shown, so its window, background drawable and
                // content view can be handed to dg.j first. The value dg.j returns is cast to the
                // EditText used as the name field.
                AlertDialog dialog = builder.create();

                Window window = dialog.getWindow();
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(StringDecoder.StringDecryptor("ScKit-846326cfddd81f6003bba7b8206b2bb8", "ScKit-343e29aa43c96c6c")));

                EditText name = (EditText) dg.j(window, colorDrawable, dialog, view2, R.id.name);
                Button addxtr = view2.findViewById(R.id.addxtr);
                Button quit = view2.findViewById(R.id.quit);

                // The confirm listener gets this listener, the name field and the dialog with code
                // 2. The quit listener gets code 8 and the same dialog.
                addxtr.setOnClickListener(new InputConfirmListener(this, name, dialog, 2));
                quit.setOnClickListener(new DialogClickBinder(8, this, dialog));

                // Shown only after both buttons are wired, so neither can be tapped without a
                // listener.
                dialog.show();
                break;
            }
            case 2: {
                fragment.infoPanel.setVisibility(View.GONE);
                break;
            }
            case 3: {
                fragment.searchMode = false;
                // With searchVisible true, the typed text is loaded; for example "news" in
                // searchEditText calls loadCategory("news") and then onSearchFocusChanged(view,
                // true). With it false, only onSearchFocusChanged(view, false) runs.
                if (fragment.searchVisible) {
                    fragment.currentCategory = StringDecoder.StringDecryptor("ScKit-e7fd52dab54299a490dd7c86785830fd", "ScKit-343e29aa43c96c6c");
                    String searchText = fragment.searchEditText.getText().toString();
                    fragment.loadCategory(searchText);
                    fragment.onSearchFocusChanged(view, true);
                } else {
                    fragment.onSearchFocusChanged(view, false);
                }
                break;
            }
            case 4: {
                // Passes true without touching searchMode, currentCategory or any load.
                fragment.onSearchFocusChanged(view, true);
                break;
            }
            case 5: {
                fragment.searchMode = false;
                // currentCategory receives its own string here, while loadCategory still receives
                // the shared filter value from the top of onClick.
                fragment.currentCategory = StringDecoder.StringDecryptor("ScKit-8e5b85bbbabb23043bcd31d6020304c2", "ScKit-343e29aa43c96c6c");
                fragment.loadCategory(filter);
                break;
            }
            // Reached for any code outside 0 to 5, such as 7. Unlike codes 0, 3 and 5, it leaves
            // searchMode unchanged.
            default: {
                fragment.currentCategory = StringDecoder.StringDecryptor("ScKit-8ee97f529347146a0f3425736bdc3112", "ScKit-343e29aa43c96c6c");
                fragment.loadCategory(filter);
                break;
            }
        }
    }
}
