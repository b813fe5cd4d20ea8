/*
 * Turns item clicks in the app's lists into actions, with the code choosing what runs and which
 * type the owner is cast to. Each case takes the clicked row from a list held by the owner or its
 * activity at the clicked position, and reads fields through get, so a missing field becomes an
 * empty string. The clicks then do one of several things: store the pick on the activity and start
 * a new loading task, build a stream address with streamUrl and open the player with play, switch
 * a parental lock, or drive the multi-screen icons. The cases share state through the PrefsManager
 * singleton's settings, the static SeriesActivity.selectedItem and the static
 * ChannelListActivity.categoryListView.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.ParentalControlActivity;
import com.nathnetwork.fftv.MultiScreenActivityEXO;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.RadioPlayerActivity;
import com.nathnetwork.fftv.SeriesActivity;
import com.nathnetwork.fftv.encryption.Encrypt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringDecoder;
import app.ui.ChannelAdapter;
import app.ui.ChannelLoadTask;
import app.ui.ChannelLoadTask2;
import app.ui.EpgAdapter;
import app.ui.HistorySelection;
import app.ui.ParentalControlLoadTask;
import app.ui.LoadListTask;
import app.ui.SearchOptions;
import data.AdConfig;
import data.ChannelDatabase;
import data.CipherHelper;
import model.AdResult;
import model.ChannelItem2;
import prefs.PrefsManager;

/**
 * The item clicks of the channel list, merged into one class: code picks the job and the owner's
 * type. 3, 4 and 5: a category of the series, live or movie list was picked (owner: the loading
 * task); 6, 7 and 8: a movie, channel or series card was picked (owner: the card adapter); 11: an
 * episode row of the series screen was picked (owner: its row adapter); 9 and 10: a category or
 * a channel of the channel picker was picked (owner: its loading task); 13 and 14: a group or a
 * channel of the multi-screen picker was picked (owner: LoadListTask); 18, 19 and 20: a live,
 * series or movie category of the parental control was picked (owner: its loading task): its lock
 * is switched, under the content type and profile that the channel list's category lists read.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    /** Extras of the player screen: stream address, name, stream id and stream type. */
    static final String EXTRA_URL = StringDecoder.StringDecryptor("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f", "ScKit-1da4be5add90b3a4");
    /**
     * play fills all four extras, but the radio branch of code 7 sends only the address and name.
     */
    static final String EXTRA_NAME = StringDecoder.StringDecryptor("ScKit-7241f765c76ee6d20bac207444b429f8", "ScKit-1da4be5add90b3a4");
    static final String EXTRA_ID = StringDecoder.StringDecryptor("ScKit-125632bab12a68e35b2058647db5021f", "ScKit-1da4be5add90b3a4");
    static final String EXTRA_TYPE = StringDecoder.StringDecryptor("ScKit-c0705bf53dc0774860355c2184955ee3", "ScKit-1da4be5add90b3a4");
    /** Last-channel settings that the channel list's resume path reads back. */
    static final String LAST_URL = StringDecoder.StringDecryptor("ScKit-17dd272bff59adb2203200d91278141bd4a52cca3ac27681696301816eed57c7", "ScKit-1da4be5add90b3a4");
    /**
     * Code 7 is the only writer of these settings here, and only for live channels that do not go
     * to the radio player.
     */
    static final String LAST_NAME = StringDecoder.StringDecryptor("ScKit-3d558a3bd306b873f32e437b4629831a76db9668c9e9df6c1e3926f9e8451086", "ScKit-1da4be5add90b3a4");
    static final String LAST_ID = StringDecoder.StringDecryptor("ScKit-17dd272bff59adb2203200d91278141b5934b6eb401c2390bcbf756dbdc16657", "ScKit-1da4be5add90b3a4");
    static final String LAST_TYPE = StringDecoder.StringDecryptor("ScKit-3d558a3bd306b873f32e437b4629831ab8e2d451ab8295522c6f0a508a629c81", "ScKit-1da4be5add90b3a4");
    /**
     * Code 7 writes the two category settings only when the card adapter's context is a
     * ChannelListActivity; otherwise their earlier values stay.
     */
    static final String LAST_CATEGORY_ID = StringDecoder.StringDecryptor("ScKit-90fef583281024527400b6f4676daeafee3db60fe0d5774571f69ea736eea915", "ScKit-7dd6438913ede1ae");
    static final String LAST_CATEGORY_NAME = StringDecoder.StringDecryptor("ScKit-90fef583281024527400b6f4676daeaf7c6cbe7b82f4839db1e92805b1a29d6c", "ScKit-7dd6438913ede1ae");
    /** Category name and index settings the loading task also writes. */
    static final String CATEGORY_NAME = StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366");
    /**
     * pickCategory writes both of these, the index through putInt with the value first and the key
     * second.
     */
    static final String CATEGORY_INDEX = StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366");

    /** The category the home tiles store before opening the channel list, and the Radio tile's value. */
    static final String LIST_CATEGORY = StringDecoder.StringDecryptor("ScKit-dda6efec7f9e2b25f3b8de07e895b145", "ScKit-562b78a259a9967e");
    /**
     * Code 7 compares this with the stored LIST_CATEGORY setting, with "" as the default when
     * nothing is stored.
     */
    static final String RADIO_CATEGORY = StringDecoder.StringDecryptor("ScKit-77feb12a6c993f695fa9a1eb1eb14ccd", "ScKit-562b78a259a9967e");
    /** The values MultiScreenTouchListener stores for the four screens it was touched on. */
    static final String[] SCREENS = {
            StringDecoder.StringDecryptor("ScKit-3dd530080ffc3331b90429e507ff6ec6", "ScKit-0d301a736b5464ac"),
            StringDecoder.StringDecryptor("ScKit-72a0ca99ef7b62c9f41c099949f54c12", "ScKit-0d301a736b5464ac"),
            StringDecoder.StringDecryptor("ScKit-0649c41eaccbe30600b3520c272c957b", "ScKit-0d301a736b5464ac"),
            StringDecoder.StringDecryptor("ScKit-ddef31802ab097297aeb3fbec8401c03", "ScKit-0d301a736b5464ac")};

    /**
     * Its runtime type must match the code, as the switch comments describe; a mismatch fails at
     * the cast when the item is clicked.
     */
    public final Object owner;
    /**
     * Codes with no case, such as 1, 2, 12 or 15 to 17, fall to the default and ignore the click.
     */
    public final int code;

    /**
     * Neither argument is checked here; the owner is only cast when an item is clicked.
     */
    public ItemClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    /**
     * The key is decoded on each call, so the row keys are decoded again on every click.
     */
    private static String key(String token, String second) {
        return StringDecoder.StringDecryptor(token, second);
    }

    /**
     * A missing key and a null value both give "", so a row without a direct source goes on to the
     * provider address in streamUrl.
     */
    private static String get(HashMap row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes straight from the AdapterView and is used as an index into the owner's
        // list, so that list must be in the order shown.
        switch (code) {
            case 3:
            case 5: {
                // the series (3) and movie (5) categories share their row keys
                ChannelLoadTask task = (ChannelLoadTask) owner;
                // Series and movie categories share the same row keys; live categories in code 4
                // use different ones.
                HashMap row = task.activity.categoryList.get(position);
                // The activity's category fields, title and saved settings are updated before the
                // new loading task is created and executed.
                pickCategory(task.activity, position, get(row, key("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")),
                        get(row, key("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7")));
                // The typed nulls pick between ChannelLoadTask's constructor overloads; a plain
                // null would match both and not compile.
                if (code == 3) {
                    new ChannelLoadTask(task.activity, (SearchOptions) null).execute();
                } else {
                    new ChannelLoadTask(task.activity, (HistorySelection) null).execute();
                }
                break;
            }
            case 4: {
                ChannelLoadTask task = (ChannelLoadTask) owner;
                HashMap row = task.activity.categoryList.get(position);
                // Live categories take the same steps as code 3 and 5, but they read other row
                // keys and start a task with the int overload and 6.
                pickCategory(task.activity, position, get(row, key("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5")),
                        get(row, key("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5")));
                new ChannelLoadTask(task.activity, 6).execute();
                break;
            }
            case 6: {
                // a movie card: played at once, and remembered under Recent
                EpgAdapter adapter = (EpgAdapter) owner;
                // Card rows are raw HashMaps, so get turns each value into its string form.
                HashMap row = (HashMap) adapter.items.get(position);
                String streamId = get(row, key("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6"));
                String name = get(row, key("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6"));
                String direct = get(row, key("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89"));
                // If the row has no extension, "mp4" is used, so the address always ends in a real
                // extension.
                String extension = get(row, key("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65"));
                // For a movie the stream id is both the label and the value of the saved entry.
                remember(adapter.context, streamId, streamId);
                // With server S, user U, password P, id 42 and no direct source, the address is S
                // + "movie/U/P/42.mp4".
                play(adapter.context, streamUrl(adapter.context, "movie", streamId, extension.isEmpty() ? "mp4" : extension, direct),
                        name, streamId, "movie");
                break;
            }
            case 7: {
                EpgAdapter adapter = (EpgAdapter) owner;
                // Live channel cards always use the "ts" extension and read the direct source
                // under the literal "direct_source" key.
                HashMap row = (HashMap) adapter.items.get(position);
                String streamId = get(row, key("ScKit-3afc6299f7598d925cf9f1b64d8ecce8", "ScKit-f9102369962e7ecd"));
                String name = get(row, key("ScKit-89319cf0c3b8eec84af00f4adadc7f02", "ScKit-dbd6a49dbd41c9ee"));
                String url = streamUrl(adapter.context, "live", streamId, "ts", get(row, "direct_source"));
                // The radio branch breaks early, so a radio entry leaves the last-channel settings
                // as they were and never opens PlayStreamEPGActivity.
                if (RADIO_CATEGORY.equals(PrefsManager.getInstance().getString(LIST_CATEGORY, ""))) {
                    // the Radio tile's list: the entry plays in the radio player
                    adapter.context.startActivity(new Intent(adapter.context, RadioPlayerActivity.class)
                            .putExtra(EXTRA_URL, url).putExtra(EXTRA_NAME, name));
                    break;
                }
                // The last channel is saved before the player opens, and it is saved even if the
                // address came back empty.
                PrefsManager prefs = PrefsManager.getInstance();
                prefs.putString(LAST_URL, url);
                prefs.putString(LAST_NAME, name);
                prefs.putString(LAST_ID, streamId);
                prefs.putString(LAST_TYPE, "live");
                // Other hosts of the adapter have no category fields, so the last category
                // settings are only written from the channel list.
                if (adapter.context instanceof ChannelListActivity) {
                    prefs.putString(LAST_CATEGORY_ID, ((ChannelListActivity) adapter.context).categoryId);
                    prefs.putString(LAST_CATEGORY_NAME, ((ChannelListActivity) adapter.context).categoryName);
                }
                play(adapter.context, url, name, streamId, "live");
                break;
            }
            case 8: {
                // a series card: the series screen opens with the series' id, name and cover
                EpgAdapter adapter = (EpgAdapter) owner;
                // Code 8 opens no player; it saves the series under Recent and hands it to the
                // series screen.
                HashMap row = (HashMap) adapter.items.get(position);
                String seriesId = get(row, key("ScKit-1439f0d39b90e29af070493938966383", "ScKit-af37114c989f8e46"));
                remember(adapter.context, seriesId, get(row, key("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad")));
                // id and seriesId both hold the series id.
                ChannelItem2 series = new ChannelItem2();
                series.id = seriesId;
                series.seriesId = seriesId;
                series.name = get(row, key("ScKit-669f676dcfc3617c9c50608722728d36", "ScKit-bca769b8d881dd3e"));
                series.cover = get(row, key("ScKit-b353a42513e5569cb318e4edf5663f16", "ScKit-bca769b8d881dd3e"));
                // The static field is set before startActivity, so the series is also available
                // outside the intent extras.
                SeriesActivity.selectedItem = series;
                Intent intent = new Intent(adapter.context, SeriesActivity.class);
                intent.putExtra(key("ScKit-32135f924d50156f22dcec967f55141f", "ScKit-a48f39a6411b3882"), seriesId);
                intent.putExtra(key("ScKit-54294dc7c0bb94618b5aa5f6ad9a758a", "ScKit-254948dd63bff585"), series.name);
                intent.putExtra(key("ScKit-fef4693b711cf9888046d7436c9e6742", "ScKit-a48f39a6411b3882"), series.cover);
                adapter.context.startActivity(intent);
                break;
            }
            case 11: {
                // an episode row of the series screen (SeriesLoadTask's id, title and extension): the episode is played
                ChannelAdapter adapter = (ChannelAdapter) owner;
                // Episode rows come from the row adapter of the series screen, not from the card
                // adapter.
                HashMap row = (HashMap) adapter.items.get(position);
                String episodeId = get(row, key("ScKit-3820cafc6cb67f6a1c459db02c60488e", "ScKit-8ae99a8af435e67f"));
                String title = get(row, key("ScKit-9a4596dcb109b8e556ea45523fda3b6c", "ScKit-8ae99a8af435e67f"));
                // Unlike code 6, the extension has no default, so an empty one leaves the address
                // ending in ".".
                String extension = get(row, key("ScKit-e3ed431da8f6ba7acadaeaf04981971f", "ScKit-28064d5490f73be6"));
                // An empty direct source is passed every time, so episodes are always played from
                // the provider's address.
                play(adapter.context, streamUrl(adapter.context, "series", episodeId, extension, ""), title, episodeId, "series");
                break;
            }
            case 9: {
                // a category of the channel picker: its channels load
                ChannelLoadTask2 task = (ChannelLoadTask2) owner;
                // The picker stores the category on its activity, shows the category name in the
                // field and loads that category's channels with the int overload and 1.
                HashMap row = (HashMap) task.activity.categories.get(position);
                task.activity.categoryId = get(row, key("ScKit-633edb903cb8b218a55a24e9373d55e7", "ScKit-f2b18259f83f684b"));
                task.activity.categoryName = get(row, key("ScKit-3fe716d142b13c7218091de4d1444124", "ScKit-f2b18259f83f684b"));
                task.activity.categoryField.setText(task.activity.categoryName);
                new ChannelLoadTask2(task.activity, 1).execute();
                break;
            }
            case 10: {
                // a channel of the channel picker: the channel to record
                ChannelLoadTask2 task = (ChannelLoadTask2) owner;
                HashMap row = (HashMap) task.activity.channels.get(position);
                // These literal keys are the "name" and "stream_id" entries that the channel row
                // loader writes for the picker.
                task.activity.channelName = get(row, "name");
                task.activity.channelId = get(row, "stream_id");
                // Nothing else is loaded; the picked channel stays on the activity until the
                // picker uses it.
                task.activity.channelField.setText(task.activity.channelName);
                break;
            }
            case 18:
            case 19:
            case 20: {
                ParentalControlLoadTask task = (ParentalControlLoadTask) owner;
                ParentalControlActivity activity = task.activity;
                // Each code has its own list on the parental-control activity: 18 uses live, 19
                // uses series and 20 uses movies.
                ArrayList rows = code == 18 ? activity.liveItems : code == 19 ? activity.seriesItems : activity.movieItems;
                String categoryId = get((HashMap) rows.get(position), key("ScKit-8ffa6e1996cad27d343835765199c225", "ScKit-e1830944c3407285"));
                // The lock type is chosen per code, so the same category id can carry separate
                // locks for each content type.
                String type = code == 18 ? key("ScKit-ec07ae147dd8e3aec294729cf43b4851", "ScKit-9e6807d551f35cdd")
                        : code == 19 ? key("ScKit-a1d6ca905e4d81e120527e6e9ea2d9ee", "ScKit-4ae473816c72eab2")
                        : key("ScKit-9a61c93fb5f471cfc41134c85aa6bbc7", "ScKit-27fe6ccece62e5aa");
                // Series and movie locks are stored under the setting that remember also uses as
                // the Recent owner; live locks use a different setting.
                String profile = code == 18
                        ? PrefsManager.getInstance().getString(key("ScKit-e2eb124b79cf729c4b053032a5fa9f02", "ScKit-2de086d7cd859950"), "")
                        : PrefsManager.getInstance().getString(key("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "");
                // The lock toggles: when lookup returns CipherHelper.MARKER the category is
                // unlocked, and otherwise it is locked.
                CipherHelper locks = new CipherHelper(activity, 1);
                if (locks.lookup(categoryId, type, profile).equals(CipherHelper.MARKER)) {
                    locks.unlock(categoryId, type, profile);
                } else {
                    locks.lock(categoryId, type, profile);
                }
                ((ListView) parent).invalidateViews();
                break;
            }
            case 13: {
                // a group of the multi-screen picker: its channels are listed
                LoadListTask task = (LoadListTask) owner;
                // The group's id and name go on the activity before the channel list for that
                // group is loaded with the int overload and 1.
                HashMap row = task.activity.groupItems.get(position);
                task.activity.selectedId = get(row, key("ScKit-6f2a7ce5b2dce5c179ce202318574955", "ScKit-20bd6caf14e37924"));
                task.activity.selectedName = get(row, key("ScKit-3bd0da8d8524c19ef044b9dd0fce7b2a", "ScKit-358ae54633d3195a"));
                // The group name is saved as a string and the position as an int, again with the
                // value first and the key second.
                PrefsManager.getInstance().putString(key("ScKit-000a52b89a306374eeaf2dc1819da9e0", "ScKit-1a25e852a43df83d"), task.activity.selectedName);
                PrefsManager.getInstance().putInt(position, key("ScKit-751cf5df38f3afe44a590bc6bbe91d92903b0dde8b97e324a76083dece3234ac", "ScKit-1a25e852a43df83d"));
                new LoadListTask(task.activity, 1).execute();
                break;
            }
            case 14: {
                // a channel of the multi-screen picker: it plays in the screen touched last
                MultiScreenActivityEXO activity = ((LoadListTask) owner).activity;
                // The address is built the same way as for live cards, with the "ts" extension
                // unless the row has its own source.
                HashMap row = activity.channelItems.get(position);
                String url = streamUrl(activity, "live", get(row, key("ScKit-fe7ce660a227f75690a15d3c0ae8de47", "ScKit-c14b3e0106543642")), "ts",
                        get(row, key("ScKit-04cff7464ef17c081361d4e6777a21d7566b7a03d5ead95761fb101472ee7331", "ScKit-0d4469db91f455b8")));
                // indexOf gives -1 when layoutMode matches none of SCREENS, and Math.max turns
                // that into screen 0; a layoutMode equal to SCREENS[2] picks the third screen.
                int screen = Math.max(0, Arrays.asList(SCREENS).indexOf(activity.layoutMode));
                // The arrays are built only to index by screen, so state is a copy taken before
                // any click.
                View icon = new View[]{activity.screen1Icon, activity.screen2Icon, activity.screen3Icon, activity.screen4Icon}[screen];
                int state = new int[]{activity.screen1State, activity.screen2State, activity.screen3State, activity.screen4State}[screen];
                // The new address goes into that screen's field on the activity before its icon is
                // clicked.
                if (screen == 0) {
                    activity.screen1Url = url;
                } else if (screen == 1) {
                    activity.screen2Url = url;
                } else if (screen == 2) {
                    activity.screen3Url = url;
                } else {
                    activity.screen4Url = url;
                }
                // Because state was read before the clicks, a playing screen gets two clicks and
                // any other screen gets one.
                if (state == 1) {
                    // the screen's old channel stops first
                    icon.performClick();
                }
                icon.performClick();
                break;
            }
            default:
                break;
        }
    }

    /**
     * pickCategory is shared by codes 3, 4 and 5 and updates the fields, the title and the saved
     * name and index together.
     */
    private static void pickCategory(ChannelListActivity activity, int position, String categoryId, String categoryName) {
        activity.categoryId = categoryId;
        activity.categoryName = categoryName;
        activity.categoryTitle.setText(categoryName);
        PrefsManager.getInstance().putString(CATEGORY_NAME, categoryName);
        PrefsManager.getInstance().putInt(position, CATEGORY_INDEX);
        // categoryListView is static, so this redraws the category list of the channel list
        // screen, which lets it show the new pick.
        ChannelListActivity.categoryListView.invalidateViews();
    }

    /** Adds an opened movie or series to the saved (Recent) entries of the account. */
    private static void remember(Context context, String label, String value) {
        // The stored owner and a separator go in front of both the label and the value, so saved
        // entries are kept apart per owner.
        String owner = PrefsManager.getInstance().getString(key("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "");
        String separator = key("ScKit-07f47f63d25e8d09a0a3bb67658e2c2b", "ScKit-a01d0a734f52df89");
        new ChannelDatabase(context).addSavedEntry(owner + separator + label, owner + separator + value);
    }

    /**
     * The stream address of an item: its own source when it has one, else the provider's address
     * for the kind of stream (server, kind, user, password, id and extension).
     */
    public static String streamUrl(Context context, String kind, String streamId, String extension, String directSource) {
        // A non-empty direct source is returned unchanged; the kind, id and extension are then
        // ignored.
        if (directSource != null && directSource.length() > 0) {
            return directSource;
        }
        // With no active account the address is "", and the callers still pass it on to the player
        // or store it.
        AdResult account = AdConfig.activeAccount(context);
        if (account == null) {
            return "";
        }
        // The three account fields are decrypted on each call, and the server text is joined to
        // the kind with no separator added.
        String server = Encrypt.decrypt(account.encryptedUrl);
        String user = Encrypt.decrypt(account.encryptedUsername);
        String password = Encrypt.decrypt(account.encryptedPassword);
        return server + kind + "/" + user + "/" + password + "/" + streamId + "." + extension;
    }

    /** Opens the player screen on the stream. */
    public static void play(Context context, String url, String name, String streamId, String type) {
        // Every playback case here except radio comes through play, which always sets all four
        // extras.
        Intent intent = new Intent(context, PlayStreamEPGActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID, streamId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
