/*
 * Handles clicks for several controls of a channel grid screen, and the index fixed at
 * construction picks the behaviour. Index 0 builds and shows a category-edit dialog whose two
 * buttons get their own listeners. Index 1 hides the list container, and index 3 only changes
 * search focus. Index 2 reloads only while a search is active. Indexes 4, 5 and any other value
 * clear the loading flag, set a list mode and reload channels. Every branch works on state held by
 * the one shared fragment instance.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.R;

import listeners.ClickBinder;
import dialogs.DialogClickBinder;

import app.strings.StringDecoder;

/**
 * One instance is made per control, and its index selects the branch of onClick; any value outside
 * 0 to 5 falls to the default branch.
 */
public final class EditDialogListener implements View.OnClickListener {
    public final int index;
    public final ChannelGridFragment activity;

    public EditDialogListener(ChannelGridFragment activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This is decoded on every click, though only cases 4, 5 and the default use it: as the
        // query passed to loadChannels and, in the default case, also as the list mode.
        String defaultQuery = StringDecoder.StringDecryptor("ScKit-a9df121b043077088eea472fb2928e54", "ScKit-4c62cdaa733e11d4");
        switch (this.index) {
            case 0:
                final Button yesButton;
                final Button noButton;
                LayoutInflater inflater = LayoutInflater.from(this.activity.getContext());
                // Inflated with a null parent because the dialog, not a view group, will host the
                // view.
                View promptView = inflater.inflate(R.layout.edit_category_dialog, null);
                AlertDialog promptDialog = new AlertDialog.Builder(this.activity.getContext()).create();
                Window window = promptDialog.getWindow();
                String decryptedDialogColor = StringDecoder.StringDecryptor("ScKit-0080fcb050710de78f7ae36b124cd0a4", "ScKit-4c62cdaa733e11d4");
                // The decoded color must be in a form Color.parseColor accepts. Otherwise an
                // IllegalArgumentException ends the click before the dialog is shown.
                final EditText edittext = (EditText) dg.j(
                        window, new ColorDrawable(Color.parseColor(decryptedDialogColor)),
                        promptDialog, promptView, R.id.categoryEditText);
                yesButton = (Button) promptView.findViewById(R.id.button_yes_dialog);
                noButton = (Button) promptView.findViewById(R.id.button_no_dialog);
                // Both button listeners keep references to this object and to the dialog, and the
                // confirm one also keeps the edit text, so they stay usable after this method
                // returns and while the dialog is open.
                yesButton.setOnClickListener(new ClickBinder(this, edittext, promptDialog, 4));
                noButton.setOnClickListener(new DialogClickBinder(12, this, promptDialog));
                promptDialog.show();
                return;
            case 1:
                this.activity.listContainer.setVisibility(View.GONE);
                return;
            case 2:
                this.activity.showLoading = false;
                // Only an active search reloads. The list mode is switched before loadChannels,
                // which then gets the current search text; otherwise the focus handler only
                // receives false and nothing is loaded.
                if (this.activity.searching) {
                    this.activity.listMode = StringDecoder.StringDecryptor("ScKit-b27c0681d849d576754bb6e8098a0889", "ScKit-4c62cdaa733e11d4");
                    this.activity.loadChannels(this.activity.searchEditText.getText().toString());
                    this.activity.onSearchFocusChanged(view, true);
                } else {
                    this.activity.onSearchFocusChanged(view, false);
                }
                return;
            case 3:
                this.activity.onSearchFocusChanged(view, true);
                return;
            case 4:
                // Cases 4, 5 and the default run the same sequence and differ only in the list
                // mode assigned just before loadChannels is called with the shared default query.
                this.activity.showLoading = false;
                this.activity.onSearchFocusChanged(view, true);
                this.activity.listMode =StringDecoder.StringDecryptor("ScKit-8bc51fcc6d7e744bcd8136e6e413d22d", "ScKit-4c62cdaa733e11d4");
                this.activity.loadChannels(defaultQuery);
                return;
            case 5:
                this.activity.showLoading = false;
                this.activity.onSearchFocusChanged(view, true);
                this.activity.listMode =StringDecoder.StringDecryptor("ScKit-a15bb279d1397f9971e8323992ec280c", "ScKit-4c62cdaa733e11d4");
                this.activity.loadChannels(defaultQuery);
                return;
            default:
                this.activity.showLoading = false;
                this.activity.onSearchFocusChanged(view, true);
                this.activity.listMode = defaultQuery;
                this.activity.loadChannels(defaultQuery);
        }
    }
}
