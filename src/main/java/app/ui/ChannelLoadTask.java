/*
 * Runs one of nine background loads for the channel list screen, chosen by the integer mode set
 * when the task is built, and writes the results into fields of the owning ChannelListActivity.
 * doInBackground sends every mode to prepareData, which runs off the UI thread. There it reads the
 * database, preferences and loader classes, then fills categoryList, channelList, savedEntries,
 * groupList and static fields of ChannelListActivity. onPostExecute sends every mode to
 * applyResult, which installs adapters, picks the active category and attaches listeners on the UI
 * thread. Mode 5's result step starts a new mode 6 task, so category loading chains into channel
 * loading.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import views.ViewInflater;
import prefs.PrefsManager;
import data.ChannelDatabase;
import data.CipherHelper;
import app.epg.EpgLoader;
import listeners.ItemClickListener;
import app.model.CategoryItem;
import app.model.ChannelItem;
import app.model.SavedEntry;
import app.model.StreamItem;
import prefs.PrefsManager;
import app.strings.StringDecoder;
import text.StringUtils;
import app.vod.MediaLoader;
import loaders.ChannelListLoader;

/**
 * Each instance runs one mode, and every callback switches on the same mode field, so
 * onPreExecute, prepareData, applyResult and onCancelled take matching branches for a given
 * instance. Modes 0 to 7 have their own cases. Any other value falls to the default branch, which
 * loads media lists through MediaLoader; the 8 set by the HistorySelection constructor is one such
 * value.
 */
