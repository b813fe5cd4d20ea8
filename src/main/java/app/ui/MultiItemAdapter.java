/*
 * BUILDS LIST AND GRID ROWS FROM A LIST OF STRING MAPS, USING ONE OF SEVERAL ROW LAYOUTS PICKED BY
 * A TYPE CODE FIXED AT CONSTRUCTION. GETVIEW INFLATES A NEW ROW ON EACH CALL AND STORES THE MAP AT
 * THAT POSITION IN THE SHARED CURRENTITEM FIELD. IT THEN FILLS THE ROW'S VIEWS FROM THAT MAP,
 * SHOWING OR HIDING ICONS AND BADGES BY COMPARING MAP VALUES WITH DECODED CONSTANTS. FOR TYPES 2
 * TO 4, EVERY ROW ALSO RUNS AN ACTIVITYHELPER AND A CIPHERHELPER LOOKUP TO DECIDE WHETHER THE PIN
 * ICON SHOWS. GETITEM AND GETITEMID CARRY NO ROW DATA, WHICH IS REACHED THROUGH THE PUBLIC ITEMS
 * LIST.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.ActivityHelper;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import data.AdConfig;
import data.CipherHelper;
import loaders.ChannelListLoader;
import model.AdResult;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

public final class MultiItemAdapter extends BaseAdapter {

    // 0 - CATEGORY ROW WITH MARKER ICON
    // 1 - DATE ROW WITH CHANNEL ICON
    // 2, 3, 4 - GRID ROW WITH PIN ICON
    // OTHER - PROVIDER ROW WITH STATUS BADGE
    public final int viewType;

    /**
     * THIS FEEDS THE INFLATER, THE RESOURCES AND THE HELPERS. WHEN THE TYPE IS 2, 3 OR 4 IT MUST
     * BE AN ACTIVITY, BECAUSE GETVIEW CASTS IT TO ONE AND A CLASSCASTEXCEPTION WOULD FOLLOW
     * OTHERWISE.
     */
    public final Context context;
    /**
     * A RAW LIST WHOSE ELEMENTS GETVIEW CASTS TO HASHMAP<STRING, STRING>. IT IS HELD BY REFERENCE,
     * SO THE OWNER'S LATER CHANGES ARE SEEN BY THE NEXT GETCOUNT OR GETVIEW.
     */
    public final ArrayList items;

    /**
     * EACH GETVIEW CALL OVERWRITES THIS, SO IT HOLDS THE LAST ROW BOUND, NOT A SELECTED ROW. E.G.
     * IF ROW 5 WAS DRAWN LAST, IT HOLDS ROW 5'S MAP.
     */
    public HashMap<String, String> currentItem = new HashMap<>();

    public MultiItemAdapter(int type, Context ctx, ArrayList list) {
        super();
        // THIS REPLACES THE INITIALIZER'S MAP WITH ANOTHER EMPTY ONE, SO CURRENTITEM IS EMPTY, NOT
        // NULL, BEFORE THE FIRST BIND.
        this.currentItem = new HashMap<>();
        this.viewType = type;
        this.context = ctx;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        // EVERY POSITION RETURNS NULL, SO ADAPTERVIEW.GETITEMATPOSITION ALSO YIELDS NULL FOR THIS
        // ADAPTER.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        // EVERY ROW REPORTS ID 0, SO ITEM CLICK CALLBACKS MUST USE THE POSITION, NOT THE ID, TO
        // TELL ROWS APART.
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        // THE VIEW PASSED IN IS NEVER REUSED. EACH BRANCH INFLATES A NEW ROW INTO IT AND RETURNS,
        // SO NO BRANCH HAS TO CLEAR STATE LEFT FROM AN EARLIER ROW AND NONE FALLS THROUGH.
        switch (this.viewType) {
            case 0:
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(StringDecoder.decode("ScKit-be61af6a5dcc1af1eb870c5e2780cbbd", "ScKit-e9c65aec5be5ef18"));
                // ATTACHTOROOT FALSE LETS THE PARENT SUPPLY LAYOUT PARAMETERS, WHILE THE LIST
                // ITSELF ADDS THE RETURNED ROW.
                view = inflater.inflate(R.layout.screen2_category_item_live, parent, false);
                this.currentItem = (HashMap<String, String>) this.items.get(position);
                final TextView categName = view.findViewById(R.id.catnew_tv2);
                ImageView foreign = view.findViewById(R.id.img_live_cat_adult);
                // THIS FIELD MUST BE PRESENT IN EVERY MAP. WHEN THE MARKER IS NOT WANTED IT IS SET
                // TO GONE, SO THE ROW KEEPS NO SPACE FOR IT.
                if (this.currentItem.get(StringDecoder.decode("ScKit-8cafc74b85d4ff37b201a229ccec8a47", "ScKit-091cdb7b18fa9595")).equals(StringDecoder.decode("ScKit-84542668422a3ff0eb78462b5848168c", "ScKit-e9c65aec5be5ef18"))) {
                    foreign.setVisibility(View.VISIBLE);
                } else {
                    foreign.setVisibility(View.GONE);
                }
                // TOUPPERCASE WITHOUT ARGUMENTS USES THE DEVICE'S DEFAULT LOCALE.
                categName.setText(this.currentItem.get(StringDecoder.decode("ScKit-417da1177f1a2767381e2975ebd54e6c", "ScKit-091cdb7b18fa9595")).toUpperCase());
                return view;
            case 1:
                inflater = (LayoutInflater) this.context.getSystemService(StringDecoder.decode("ScKit-be61af6a5dcc1af1eb870c5e2780cbbd", "ScKit-e9c65aec5be5ef18"));
                view = inflater.inflate(R.layout.row_lastnext_epg, parent, false);
                this.currentItem = (HashMap<String, String>) this.items.get(position);
                String returnDate;
                final TextView lastnext_row_date = view.findViewById(R.id.last_nexn_epg_date);
                final ImageView imageView = view.findViewById(R.id.chicon);
                // THIS DATE TEXT IS SET BEFORE THE CHECK. THE BLOCK BELOW REPLACES IT ONLY WHEN
                // THE FIELD IS NON-NULL AND NON-EMPTY.
                lastnext_row_date.setText(ChannelListLoader.format(this.currentItem.get(StringDecoder.decode("ScKit-923f0c5b32b8c85608b2246fae7641b3", "ScKit-b8bcabaefba2d445"))));
                if (this.currentItem.get(StringDecoder.decode("ScKit-923f0c5b32b8c85608b2246fae7641b3", "ScKit-b8bcabaefba2d445")) != null && !this.currentItem.get(StringDecoder.decode("ScKit-923f0c5b32b8c85608b2246fae7641b3", "ScKit-b8bcabaefba2d445")).equals("")) {
                    // THE FULL TEXT IS: THE FORMATTED FIELD, A DECODED LITERAL, A SECOND FIELD AND
                    // ANOTHER DECODED LITERAL.
                    returnDate = ChannelListLoader.format(this.currentItem.get(StringDecoder.decode("ScKit-923f0c5b32b8c85608b2246fae7641b3", "ScKit-b8bcabaefba2d445"))) + StringDecoder.decode("ScKit-79841196b799468dc161fa89b29ff636", "ScKit-b8bcabaefba2d445") + this.currentItem.get(StringDecoder.decode("ScKit-ede90c2eac49d679c665d5f4280978fd", "ScKit-091cdb7b18fa9595")) + StringDecoder.decode("ScKit-177caf14545d2533fa79efdecf04a329", "ScKit-091cdb7b18fa9595");
                    lastnext_row_date.setText(returnDate);
                    // THE RESOURCE NAME IS A DECODED PREFIX PLUS THE FIELD IN LOWER CASE, BECAUSE
                    // ANDROID RESOURCE NAMES ARE LOWER CASE. GETIDENTIFIER SEARCHES THE PACKAGE
                    // NAMED BY CONFIG.BUNDLE_ID AND RETURNS 0 WHEN NO SUCH RESOURCE EXISTS.
                    final String LoadThisOneWithGlide = StringDecoder.decode("ScKit-a2892779cb0f63c3e116eaa96ede8c91", "ScKit-091cdb7b18fa9595") + this.currentItem.get(StringDecoder.decode("ScKit-923f0c5b32b8c85608b2246fae7641b3", "ScKit-b8bcabaefba2d445")).toLowerCase();
                    int getDrawableId = this.context.getResources().getIdentifier(LoadThisOneWithGlide, StringDecoder.decode("ScKit-b6cc146e86cc406177907a97461611bb", "ScKit-091cdb7b18fa9595"), Config.BUNDLE_ID);
                    // WHEN THE FIELD IS EMPTY THIS STEP IS SKIPPED, AND THE ICON KEEPS WHATEVER
                    // THE ROW LAYOUT GIVES IT.
                    imageView.setImageResource(getDrawableId);
                }
                return view;
            case 2:
                // THE CONTEXT IS CAST TO ACTIVITY HERE, SO THIS TYPE REQUIRES AN ACTIVITY CONTEXT.
                final ActivityHelper lc = new ActivityHelper((Activity) this.context);
                lc.apply();
                // THIS RESULT'S VALUE BECOMES THE THIRD LOOKUP ARGUMENT BELOW. IT IS FETCHED AGAIN
                // FOR EVERY ROW BOUND.
                AdResult configResult8 = dg.i(StringDecoder.decode("ScKit-8c83d90047cf37d5cf423b6e8174911e", "ScKit-14dddccc2fa46dc8"), StringDecoder.decode("ScKit-b8580999fb168ef7cc12b6bdbd450da4", "ScKit-e9c65aec5be5ef18"), new AdConfig(context, 0));
                inflater = (LayoutInflater) this.context.getSystemService(StringDecoder.decode("ScKit-be61af6a5dcc1af1eb870c5e2780cbbd", "ScKit-e9c65aec5be5ef18"));
                view = inflater.inflate(R.layout.row_grid, parent, false);

                this.currentItem = (HashMap<String, String>) this.items.get(position);

                final TextView catnews_tv8 = view.findViewById(R.id.catnew_tv2);
                final ImageView set_pin8 = view.findViewById(R.id.set_pin2);

                catnews_tv8.setText(this.currentItem.get(StringDecoder.decode("ScKit-2cdf0d8b4ae6c18fa1a93c20f790e8ed", "ScKit-14dddccc2fa46dc8")).toUpperCase());
                // THIS FIELD IS THE FIRST LOOKUP ARGUMENT.
                String entryValue8 = this.currentItem.get(StringDecoder.decode("ScKit-d8b66a43106dfa5a268e64a66b5c050f", "ScKit-14dddccc2fa46dc8"));

                // PIN ICON
                CipherHelper cH = new CipherHelper(context,1);
                // THE LOOKUP RESULT MUST BE NON-NULL FOR THE EQUALS CALL. IT IS COMPARED WITH THE
                // SAME DECODED CONSTANT THAT CASE 0 TESTS FOR ITS MARKER.
                String key= cH.lookup(entryValue8,StringDecoder.decode("ScKit-ac3ce5a8ebf93699eb4c041c24965919", "ScKit-b8bcabaefba2d445"),configResult8.value);
                if (key.equals(StringDecoder.decode("ScKit-84542668422a3ff0eb78462b5848168c", "ScKit-e9c65aec5be5ef18"))) {
                    set_pin8.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, UNLIKE GONE, KEEPS THE ICON'S SPACE, SO LABELS LINE UP WHETHER OR
                    // NOT A ROW SHOWS THE PIN.
                    set_pin8.setVisibility(View.INVISIBLE);
                }
                return view;
            case 3:
                // CASE 3 MATCHES CASE 2 EXCEPT FOR TWO THINGS: THE SECOND LOOKUP ARGUMENT, AND
                // FETCHING THIS RESULT BEFORE APPLYING ACTIVITYHELPER. A CHANGE TO ONE GRID CASE
                // MUST BE COPIED TO THE OTHERS TO KEEP THEM ALIKE.
                AdResult configResult = dg.i(StringDecoder.decode("ScKit-8c83d90047cf37d5cf423b6e8174911e", "ScKit-14dddccc2fa46dc8"), StringDecoder.decode("ScKit-b8580999fb168ef7cc12b6bdbd450da4", "ScKit-e9c65aec5be5ef18"), new AdConfig(context, 0));
                final ActivityHelper yc = new ActivityHelper((Activity) this.context);
                yc.apply();
                inflater = (LayoutInflater) this.context.getSystemService(StringDecoder.decode("ScKit-be61af6a5dcc1af1eb870c5e2780cbbd", "ScKit-e9c65aec5be5ef18"));
                view = inflater.inflate(R.layout.row_grid, parent, false);

                this.currentItem = (HashMap<String, String>) this.items.get(position);

                final TextView catnews_tv = view.findViewById(R.id.catnew_tv2);
                final ImageView set_pin = view.findViewById(R.id.set_pin2);

                catnews_tv.setText(this.currentItem.get(StringDecoder.decode("ScKit-2cdf0d8b4ae6c18fa1a93c20f790e8ed", "ScKit-14dddccc2fa46dc8")).toUpperCase());
                String entryValue = this.currentItem.get(StringDecoder.decode("ScKit-d8b66a43106dfa5a268e64a66b5c050f", "ScKit-14dddccc2fa46dc8"));

                // PIN ICON
                CipherHelper yk = new CipherHelper(context,1);
                // THIS SECOND ARGUMENT DIFFERS FROM THE ONES CASES 2 AND 4 PASS.
                String keys= yk.lookup(entryValue,StringDecoder.decode("ScKit-5fb1606afd09097d6998c8e5e80ccc2e", "ScKit-b5088a4383a94ebb"),configResult.value);
                if (keys.equals(StringDecoder.decode("ScKit-84542668422a3ff0eb78462b5848168c", "ScKit-e9c65aec5be5ef18"))) {
                    set_pin.setVisibility(View.VISIBLE);
                } else {
                    set_pin.setVisibility(View.INVISIBLE);
                }
                return view;
            case 4:
                // CASE 4 KEEPS CASE 2'S ORDER OF STEPS. ONLY ITS SECOND LOOKUP ARGUMENT DIFFERS.
                final ActivityHelper rc = new ActivityHelper((Activity) this.context);
                rc.apply();
                AdResult configResult1 = dg.i(StringDecoder.decode("ScKit-8c83d90047cf37d5cf423b6e8174911e", "ScKit-14dddccc2fa46dc8"), StringDecoder.decode("ScKit-b8580999fb168ef7cc12b6bdbd450da4", "ScKit-e9c65aec5be5ef18"), new AdConfig(context, 0));
                inflater = (LayoutInflater) this.context.getSystemService(StringDecoder.decode("ScKit-be61af6a5dcc1af1eb870c5e2780cbbd", "ScKit-e9c65aec5be5ef18"));
                view = inflater.inflate(R.layout.row_grid, parent, false);

                this.currentItem = (HashMap<String, String>) this.items.get(position);

                final TextView catnews_tv1 = view.findViewById(R.id.catnew_tv2);

                final ImageView set_pin1 = view.findViewById(R.id.set_pin2);

                catnews_tv1.setText(this.currentItem.get(StringDecoder.decode("ScKit-2cdf0d8b4ae6c18fa1a93c20f790e8ed", "ScKit-14dddccc2fa46dc8")).toUpperCase());
                String entryValue1 = this.currentItem.get(StringDecoder.decode("ScKit-d8b66a43106dfa5a268e64a66b5c050f", "ScKit-14dddccc2fa46dc8"));

                // PIN ICON
                CipherHelper rk = new CipherHelper(context,1);
                String keyy= rk.lookup(entryValue1,StringDecoder.decode("ScKit-b19919c3aaec10ee67d921604d82841e", "ScKit-b5088a4383a94ebb"),configResult1.value);
                if (keyy.equals(StringDecoder.decode("ScKit-84542668422a3ff0eb78462b5848168c", "ScKit-e9c65aec5be5ef18"))) {
                    set_pin1.setVisibility(View.VISIBLE);
                } else {
                    set_pin1.setVisibility(View.INVISIBLE);
                }
                return view;
            // THIS BRANCH TAKES EVERY TYPE OTHER THAN 0 TO 4, NEGATIVE VALUES INCLUDED.
            default:
                inflater = (LayoutInflater) this.context.getSystemService(StringDecoder.decode("ScKit-be61af6a5dcc1af1eb870c5e2780cbbd", "ScKit-e9c65aec5be5ef18"));
                view = inflater.inflate(R.layout.row_select_provider, parent, false);

                currentItem = (HashMap<String, String>) this.items.get(position);

                final TextView select_name = view.findViewById(R.id.provider_name);
                final TextView select_apikey = view.findViewById(R.id.provider_api_key);
                final TextView select_date = view.findViewById(R.id.provider_date);
                final TextView badge_status = view.findViewById(R.id.status_badge);

                select_name.setText(this.currentItem.get(StringDecoder.decode("ScKit-1cbbc6b22a8094b66cc7505e4c2e0e85", "ScKit-e9c65aec5be5ef18")));
                // WHEN ONE FIELD EQUALS A DECODED CONSTANT, ONLY THE OTHER FIELD IS SHOWN.
                // OTHERWISE THE OTHER FIELD IS FOLLOWED BY A DECODED LITERAL, THE FIRST FIELD AND
                // ANOTHER LITERAL.
                if (currentItem.get(StringDecoder.decode("ScHug-8521731d8g5195r58jwqn0xl80310si7", "ScKit-e9c65aec5be5ef18")).equals(StringDecoder.decode("ScKit-191e3b59eb3f12729e17807e3d21c0f6", "ScKit-e9c65aec5be5ef18"))) {
                    select_apikey.setText(currentItem.get(StringDecoder.decode("ScQvs-32s42h2l8v08t8p2844m5h0041l87550", "ScKit-e9c65aec5be5ef18")));
                } else {
                    select_apikey.setText(currentItem.get(StringDecoder.decode("ScQvs-32s42h2l8v08t8p2844m5h0041l87550", "ScKit-e9c65aec5be5ef18")) + StringDecoder.decode("ScOng-ni3ijrwzt6l96351frvri9i9089g2w16", "ScKit-e9c65aec5be5ef18") + currentItem.get(StringDecoder.decode("ScHug-8521731d8g5195r58jwqn0xl80310si7", "ScKit-e9c65aec5be5ef18")) + StringDecoder.decode("ScBte-7l73454tc73v481o01sm4u7200ivjg68", "ScKit-e9c65aec5be5ef18"));
                }
                select_date.setText(currentItem.get(StringDecoder.decode("ScKit-cdd432b830b02a86dae643be2c81e802", "ScKit-e9c65aec5be5ef18")));
                // PICK BADGE TEXT AND COLOR FROM THE ROW'S VALUES
                if (currentItem.get(StringDecoder.decode("ScKit-44f7642e4c67e7e8b80b7b3388361c04", "ScKit-f90ecd80ef67de49")).toLowerCase().equals(StringDecoder.decode("ScKit-e142a85ea8f8e51258c90407eecaf881", "ScKit-f90ecd80ef67de49"))) {
                    String comparedValue = currentItem.get(StringDecoder.decode("ScQvs-32s42h2l8v08t8p2844m5h0041l87550", "ScKit-e9c65aec5be5ef18"));
                    // ONLY A COMPARETIMES RESULT EQUAL TO THIS DECODED CONSTANT PICKS THE FIRST
                    // TEXT AND COLOR PAIR. ANY OTHER RESULT PICKS THE SECOND PAIR.
                    if (Methods.compareTimes(Methods.getCurrentDate(),comparedValue).equals(StringDecoder.decode("ScKit-e493052dc576d9cefefcb831814e1c4f", "ScKit-f90ecd80ef67de49"))) {
                        badge_status.setText(StringDecoder.decode("ScKit-2f7d9fdff4ab58be25b2c9fb98b5427a", "ScKit-f90ecd80ef67de49"));
                        // COLOR.PARSECOLOR THROWS ILLEGALARGUMENTEXCEPTION FOR A STRING IT CANNOT
                        // PARSE, SO EVERY DECODED COLOR MUST BE IN A FORM IT ACCEPTS, SUCH AS
                        // #RRGGBB.
                        badge_status.setBackgroundColor(Color.parseColor(StringDecoder.decode("ScKit-3a0a0948dad815f265db3cee9ec621f0", "ScKit-f90ecd80ef67de49")));
                    } else {
                        badge_status.setText(StringDecoder.decode("ScKit-6fd913e73d19328039bc1fd8a0bfd212", "ScKit-f90ecd80ef67de49"));
                        badge_status.setBackgroundColor(Color.parseColor(StringDecoder.decode("ScKit-bb94605632b6851b16296e6b085a9a2f", "ScKit-f90ecd80ef67de49")));
                    }
                } else if (currentItem.get(StringDecoder.decode("ScKit-44f7642e4c67e7e8b80b7b3388361c04", "ScKit-f90ecd80ef67de49")).toLowerCase().equals(StringDecoder.decode("ScKit-66f8a64141692adf82c649e81317a7d4", "ScKit-f90ecd80ef67de49"))) {
                    badge_status.setText(StringDecoder.decode("ScKit-deccb091604b4e2774b0565276b56af7", "ScKit-f90ecd80ef67de49"));
                    badge_status.setBackgroundColor(Color.parseColor(StringDecoder.decode("ScKit-790bc2a333c97dafe5874bbd2da88503", "ScKit-f90ecd80ef67de49")));
                } else if (currentItem.get(StringDecoder.decode("ScKit-44f7642e4c67e7e8b80b7b3388361c04", "ScKit-f90ecd80ef67de49")).toLowerCase().equals(StringDecoder.decode("ScKit-588b693d9b2532e6a56446d081b14cbc", "ScKit-b5088a4383a94ebb"))) {
                    badge_status.setText(StringDecoder.decode("ScKit-dd589387b84411d7998da7898260e48a", "ScKit-b5088a4383a94ebb"));
                    badge_status.setBackgroundColor(Color.parseColor(StringDecoder.decode("ScKit-ec7a00938b9a8f475cdf678247ccc513", "ScKit-b5088a4383a94ebb")));
                } else {
                    // NO MATCH, HIDE THE BADGE
                    badge_status.setVisibility(View.GONE);
                }
                // EACH ROW IS NEWLY INFLATED, SO THE MATCHING BRANCHES NEVER NEED TO MAKE THE
                // BADGE VISIBLE AGAIN. REUSING THE PASSED-IN VIEW WOULD REQUIRE THAT RESET.
                return view;

        }
    }
}
