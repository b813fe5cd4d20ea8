/*
 * Handles clicks from the categories screen, with the int mode fixed at construction choosing what
 * a click does. Most modes open another screen with the clear-top flag. Several modes first
 * require network access; without it they show one message built from two string resources and the
 * app name, and change nothing. Modes that open the channel list first write a category name
 * through PrefsManager, and some also store 0 under an index key before starting the activity.
 * Mode 7 only reads SharedPreferences and shows a message, and mode 9 hands control back to the
 * activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.nathnetwork.fftv.CategoriesActivity;
import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.MultiScreenActivityEXO;
import com.nathnetwork.fftv.OpenVPNActivity;
import com.nathnetwork.fftv.ProgramRemindersActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.SearchActivity;
import com.nathnetwork.fftv.SettingsMenuActivity;
import com.nathnetwork.fftv.UsersHistoryActivity;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import prefs.PrefsManager;
import app.strings.StringDecoder;

public final class CategoriesClickListener implements View.OnClickListener {
    /**
     * Selects the click action. Values 0 to 15 have their own cases, and every other value falls
     * to default, which opens the channel list with its own category.
     */
    public final int type;
    public final CategoriesActivity activity;

    public CategoriesClickListener(CategoriesActivity categoriesActivity, int type) {
        this.type = type;
        this.activity = categoriesActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // All six strings are decoded on every click, whichever case runs. defaultCategory is
        // shared by cases 0, 5 and 13.
        String defaultCategory = StringDecoder.StringDecryptor(
                "ScKit-bd24e403ad19c1df767e5ef9070fb814",
                "ScKit-562b78a259a9967e");
        String indexKey = StringDecoder.StringDecryptor(
                "ScKit-416f5ab065f4651599f5176c85b481ebb6e32490c3bd508135dde9a3c15729af",
                "ScKit-562b78a259a9967e");
        String extraValue = StringDecoder.StringDecryptor(
                "ScKit-a2c2e11acfe8945dd7e9cd0afdf56672",
                "ScKit-562b78a259a9967e");
        String extraName = StringDecoder.StringDecryptor(
                "ScKit-4e249c79042c8accf06b13e1fd00ad62",
                "ScKit-562b78a259a9967e");
        String categoryKey = StringDecoder.StringDecryptor(
                "ScKit-dda6efec7f9e2b25f3b8de07e895b145",
                "ScKit-562b78a259a9967e");
        String separator = StringDecoder.StringDecryptor(
                "ScKit-90fc89015cc5767c8fe3d31e2bcffe42",
                "ScKit-562b78a259a9967e");

        CategoriesActivity categoriesActivity = this.activity;
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
        switch (type) {
            case 0:
                // On failure nothing is written and no screen opens; the message reads
                // no_internet, separator, Config.appName, separator, try_again.
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    // The category is written before startActivity, so it is already stored when
                    // ChannelListActivity is launched.
                    PrefsManager.getInstance().putString(categoryKey, defaultCategory);
                    Intent intent = new Intent(categoriesActivity, ChannelListActivity.class);
                    // Cases 1, 5, 14, 15 and default put the same extra name and value; case 6
                    // uses the same name with a different value.
                    intent.putExtra(extraName, extraValue);
                    intent.addFlags(67108864);
                    categoriesActivity.startActivity(intent);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;

            // Same as case 0 except for the category value written.
            case 1:
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    PrefsManager.getInstance().putString(categoryKey, StringDecoder.StringDecryptor(
                            "ScKit-e117d625f9ecdf19acceafe041c5c165",
                            "ScKit-842dd195d551a1e9"));
                    Intent intent = new Intent(categoriesActivity, ChannelListActivity.class);
                    intent.putExtra(extraName, extraValue);
                    intent.addFlags(67108864);
                    categoriesActivity.startActivity(intent);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;

            case 2:
                // Settings also needs network access but stores nothing first.
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    Intent intent = new Intent(categoriesActivity, SettingsMenuActivity.class);
                    intent.addFlags(67108864);
                    categoriesActivity.startActivity(intent);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;

            // Cases 3, 4, 8, 10, 11 and 12 open their screen directly, with no network check and
            // no stored state.
            case 3:
                Intent intent3 = new Intent(categoriesActivity, UsersHistoryActivity.class);
                intent3.addFlags(67108864);
                categoriesActivity.startActivity(intent3);
                break;

            case 4:
                Intent intent4 = new Intent(categoriesActivity, MultiScreenActivityEXO.class);
                intent4.addFlags(67108864);
                categoriesActivity.startActivity(intent4);
                break;

            case 5:
                // Like case 0, but also stores 0 under indexKey. As called here,
                // PrefsManager.putInt takes the value first and the key second.
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    PrefsManager.getInstance().putString(categoryKey, defaultCategory);
                    PrefsManager.getInstance().putInt(0, indexKey);
                    Intent intent5 = new Intent(categoriesActivity, ChannelListActivity.class);
                    intent5.putExtra(extraName, extraValue);
                    intent5.addFlags(67108864);
                    categoriesActivity.startActivity(intent5);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;

            case 6:
                // Case 6 skips the network check and the category write; it differs from the other
                // channel-list launches only in the extra's value.
                Intent intent6 = new Intent(categoriesActivity, ChannelListActivity.class);
                intent6.putExtra(extraName, StringDecoder.StringDecryptor(
                        "ScKit-d7b81ac861317b193f0a716dc9fd38fd",
                        "ScKit-fee13a8a4906a7d5"));
                intent6.addFlags(67108864);
                categoriesActivity.startActivity(intent6);
                break;

            case 7:
                // Shows a stored detail only when prefKey exists and its value equals
                // expectedValue. Otherwise, whether the key is missing or its value differs,
                // no_device_key_found is shown.
                SharedPreferences sharedPreferences = categoriesActivity.preferences;
                String prefKey = StringDecoder.StringDecryptor(
                        "ScKit-9993f872e08383d450dc2b4bc6686f56",
                        "ScKit-fee13a8a4906a7d5");
                if (sharedPreferences.contains(prefKey)) {
                    // contains() above ensures the key is present before its string is read with a
                    // null default.
                    String storedValue = categoriesActivity.preferences.getString(prefKey, null);
                    String expectedValue = StringDecoder.StringDecryptor(
                            "ScKit-4503b85e3efa822e2f7a4148641631eb",
                            "ScKit-fee13a8a4906a7d5");
                    if (storedValue.equals(expectedValue)) {
                        // The message is a decoded prefix followed by the value under detailKey;
                        // StringBuilder appends the text "null" if that key is absent.
                        StringBuilder sb = new StringBuilder(StringDecoder.StringDecryptor(
                                "ScKit-cb610605908e1c0916e8cbad8d316163",
                                "ScKit-fee13a8a4906a7d5"));
                        String detailKey = StringDecoder.StringDecryptor(
                                "ScKit-a8021801ff841e82fbf1359ce60efee4",
                                "ScKit-fee13a8a4906a7d5");
                        sb.append(categoriesActivity.preferences.getString(detailKey, null));
                        String message = sb.toString();
                        categoriesActivity.showMessage(message);
                    } else {
                        categoriesActivity.showMessage(categoriesActivity.getString(R.string.no_device_key_found));
                    }
                } else {
                    categoriesActivity.showMessage(categoriesActivity.getString(R.string.no_device_key_found));
                }
                break;

            case 8:
                Intent intent7 = new Intent(categoriesActivity, RecordsActivity.class);
                intent7.addFlags(67108864);
                categoriesActivity.startActivity(intent7);
                break;

            case 9:
                // Delegates to the activity instead of starting a screen here.
                categoriesActivity.handleMenuSelection();
                break;

            case 10:
                Intent intent8 = new Intent(categoriesActivity, OpenVPNActivity.class);
                intent8.addFlags(67108864);
                categoriesActivity.startActivity(intent8);
                break;

            case 11:
                Intent intent9 = new Intent(categoriesActivity, ProgramRemindersActivity.class);
                intent9.addFlags(67108864);
                categoriesActivity.startActivity(intent9);
                break;

            case 12:
                Intent intent10 = new Intent(categoriesActivity, SearchActivity.class);
                intent10.addFlags(67108864);
                categoriesActivity.startActivity(intent10);
                break;

            case 13:
                // Opens the XMLTV guide rather than the channel list. It still stores
                // defaultCategory first, but sets no index and no extra.
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    PrefsManager.getInstance().putString(categoryKey, defaultCategory);
                    Intent intent11 = new Intent(categoriesActivity, EPGActivityXMLTV.class);
                    intent11.addFlags(67108864);
                    categoriesActivity.startActivity(intent11);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;

            case 14:
                // Cases 14 and 15 repeat case 5's steps, each with its own category value.
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    PrefsManager.getInstance().putString(categoryKey, StringDecoder.StringDecryptor(
                            "ScKit-abb202d4a7bd5d48d337498b948c4d00",
                            "ScKit-562b78a259a9967e"));
                    PrefsManager.getInstance().putInt(0, indexKey);
                    Intent intent12 = new Intent(categoriesActivity, ChannelListActivity.class);
                    intent12.putExtra(extraName, extraValue);
                    intent12.addFlags(67108864);
                    categoriesActivity.startActivity(intent12);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;

            case 15:
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    PrefsManager.getInstance().putString(categoryKey, StringDecoder.StringDecryptor(
                            "ScKit-77feb12a6c993f695fa9a1eb1eb14ccd",
                            "ScKit-562b78a259a9967e"));
                    PrefsManager.getInstance().putInt(0, indexKey);
                    Intent intent13 = new Intent(categoriesActivity, ChannelListActivity.class);
                    intent13.putExtra(extraName, extraValue);
                    intent13.addFlags(67108864);
                    categoriesActivity.startActivity(intent13);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;

            default:
                // Any type outside 0 to 15 lands here: the same steps as case 1, with another
                // category value and no index reset.
                if (Methods.isNetworkAvailable(categoriesActivity.context)) {
                    PrefsManager.getInstance().putString(categoryKey, StringDecoder.StringDecryptor(
                            "ScKit-133117ca163eebca3189e273e58acda7",
                            "ScKit-562b78a259a9967e"));
                    Intent intent14 = new Intent(categoriesActivity, ChannelListActivity.class);
                    intent14.putExtra(extraName, extraValue);
                    intent14.addFlags(67108864);
                    categoriesActivity.startActivity(intent14);
                } else {
                    Context context = categoriesActivity.context;
                    categoriesActivity.showMessage(context.getString(R.string.no_internet) + separator + Config.appName + separator + context.getString(R.string.try_again));
                }
                break;
        }
    }
}
