/*
 * Backs a list with one of two row layouts, chosen by the constructor's mode: mode 0 builds a
 * programme row from a map of text fields, and any other mode builds a category row with an icon
 * and a name. Each getView call inflates a new row, stores that position's map in currentItem and
 * fills the views from it. Programme rows colour and label the plot line from a status field and a
 * time check, and can open a message dialog once per row map. Category rows take their icon and
 * label sizes from static values on EPGActivityXMLTV.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import data.MessageDialog;
import app.strings.StringDecoder;
import prefs.PrefsManager;

public final class EpgAdapter2 extends BaseAdapter {

    /**
     * Each element is cast to HashMap when its row is built, and a position indexes this list
     * directly.
     */
    public final ArrayList items;
    public final Context context;
    /**
     * Assigned only in the constructor's default branch, so an adapter built with mode 1 keeps it
     * null; the category branch of getView reads preferences into its own local instead.
     */
    public SharedPreferences preferences;
    /**
     * Overwritten by every getView call, so it holds the map of the row built last, not a selected
     * row.
     */
    public HashMap currentItem = new HashMap();
    /**
     * Holds the row maps themselves, and HashSet compares them with HashMap equals, so two rows
     * with equal contents count as one. Nothing in this class removes entries, so each row map
     * opens the dialog at most once per adapter.
     */
    private final Set<Object> dialogShownItems = new HashSet<>();

    public final int mode;


    /**
     * The switch sends only mode 1 to the short branch, and every other value, including 0, goes
     * to default. For example, mode 0 loads preferences, while mode 1 stores only the context and
     * list.
     */
    public EpgAdapter2(int mode, Activity activity, ArrayList items) {
        this.mode = mode;
        switch (mode) {
            default:
                this.context = activity;
                this.items = items;
                this.preferences = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
                // When the first key is present, both stored strings must parse as integers; if
                // the second key is missing, getString returns null and parseInt throws
                // NumberFormatException, so construction fails.
                if (preferences.contains(StringDecoder.StringDecryptor("ScKit-f8d30b570a50ad08973d70c12fb9ab13", "ScKit-513d29cc6dc68d51"))) {
                    // The parsed values are not kept.
                    Integer.parseInt(preferences.getString(StringDecoder.StringDecryptor("ScKit-f8d30b570a50ad08973d70c12fb9ab13", "ScKit-513d29cc6dc68d51"), null));
                    Integer.parseInt(preferences.getString(StringDecoder.StringDecryptor("ScKit-ca0aafff42df46bbee27965851d8dc3f", "ScKit-6d2ff25a71fba489"), null));
                }
                break;
            case 1:
                this.context = activity;
                this.items = items;
                break;
        }
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields zero rows and getView is never
        // called.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }


    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0, so row data is reached only
        // through items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The constructor singles out mode 1, but this switch singles out mode 0. So mode 0 gives
        // programme rows with preferences loaded, and mode 1 gives category rows with preferences
        // left null.
        switch (mode) {
            case 0:
                // A new row is inflated on every call and convertView is not read, so no state
                // carries over from a previous row.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.StringDecryptor("ScKit-5e42d3dffd056ad6204cb69a309846ab", "ScKit-6d2ff25a71fba489"));
                final View v = inflater.inflate(R.layout.epg_item, parent, false);
                currentItem = (HashMap) items.get(position);
                TextView lblprogramName = v.findViewById(R.id.lblprogramName);
                TextView lblplotName = v.findViewById(R.id.lblplotName);
                TextView lblprogramInfo = v.findViewById(R.id.lblprogramInfo);
                TextView lblCurrent = v.findViewById(R.id.lblCurrent);
                lblCurrent.setVisibility(View.GONE);
                // local starts as the raw status value and is printed unchanged if none of the
                // branches below matches. Each row map needs non-null status and time values,
                // because equals is called on both.
                String local = (String) currentItem.get(StringDecoder.StringDecryptor("ScKit-2bd4787d4c2d9a76186f442fb78a5581", "ScKit-4a941966bcfcd4a5"));
                if (currentItem.get(StringDecoder.StringDecryptor("ScKit-2bd4787d4c2d9a76186f442fb78a5581", "ScKit-4a941966bcfcd4a5")).equals(StringDecoder.StringDecryptor("ScKit-b9352bbc8b78f14eb851b0ce6a5311f1", "ScKit-4a941966bcfcd4a5"))) {
                    lblplotName.setTextColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-c7f8297d83570c2a1c1996e5bd1cf66d", "ScKit-4a941966bcfcd4a5")));
                    local = StringDecoder.StringDecryptor("ScKit-6321deefc1445823fa2e4e4b0829ac61", "ScKit-4a941966bcfcd4a5");

                } else if (currentItem.get(StringDecoder.StringDecryptor("ScKit-2bd4787d4c2d9a76186f442fb78a5581", "ScKit-4a941966bcfcd4a5")).equals(StringDecoder.StringDecryptor("ScKit-ba5ee513630ac4efe18d395a58f87ca4", "ScKit-4a941966bcfcd4a5")) || currentItem.get(StringDecoder.StringDecryptor("ScKit-2bd4787d4c2d9a76186f442fb78a5581", "ScKit-4a941966bcfcd4a5")).equals(StringDecoder.StringDecryptor("ScKit-5da4e73ece85a3738587980d352ebac1", "ScKit-4a941966bcfcd4a5"))) {
                    lblplotName.setTextColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-db57c5c83def605b28cf1fa2d87eb5ed", "ScKit-4a941966bcfcd4a5")));
                    local = StringDecoder.StringDecryptor("ScKit-182d0aa5e414e0a9057de428977c4803", "ScKit-4a941966bcfcd4a5");
                }
                if (!currentItem.get(StringDecoder.StringDecryptor("ScKit-d3a082e8f75d847f459b5547f919a39a", "ScKit-4a941966bcfcd4a5")).equals(context.getString(R.string.no_info_available_for_this_program))) {
                    // This runs after the branches above, so a match here overrides their colour
                    // and local. The dialog is shown from getView itself, but only the first time
                    // this row is built.
                    if (Methods.compareTimes(Methods.getCurrentTime(), (String) currentItem.get(StringDecoder.StringDecryptor("ScKit-d3a082e8f75d847f459b5547f919a39a", "ScKit-4a941966bcfcd4a5"))).equals(StringDecoder.StringDecryptor("ScKit-01b7cce521b6dae5a31c0cbe48885f80", "ScKit-0b2fa4268232c181"))) {
                        // add returns true only when this row map is not yet in the set, which
                        // gates the dialog.
                        if (dialogShownItems.add(currentItem)) {
                            MessageDialog m = new MessageDialog(context, 2);
                            m.show((String) currentItem.get(StringDecoder.StringDecryptor("ScKit-df07f20312aa23f2fa2237f2240cf9af", "ScKit-0b2fa4268232c181")), StringDecoder.StringDecryptor("ScKit-ef4fae6ff575e7ec544dec193dd3005e", "ScKit-0b2fa4268232c181"));
                        }
                        lblplotName.setTextColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-d76417f024735eb07c97b2947a796938", "ScKit-0b2fa4268232c181")));
                        local = StringDecoder.StringDecryptor("ScKit-e74e0bf1b7d8c5c1b961f753a3c6447c", "ScKit-0b2fa4268232c181");
                    }
                }
                // Two fields joined by the same separator that the plot line below also uses.
                lblprogramName.setText(currentItem.get(StringDecoder.StringDecryptor("ScKit-712b151aa49c441250e548454c131818", "ScKit-0b2fa4268232c181")) + StringDecoder.StringDecryptor("ScKit-5e830195fa4cc75e131e4c7605a5bf02", "ScKit-0b2fa4268232c181") + currentItem.get(StringDecoder.StringDecryptor("ScKit-9b5bb507adca7ccc6a5db686ae07dd41", "ScKit-0b2fa4268232c181")));
                // Built as a field, the separator, the time field, and then local between two
                // fixed strings, so the label chosen above ends up in the visible text.
                lblplotName.setText(currentItem.get(StringDecoder.StringDecryptor("ScKit-6ee6e31987bc2e65ba0bd659de946dc8", "ScKit-0b2fa4268232c181")) + StringDecoder.StringDecryptor("ScKit-5e830195fa4cc75e131e4c7605a5bf02", "ScKit-0b2fa4268232c181") + currentItem.get(StringDecoder.StringDecryptor("ScKit-d3a082e8f75d847f459b5547f919a39a", "ScKit-4a941966bcfcd4a5")) + StringDecoder.StringDecryptor("ScKit-0742f9c43c6b34fe4b93ab696706e8f7", "ScKit-0b2fa4268232c181") + local + StringDecoder.StringDecryptor("ScKit-da30582c00ed1dafbb8206a1f413d781", "ScKit-0b2fa4268232c181"));
                // The info value must be a CharSequence or the cast throws.
                lblprogramInfo.setText((CharSequence) currentItem.get(StringDecoder.StringDecryptor("ScKit-a1e9b88b3940edc9ce844e8c35ce1175", "ScKit-0130d750872ebc93")));
                return v;


            default:
                // Repeats the constructor's integer check with a different first key on every
                // category row built, with the same need for both stored values to be numeric.
                SharedPreferences preferences = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
                if (preferences.contains(StringDecoder.StringDecryptor("ScKit-6494f60097d94cb167a1928311ee7a3b", "ScKit-6d2ff25a71fba489"))) {
                    // The parsed values are not kept.
                    Integer.parseInt(preferences.getString(StringDecoder.StringDecryptor("ScKit-6494f60097d94cb167a1928311ee7a3b", "ScKit-6d2ff25a71fba489"), null));
                    Integer.parseInt(preferences.getString(StringDecoder.StringDecryptor("ScKit-ca0aafff42df46bbee27965851d8dc3f", "ScKit-6d2ff25a71fba489"), null));
                }

                LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(StringDecoder.StringDecryptor("ScKit-5e42d3dffd056ad6204cb69a309846ab", "ScKit-6d2ff25a71fba489"));
                final View v2 = inflater2.inflate(R.layout.category_item, parent, false);
                currentItem = (HashMap) items.get(position);
                TextView categoryName = v2.findViewById(R.id.category_name);
                ImageView categoryImage = v2.findViewById(R.id.category_image);
                // The width and height passed here are overwritten by the next two lines, so the
                // icon ends up square, iconSize on each side, and centred.
                FrameLayout.LayoutParams layoutParams22 = new FrameLayout.LayoutParams(EPGActivityXMLTV.layoutWidth, EPGActivityXMLTV.layoutHeight);
                layoutParams22.height = EPGActivityXMLTV.iconSize;
                layoutParams22.width = EPGActivityXMLTV.iconSize;
                layoutParams22.gravity = Gravity.CENTER;
                categoryImage.setLayoutParams(layoutParams22);
                String url;
                // The null test runs first so the equals calls never see null; a null, empty or
                // matching value falls back to a fixed URL.
                if (currentItem.get(StringDecoder.StringDecryptor("ScKit-5efd106ee4d780fdbc64b4705aaf59ac", "ScKit-6d2ff25a71fba489")) == null || currentItem.get(StringDecoder.StringDecryptor("ScKit-5efd106ee4d780fdbc64b4705aaf59ac", "ScKit-6d2ff25a71fba489")).equals("") || currentItem.get(StringDecoder.StringDecryptor("ScKit-5efd106ee4d780fdbc64b4705aaf59ac", "ScKit-6d2ff25a71fba489")).equals(StringDecoder.StringDecryptor("ScKit-227621cd098f02c4115383dc7e8c621b", "ScKit-6d2ff25a71fba489"))) {
                    url = StringDecoder.StringDecryptor("ScKit-f5e977f1ccd9a3978f0215f3f5d8c4c4", "ScKit-6d2ff25a71fba489");
                } else {
                    url = (String) currentItem.get(StringDecoder.StringDecryptor("ScKit-5efd106ee4d780fdbc64b4705aaf59ac", "ScKit-6d2ff25a71fba489"));
                }
                try {
                    // This one boolean preference picks both the image scaling here and the label
                    // text further down. centerCrop fills the square and clips the image, while
                    // fitCenter shows the whole image inside it.
                    if (PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-d0abf4c444cef42c3014b19f9e2eda9e", "ScKit-6d2ff25a71fba489"), false)) {
                        // Placeholder and error share one drawable id, so a loading image and a
                        // failed load look the same.
                        Glide.with(context).load(url).centerCrop().placeholder(2131232660).error(2131232660).into(categoryImage);
                    } else {
                        Glide.with(context).load(url).fitCenter().placeholder(2131232660).error(2131232660).into(categoryImage);
                    }

                } catch (Exception e) {
                    // A failure is only logged at debug level, and the row is still returned
                    // without an image.
                    Log.d(StringDecoder.StringDecryptor("ScKit-b12f8dc8e0d22be80e44b36ba1036272", "ScKit-6d2ff25a71fba489"), StringDecoder.StringDecryptor("ScKit-0ded92657481ea92eeb8799716afe6c3", "ScKit-6d2ff25a71fba489"));
                }
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(EPGActivityXMLTV.layoutWidth, EPGActivityXMLTV.layoutHeight);
                // The label fills the row beside the icon: with rowWidth 400 and iconSize 80, it
                // gets width 320 and height 80, plus itemMargin on all four sides.
                layoutParams2.width = EPGActivityXMLTV.rowWidth - EPGActivityXMLTV.iconSize;
                layoutParams2.height = EPGActivityXMLTV.iconSize;
                layoutParams2.setMargins(EPGActivityXMLTV.itemMargin, EPGActivityXMLTV.itemMargin, EPGActivityXMLTV.itemMargin, EPGActivityXMLTV.itemMargin);
                categoryName.setLayoutParams(layoutParams2);
                if (PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-d0abf4c444cef42c3014b19f9e2eda9e", "ScKit-6d2ff25a71fba489"), false)) {
                    // When the preference is set, the label is a fixed prefix followed by the
                    // position, so row 3 shows the prefix then "3" instead of the map's name.
                    categoryName.setText(new StringBuilder(StringDecoder.StringDecryptor("ScKit-530385ebb29a6887ec21e41380834743", "ScKit-4a941966bcfcd4a5")).append(position).toString());
                } else {
                    categoryName.setText((CharSequence) currentItem.get(StringDecoder.StringDecryptor("ScKit-49c899a3b919d09115af52d9b1a95bed", "ScKit-4a941966bcfcd4a5")));
                }

                // The icon and label are made non-focusable, and the label non-clickable, so focus
                // and clicks are not taken by these child views.
                categoryImage.setFocusable(false);
                categoryName.setFocusable(false);
                categoryName.setClickable(false);
                return v2;

        }


    }
}
