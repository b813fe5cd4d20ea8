/*
 * Handles clicks on the channel list screen, with one listener class whose int type, fixed at
 * construction, picks the action in onClick. Most actions change views held by the
 * ChannelListActivity: the popup, the search bar and its input, and two sort buttons. The sort
 * actions change the static sortMode string and then call ChannelListActivity.applySort to re-sort
 * the list. The search action sets the activity's searchType and starts a ChannelLoadTask, and
 * type 0 builds a dialog whose two buttons get ClickBinder and DialogClickBinder listeners that
 * hold this listener and the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import listeners.ClickBinder;
import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ChannelListActivity;
import compat.DrawableLoader;
import dialogs.DialogClickBinder;
import text.StringUtils;
import validation.FieldValidator;

import app.strings.StringDecoder;

/**
 * Because type is final, the action a view performs is set once, when its listener is created.
 */
public final class ChannelListClickListener implements View.OnClickListener {

    // Selects which action this listener performs in onClick.
    public final int type;
    /**
     * Every case reads its views and its context from this activity.
     */
    public final ChannelListActivity activity;

    /**
     * The type is not checked: values 0 to 5 select a case, and every other value, negative ones
     * included, runs the default search branch.
     */
    public ChannelListClickListener(ChannelListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Shows a dialog with an input field and two buttons.
                ChannelListActivity activity = this.activity;
                // The layout is inflated with no parent, and both buttons are found on this same
                // view below. If either id is missing from the layout, findViewById returns null
                // and setOnClickListener throws.
                View inflate = LayoutInflater.from(activity.context).inflate(2131624247, null);
                // create() builds the dialog without showing it, so the button listeners are
                // attached before show() runs at the end.
                AlertDialog create = new AlertDialog.Builder(activity.context).create();
                // Color.parseColor throws IllegalArgumentException if the decoded text is not a
                // color string it recognises.
                int parseColor = Color.parseColor(StringDecoder.StringDecryptor("ScKit-54f3ff6f40915f9a07768ba5f8633c7e", "ScKit-c7513c2670001700"));
                EditText input = (EditText) dg.j(create.getWindow(), new ColorDrawable(parseColor), create, inflate, 2131428308);
                Button button = (Button) inflate.findViewById(2131427483);
                Button button2 = (Button) inflate.findViewById(2131427496);
                // ClickBinder gets the EditText, the dialog and the selector 1, while
                // DialogClickBinder gets only the dialog. So only the first button's handler has
                // access to the typed text.
                button.setOnClickListener(new ClickBinder(this, input, create, 1));
                button2.setOnClickListener(new DialogClickBinder(3, this, create));
                create.show();
                return;
            }
            case 1:
                // GONE also takes the popup out of layout, so the space it used is given back to
                // the other views.
                this.activity.popupLayout.setVisibility(View.GONE);
                return;
            case 2: {
                // Opens the search bar and shows the keyboard.
                ChannelListActivity activity = this.activity;
                // The text is cleared before the bar is shown, so it never reopens with the
                // previous query.
                activity.searchInput.setText("");
                // Focus is requested before the keyboard call because showSoftInput acts on the
                // view passed to it. The flag 1 is SHOW_IMPLICIT.
                activity.searchInput.requestFocus();
                activity.searchBar.setVisibility(View.VISIBLE);
                ((InputMethodManager) activity.searchInput.getContext().getSystemService(StringDecoder.StringDecryptor("ScKit-ee5bee38d3e6eadc1d11d8af1344f9b7", "ScKit-c7513c2670001700"))).showSoftInput(activity.searchInput, 1);
                return;
            }
            case 3:
                // Switches the sort mode of the first sort button and updates both backgrounds.
                if (ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-d5d6824d124b916c232f68e3d41cd149", "ScKit-cebab7a39d88da58")) || ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-79eae2602185564bee41274d31ce8e3c", "ScKit-cebab7a39d88da58")) || ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-96cf9bfbc72d452416e63490bb4d1107", "ScKit-cebab7a39d88da58"))) {
                    // Three different starting modes, and the one tested in the next branch, all
                    // reset to the same mode with the same pair of backgrounds. A mode that
                    // matches no branch leaves sortMode and both backgrounds unchanged.
                    ChannelListActivity.sortMode = StringDecoder.StringDecryptor("ScKit-b5fa97ec0e476f97a552c82cd747ef44", "ScKit-c7513c2670001700");
                    ChannelListActivity activity = this.activity;
                    activity.primarySortButton.setBackground(DrawableLoader.getDrawable(activity.context, 2131232148));
                    ChannelListActivity current = this.activity;
                    current.secondarySortButton.setBackground(DrawableLoader.getDrawable(current.context, 2131232147));
                } else if (ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-ff066dcc550bfc7b153b68358e76ea3b", "ScKit-cebab7a39d88da58"))) {
                    ChannelListActivity.sortMode = StringDecoder.StringDecryptor("ScKit-b5fa97ec0e476f97a552c82cd747ef44", "ScKit-c7513c2670001700");
                    ChannelListActivity activity = this.activity;
                    activity.primarySortButton.setBackground(DrawableLoader.getDrawable(activity.context, 2131232148));
                    ChannelListActivity current = this.activity;
                    current.secondarySortButton.setBackground(DrawableLoader.getDrawable(current.context, 2131232147));
                } else if (ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-b5fa97ec0e476f97a552c82cd747ef44", "ScKit-c7513c2670001700"))) {
                    // A press while in the reset mode moves to a different mode and gives the
                    // first button a different background.
                    ChannelListActivity.sortMode = StringDecoder.StringDecryptor("ScKit-d9293ecc2c50e9dfe89094f25c648af7", "ScKit-c7513c2670001700");
                    ChannelListActivity activity = this.activity;
                    activity.primarySortButton.setBackground(DrawableLoader.getDrawable(activity.context, 2131232145));
                    ChannelListActivity current = this.activity;
                    current.secondarySortButton.setBackground(DrawableLoader.getDrawable(current.context, 2131232147));
                }
                // applySort runs after every press, even when no branch matched, so the list is
                // always re-sorted by whatever sortMode now holds.
                ChannelListActivity.applySort(this.activity);
                return;
            case 4:
                // Switches the sort mode of the second sort button and updates both backgrounds.
                if (ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-d5d6824d124b916c232f68e3d41cd149", "ScKit-cebab7a39d88da58")) || ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-00d315b3ff95daeca14604c2497525ef", "ScKit-cebab7a39d88da58")) || ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-ff066dcc550bfc7b153b68358e76ea3b", "ScKit-cebab7a39d88da58"))) {
                    // Repeated presses alternate sortMode between the value set here and the one
                    // set in the next branch, because each value is the test of the following
                    // branch. Case 3's first test includes both of these values, so pressing the
                    // first button after the second always lands on its reset mode.
                    ChannelListActivity.sortMode = StringDecoder.StringDecryptor("ScKit-79eae2602185564bee41274d31ce8e3c", "ScKit-cebab7a39d88da58");
                    ChannelListActivity activity = this.activity;
                    activity.secondarySortButton.setBackground(DrawableLoader.getDrawable(activity.context, 2131232146));
                    ChannelListActivity current = this.activity;
                    current.primarySortButton.setBackground(DrawableLoader.getDrawable(current.context, 2131232145));
                } else if (ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-79eae2602185564bee41274d31ce8e3c", "ScKit-cebab7a39d88da58"))) {
                    ChannelListActivity.sortMode = StringDecoder.StringDecryptor("ScKit-96cf9bfbc72d452416e63490bb4d1107", "ScKit-cebab7a39d88da58");
                    ChannelListActivity activity = this.activity;
                    // Only this mode of the pair changes the second button's background to a
                    // different drawable. The first button's background is the same in every
                    // branch of this case.
                    activity.secondarySortButton.setBackground(DrawableLoader.getDrawable(activity.context, 2131232147));
                    ChannelListActivity current = this.activity;
                    current.primarySortButton.setBackground(DrawableLoader.getDrawable(current.context, 2131232145));
                } else if (ChannelListActivity.sortMode.equals(StringDecoder.StringDecryptor("ScKit-96cf9bfbc72d452416e63490bb4d1107", "ScKit-cebab7a39d88da58"))) {
                    ChannelListActivity.sortMode = StringDecoder.StringDecryptor("ScKit-79eae2602185564bee41274d31ce8e3c", "ScKit-cebab7a39d88da58");
                    ChannelListActivity activity = this.activity;
                    activity.secondarySortButton.setBackground(DrawableLoader.getDrawable(activity.context, 2131232146));
                    ChannelListActivity current = this.activity;
                    current.primarySortButton.setBackground(DrawableLoader.getDrawable(current.context, 2131232145));
                }
                // As in case 3, the list is re-sorted even when sortMode matched no branch.
                ChannelListActivity.applySort(this.activity);
                return;
            case 5: {
                // Closes the search bar and hides the keyboard.
                ChannelListActivity activity = this.activity;
                activity.searchInput.setText("");
                // The keyboard is hidden through the clicked view's window token. Flags 0 hides it
                // whether it was shown implicitly or explicitly.
                activity.searchBar.setVisibility(View.GONE);
                ((InputMethodManager) activity.context.getSystemService(StringDecoder.StringDecryptor("ScKit-a2f5760f7fe74cc3aece7b03fde69f48", "ScKit-4fce60bd9bbc9ec2"))).hideSoftInputFromWindow(view.getWindowToken(), 0);
                return;
            }
            default: {
                // Runs the search, or shows an error when the input is empty.
                ChannelListActivity activity = this.activity;
                // An empty query returns before the keyboard or the bar is touched, so both stay
                // open and setError shows the message on the field.
                if (FieldValidator.isEmpty(activity.searchInput)) {
                    activity.searchInput.setError(activity.context.getString(2132018124));
                    return;
                }
                ((InputMethodManager) activity.getSystemService(StringDecoder.StringDecryptor("ScKit-a2f5760f7fe74cc3aece7b03fde69f48", "ScKit-4fce60bd9bbc9ec2"))).hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
                // searchType is set before any task is created and executed.
                activity.searchType = StringDecoder.StringDecryptor("ScKit-7983a63e5c3d2af02ca0435ff4d6f94b", "ScKit-4fce60bd9bbc9ec2");
                String first = StringDecoder.StringDecryptor("ScKit-f52ac070155b5ba8c887cd9e79da3db5", "ScKit-4fce60bd9bbc9ec2");
                String second = StringDecoder.StringDecryptor("ScKit-c19b8be46a29f33a23b0a9594950bb17", "ScKit-4fce60bd9bbc9ec2");
                // first and second are fixed decoded values, so the same branch runs on every
                // click. Three branches start ChannelLoadTask with 6, and the casts on null in the
                // last two pick other constructor overloads. If no branch matches, no task starts.
                if (StringUtils.matches(first, second, second)) {
                    new ChannelLoadTask(activity, 6).execute(new Void[0]);
                } else if (StringUtils.matches(first, second, StringDecoder.StringDecryptor("ScKit-4f83d5673b57fa07d464415b1e8e248f", "ScKit-4fce60bd9bbc9ec2"))) {
                    new ChannelLoadTask(activity, 6).execute(new Void[0]);
                } else if (StringUtils.matches(first, second, StringDecoder.StringDecryptor("ScKit-847473e58f0151988d663855850b77dc", "ScKit-4fce60bd9bbc9ec2")) || StringUtils.matches(first, second, StringDecoder.StringDecryptor("ScKit-fcf5c8c45e749737ba16bdb44fec451f", "ScKit-4fce60bd9bbc9ec2"))) {
                    new ChannelLoadTask(activity, 6).execute(new Void[0]);
                } else if (StringUtils.matches(first, second, StringDecoder.StringDecryptor("ScKit-6545439881851aefb2ac82d5ddb30f41", "ScKit-4fce60bd9bbc9ec2"))) {
                    new ChannelLoadTask(activity, (HistorySelection) null).execute(new Void[0]);
                } else if (StringUtils.matches(first, second, StringDecoder.StringDecryptor("ScKit-656b207c863631939e563e97480b35c6", "ScKit-4fce60bd9bbc9ec2"))) {
                    new ChannelLoadTask(activity, (SearchOptions) null).execute(new Void[0]);
                }
                // The bar is hidden whether or not a task was started, and the query text is left
                // in searchInput.
                activity.searchBar.setVisibility(View.GONE);
                return;
            }
        }
    }
}