public final class ChannelLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * The owning screen. prepareData writes its list and state fields from the worker thread, and
     * applyResult reads them later on the UI thread. Because channelList can be filled row by row
     * in the background, it holds partial content until applyResult installs it.
     */
    public final ChannelListActivity activity;
    /**
     * Selects the branch in every callback. The field is public and not final, so changing it
     * after execute() makes the later callbacks take a different branch from the one that ran
     * earlier.
     */
    public int mode;

    /**
     * Mode 0: loadChannelItems runs in the background, then the result step redraws the existing
     * channel list rows.
     */
    public ChannelLoadTask(ChannelListActivity activity) {
        this(activity, 0);
    }

    /**
     * The ViewInflater argument only selects this overload and is never stored. Mode 2 maps stream
     * rows in the background and then redraws the channel list.
     */
    public ChannelLoadTask(ChannelListActivity activity, ViewInflater inflater) {
        this(activity, 2);
    }

    /**
     * Mode 7: builds the group category list from getGroupCategories, then installs it with a
     * default selection. The selection argument only picks the overload.
     */
    public ChannelLoadTask(ChannelListActivity activity, SourceSelection selection) {
        this(activity, 7);
    }

    /**
     * No case handles mode 8, so every callback takes its default branch. That branch loads media
     * lists through MediaLoader and shows them with an EpgAdapter of type 0.
     */
    public ChannelLoadTask(ChannelListActivity activity, HistorySelection selection) {
        this(activity, 8);
    }

    /**
     * Mode 5: loads categories through EpgLoader, restores or chooses a selection on the UI
     * thread, and then chains a mode 6 channel load for that category.
     */
    public ChannelLoadTask(ChannelListActivity activity, FavoriteSelection selection) {
        this(activity, 5);
    }

    /**
     * Mode 4: channel load that takes the search text into account, done through ChannelListLoader
     * and shown with an EpgAdapter of type 2.
     */
    public ChannelLoadTask(ChannelListActivity activity, SearchOptions options) {
        this(activity, 4);
    }

    /**
     * Mode 3: builds the category list from getCategories with three fixed rows in front, then
     * installs it and chooses a starting row.
     */
    public ChannelLoadTask(ChannelListActivity activity, ChannelGroupSelection selection) {
        this(activity, 3);
    }

    /**
     * Mode 1. An argument whose static type matches none of the other reference overloads lands
     * here. A bare null literal is ambiguous among those overloads and does not compile without a
     * cast.
     */
    public ChannelLoadTask(ChannelListActivity activity, Object item) {
        this(activity, 1);
    }

    /**
     * The only constructor that can select mode 6, which mode 5 uses to chain its channel load. It
     * also accepts any value above 7, which goes to the default branch. The value is stored
     * without a range check.
     */
    public ChannelLoadTask(ChannelListActivity activity, int taskType) {
        this.mode = taskType;
        this.activity = activity;
    }

    /**
     * Mode 0 work. It reads the channels of the current static playlistId, narrowed by a value
     * from PrefsManager, and turns each kept ChannelItem into a string map of its sixteen fields.
     * Both branches of the filter build the same map, so the branches differ only in whether an
     * item is kept.
     */
    private void loadChannelItems() {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        ChannelListActivity activity = this.activity;

        items.clear();
        ChannelListActivity context = activity.context;
        // playlistId is static on ChannelListActivity. It is read when the worker thread reaches
        // this line, not when the task was created, so a playlist switch in between changes what
        // is loaded.
        String playlistId = ChannelListActivity.playlistId;
        ChannelDatabase database = new ChannelDatabase(context);
        // A CipherHelper built with 1 supplies lookup by category id. Modes 3 and 7 also build one
        // with 0 for lookupByName on category names.
        CipherHelper cipher = new CipherHelper(context, 1);
        ArrayList<HashMap<String, String>> resultList = new ArrayList<>();
        PrefsManager prefs = PrefsManager.getInstance();
        // The list is raw, so each element is cast to ChannelItem inside the loop. An element of
        // another type would throw ClassCastException there.
        ArrayList channels = database.getChannels(playlistId, prefs.getString(StringDecoder.StringDecryptor("ScKit-e2eb124b79cf729c4b053032a5fa9f02", "ScKit-2de086d7cd859950"), ""));
        for (int i = 0; i < channels.size(); i++) {
            // All three arguments are constants, so this check gives the same answer on every
            // pass. When it is true, each channel must also pass the lookup below. When it is
            // false, every channel is kept.
            if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-163821c421fbdf9c022f9a084f21dcac24bd814453a95480f3442868b926f862", "ScKit-2de086d7cd859950"), StringDecoder.StringDecryptor("ScKit-df5878353517c8b2b943d1211279f943", "ScKit-2de086d7cd859950"), StringDecoder.StringDecryptor("ScKit-df5878353517c8b2b943d1211279f943", "ScKit-2de086d7cd859950"))) {
                // A channel is kept only if lookup on its categoryId returns something other than
                // the compared constant. The lookup also receives a key constant and the same
                // preference value given to getChannels. lookup must return a non-null string,
                // since equals is called on its result.
                if (!cipher.lookup(((ChannelItem) channels.get(i)).categoryId, StringDecoder.StringDecryptor("ScKit-ec07ae147dd8e3aec294729cf43b4851", "ScKit-9e6807d551f35cdd"), PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-e2eb124b79cf729c4b053032a5fa9f02", "ScKit-2de086d7cd859950"), "")).equals(StringDecoder.StringDecryptor("ScKit-7b5287c7260ea9f2934223db28a23881", "ScKit-9e6807d551f35cdd"))) {
                    // A new map is built for each item, so one row never shares state with
                    // another. Keys are constants, and values are copied straight from the
                    // ChannelItem fields; nulls are copied too, since HashMap accepts null values.
                    HashMap<String, String> playlistData = new HashMap<>();
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-f412946a3d73692ef07a56629f652c30", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).id);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-68d75f2b474493921e1613aac7710bc4", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).num);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-42bbad74ee490d7d1a4620af3bb5d5a7", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).name);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-05831ba730a65e672d94dbfe3a2b95c8", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).streamType);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-72b2e30284b4f7721c6bbe53c1376e21", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).streamId);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-ab7e3330dd1d7112acb7481fb9b246b1", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).icon);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-724f980809167de2234ba72e7383a71a", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).epgId);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-ee65125364993711f201a8cebe87cda5", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).added);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-9c07aa210440e9327e0b05e413429767", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).customSid);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-4212b1eedb83adc2028c9129153231b6", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).archive);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-b7ef7df388667d27ac4222081f174bbf", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).directSource);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-3229a2c17c7428bbc3ddd4155b4cdda0", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).archiveDuration);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-a35a128a253ae8706bcff464595a01f4", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).playlist);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-b2b8eca9167b8477b9da29c6a8eb2c8f", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).favorite);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-5804bf1415a091d2629f04941d8544c0d084c3be7e06c00a2c492a9492df1aa9", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).position);
                    playlistData.put(StringDecoder.StringDecryptor("ScKit-9d9b6f64bc31dc0b37f736ebcbe9d2ba", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).categoryId);
                    // Rows keep the order getChannels returned them in. Nothing here sorts them or
                    // removes duplicates.
                    resultList.add(playlistData);
                }
            } else {
                // Unfiltered path: the same sixteen-field map as the filtered branch, added for
                // every channel.
                HashMap<String, String> playlistData = new HashMap<>();
                playlistData.put(StringDecoder.StringDecryptor("ScKit-f412946a3d73692ef07a56629f652c30", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).id);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-68d75f2b474493921e1613aac7710bc4", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).num);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-42bbad74ee490d7d1a4620af3bb5d5a7", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).name);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-05831ba730a65e672d94dbfe3a2b95c8", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).streamType);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-72b2e30284b4f7721c6bbe53c1376e21", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).streamId);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-ab7e3330dd1d7112acb7481fb9b246b1", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).icon);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-724f980809167de2234ba72e7383a71a", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).epgId);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-ee65125364993711f201a8cebe87cda5", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).added);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-9c07aa210440e9327e0b05e413429767", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).customSid);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-4212b1eedb83adc2028c9129153231b6", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).archive);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-b7ef7df388667d27ac4222081f174bbf", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).directSource);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-3229a2c17c7428bbc3ddd4155b4cdda0", "ScKit-9e6807d551f35cdd"), ((ChannelItem) channels.get(i)).archiveDuration);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-a35a128a253ae8706bcff464595a01f4", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).playlist);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-b2b8eca9167b8477b9da29c6a8eb2c8f", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).favorite);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-5804bf1415a091d2629f04941d8544c0d084c3be7e06c00a2c492a9492df1aa9", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).position);
                playlistData.put(StringDecoder.StringDecryptor("ScKit-9d9b6f64bc31dc0b37f736ebcbe9d2ba", "ScKit-2de086d7cd859950"), ((ChannelItem) channels.get(i)).categoryId);
                resultList.add(playlistData);
            }
        }
    }

    /**
     * Background step on the AsyncTask worker thread. It does not touch views. Every result is
     * left in activity fields or ChannelListActivity statics for applyResult to install on the UI
     * thread. The varargs parameter is passed through from doInBackground and is not read.
     */
    public final void prepareData(Void... voids) {
        switch (mode) {
            // Mode 0 hands all its work to loadChannelItems.
            case 0: {
                loadChannelItems();
                break;
            }
            case 1: {
                ChannelListActivity activity = this.activity;
                // Mode 1 calls loadPlaylistChannels for the static playlistId. The matching result
                // step only redraws channelListView and installs no adapter.
                EpgLoader.loadPlaylistChannels(activity.context, ChannelListActivity.playlistId);
                break;
            }
            // Mode 2 has the same shape as loadChannelItems, but reads StreamItem rows through
            // getStreams. Each row maps twelve fields; rating and extension appear here, while
            // epgId, archive, archiveDuration, playlist, favorite and position do not.
            case 2: {
                ArrayList<HashMap<String, String>> items = new ArrayList<>();
                ChannelListActivity activity = this.activity;

                items.clear();
                ChannelListActivity context = activity.context;
                String playlistId = ChannelListActivity.playlistId;
                ChannelDatabase database = new ChannelDatabase(context);
                CipherHelper cipher = new CipherHelper(context, 1);
                ArrayList<HashMap<String, String>> resultList = new ArrayList<>();
                // The preference key used to fetch streams is the same one read inside the lookup
                // below, so fetching and filtering work from the same stored value.
                ArrayList streams = database.getStreams(playlistId, PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), ""));
                for (int i = 0; i < streams.size(); i++) {
                    // Constant arguments again, so filtering is either on for the whole loop or
                    // off for the whole loop.
                    if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-c9226d6e5ebbda6e4b443e7991502e2e0dcbb1583cbe7164bbafc18701b2f300", "ScKit-f64406b6ebcca5ce"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"))) {
                        // A stream is kept unless lookup on its categoryId returns the compared
                        // constant. The key constant passed to lookup differs from the one mode 0
                        // uses.
                        if (!cipher.lookup(((StreamItem) streams.get(i)).categoryId, StringDecoder.StringDecryptor("ScKit-9a61c93fb5f471cfc41134c85aa6bbc7", "ScKit-27fe6ccece62e5aa"), PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                            HashMap<String, String> playlistData = new HashMap<>();
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), ((StreamItem) streams.get(i)).id);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), ((StreamItem) streams.get(i)).num);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6"), ((StreamItem) streams.get(i)).name);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89"), ((StreamItem) streams.get(i)).streamType);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6"), ((StreamItem) streams.get(i)).streamId);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), ((StreamItem) streams.get(i)).icon);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), ((StreamItem) streams.get(i)).rating);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-e61f67d787e3f41be53db2fa42605ca9", "ScKit-25998053c7dcda65"), ((StreamItem) streams.get(i)).added);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((StreamItem) streams.get(i)).categoryId);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65"), ((StreamItem) streams.get(i)).extension);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-bfca909c83e4d71cd45e89d51c20afc6", "ScKit-25998053c7dcda65"), ((StreamItem) streams.get(i)).customSid);
                            playlistData.put(StringDecoder.StringDecryptor("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89"), ((StreamItem) streams.get(i)).directSource);
                            resultList.add(playlistData);
                        }
                    } else {
                        // Unfiltered path: the same twelve-field map is added for every stream.
                        HashMap<String, String> playlistData = new HashMap<>();
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), ((StreamItem) streams.get(i)).id);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), ((StreamItem) streams.get(i)).num);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6"), ((StreamItem) streams.get(i)).name);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89"), ((StreamItem) streams.get(i)).streamType);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6"), ((StreamItem) streams.get(i)).streamId);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), ((StreamItem) streams.get(i)).icon);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), ((StreamItem) streams.get(i)).rating);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-e61f67d787e3f41be53db2fa42605ca9", "ScKit-25998053c7dcda65"), ((StreamItem) streams.get(i)).added);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((StreamItem) streams.get(i)).categoryId);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65"), ((StreamItem) streams.get(i)).extension);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-bfca909c83e4d71cd45e89d51c20afc6", "ScKit-25998053c7dcda65"), ((StreamItem) streams.get(i)).customSid);
                        playlistData.put(StringDecoder.StringDecryptor("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89"), ((StreamItem) streams.get(i)).directSource);
                        resultList.add(playlistData);
                    }
                }
                break;
            }
            // Mode 3 builds the rows of categoryListView in five steps. It refreshes the static
            // categoryOrder and picks a groupOrder. It then reads getCategories, puts three fixed
            // rows in front, and adds each category that passes up to two filters.
            case 3: {
                ChannelListActivity activity = this.activity;
                // categoryOrder is static, so it is shared across activity instances. It is
                // written here from the worker thread before the category list is built.
                ChannelListActivity.categoryOrder = activity.database.getOrder(StringDecoder.StringDecryptor("ScKit-a1d6ca905e4d81e120527e6e9ea2d9ee", "ScKit-4ae473816c72eab2"));
                (activity.categoryList = new ArrayList<>()).clear();
                Context context = activity.context;
                ChannelDatabase database = new ChannelDatabase(context);
                // cipher, built with 1, filters by category id. nameCipher, built with 0, filters
                // by category name and is consulted only under the alternate groupOrder.
                CipherHelper cipher = new CipherHelper(context, 1);
                CipherHelper nameCipher = new CipherHelper(context, 0);
                // Config.BUNDLE_ID names the SharedPreferences file; 0 is Context.MODE_PRIVATE.
                SharedPreferences sp = context.getSharedPreferences(Config.BUNDLE_ID, 0);
                // groupOrder starts at the default constant and changes only when the condition
                // below holds. Its value decides whether the name filter applies.
                String groupOrder = StringDecoder.StringDecryptor("ScKit-7468042db576e4dbad33dd93bee4a4fa", "ScKit-bc8edeb008c7023a");
                // The alternate order is chosen only when Config.appMode equals a constant and the
                // stored preference is neither the default constant, nor the empty string, nor a
                // third constant. The preference is read three times with a null default, so it
                // must exist whenever appMode matches.
                if (Config.appMode.equals(StringDecoder.StringDecryptor("ScKit-eaae9c0bb743a3d2f75dadff5ae73ca6", "ScKit-2875653f4cc972da")) && !sp.getString(StringDecoder.StringDecryptor("ScKit-a7147372a374db205c6a9311e5a9207b", "ScKit-bc8edeb008c7023a"), null).equals(StringDecoder.StringDecryptor("ScKit-7468042db576e4dbad33dd93bee4a4fa", "ScKit-bc8edeb008c7023a"))
                        && !sp.getString(StringDecoder.StringDecryptor("ScKit-a7147372a374db205c6a9311e5a9207b", "ScKit-bc8edeb008c7023a"), null).equals("")
                        && !sp.getString(StringDecoder.StringDecryptor("ScKit-a7147372a374db205c6a9311e5a9207b", "ScKit-bc8edeb008c7023a"), null).equals(StringDecoder.StringDecryptor("ScKit-c1f05ad6ca87e078a005f30a3b1d8a09", "ScKit-875079bf863029e7"))) {
                    groupOrder = StringDecoder.StringDecryptor("ScKit-8f90e3e20f5df5215bcc03c1a53b1e6f", "ScKit-82167037373e76b6");
                }
                // Each element is cast to CategoryItem. If the list is empty, the loop never runs,
                // so even the fixed rows are not added and categoryList ends up empty.
                ArrayList categories = database.getCategories();
                ArrayList<HashMap<String, String>> groups = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    // The fixed rows are added once, on the first pass and before the first real
                    // category. Whenever any category exists, they sit at indexes 0, 1 and 2.
                    if (i == 0) {
                        HashMap<String, String> data = new HashMap<>();
                        // Row 0 has a fixed id, the add_favorites string as its name, and a
                        // constant parent. Mode 4, mode 6 and the default branch compare
                        // activity.categoryId with this same id constant.
                        data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), StringDecoder.StringDecryptor("ScKit-23ba8e37484a8dc4f21b49d44d49125c", "ScKit-f64406b6ebcca5ce"));
                        data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), context.getString(R.string.add_favorites));
                        data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa"));
                        groups.add(data);
                        // Row 1 is named from add_download. Mode 4 and the default branch give its
                        // id a loader call of its own.
                        HashMap<String, String> data2 = new HashMap<>();
                        data2.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), StringDecoder.StringDecryptor("ScKit-e1fd24961ec4cb79a0b31d7115ef5b7f", "ScKit-9dc8a643de723400"));
                        data2.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), context.getString(R.string.add_download));
                        data2.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa"));
                        groups.add(data2);
                        // Row 2 takes its name from a constant rather than a resource. Its id
                        // makes mode 4 and the default branch build their list from saved entries.
                        HashMap<String, String> data3 = new HashMap<>();
                        data3.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), StringDecoder.StringDecryptor("ScKit-f3ea9467d79a676c33df659787b2a0f6", "ScKit-9dc8a643de723400"));
                        data3.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-757af8f66c03297c7ef10f7eea34d767771b4f59a1db0b1f6d6fc5a1c7a1f9eb", "ScKit-4ae473816c72eab2"));
                        data3.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa"));
                        groups.add(data3);
                    }
                    // Recomputed on every pass but built only from constants, so it has the same
                    // value throughout the loop.
                    boolean filtered = StringUtils.matches(StringDecoder.StringDecryptor("ScKit-c9226d6e5ebbda6e4b443e7991502e2e0dcbb1583cbe7164bbafc18701b2f300", "ScKit-f64406b6ebcca5ce"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"));
                    if (filtered) {
                        // First filter: a category is kept only when lookup on its id does not
                        // return the compared constant.
                        if (!cipher.lookup(((CategoryItem) categories.get(i)).categoryId, StringDecoder.StringDecryptor("ScKit-a1d6ca905e4d81e120527e6e9ea2d9ee", "ScKit-4ae473816c72eab2"), PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                            // Under the alternate groupOrder, a second filter on the category name
                            // also applies.
                            if (groupOrder.equals(StringDecoder.StringDecryptor("ScKit-8f90e3e20f5df5215bcc03c1a53b1e6f", "ScKit-82167037373e76b6"))) {
                                // The name filter keeps a category only when lookupByName does
                                // return the constant that the id filter rejects, so the two
                                // checks run in opposite senses. Example: four categories, all
                                // passing the id check, of which only one passes the name check,
                                // give 3 + 1 = 4 rows instead of 7.
                                if (nameCipher.lookupByName(((CategoryItem) categories.get(i)).categoryName, StringDecoder.StringDecryptor("ScKit-1ae3f783bec0e7571237aee41b7928a7", "ScKit-3a361e74afd467c4")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                                    HashMap<String, String> data = new HashMap<>();
                                    data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                                    data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                                    data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                                    groups.add(data);
                                }
                            } else {
                                // Default groupOrder: every category that passed the id filter is
                                // added with its id, name and parent id.
                                HashMap<String, String> data = new HashMap<>();
                                data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                                data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                                data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                                groups.add(data);
                            }
                        }
                    } else if (groupOrder.equals(StringDecoder.StringDecryptor("ScKit-8f90e3e20f5df5215bcc03c1a53b1e6f", "ScKit-82167037373e76b6"))) {
                        if (nameCipher.lookupByName(((CategoryItem) categories.get(i)).categoryName, StringDecoder.StringDecryptor("ScKit-1ae3f783bec0e7571237aee41b7928a7", "ScKit-3a361e74afd467c4")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                            HashMap<String, String> data = new HashMap<>();
                            data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                            data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                            data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                            groups.add(data);
                        }
                    } else {
                        // Both filters off: every category is copied, so the list holds
                        // categories.size() + 3 rows, e.g. 12 rows for 9 categories.
                        HashMap<String, String> data = new HashMap<>();
                        data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                        data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                        data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                        groups.add(data);
                    }
                }
                // Replaces the list created at the start of this case with the finished one.
                // applyResult wraps it in a ChannelAdapter.
                activity.categoryList = groups;
                break;
            }
            // Mode 4 fills channelList for the search screen. Which loader call runs depends on
            // loadState and on the current categoryId. searchText was copied from the search box
            // in onPreExecute.
            case 4: {
                ChannelListActivity activity = this.activity;
                activity.channelList = new ArrayList<>();
                // loadState marks the first run. Only that run passes true as the second loader
                // argument and then moves loadState on.
                boolean firstLoad = activity.loadState.equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"));
                ChannelListActivity context = activity.context;
                if (firstLoad) {
                    activity.channelList.clear();
                    // On the first load both trailing arguments are the same constant, so the
                    // current categoryId plays no part in this call.
                    activity.channelList = ChannelListLoader.loadChannels(
                        context, true, activity.searchText,
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-c2c902f12c4955f8ab4b7ab5d78c0033", "ScKit-25f141e34d1e5702"),
                        StringDecoder.StringDecryptor("ScKit-c2c902f12c4955f8ab4b7ab5d78c0033", "ScKit-25f141e34d1e5702"));
                    // Once loadState leaves the first-load constant, every later run of mode 4,
                    // mode 6 or the default branch chooses its source by categoryId.
                    activity.loadState = StringDecoder.StringDecryptor("ScKit-eaae9c0bb743a3d2f75dadff5ae73ca6", "ScKit-2875653f4cc972da");
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-e1fd24961ec4cb79a0b31d7115ef5b7f", "ScKit-9dc8a643de723400"))) {
                    // categoryId is the id of mode 3's download row: the loader is called with a
                    // pair of constants for that row.
                    activity.channelList.clear();
                    activity.channelList = ChannelListLoader.loadChannels(
                        context, false, activity.searchText,
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-352f0ba564949607f0187843032e7050", "ScKit-907a2e3f862b0c35"),
                        StringDecoder.StringDecryptor("ScKit-1cfeb59d0c87a3e39a4dd264acb8fe5b", "ScKit-907a2e3f862b0c35"));
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-23ba8e37484a8dc4f21b49d44d49125c", "ScKit-f64406b6ebcca5ce"))) {
                    // categoryId is the id of the favorites row: the same loader with a different
                    // pair of constants.
                    activity.channelList.clear();
                    activity.channelList = ChannelListLoader.loadChannels(
                        context, false, activity.searchText,
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-3d0a2274d9317566a73117be2a015b00", "ScKit-bef17913d1e4580d"),
                        StringDecoder.StringDecryptor("ScKit-dd4d3b3df053130d9dd2a7ba8b599a7a", "ScKit-bef17913d1e4580d"));
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-f3ea9467d79a676c33df659787b2a0f6", "ScKit-9dc8a643de723400"))) {
                    // categoryId is the id of the third fixed row: the list is built by matching
                    // saved entries against the full channel list, not by a single loader call.
                    activity.channelList.clear();
                    ChannelDatabase database = activity.database;
                    // savedEntries belongs to the database object. It is cleared and refilled here
                    // and then published as activity.savedEntries, so both names refer to one
                    // list.
                    ArrayList entries = database.savedEntries;
                    entries.clear();
                    // The query runs with no selection arguments, and its text is a constant, so
                    // no user input reaches it.
                    SQLiteDatabase writableDatabase = database.getWritableDatabase();
                    Cursor cursor = null;
                    try {
                        cursor = writableDatabase.rawQuery(StringDecoder.StringDecryptor("ScKit-a935bfe70262b9636c4ad4f3643d5ad0e2557e0200687b8ea70c8fa09d7e878f3c3e8b06e18389dad248c046e9933235", "ScKit-46cab06b941ef396"), null);
                        // moveToFirst returns false on an empty result. Zero rows leave entries
                        // empty, and the matching block below is skipped.
                        if (cursor.moveToFirst()) {
                            do {
                                SavedEntry entry = new SavedEntry();
                                cursor.getString(0);
                                // Only columns 1 and 2 are stored, as label and value. Mode 4
                                // splits value; the default branch splits label.
                                entry.label = cursor.getString(1);
                                entry.value = cursor.getString(2);
                                cursor.getString(3);
                                entries.add(entry);
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable e) {
                        // a failed query keeps the entries read so far
                    }
                    // The cursor is closed after the catch block, so it is closed whether reading
                    // finished or failed, provided rawQuery itself returned. If rawQuery throws,
                    // cursor stays null and nothing is closed.
                    if (cursor != null) {
                        cursor.close();
                    }
                    activity.savedEntries = entries;
                    // With at least one saved entry, the whole channel list is loaded once and
                    // each entry is matched against it. Cost grows with entries times channels: 20
                    // entries over 5,000 channels means 100,000 comparisons.
                    if (entries.size() > 0) {
                        // A constant goes where the search text goes in the other calls, so the
                        // user's typed search does not narrow this list.
                        ArrayList channels = ChannelListLoader.loadChannels(
                            context, true,
                            StringDecoder.StringDecryptor("ScKit-2c99f5fe40840abfab63ceb6c37bb5c2", "ScKit-263d9c1f12437507"),
                            ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-8bae2dee81a9818256bc8cad46dd79be", "ScKit-263d9c1f12437507"),
                            StringDecoder.StringDecryptor("ScKit-8bae2dee81a9818256bc8cad46dd79be", "ScKit-263d9c1f12437507"));
                        for (int i = 0; i < activity.savedEntries.size(); i++) {
                            // Each saved value is split with String.split on a constant regular
                            // expression. Part 0 is checked against a stored preference, and part
                            // 1 is matched against a channel field.
                            String[] parts = ((SavedEntry) activity.savedEntries.get(i)).value.split(StringDecoder.StringDecryptor("ScKit-07f47f63d25e8d09a0a3bb67658e2c2b", "ScKit-a01d0a734f52df89"));
                            // matches receives a preference key constant, an empty default and
                            // part 0. Only entries that pass are looked up among the channels.
                            if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "", parts[0])) {
                                for (int j = 0; j < channels.size(); j++) {
                                    // Part 1 is compared with the value under the key that mode 2
                                    // uses for num. Every channel with an equal value is added, so
                                    // if several channels share that value, one entry yields
                                    // several rows.
                                    if (parts[1].equals(((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad")))) {
                                        // The same constant-argument filter as mode 2, evaluated
                                        // again for each matching channel.
                                        if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-c9226d6e5ebbda6e4b443e7991502e2e0dcbb1583cbe7164bbafc18701b2f300", "ScKit-f64406b6ebcca5ce"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"))) {
                                            // activity.cipher is used here instead of a local
                                            // CipherHelper, so the helper is the one held by the
                                            // activity.
                                            if (!activity.cipher.lookup((String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")), StringDecoder.StringDecryptor("ScKit-a1d6ca905e4d81e120527e6e9ea2d9ee", "ScKit-4ae473816c72eab2"), PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                                                // Sixteen keys are copied under the same names from
                                                // the loader's map. A key missing from the source
                                                // map is stored with a null value.
                                                HashMap<String, String> data = new HashMap<>();
                                                data.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-11037f67ac60ffa7f53d4221235dabae", "ScKit-91c720bad8f92674"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-11037f67ac60ffa7f53d4221235dabae", "ScKit-91c720bad8f92674")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-233ad26a30d9ca3c3fb52055dbd4e8e9", "ScKit-91c720bad8f92674"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-233ad26a30d9ca3c3fb52055dbd4e8e9", "ScKit-91c720bad8f92674")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-73dbb3e462c3dfb4fd89f1b2b28fecc7", "ScKit-91c720bad8f92674"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-73dbb3e462c3dfb4fd89f1b2b28fecc7", "ScKit-91c720bad8f92674")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-2434ff4446679227bbbb8aea6bf40f42", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-2434ff4446679227bbbb8aea6bf40f42", "ScKit-62c89f3a2becdb23")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-33bcb427bcfbcb1cf9655da082c5e76c", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-33bcb427bcfbcb1cf9655da082c5e76c", "ScKit-62c89f3a2becdb23")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-6576da69aa86adaffb816adff9fb306c", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-6576da69aa86adaffb816adff9fb306c", "ScKit-62c89f3a2becdb23")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-cf8d87520f6427d2576c06dbbe308fc4", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-cf8d87520f6427d2576c06dbbe308fc4", "ScKit-62c89f3a2becdb23")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-e2ad7aa5d0fee9b219625525f1e079dd", "ScKit-c2140076a57bd1fc"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-e2ad7aa5d0fee9b219625525f1e079dd", "ScKit-c2140076a57bd1fc")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-108ce1f5645fd7c433422a1b01086b06", "ScKit-c2140076a57bd1fc"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-108ce1f5645fd7c433422a1b01086b06", "ScKit-c2140076a57bd1fc")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-d2aa4b707b8dd7cbc895eee4777513b1", "ScKit-c2140076a57bd1fc"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-d2aa4b707b8dd7cbc895eee4777513b1", "ScKit-c2140076a57bd1fc")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-d694eb2fb56490a93b6e3d1fecb7036fe915032a29bc44b73f7b75a606efd3d2", "ScKit-6c7def3696a20467"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-d694eb2fb56490a93b6e3d1fecb7036fe915032a29bc44b73f7b75a606efd3d2", "ScKit-6c7def3696a20467")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")));
                                                activity.channelList.add(data);
                                            }
                                        } else {
                                            // Filter off: the same sixteen-key copy, without the
                                            // lookup check.
                                            HashMap<String, String> data = new HashMap<>();
                                            data.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-11037f67ac60ffa7f53d4221235dabae", "ScKit-91c720bad8f92674"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-11037f67ac60ffa7f53d4221235dabae", "ScKit-91c720bad8f92674")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-233ad26a30d9ca3c3fb52055dbd4e8e9", "ScKit-91c720bad8f92674"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-233ad26a30d9ca3c3fb52055dbd4e8e9", "ScKit-91c720bad8f92674")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-73dbb3e462c3dfb4fd89f1b2b28fecc7", "ScKit-91c720bad8f92674"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-73dbb3e462c3dfb4fd89f1b2b28fecc7", "ScKit-91c720bad8f92674")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-2434ff4446679227bbbb8aea6bf40f42", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-2434ff4446679227bbbb8aea6bf40f42", "ScKit-62c89f3a2becdb23")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-33bcb427bcfbcb1cf9655da082c5e76c", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-33bcb427bcfbcb1cf9655da082c5e76c", "ScKit-62c89f3a2becdb23")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-6576da69aa86adaffb816adff9fb306c", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-6576da69aa86adaffb816adff9fb306c", "ScKit-62c89f3a2becdb23")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-cf8d87520f6427d2576c06dbbe308fc4", "ScKit-62c89f3a2becdb23"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-cf8d87520f6427d2576c06dbbe308fc4", "ScKit-62c89f3a2becdb23")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-e2ad7aa5d0fee9b219625525f1e079dd", "ScKit-c2140076a57bd1fc"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-e2ad7aa5d0fee9b219625525f1e079dd", "ScKit-c2140076a57bd1fc")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-108ce1f5645fd7c433422a1b01086b06", "ScKit-c2140076a57bd1fc"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-108ce1f5645fd7c433422a1b01086b06", "ScKit-c2140076a57bd1fc")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-d2aa4b707b8dd7cbc895eee4777513b1", "ScKit-c2140076a57bd1fc"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-d2aa4b707b8dd7cbc895eee4777513b1", "ScKit-c2140076a57bd1fc")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-d694eb2fb56490a93b6e3d1fecb7036fe915032a29bc44b73f7b75a606efd3d2", "ScKit-6c7def3696a20467"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-d694eb2fb56490a93b6e3d1fecb7036fe915032a29bc44b73f7b75a606efd3d2", "ScKit-6c7def3696a20467")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), (String) ((HashMap) channels.get(j)).get(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")));
                                            activity.channelList.add(data);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any other categoryId: that category is loaded by id with constant search
                    // text, so typed text does not narrow this list.
                    activity.channelList.clear();
                    activity.channelList = ChannelListLoader.loadChannels(
                        context, false,
                        StringDecoder.StringDecryptor("ScKit-303869faa1781bb96533d78b4ae23e43", "ScKit-2350c337a6bfe250"),
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-9b79ae8b781aba0c1b6d1abbb6587360", "ScKit-2350c337a6bfe250"),
                        activity.categoryId);
                }
                break;
            }
            // Mode 5 loads categories for the EPG-style screen and sets the shared categoryOrder.
            // The choice of active category is made later in applyResult.
            case 5: {
                ChannelListActivity activity = this.activity;
                // A matches check with constant arguments decides which of two order constants is
                // passed to getOrder.
                if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-9059d4351fdad1901e48b8fd316b2cd0", "ScKit-06150f8c7cd6f03d"), StringDecoder.StringDecryptor("ScKit-c9a759f7ccb218c864f828feaa22e3cd", "ScKit-6ce80a52eedb0f32"), StringDecoder.StringDecryptor("ScKit-8814c2ed91e460a18918eca338a04cd1", "ScKit-6ce80a52eedb0f32"))) {
                    ChannelListActivity.categoryOrder = activity.database.getOrder(StringDecoder.StringDecryptor("ScKit-8814c2ed91e460a18918eca338a04cd1", "ScKit-6ce80a52eedb0f32"));
                } else {
                    ChannelListActivity.categoryOrder = activity.database.getOrder(StringDecoder.StringDecryptor("ScKit-c9a759f7ccb218c864f828feaa22e3cd", "ScKit-6ce80a52eedb0f32"));
                }
                activity.categoryList = new ArrayList<>();
                // categoryList becomes whatever loadCategories returns. applyResult reads its size
                // and rows to pick the starting category.
                activity.categoryList = EpgLoader.loadCategories(activity.context);
                break;
            }
            // Mode 6, started from mode 5's applyResult, fills channelList for the EPG-style
            // screen and keeps the static cachedChannels snapshot up to date.
            case 6: {
                ChannelListActivity activity = this.activity;
                (activity.channelList = new ArrayList<>()).clear();
                // Uses the same loadState test as modes 4 and the default branch. On the first
                // load, the list is built with a true flag and a constant category, then cached in
                // memory and in preferences.
                boolean firstLoad = activity.loadState.equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"));
                Context context = activity.context;
                if (firstLoad) {
                    ArrayList channels = EpgLoader.loadChannels(context, true, activity.searchText,
                            ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa"));
                    activity.channelList = channels;
                    activity.loadState = StringDecoder.StringDecryptor("ScKit-eaae9c0bb743a3d2f75dadff5ae73ca6", "ScKit-2875653f4cc972da");
                    // cachedChannels is static and refers to the same list object as channelList,
                    // so a later change to either one shows in both.
                    ChannelListActivity.cachedChannels = channels;
                    SharedPreferences.Editor ed = context.getSharedPreferences(Config.BUNDLE_ID, 0).edit();
                    // Gson turns the list of maps into one JSON array string. The whole channel
                    // list is stored in a single preference value, so that value grows with the
                    // channel count.
                    String jsonEpg = new Gson().toJson(channels);
                    ed.putString(StringDecoder.StringDecryptor("ScKit-35d8e9b761fdfbfc7a5358088d7f9eaf52ce3a0745e3a43aa496dcc3a1d7a1e7", "ScKit-a21d94234af1b827"), jsonEpg);
                    // apply() updates the in-memory preferences at once and writes the file in the
                    // background, so this worker thread does not wait for disk.
                    ed.apply();
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-23ba8e37484a8dc4f21b49d44d49125c", "ScKit-f64406b6ebcca5ce"))) {
                    // The favorites row id from mode 3 loads the playlist's channels, with no
                    // search text passed.
                    activity.channelList = EpgLoader.loadPlaylistChannels(context, ChannelListActivity.playlistId);
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-c8cf8c7eaeeeecd6bbacb5132111ce5a", "ScKit-06150f8c7cd6f03d"))) {
                    // This category id reuses the static cached list and makes no database or
                    // loader call.
                    activity.channelList = ChannelListActivity.cachedChannels;
                } else {
                    // Any other category is loaded by activity.categoryId with the current search
                    // text applied.
                    activity.channelList = EpgLoader.loadChannels(context, false, activity.searchText,
                            ChannelListActivity.playlistId, activity.categoryId);
                }
                break;
            }
            // Mode 7 mirrors mode 3, but it reads group categories, also fills activity.groupList,
            // and varies its set of fixed rows with groupOrder.
            case 7: {
                ChannelListActivity activity = this.activity;
                // getOrder receives a different key constant from the one mode 3 uses.
                ChannelListActivity.categoryOrder = activity.database.getOrder(StringDecoder.StringDecryptor("ScKit-9a61c93fb5f471cfc41134c85aa6bbc7", "ScKit-27fe6ccece62e5aa"));
                // groupList is cleared and then replaced, so the old list object is left empty for
                // anything still holding it.
                activity.groupList.clear();
                // groupList takes its own result from the activity's database. The loop below
                // works on a second getGroupCategories call made on a new ChannelDatabase.
                activity.groupList = activity.database.getGroupCategories();
                (activity.categoryList = new ArrayList<>()).clear();
                Context context = activity.context;
                ChannelDatabase database = new ChannelDatabase(context);
                CipherHelper cipher = new CipherHelper(context, 1);
                CipherHelper nameCipher = new CipherHelper(context, 0);
                SharedPreferences sp = context.getSharedPreferences(Config.BUNDLE_ID, 0);
                String groupOrder;
                // The same preference test as mode 3, but here both outcomes assign groupOrder
                // explicitly.
                if (Config.appMode.equals(StringDecoder.StringDecryptor("ScKit-eaae9c0bb743a3d2f75dadff5ae73ca6", "ScKit-2875653f4cc972da")) && (!sp.getString(StringDecoder.StringDecryptor("ScKit-a7147372a374db205c6a9311e5a9207b", "ScKit-bc8edeb008c7023a"), null).equals(StringDecoder.StringDecryptor("ScKit-7468042db576e4dbad33dd93bee4a4fa", "ScKit-bc8edeb008c7023a"))
                        && (!sp.getString(StringDecoder.StringDecryptor("ScKit-a7147372a374db205c6a9311e5a9207b", "ScKit-bc8edeb008c7023a"), null).equals("")
                        && !sp.getString(StringDecoder.StringDecryptor("ScKit-a7147372a374db205c6a9311e5a9207b", "ScKit-bc8edeb008c7023a"), null).equals(StringDecoder.StringDecryptor("ScKit-c1f05ad6ca87e078a005f30a3b1d8a09", "ScKit-875079bf863029e7"))))) {
                    groupOrder = StringDecoder.StringDecryptor("ScKit-8f90e3e20f5df5215bcc03c1a53b1e6f", "ScKit-82167037373e76b6");
                } else {
                    groupOrder = StringDecoder.StringDecryptor("ScKit-7468042db576e4dbad33dd93bee4a4fa", "ScKit-bc8edeb008c7023a");
                }
                ArrayList categories = database.getGroupCategories();
                ArrayList<HashMap<String, String>> groups = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    // Fixed rows go in front on the first pass only. With 5 categories and no
                    // filtering, default order gives 3 + 5 = 8 rows, and alternate order gives 2 +
                    // 5 = 7.
                    if (i == 0) {
                        HashMap<String, String> data = new HashMap<>();
                        data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), StringDecoder.StringDecryptor("ScKit-23ba8e37484a8dc4f21b49d44d49125c", "ScKit-f64406b6ebcca5ce"));
                        data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), context.getString(R.string.add_favorites));
                        data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa"));
                        groups.add(data);
                        // The download row is added only in default order. In alternate order
                        // every later row moves up one index, so index 1 in applyResult points at
                        // a different row in each order.
                        if (groupOrder.equals(StringDecoder.StringDecryptor("ScKit-7468042db576e4dbad33dd93bee4a4fa", "ScKit-bc8edeb008c7023a"))) {
                            HashMap<String, String> data2 = new HashMap<>();
                            data2.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), StringDecoder.StringDecryptor("ScKit-e1fd24961ec4cb79a0b31d7115ef5b7f", "ScKit-9dc8a643de723400"));
                            data2.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), context.getString(R.string.add_download));
                            data2.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa"));
                            groups.add(data2);
                        }
                        // mapOf builds the map from two key/value pairs, and the parent id is put
                        // in separately afterwards.
                        HashMap data3 = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), StringDecoder.StringDecryptor("ScKit-f3ea9467d79a676c33df659787b2a0f6", "ScKit-9dc8a643de723400"), StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-757af8f66c03297c7ef10f7eea34d767771b4f59a1db0b1f6d6fc5a1c7a1f9eb", "ScKit-4ae473816c72eab2"));
                        data3.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa"));
                        groups.add(data3);
                    }
                    // Filtering from here matches mode 3, except that lookupByName receives the
                    // same key constant that cipher.lookup uses in this mode.
                    if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-c9226d6e5ebbda6e4b443e7991502e2e0dcbb1583cbe7164bbafc18701b2f300", "ScKit-f64406b6ebcca5ce"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"))) {
                        if (!cipher.lookup(((CategoryItem) categories.get(i)).categoryId, StringDecoder.StringDecryptor("ScKit-9a61c93fb5f471cfc41134c85aa6bbc7", "ScKit-27fe6ccece62e5aa"), PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                            if (groupOrder.equals(StringDecoder.StringDecryptor("ScKit-8f90e3e20f5df5215bcc03c1a53b1e6f", "ScKit-82167037373e76b6"))) {
                                if (nameCipher.lookupByName(((CategoryItem) categories.get(i)).categoryName, StringDecoder.StringDecryptor("ScKit-9a61c93fb5f471cfc41134c85aa6bbc7", "ScKit-27fe6ccece62e5aa")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                                    HashMap<String, String> data = new HashMap<>();
                                    data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                                    data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                                    data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                                    groups.add(data);
                                }
                            } else {
                                HashMap<String, String> data = new HashMap<>();
                                data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                                data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                                data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                                groups.add(data);
                            }
                        }
                    } else if (groupOrder.equals(StringDecoder.StringDecryptor("ScKit-8f90e3e20f5df5215bcc03c1a53b1e6f", "ScKit-82167037373e76b6"))) {
                        if (nameCipher.lookupByName(((CategoryItem) categories.get(i)).categoryName, StringDecoder.StringDecryptor("ScKit-9a61c93fb5f471cfc41134c85aa6bbc7", "ScKit-27fe6ccece62e5aa")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                            HashMap<String, String> data = new HashMap<>();
                            data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                            data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                            data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                            groups.add(data);
                        }
                    } else {
                        HashMap<String, String> data = new HashMap<>();
                        data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), ((CategoryItem) categories.get(i)).categoryId);
                        data.put(StringDecoder.StringDecryptor("ScKit-ec8317fae1559da07527220009a8cb2a", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).categoryName);
                        data.put(StringDecoder.StringDecryptor("ScKit-91ceed53c2bf033cbc8d700fec8c4b85", "ScKit-875079bf863029e7"), ((CategoryItem) categories.get(i)).parentId);
                        groups.add(data);
                    }
                }
                // Published only once the loop has finished. applyResult wraps it in a
                // ChannelAdapter.
                activity.categoryList = groups;
                break;
            }
            // Default branch, for mode 8 or any value above 7: the media counterpart of mode 4. It
            // uses MediaLoader and twelve-field rows, and chooses its source by loadState and
            // categoryId.
            default: {
                ChannelListActivity activity = this.activity;
                activity.channelList = new ArrayList<>();
                // The same first-load test as modes 4 and 6, on the shared loadState. Whichever of
                // these modes runs first uses up the first-load state for the others.
                boolean firstLoad = activity.loadState.equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"));
                ChannelListActivity context = activity.context;
                if (firstLoad) {
                    activity.channelList.clear();
                    // The first load passes true and an empty final argument. loadState then moves
                    // off the first-load value, so later runs branch on categoryId.
                    activity.channelList = MediaLoader.load(
                        context, true, activity.searchText,
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-ed88791a42f890321a4eaf36d0f4023c", "ScKit-6cf3796e21d19228"),
                        "");
                    activity.loadState = StringDecoder.StringDecryptor("ScKit-eaae9c0bb743a3d2f75dadff5ae73ca6", "ScKit-2875653f4cc972da");
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-e1fd24961ec4cb79a0b31d7115ef5b7f", "ScKit-9dc8a643de723400"))) {
                    activity.channelList.clear();
                    activity.channelList = MediaLoader.load(
                        context, false, activity.searchText,
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-50c3883f3db16ce6524576da461e762e", "ScKit-6cf3796e21d19228"),
                        "");
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-23ba8e37484a8dc4f21b49d44d49125c", "ScKit-f64406b6ebcca5ce"))) {
                    activity.channelList.clear();
                    activity.channelList = MediaLoader.load(
                        context, false, activity.searchText,
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-4a04af293cb6ae9195cd59ed47aae87f", "ScKit-7e93ecc3397881a3"),
                        "");
                } else if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-f3ea9467d79a676c33df659787b2a0f6", "ScKit-9dc8a643de723400"))) {
                    activity.channelList.clear();
                    // Saved entries come from getSavedEntries rather than a raw query, and are
                    // stored on activity.savedEntries before the size test.
                    if ((activity.savedEntries = activity.database.getSavedEntries()).size() > 0) {
                        ArrayList items = MediaLoader.load(
                            context, true,
                            StringDecoder.StringDecryptor("ScKit-39694b73a3cfbce6d736dd7487f30b4c", "ScKit-6f4c43690c1b9a2e"),
                            ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-d29d92dec818140682d736251526e0d1", "ScKit-7e93ecc3397881a3"),
                            "");
                        for (int i = 0; i < activity.savedEntries.size(); i++) {
                            // Unlike mode 4, the label is split here, not the value. Part 1 is
                            // later compared with the value under the key mode 2 uses for
                            // streamType.
                            String[] parts = ((SavedEntry) activity.savedEntries.get(i)).label.split(StringDecoder.StringDecryptor("ScKit-07f47f63d25e8d09a0a3bb67658e2c2b", "ScKit-a01d0a734f52df89"));
                            if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "", parts[0])) {
                                for (int j = 0; j < items.size(); j++) {
                                    // Every item whose value equals part 1 is copied, so equal
                                    // values across several items give several rows for one entry.
                                    if (parts[1].equals(((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89")))) {
                                        if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-c9226d6e5ebbda6e4b443e7991502e2e0dcbb1583cbe7164bbafc18701b2f300", "ScKit-f64406b6ebcca5ce"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"), StringDecoder.StringDecryptor("ScKit-f327893df809926fd74538b4fef94ccf", "ScKit-2875653f4cc972da"))) {
                                            if (!activity.cipher.lookup((String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")), StringDecoder.StringDecryptor("ScKit-9a61c93fb5f471cfc41134c85aa6bbc7", "ScKit-27fe6ccece62e5aa"), PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-10b468a7cc5a8e4a049e6bd6112045e4", "ScKit-f64406b6ebcca5ce"), "")).equals(StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228"))) {
                                                // Twelve keys, the same constants mode 2 writes, are
                                                // copied from the loader's map; a missing key
                                                // becomes a null value.
                                                HashMap<String, String> data = new HashMap<>();
                                                data.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-e61f67d787e3f41be53db2fa42605ca9", "ScKit-25998053c7dcda65"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-e61f67d787e3f41be53db2fa42605ca9", "ScKit-25998053c7dcda65")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-bfca909c83e4d71cd45e89d51c20afc6", "ScKit-25998053c7dcda65"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-bfca909c83e4d71cd45e89d51c20afc6", "ScKit-25998053c7dcda65")));
                                                data.put(StringDecoder.StringDecryptor("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89")));
                                                activity.channelList.add(data);
                                            }
                                        } else {
                                            HashMap<String, String> data = new HashMap<>();
                                            data.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-e61f67d787e3f41be53db2fa42605ca9", "ScKit-25998053c7dcda65"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-e61f67d787e3f41be53db2fa42605ca9", "ScKit-25998053c7dcda65")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-bfca909c83e4d71cd45e89d51c20afc6", "ScKit-25998053c7dcda65"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-bfca909c83e4d71cd45e89d51c20afc6", "ScKit-25998053c7dcda65")));
                                            data.put(StringDecoder.StringDecryptor("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89"), (String) ((HashMap) items.get(j)).get(StringDecoder.StringDecryptor("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89")));
                                            activity.channelList.add(data);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    activity.channelList.clear();
                    // Any other category: loaded by id with constant search text, as in mode 4.
                    activity.channelList = MediaLoader.load(
                        context, false,
                        StringDecoder.StringDecryptor("ScKit-5116c71616af2269dd43a8794db140cf", "ScKit-6ec4692b292df764"),
                        ChannelListActivity.playlistId, StringDecoder.StringDecryptor("ScKit-945509f7dfbf84dac15c143e5daba3a8", "ScKit-6ec4692b292df764"),
                        activity.categoryId);
                }
                break;
            }
        }
    }

    /**
     * UI-thread step for each mode. It reads what prepareData left in the activity and installs
     * adapters, the selection, the title text and listeners. Every branch first calls AsyncTask's
     * onPostExecute and hides the progress bar.
     */
    public final void applyResult(Void result) {
        switch (mode) {
            // Modes 0 to 2 only redraw the rows already held by channelListView's adapter. No new
            // adapter is installed.
            case 0: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);
                ChannelListActivity.channelListView.invalidateViews();
                break;
            }
            case 1: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);
                ChannelListActivity.channelListView.invalidateViews();
                break;
            }
            case 2: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);
                ChannelListActivity.channelListView.invalidateViews();
                break;
            }
            // Mode 3 result: install the category adapter, choose the starting category, then
            // attach listeners. The adapter goes in before setSelection, since setSelection
            // positions rows of the current adapter.
            case 3: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);

                // A ChannelAdapter of type 0 wraps the categoryList built in prepareData.
                ChannelAdapter adapter = new ChannelAdapter(0, activity, activity.categoryList);
                ChannelListActivity.categoryListView.setAdapter(adapter);

                // hasFavorites receives a stored preference value and that same value with a
                // constant suffix. When it returns the compared constant, the favorites entry is
                // chosen.
                if (activity.database.hasFavorites(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-c47184029a64758da0b5233101715bfd", "ScKit-7262deb093fea366"), ""),
                        PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-c47184029a64758da0b5233101715bfd", "ScKit-7262deb093fea366"), "") + StringDecoder.StringDecryptor("ScKit-5be98c4bd164278afbe15e98d8126a2e", "ScKit-3603efbfda5357d0")).equals(StringDecoder.StringDecryptor("ScKit-fe24bda93d74d9d971bd69d56c39e573", "ScKit-7262deb093fea366"))) {
                    // Row 0 is the favorites fixed row in mode 3's list, so the selection, id,
                    // name and title all point to favorites.
                    ChannelListActivity.categoryListView.setSelection(0);
                    activity.categoryId = StringDecoder.StringDecryptor("ScKit-79e50601c9c9c913818434d170f083c6", "ScKit-c3ec8f34dc47c8b5");
                    Context context = activity.context;
                    activity.categoryName = context.getString(R.string.add_favorites);
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                    activity.categoryTitle.setText(context.getString(R.string.add_favorites));
                    // putInt takes the number first and the key second. The number stored matches
                    // the row selected in each branch: 0 here, 1 in the next branch.
                    PrefsManager.getInstance().putInt(0, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                } else if (activity.categoryList.size() > 1) {
                    // Without favorites, the second row is selected. In mode 3's list that is the
                    // download fixed row whenever any category exists.
                    ChannelListActivity.categoryListView.setSelection(1);
                    PrefsManager.getInstance().putInt(1, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                    // Name and id come from the selected row's map under key constants. A key
                    // missing from that map gives null.
                    activity.categoryName = (String) ((HashMap) activity.categoryList.get(1)).get(StringDecoder.StringDecryptor("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5"));
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                    activity.categoryId = (String) ((HashMap) activity.categoryList.get(1)).get(StringDecoder.StringDecryptor("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5"));
                    activity.categoryTitle.setText(activity.categoryName);
                } else {
                    // With one row or none, the title gets a constant, and categoryId keeps its
                    // previous value.
                    activity.categoryTitle.setText(StringDecoder.StringDecryptor("ScKit-d0caa4a9fb611e6739ec65cc48891662", "ScKit-c3ec8f34dc47c8b5"));
                }

                // Focus moves to the category list only after its adapter and selection are set.
                ChannelListActivity.categoryListView.requestFocus();
                // updateCategoryState runs after categoryId and categoryName were set above, so it
                // sees the chosen category.
                ChannelListActivity.updateCategoryState(activity);
                // Each listener receives this task and an integer. Mode 3 is the only branch that
                // uses ChannelLongClickListener; the other modes use ChannelItemLongClickListener
                // with other integers.
                ChannelListActivity.categoryListView.setOnItemClickListener(new ItemClickListener(this, 3));
                ChannelListActivity.categoryListView.setOnItemLongClickListener(new ChannelLongClickListener(this, 0));
                ChannelListActivity.channelListView.setOnItemLongClickListener(new ChannelLongClickListener(this, 1));
                break;
            }
            // Mode 4 result: a new EpgAdapter of type 2 over channelList replaces the channel list
            // adapter, which also refreshes the rows.
            case 4: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);

                EpgAdapter adapter = new EpgAdapter(2, activity, activity.channelList);
                ChannelListActivity.channelListView.setAdapter(adapter);
                break;
            }
            // Mode 5 result: install categories, restore or choose the active category, start a
            // mode 6 load for it, attach listeners, and possibly reload the cached channels.
            case 5: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);

                ChannelAdapter adapter = new ChannelAdapter(0, activity, activity.categoryList);
                ChannelListActivity.categoryListView.setAdapter(adapter);

                PrefsManager prefs = PrefsManager.getInstance();
                // defaultMode is true both when the preference holds the default constant and when
                // it is missing, because that constant is also the fallback passed to getString.
                boolean defaultMode = prefs.getString(StringDecoder.StringDecryptor("ScKit-247cb619756136da00af6517fabc918b", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae")).equals(StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae"));
                ChannelListActivity context = activity.context;
                if (defaultMode) {
                    // When this flag is set, the saved category is restored and the saved stream
                    // is opened at once in PlayStreamEPGActivity.
                    if (PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-2056345b3e65952f4d4c2f2a89b5bc24bcfd9b5702ebd5dfaa07e4c67945f8c6", "ScKit-c3ec8f34dc47c8b5"), false)) {
                        // Both saved values fall back to an empty string, so a missing id gives
                        // categoryId an empty string rather than null.
                        activity.categoryId = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-90fef583281024527400b6f4676daeafee3db60fe0d5774571f69ea736eea915", "ScKit-7dd6438913ede1ae"), "");
                        activity.categoryName = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-90fef583281024527400b6f4676daeaf7c6cbe7b82f4839db1e92805b1a29d6c", "ScKit-7dd6438913ede1ae"), "");
                        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                        activity.categoryTitle.setText(activity.categoryName);
                        // 5 is stored here, unlike the 0 or 2 written by the other branches of
                        // mode 5.
                        PrefsManager.getInstance().putInt(5, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));

                        // Four preference strings, each falling back to empty, become the intent
                        // extras. The activity is started from context, which is the owning
                        // screen.
                        Intent intent = new Intent(context, PlayStreamEPGActivity.class);
                        String streamValue = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-17dd272bff59adb2203200d91278141bd4a52cca3ac27681696301816eed57c7", "ScKit-1da4be5add90b3a4"), "");
                        intent.putExtra(StringDecoder.StringDecryptor("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f", "ScKit-1da4be5add90b3a4"), streamValue);
                        String nameValue = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-3d558a3bd306b873f32e437b4629831a76db9668c9e9df6c1e3926f9e8451086", "ScKit-1da4be5add90b3a4"), "");
                        intent.putExtra(StringDecoder.StringDecryptor("ScKit-7241f765c76ee6d20bac207444b429f8", "ScKit-1da4be5add90b3a4"), nameValue);
                        String extraValue = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-17dd272bff59adb2203200d91278141b5934b6eb401c2390bcbf756dbdc16657", "ScKit-1da4be5add90b3a4"), "");
                        intent.putExtra(StringDecoder.StringDecryptor("ScKit-125632bab12a68e35b2058647db5021f", "ScKit-1da4be5add90b3a4"), extraValue);
                        String detailValue = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-3d558a3bd306b873f32e437b4629831ab8e2d451ab8295522c6f0a508a629c81", "ScKit-1da4be5add90b3a4"), "");
                        intent.putExtra(StringDecoder.StringDecryptor("ScKit-c0705bf53dc0774860355c2184955ee3", "ScKit-1da4be5add90b3a4"), detailValue);
                        context.startActivity(intent);
                    } else if (activity.categoryList.size() > 2) {
                        // With more than two rows, a selectionState match forces favorites.
                        // Otherwise favorites is chosen if hasFavorites reports it, and otherwise
                        // the row at index 2.
                        if (activity.selectionState.equals(StringDecoder.StringDecryptor("ScKit-fe24bda93d74d9d971bd69d56c39e573", "ScKit-7262deb093fea366"))) {
                            activity.categoryId = StringDecoder.StringDecryptor("ScKit-79e50601c9c9c913818434d170f083c6", "ScKit-c3ec8f34dc47c8b5");
                            activity.categoryName = context.getString(R.string.add_favorites);
                            PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                            activity.categoryTitle.setText(context.getString(R.string.add_favorites));
                            PrefsManager.getInstance().putInt(0, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                        } else if (activity.database.hasFavorites(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-c47184029a64758da0b5233101715bfd", "ScKit-7262deb093fea366"), ""),
                                PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-c47184029a64758da0b5233101715bfd", "ScKit-7262deb093fea366"), "") + StringDecoder.StringDecryptor("ScKit-96aaed70f20543dd321f8fbfe4f29fbe", "ScKit-b99196e4bdaeab43")).equals(StringDecoder.StringDecryptor("ScKit-fe24bda93d74d9d971bd69d56c39e573", "ScKit-7262deb093fea366"))) {
                            activity.categoryId = StringDecoder.StringDecryptor("ScKit-79e50601c9c9c913818434d170f083c6", "ScKit-c3ec8f34dc47c8b5");
                            activity.categoryName = context.getString(R.string.add_favorites);
                            PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                            activity.categoryTitle.setText(context.getString(R.string.add_favorites));
                            PrefsManager.getInstance().putInt(0, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                        } else {
                            // Index 2 exists because this branch requires more than two rows; with
                            // exactly three rows, indexes 0 to 2 are valid.
                            activity.categoryName = (String) ((HashMap) activity.categoryList.get(2)).get(StringDecoder.StringDecryptor("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5"));
                            PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                            activity.categoryId = (String) ((HashMap) activity.categoryList.get(2)).get(StringDecoder.StringDecryptor("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5"));
                            activity.categoryTitle.setText(activity.categoryName);
                            PrefsManager.getInstance().putInt(2, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                        }
                    } else {
                        // Two rows or fewer: only a constant name is saved and shown. categoryId
                        // is left as it was for the mode 6 load.
                        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae"));
                        activity.categoryTitle.setText(StringDecoder.StringDecryptor("ScKit-d0caa4a9fb611e6739ec65cc48891662", "ScKit-c3ec8f34dc47c8b5"));
                    }
                } else if (activity.categoryList.size() > 0 && !StringUtils.matches(StringDecoder.StringDecryptor("ScKit-247cb619756136da00af6517fabc918b", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-8bd91404631e9440eb1f2cc2284b65f2", "ScKit-7dd6438913ede1ae")) && !StringUtils.matches(StringDecoder.StringDecryptor("ScKit-247cb619756136da00af6517fabc918b", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-14c44b0a53bc80424ac41f346373d228", "ScKit-7dd6438913ede1ae"))) {
                    // Outside default mode, with rows present and both matches checks false: the
                    // first row is taken, and 0 is saved under the index key.
                    activity.categoryName = (String) ((HashMap) activity.categoryList.get(0)).get(StringDecoder.StringDecryptor("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5"));
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                    activity.categoryId = (String) ((HashMap) activity.categoryList.get(0)).get(StringDecoder.StringDecryptor("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5"));
                    activity.categoryTitle.setText(activity.categoryName);
                    PrefsManager.getInstance().putInt(0, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                } else if (activity.categoryList.size() > 0) {
                    // Same first-row choice, but without saving the index.
                    activity.categoryName = (String) ((HashMap) activity.categoryList.get(0)).get(StringDecoder.StringDecryptor("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5"));
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                    activity.categoryId = (String) ((HashMap) activity.categoryList.get(0)).get(StringDecoder.StringDecryptor("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5"));
                    activity.categoryTitle.setText(activity.categoryName);
                } else {
                    // Empty list: a constant name is saved and shown, and categoryId is not
                    // changed.
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), StringDecoder.StringDecryptor("ScKit-14c44b0a53bc80424ac41f346373d228", "ScKit-7dd6438913ede1ae"));
                    activity.categoryTitle.setText(StringDecoder.StringDecryptor("ScKit-d0caa4a9fb611e6739ec65cc48891662", "ScKit-c3ec8f34dc47c8b5"));
                }

                ChannelListActivity.categoryListView.requestFocus();
                // A new task is needed because an AsyncTask instance can execute only once. It
                // starts after categoryId is settled above, since mode 6 reads categoryId in the
                // background. Its onPreExecute runs synchronously here on the UI thread and may
                // replace categoryId itself.
                new ChannelLoadTask(activity, 6).execute(new Void[0]);
                // Listeners are attached after the chained task starts. The ItemClickListener
                // integer 4 and the ChannelItemLongClickListener integer 0 differ from mode 3's.
                ChannelListActivity.categoryListView.setOnItemClickListener(new ItemClickListener(this, 4));
                ChannelListActivity.categoryListView.setOnItemLongClickListener(new ChannelItemLongClickListener(this, 0));

                // cachedChannels is reloaded through Methods when two things hold: the mode
                // preference equals its default or matches one of three constants, and
                // activity.features contains a constant.
                if ((PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-247cb619756136da00af6517fabc918b", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae")).equals(StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae")) || StringUtils.matches(StringDecoder.StringDecryptor("ScKit-247cb619756136da00af6517fabc918b", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-3ef5d58bd2123dd7810e7289c2d72397", "ScKit-53355b6a397563c5")) || StringUtils.matches(StringDecoder.StringDecryptor("ScKit-247cb619756136da00af6517fabc918b", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-8bd91404631e9440eb1f2cc2284b65f2", "ScKit-7dd6438913ede1ae")) || StringUtils.matches(StringDecoder.StringDecryptor("ScKit-247cb619756136da00af6517fabc918b", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-e83e61e9ada0f1a0d8353ec967f6fc9c", "ScKit-7dd6438913ede1ae"), StringDecoder.StringDecryptor("ScKit-14c44b0a53bc80424ac41f346373d228", "ScKit-7dd6438913ede1ae"))) && activity.features.contains(StringDecoder.StringDecryptor("ScKit-d0bc68b772e5d09590e4281e2087a270528b8b51c4459552a6b0ccd4791d36c5", "ScKit-53355b6a397563c5"))) {
                    // Runs on the UI thread after the mode 6 task was started. A mode 6 first load
                    // also assigns cachedChannels, so whichever assignment happens last is the one
                    // kept.
                    ChannelListActivity.cachedChannels = Methods.loadCachedChannels(context);
                }
                break;
            }
            // Mode 6 result: an EpgAdapter of type 1 shows either the static cached list or
            // channelList.
            case 6: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);

                EpgAdapter adapter;
                // For this one category id, a constant name is set and saved, and the adapter is
                // built over cachedChannels instead of channelList.
                if (activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-abe919123a0d419848724af8b28776a0", "ScKit-7262deb093fea366"))) {
                    activity.categoryId = StringDecoder.StringDecryptor("ScKit-abe919123a0d419848724af8b28776a0", "ScKit-7262deb093fea366");
                    activity.categoryName = StringDecoder.StringDecryptor("ScKit-82ec4a50e3546d621af297f187bf79f2", "ScKit-7262deb093fea366");
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                    adapter = new EpgAdapter(1, activity, ChannelListActivity.cachedChannels);
                } else {
                    adapter = new EpgAdapter(1, activity, activity.channelList);
                }

                ChannelListActivity.channelListView.setAdapter(adapter);

                // Unless the restore-and-play flag checked in mode 5 is set, the extra panel is
                // hidden with GONE, which also removes its space from the layout.
                if (!PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-2056345b3e65952f4d4c2f2a89b5bc24bcfd9b5702ebd5dfaa07e4c67945f8c6", "ScKit-c3ec8f34dc47c8b5"), false)) {
                    activity.extraPanel.setVisibility(View.GONE);
                }

                // The long-click integer is 1 here, while mode 5 used 0 for the category list.
                ChannelListActivity.channelListView.setOnItemLongClickListener(new ChannelItemLongClickListener(this, 1));
                break;
            }
            // Mode 7 result: like mode 3, but the selection is applied after the title and stored
            // index, and the listeners use the integers 5 and 2.
            case 7: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);

                ChannelAdapter adapter = new ChannelAdapter(0, activity, activity.categoryList);
                ChannelListActivity.categoryListView.setAdapter(adapter);

                // hasFavorites gets a suffix constant different from the ones used in modes 3 and
                // 5.
                if (activity.database.hasFavorites(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-c47184029a64758da0b5233101715bfd", "ScKit-7262deb093fea366"), ""),
                        PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-c47184029a64758da0b5233101715bfd", "ScKit-7262deb093fea366"), "") + StringDecoder.StringDecryptor("ScKit-25a153657ea794543e2d7271e483d11e", "ScKit-7262deb093fea366")).equals(StringDecoder.StringDecryptor("ScKit-fe24bda93d74d9d971bd69d56c39e573", "ScKit-7262deb093fea366"))) {
                    activity.categoryId = StringDecoder.StringDecryptor("ScKit-79e50601c9c9c913818434d170f083c6", "ScKit-c3ec8f34dc47c8b5");
                    Context context = activity.context;
                    activity.categoryName = context.getString(R.string.add_favorites);
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                    activity.categoryTitle.setText(context.getString(R.string.add_favorites));
                    ChannelListActivity.categoryListView.setSelection(0);
                    PrefsManager.getInstance().putInt(0, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                } else if (activity.categoryList.size() > 1) {
                    // Index 1 is the download row in default group order and the third fixed row
                    // in alternate order, because mode 7 leaves out the download row in alternate
                    // order.
                    activity.categoryName = (String) ((HashMap) activity.categoryList.get(1)).get(StringDecoder.StringDecryptor("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5"));
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-aae127cb25d36ced93b37211b2b2f0f1", "ScKit-7262deb093fea366"), activity.categoryName);
                    activity.categoryId = (String) ((HashMap) activity.categoryList.get(1)).get(StringDecoder.StringDecryptor("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5"));
                    activity.categoryTitle.setText(activity.categoryName);
                    PrefsManager.getInstance().putInt(1, StringDecoder.StringDecryptor("ScKit-ad8525692f3f947bf466e04da07b1f0d9e3d151634d8e40e5cf32dad9e1823c6", "ScKit-7262deb093fea366"));
                    ChannelListActivity.categoryListView.setSelection(1);
                } else {
                    // With one row or none, only the title is set.
                    activity.categoryTitle.setText(StringDecoder.StringDecryptor("ScKit-d0caa4a9fb611e6739ec65cc48891662", "ScKit-c3ec8f34dc47c8b5"));
                }

                // In this mode, updateCategoryState and setSelection run after the new adapter is
                // installed above.
                ChannelListActivity.updateCategoryState(activity);

                ChannelListActivity.categoryListView.requestFocus();
                ChannelListActivity.categoryListView.setOnItemClickListener(new ItemClickListener(this, 5));
                ChannelListActivity.categoryListView.setOnItemLongClickListener(new ChannelItemLongClickListener(this, 2));
                break;
            }
            // Default result, for mode 8 and above: an EpgAdapter of type 0 over channelList, with
            // long-click integer 3.
            default: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.INVISIBLE);

                EpgAdapter adapter = new EpgAdapter(0, activity, activity.channelList);
                ChannelListActivity.channelListView.setAdapter(adapter);
                ChannelListActivity.channelListView.setOnItemLongClickListener(new ChannelItemLongClickListener(this, 3));
                break;
            }
        }
    }

    /**
     * Runs on the UI thread before the background step, and every mode shows the progress bar.
     * Modes 4, 6 and the default branch also copy the search box text into searchText, so the
     * background step reads a plain string rather than the view.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.searchText = activity.searchInput.getText().toString();
                break;
            }
            case 5: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.searchText = activity.searchInput.getText().toString();

                // When loadState equals this constant, mode 6 sets a fixed category name and id
                // and stores 1 under the index key. This happens before prepareData reads
                // categoryId, overriding what mode 5 chose.
                if (activity.loadState.equals(StringDecoder.StringDecryptor("ScKit-1ee9e2b4f5bb711ffb2b64283321ed6b", "ScKit-384c778ab0ca06d2"))) {
                    activity.categoryName = StringDecoder.StringDecryptor("ScKit-8670145fec6099c6568613cc9440d24d", "ScKit-384c778ab0ca06d2");
                    activity.categoryId = StringDecoder.StringDecryptor("ScKit-55d76d58414f78805457008b5bdc54df", "ScKit-384c778ab0ca06d2");
                    PrefsManager.getInstance().putInt(1, StringDecoder.StringDecryptor("ScKit-f909a67d1e16391bff46fb09ba52f5e094a343631b62246872d7522d85ac71e2", "ScKit-384c778ab0ca06d2"));
                }
                break;
            }
            case 7: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.searchText = activity.searchInput.getText().toString();
                break;
            }
        }
    }

    /**
     * Runs on the UI thread instead of onPostExecute when the task is cancelled. Modes 0, 1, 2 and
     * 6 hide the progress bar. The other modes only call the base method, so the bar shown in
     * their onPreExecute stays visible.
     */
    @Override
    public final void onCancelled() {
        switch (mode) {
            case 0: {
                activity.progressBar.setVisibility(View.INVISIBLE);
                super.onCancelled();
                break;
            }
            case 1: {
                activity.progressBar.setVisibility(View.INVISIBLE);
                super.onCancelled();
                break;
            }
            case 2: {
                activity.progressBar.setVisibility(View.INVISIBLE);
                super.onCancelled();
                break;
            }
            case 6: {
                activity.progressBar.setVisibility(View.INVISIBLE);
                super.onCancelled();
                break;
            }
            default: {
                super.onCancelled();
                break;
            }
        }
    }

    /**
     * Worker-thread entry. Every case, including default, calls prepareData with the same
     * arguments and returns null, so the switch does not change behavior.
     */
    @Override
    public final Void doInBackground(Void... voids) {
        switch (mode) {
            case 0:
                prepareData(voids);
                return null;
            case 1:
                prepareData(voids);
                return null;
            case 2:
                prepareData(voids);
                return null;
            case 3:
                prepareData(voids);
                return null;
            case 4:
                prepareData(voids);
                return null;
            case 5:
                prepareData(voids);
                return null;
            case 6:
                prepareData(voids);
                return null;
            case 7:
                prepareData(voids);
                return null;
            default:
                prepareData(voids);
                return null;
        }
    }

    /**
     * UI-thread completion, skipped after cancellation in favor of onCancelled. Every case
     * forwards to applyResult, which switches on mode again.
     */
    @Override
    public final void onPostExecute(Void result) {
        switch (mode) {
            case 0:
                applyResult(result);
                return;
            case 1:
                applyResult(result);
                return;
            case 2:
                applyResult(result);
                return;
            case 3:
                applyResult(result);
                return;
            case 4:
                applyResult(result);
                return;
            case 5:
                applyResult(result);
                return;
            case 6:
                applyResult(result);
                return;
            case 7:
                applyResult(result);
                return;
            default:
                applyResult(result);
        }
    }
}
