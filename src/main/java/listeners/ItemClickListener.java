package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.SeriesActivity;
import com.nathnetwork.fftv.encryption.Encrypt;

import java.util.HashMap;

import app.strings.StringDecoder;
import app.ui.ChannelAdapter;
import app.ui.ChannelLoadTask;
import app.ui.EpgAdapter;
import app.ui.HistorySelection;
import app.ui.SearchOptions;
import data.AdConfig;
import data.ChannelDatabase;
import model.AdResult;
import model.ChannelItem2;
import prefs.PrefsManager;

/**
 * The item clicks of the channel list, merged into one class: code picks the job and the owner's
 * type. 3, 4 and 5: a category of the series, live or movie list was picked (owner: the loading
 * task); 6, 7 and 8: a movie, channel or series card was picked (owner: the card adapter); 11: an
 * episode row of the series screen was picked (owner: its row adapter).
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    /** Extras of the player screen: stream address, name, stream id and stream type. */
    static final String EXTRA_URL = StringDecoder.StringDecryptor("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f", "ScKit-1da4be5add90b3a4");
    static final String EXTRA_NAME = StringDecoder.StringDecryptor("ScKit-7241f765c76ee6d20bac207444b429f8", "ScKit-1da4be5add90b3a4");
    static final String EXTRA_ID = StringDecoder.StringDecryptor("ScKit-125632bab12a68e35b2058647db5021f", "ScKit-1da4be5add90b3a4");
    static final String EXTRA_TYPE = StringDecoder.StringDecryptor("ScKit-c0705bf53dc0774860355c2184955ee3", "ScKit-1da4be5add90b3a4");
    /** Last-channel settings that the channel list's resume path reads back. */
    static final String LAST_URL = StringDecoder.StringDecryptor("ScKit-17dd272bff59adb2203200d91278141bd4a52cca3ac27681696301816eed57c7", "ScKit-1da4be5add90b3a4");
    static final String LAST_NAME = StringDecoder.StringDecryptor("ScKit-3d558a3bd306b873f32e437b4629831a76db9668c9e9df6c1e3926f9e8451086", "ScKit-1da4be5add90b3a4");
    static final String LAST_ID = StringDecoder.StringDecryptor("ScKit-17dd272bff59adb2203200d91278141b5934b6eb401c2390bcbf756dbdc16657", "ScKit-1da4be5add90b3a4");
    static final String LAST_TYPE = StringDecoder.StringDecryptor("ScKit-3d558a3bd306b873f32e437b4629831ab8e2d451ab8295522c6f0a508a629c81", "ScKit-1da4be5add90b3a4");
    static final String LAST_CATEGORY_ID = StringDecoder.StringDecryptor("ScKit-90fef583281024527400b6f4676daeafee3db60fe0d5774571f69ea736eea915", "ScKit-7dd6438913ede1ae");
    static final String LAST_CATEGORY_NAME = StringDecoder.StringDecryptor("ScKit-90fef583281024527400b6f4676daeaf7c6cbe7b82f4839db1e92805b1a29d6c", "ScKit-7dd6438913ede1ae");
    /** Category name and index settings the loading task also writes. */
    static final String CATEGORY_NAME = StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366");
    static final String CATEGORY_INDEX = StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366");

    public final Object owner;
    public final int code;

    public ItemClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    private static String key(String token, String second) {
        return StringDecoder.StringDecryptor(token, second);
    }

    private static String get(HashMap row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (code) {
            case 3:
            case 5: {
                // the series (3) and movie (5) categories share their row keys
                ChannelLoadTask task = (ChannelLoadTask) owner;
                HashMap row = task.activity.categoryList.get(position);
                pickCategory(task.activity, position, get(row, key("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")),
                        get(row, key("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7")));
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
                pickCategory(task.activity, position, get(row, key("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5")),
                        get(row, key("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5")));
                new ChannelLoadTask(task.activity, 6).execute();
                break;
            }
            case 6: {
                // a movie card: played at once, and remembered under Recent
                EpgAdapter adapter = (EpgAdapter) owner;
                HashMap row = (HashMap) adapter.items.get(position);
                String streamId = get(row, key("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6"));
                String name = get(row, key("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6"));
                String direct = get(row, key("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89"));
                String extension = get(row, key("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65"));
                remember(adapter.context, streamId, streamId);
                play(adapter.context, streamUrl(adapter.context, "movie", streamId, extension.isEmpty() ? "mp4" : extension, direct),
                        name, streamId, "movie");
                break;
            }
            case 7: {
                EpgAdapter adapter = (EpgAdapter) owner;
                HashMap row = (HashMap) adapter.items.get(position);
                String streamId = get(row, key("ScKit-3afc6299f7598d925cf9f1b64d8ecce8", "ScKit-f9102369962e7ecd"));
                String name = get(row, key("ScKit-89319cf0c3b8eec84af00f4adadc7f02", "ScKit-dbd6a49dbd41c9ee"));
                String url = streamUrl(adapter.context, "live", streamId, "ts", get(row, "direct_source"));
                PrefsManager prefs = PrefsManager.getInstance();
                prefs.putString(LAST_URL, url);
                prefs.putString(LAST_NAME, name);
                prefs.putString(LAST_ID, streamId);
                prefs.putString(LAST_TYPE, "live");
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
                HashMap row = (HashMap) adapter.items.get(position);
                String seriesId = get(row, key("ScKit-1439f0d39b90e29af070493938966383", "ScKit-af37114c989f8e46"));
                remember(adapter.context, seriesId, get(row, key("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad")));
                ChannelItem2 series = new ChannelItem2();
                series.id = seriesId;
                series.seriesId = seriesId;
                series.name = get(row, key("ScKit-669f676dcfc3617c9c50608722728d36", "ScKit-bca769b8d881dd3e"));
                series.cover = get(row, key("ScKit-b353a42513e5569cb318e4edf5663f16", "ScKit-bca769b8d881dd3e"));
                SeriesActivity.selectedItem = series;
                Intent intent = new Intent(adapter.context, SeriesActivity.class);
                intent.putExtra(key("ScKit-32135f924d50156f22dcec967f55141f", "ScKit-a48f39a6411b3882"), seriesId);
                intent.putExtra(key("ScKit-54294dc7c0bb94618b5aa5f6ad9a758a", "ScKit-254948dd63bff585"), series.name);
                intent.putExtra(key("ScKit-fef4693b711cf9888046d7436c9e6742", "ScKit-a48f39a6411b3882"), series.cover);
                adapter.context.startActivity(intent);
                break;
            }
            case 11: {
                // an episode row of the series screen: the episode is played
                ChannelAdapter adapter = (ChannelAdapter) owner;
                HashMap row = (HashMap) adapter.items.get(position);
                String episodeId = get(row, key("ScKit-a49a25a96b5e6d102dcc57099ea36cd5", "ScKit-2be29e14adaa14a2"));
                String title = get(row, key("ScKit-f716db54fa40c2b859819080d4482c5c", "ScKit-8f1ce219873bb572"));
                play(adapter.context, streamUrl(adapter.context, "series", episodeId, "mp4", ""), title, episodeId, "series");
                break;
            }
            default:
                break;
        }
    }

    private static void pickCategory(ChannelListActivity activity, int position, String categoryId, String categoryName) {
        activity.categoryId = categoryId;
        activity.categoryName = categoryName;
        activity.categoryTitle.setText(categoryName);
        PrefsManager.getInstance().putString(CATEGORY_NAME, categoryName);
        PrefsManager.getInstance().putInt(position, CATEGORY_INDEX);
        ChannelListActivity.categoryListView.invalidateViews();
    }

    /** Adds an opened movie or series to the saved (Recent) entries of the account. */
    private static void remember(Context context, String label, String value) {
        String owner = PrefsManager.getInstance().getString(key("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "");
        String separator = key("ScKit-07f47f63d25e8d09a0a3bb67658e2c2b", "ScKit-a01d0a734f52df89");
        new ChannelDatabase(context).addSavedEntry(owner + separator + label, owner + separator + value);
    }

    /**
     * The stream address of an item: its own source when it has one, else the provider's address
     * for the kind of stream (server, kind, user, password, id and extension).
     */
    public static String streamUrl(Context context, String kind, String streamId, String extension, String directSource) {
        if (directSource != null && directSource.length() > 0) {
            return directSource;
        }
        AdResult account = AdConfig.activeAccount(context);
        if (account == null) {
            return "";
        }
        String server = Encrypt.decrypt(account.encryptedUrl);
        String user = Encrypt.decrypt(account.encryptedUsername);
        String password = Encrypt.decrypt(account.encryptedPassword);
        return server + kind + "/" + user + "/" + password + "/" + streamId + "." + extension;
    }

    /** Opens the player screen on the stream. */
    public static void play(Context context, String url, String name, String streamId, String type) {
        Intent intent = new Intent(context, PlayStreamEPGActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID, streamId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
