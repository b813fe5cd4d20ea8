/*
 * Handles every button of the series screen through one listener, where code chooses the action.
 * The listing actions first set the fragment's defaultCategory to one of three fixed strings, then
 * call loadCategory. Search and the search-field buttons depend on the fragment's searchVisible
 * flag and its toggleSearch. The new-list button builds a dialog and hands its yes and no buttons
 * to ClickBinder and DialogClickBinder, with this listener as owner.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nathnetwork.fftv.R;

import app.strings.StringDecoder;
import dialogs.DialogClickBinder;
import listeners.ClickBinder;

/**
 * The series screen's buttons: 0 back to all series, 1 new user list, 2 close the user-list
 * panel, 3 search (opens the field, or searches the typed text), 4 close the search field,
 * 5 the series of the user's lists, 6 the series by category.
 */
public final class ChannelSearchClickListener implements View.OnClickListener {
    /**
     * These are decoded once when the class loads and are shared by every instance; each is only
     * ever assigned to defaultCategory.
     */
    static final String ALL = StringDecoder.StringDecryptor("ScKit-cb09ac526e91b62bb81e022ac7d0328f", "ScKit-90fb07f8e4ddab00");
    static final String BY_CATEGORY = StringDecoder.StringDecryptor("ScKit-1f4b1c496ec10497e04230f723bc69d4", "ScKit-940a6bf67f1160a9");
    static final String LISTS = StringDecoder.StringDecryptor("ScKit-a48380454d74d02e13f35d251bdf5e5d", "ScKit-553bdea0169eca8a");

    public final ItemListFragment fragment;
    public final int code;

    public ChannelSearchClickListener(ItemListFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                // defaultCategory is set before loadCategory, so the load works in the chosen
                // mode. Here an empty string is passed where search passes the typed text.
                fragment.defaultCategory = ALL;
                fragment.loadCategory("");
                break;
            case 1: {
                // The layout is inflated with no parent, so the AlertDialog holds it through
                // setView.
                View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.edit_category_dialog, null);
                AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).setView(dialogView).create();
                EditText name = dialogView.findViewById(R.id.categoryEditText);
                // The yes button gets the name field and the dialog, so ClickBinder (code 5) can
                // read the typed name; the no button gets only the dialog.
                dialogView.findViewById(R.id.button_yes_dialog).setOnClickListener(new ClickBinder(this, name, dialog, 5));
                dialogView.findViewById(R.id.button_no_dialog).setOnClickListener(new DialogClickBinder(14, this, dialog));
                dialog.show();
                break;
            }
            case 2:
                fragment.emptyContainer.setVisibility(View.GONE);
                break;
            case 3:
                // With the field open, a press searches all series for the typed text and then
                // closes the field, the same toggle as case 4. With the field closed, a press only
                // opens it.
                if (fragment.searchVisible) {
                    fragment.defaultCategory = ALL;
                    fragment.loadCategory(fragment.searchField.getText().toString());
                    fragment.toggleSearch(view, true);
                } else {
                    fragment.toggleSearch(view, false);
                }
                break;
            case 4:
                fragment.toggleSearch(view, true);
                break;
            case 5:
                fragment.defaultCategory = LISTS;
                fragment.loadCategory("");
                break;
            // Any code above 5 lands here, including 6.
            default:
                fragment.defaultCategory = BY_CATEGORY;
                fragment.loadCategory("");
                break;
        }
    }
}
