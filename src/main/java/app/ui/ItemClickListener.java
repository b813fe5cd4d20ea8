/*
 * ROUTES A CLICK ON THE LIVE TV SCREEN TO ONE OF SEVERAL ACTIONS, CHOSEN BY A CODE FIXED WHEN THE
 * LISTENER IS BUILT, SO ONE CLASS CAN BE ATTACHED TO MANY DIFFERENT VIEWS. EACH ACTION READS OR
 * CHANGES STATE HELD ON THE LIVETVFRAGMENT IT WAS GIVEN: ITS SEARCH BOX TEXT, CATEGORY LIST AND
 * BUTTONS, LIST CONTAINER, GRID, SEARCHVISIBLE FLAG AND THE STATIC FIRSTITEMTAG. SEVERAL CODES END
 * IN LOADGRID WITH THE SEARCH TEXT READ AT CLICK TIME. THE OTHER CODES START ANOTHER SCREEN, OPEN
 * A PIN DIALOG OR MOVE FOCUS.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.MultiScreenActivityEXO;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;

import dialogs.DialogClickBinder;
import res.FontLoader;
import listeners.ClickBinder;
import prefs.PrefsManager;

import java.util.HashMap;

import app.strings.StringDecoder;

public final class ItemClickListener implements View.OnClickListener {

    // 0 - RELOAD GRID WITH SEARCH TEXT
    // 1 - OPEN EPG
    // 2 - CATEGORY BUTTON PRESSED, RESTYLE BUTTONS AND RELOAD GRID
    // 3 - SHOW PIN DIALOG
    // 4 - HIDE LIST VIEW AND RETURN TO GRID VIEW
    // 5 - OPEN MULTISCREEN
    // 6 - RELOAD GRID AND UPDATE SEARCH FOCUS
    // 7 - SEARCH FOCUS CHANGE
    // OTHER - RELOAD GRID WITH SEARCH TEXT
    public final int action;
    /**
     * THE FRAGMENT EVERY CASE WORKS ON. IT MUST BE ATTACHED WHEN A CLICK ARRIVES, BECAUSE CASES 1,
     * 3 AND 5 NEED ITS ACTIVITY OR CONTEXT.
     */
    public final LiveTvFragment screen;

    /**
     * THE CODE CANNOT CHANGE LATER, SO A VIEW THAT NEEDS A DIFFERENT ACTION NEEDS ITS OWN
     * LISTENER.
     */
    public ItemClickListener(LiveTvFragment fragment, int actionCode) {
        super();
        this.action = actionCode;
        this.screen = fragment;
    }

    @Override
    public void onClick(View v) {
        // CODE 8 AND ANY CODE OUTSIDE 0 TO 7 GO TO THE DEFAULT BRANCH. IT RELOADS THE GRID LIKE
        // CASE 0, BUT WITH ITS OWN DECODED FIRST ARGUMENT.
        switch (this.action) {
            case 0:
                // THE SEARCH TEXT IS READ WHEN THE VIEW IS PRESSED, SO THE GRID MATCHES WHATEVER
                // IS TYPED AT THAT MOMENT.
                this.screen.loadGrid(StringDecoder.decode("ScKit-567aee8b9584cea5265531bfed4bfd32", "ScKit-b81776f27617dc10"), this.screen.searchEditText.getText().toString());
                break;
            case 1:
                // THE SCREEN STARTS ONCE, WITH FLAG_ACTIVITY_CLEAR_TOP. CASE 5 DOES THE SAME.
                final Intent mArrowsIntent = new Intent(this.screen.getActivity(), EPGActivityXMLTV.class);
                mArrowsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FRAGMENT.STARTACTIVITY THROWS ILLEGALSTATEEXCEPTION IF THE FRAGMENT IS NOT
                // ATTACHED TO AN ACTIVITY.
                this.screen.startActivity(mArrowsIntent);
                break;
            case 2:
                // THE TAG MUST BE SET BEFORE THE LOOP, BECAUSE THE LOOP COMPARES EVERY CATEGORY
                // WITH IT. THE CLICKED VIEW MUST BE A BUTTON AND CARRY A NON-NULL TAG.
                LiveTvFragment.firstItemTag = v.getTag().toString();
                PrefsManager.getInstance().putString(StringDecoder.decode("ScKit-a7e24c4d13d883c18a40fb0534347ad1", "ScKit-b81776f27617dc10"), ((Button) v).getText().toString());
                // EVERY CATEGORY IS VISITED, NOT ONLY THE OLD AND NEW ONES, SO NO BUTTON KEEPS A
                // STALE WEIGHT. E.G. WITH TAGS A, B AND C AND B CLICKED: B GETS ROBOTO MEDIUM,
                // WHILE A AND C GET ROBOTO REGULAR.
                for (int i = 0; i < this.screen.categoryItems.size(); i++) {
                    final HashMap<String, String> sc1_get_item_codes = (HashMap<String, String>) this.screen.categoryItems.get(i);
                    if (sc1_get_item_codes.get(StringDecoder.decode("ScKit-51d6fd37d538d8d7d572c6f7661c1f9a", "ScKit-b81776f27617dc10")).equals(LiveTvFragment.firstItemTag)) {
                        // EACH BUTTON IS FOUND BY USING ITS MAP FIELD AS THE VIEW TAG. THE
                        // CONTAINER'S BUTTON TAGS MUST THEREFORE EQUAL THAT FIELD FOR EVERY ITEM.
                        final Button html_button_id = (Button) this.screen.categoryContainer.findViewWithTag(((HashMap) this.screen.categoryItems.get(i)).get(StringDecoder.decode("ScKit-51d6fd37d538d8d7d572c6f7661c1f9a", "ScKit-b81776f27617dc10")));
                        html_button_id.setTypeface(FontLoader.load(this.screen.getContext(), R.font.roboto_medium));
                    } else {
                        final Button html_button_id2 = (Button) this.screen.categoryContainer.findViewWithTag(((HashMap) this.screen.categoryItems.get(i)).get(StringDecoder.decode("ScKit-51d6fd37d538d8d7d572c6f7661c1f9a", "ScKit-b81776f27617dc10")));
                        html_button_id2.setTypeface(FontLoader.load(this.screen.getContext(), R.font.roboto_regular));
                    }
                }
                // THE GRID IS RELOADED ONLY AFTER THE SELECTED TAG, THE STORED NAME AND THE BUTTON
                // FONTS HAVE BEEN UPDATED.
                this.screen.loadGrid(StringDecoder.decode("ScKit-567aee8b9584cea5265531bfed4bfd32", "ScKit-b81776f27617dc10"), this.screen.searchEditText.getText().toString());
                break;
            case 3:
                LayoutInflater le = LayoutInflater.from(this.screen.getContext());
                // THE LAYOUT IS INFLATED WITH A NULL PARENT, BECAUSE THE DIALOG, NOT A VIEW GROUP,
                // HOLDS IT.
                final View view = le.inflate(R.layout.screen6_pin_dialog, null);
                final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this.screen.getContext());
                final AlertDialog alertD = alertDialogBuilderUserInput.create();
                // THE PIN FIELD RETURNED HERE IS WHAT THE SAVE HANDLER BELOW RECEIVES.
                final EditText inputS6Pin = (EditText) dg.j(alertD.getWindow(),new ColorDrawable(Color.parseColor(StringDecoder.decode("ScKit-92e4c4e973ab3194bbc473affa071efa", "ScKit-b81776f27617dc10"))),alertD,view,R.id.dialog_pin);
                final Button ButtonSave = view.findViewById(R.id.btn_save);
                final Button ButtonCancel = view.findViewById(R.id.btn_cancel);
                // SAVE GETS THIS LISTENER, THE PIN FIELD, THE DIALOG AND CODE 3. CANCEL GETS CODE
                // 10, THIS LISTENER AND THE DIALOG.
                ButtonSave.setOnClickListener(new ClickBinder(this, inputS6Pin, alertD,3));
                ButtonCancel.setOnClickListener(new DialogClickBinder(10,this,alertD));
                // THE DIALOG IS SHOWN ONLY AFTER BOTH BUTTONS ARE WIRED, SO NO CLICK CAN ARRIVE
                // BEFORE ITS HANDLER EXISTS.
                alertD.show();
                break;
            case 4:
                this.screen.listContainer.setVisibility(View.GONE);
                // A VIEW SET TO GONE CANNOT KEEP FOCUS. GIVING FOCUS TO THE GRID LETS KEY
                // NAVIGATION GO ON FROM A KNOWN PLACE.
                this.screen.gridView.requestFocus();
                break;
            case 5:
                final Intent mArrowsIntent2 = new Intent(this.screen.getActivity(), MultiScreenActivityEXO.class);
                mArrowsIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.screen.startActivity(mArrowsIntent2);
                break;
            case 6:
                final String searchText = this.screen.searchEditText.getText().toString();
                // THIS FIRST ARGUMENT IS A DIFFERENT DECODED VALUE FROM THE ONE CASE 0 PASSES.
                this.screen.loadGrid(StringDecoder.decode("ScKit-7d385488b4ae8d92c093cc4194a9e364", "ScKit-b81776f27617dc10"), searchText);
                // BOTH BRANCHES TOGETHER AMOUNT TO ONSEARCHFOCUSCHANGED(V, SEARCHVISIBLE).
                if (this.screen.searchVisible) {
                    this.screen.onSearchFocusChanged(v,true);
                } else {
                    this.screen.onSearchFocusChanged(v,false);
                }
                break;
            case 7:
                // THIS ALWAYS REPORTS FOCUS GAINED, WHATEVER SEARCHVISIBLE HOLDS, AND IT DOES NOT
                // RELOAD THE GRID.
                this.screen.onSearchFocusChanged(v,true);
                break;
            case 8:
            default:
                this.screen.loadGrid(StringDecoder.decode("ScKit-f995d1e54644df59432bf8fcf7b50098", "ScKit-b81776f27617dc10"), this.screen.searchEditText.getText().toString());
                break;
        }
    }
}
