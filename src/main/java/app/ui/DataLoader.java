/*
 * Builds the rows for a channel grid and hands them to the host fragment through caller-owned
 * one-slot arrays, then posts a follow-up task to the UI thread. run() reads host.listMode and
 * takes one of four branches. The first two load a list from EpgLoader, one with userId and one
 * with fixed arguments. The third keeps only the fragment's stored playlist entries whose id
 * matches a stored preference and turns each into a row. The fourth builds an account list from
 * ChannelDatabase and reads every row of a query on the fragment's item store. Each branch that
 * produces a list also leaves a JSONArray copy in jsonOut[0], and the UI task is posted after all
 * writes, only while the fragment has an activity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nathnetwork.fftv.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import data.CipherHelper;
import data.ChannelDatabase;
import views.ViewInflater;
import app.epg.EpgLoader;
import prefs.PrefsManager;
import model.AccountRecord;
import model.PlaylistEntry;
import text.StringUtils;
import app.strings.StringDecoder;

/**
 * Fills caller-owned one-slot arrays as out-parameters, then hands off to the UI thread. Which
 * branch runs depends only on host.listMode. A listMode matching none of the fixed values changes no
 * output, but still posts the UI task.
 */
public final class DataLoader implements Runnable {
    /**
     * Read when run() executes, not at construction, so a listMode set after this object is built
     * still decides the branch. It also supplies the context, itemStore and activity.
     */
    public final ChannelGridFragment host;
    /**
     * Slot 0 must already hold a list in the two EpgLoader branches and the playlist branch,
     * because they append a header row to it. The account branch replaces the list outright.
     */
    public final ArrayList[] results;
    /**
     * Written only in the branch for the first fixed listMode value.
     */
    public final ArrayList[] remoteList;
    /**
     * Used only in the first-value branch, as an argument to EpgLoader.load.
     */
    public final String userId;
    /**
     * Every branch except the playlist branch with no entries overwrites slot 0 with a JSON copy
     * of the list it built. In that empty case, slot 0 keeps whatever it held before.
     */
    public final JSONArray[] jsonOut;
    /**
     * Written only in the second-value branch.
     */
    public final ArrayList[] secondaryList;
    /**
     * The playlist branch replaces slot 0 with the entries from itemStore, discarding whatever the
     * caller stored there.
     */
    public final ArrayList[] localList;
    /**
     * Slot 0 must be non-null before the playlist branch, which only appends to it and never
     * clears it. Rows already in it before run() end up in the JSON copy too.
     */
    public final ArrayList[] filteredList;
    /**
     * Replaced by the account branch with the rows read from itemStore.
     */
    public final ArrayList[] cachedRows;

    /**
     * Keeps references to the caller's arrays, so anything run() stores in slot 0 is visible to
     * every holder of the same array.
     */
    public DataLoader(ChannelGridFragment fragment, ArrayList[] results, ArrayList[] remoteList, String userId, JSONArray[] jsonOut, ArrayList[] secondaryList, ArrayList[] localList, ArrayList[] filteredList, ArrayList[] cachedRows) {
        super();
        this.host = fragment;
        this.results = results;
        this.remoteList = remoteList;
        this.userId = userId;
        this.jsonOut = jsonOut;
        this.secondaryList = secondaryList;
        this.localList = localList;
        this.filteredList = filteredList;
        this.cachedRows = cachedRows;
    }

    @Override
    public void run() {
        // Everything below, including the database reads and EpgLoader calls, runs on the thread
        // that calls run(). Only the final task goes to the UI thread.
        ChannelGridFragment host = this.host;
        // host.listMode must be non-null, because equals is called on it. The else at the bottom
        // handles the value tested here.
        if(!host.listMode.equals(StringDecoder.StringDecryptor("ScLuf-1gzg86n5j2fgmhlifxx4q71f1lxv7s5b", "ScKit-fb92827e5b935991"))) {
            // Second fixed value: appends a header row, then loads a list with EpgLoader.load.
            // Unlike the first-value branch, it passes false and fixed arguments instead of
            // userId.
            if(host.listMode.equals(StringDecoder.StringDecryptor("ScKgn-8yr3y83522tpvpo60ql76h99sv1368m2", "ScKit-bd8be42945934bec"))) {
                HashMap item = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-1b70722847fa185f8a90e0d26e3e0a47", "ScKit-bd8be42945934bec"), StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-2e70162bda3e2c4e63bdbf7f3fae3d85", "ScKit-bd8be42945934bec"));
                item.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-efcb0b04059152d99f950357f1f90b76", "ScKit-fb92827e5b935991"));
                this.results[0].add(item);
                ArrayList local_live_arr = EpgLoader.load(host.getContext(), false, StringDecoder.StringDecryptor("ScKit-4c6a66930d6573ef8a8613078ff12c8c", "ScKit-bd8be42945934bec"), StringDecoder.StringDecryptor("ScKit-02e244c940771fcf4f8d06578ce21a5e", "ScKit-bd8be42945934bec"), StringDecoder.StringDecryptor("ScKit-2e70162bda3e2c4e63bdbf7f3fae3d85", "ScKit-bd8be42945934bec"), "");
                this.secondaryList[0] = local_live_arr;
                this.jsonOut[0] = new JSONArray();
                // Built from the list just stored, so jsonOut[0] holds the same rows as
                // secondaryList[0], in JSON form.
                this.jsonOut[0] = new JSONArray(this.secondaryList[0]);
            }
            else if(host.listMode.equals(StringDecoder.StringDecryptor("ScKqi-w42qn8491ix72fy8h9691t295w9yn862", "ScKit-6d44a17aaa81b773"))) {
                // Header row for the playlist branch; it is appended to results[0] even when no
                // entry matches or none exist.
                HashMap item1 = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-2058cbdcd5a35292a36459fce8702a974307667f33762e8c5418feefa56efd51", "ScKit-28384f11242273eb"), StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-a2ac8ca95d7c926cedcdbd76dc7be8a2", "ScKit-28384f11242273eb"));
                item1.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-efcb0b04059152d99f950357f1f90b76", "ScKit-fb92827e5b935991"));
                this.results[0].add(item1);
                this.localList[0] = host.itemStore.getPlaylistEntries();
                // With no playlist entries, the loop and the JSON step are both skipped, leaving
                // jsonOut[0] untouched.
                if(this.localList[0].size() > 0) {
                    int i1;
                    for(i1 = 0; i1 < this.localList[0].size(); ++i1) {
                        // The first part of the entry id is matched against the stored id, the second is looked up
                        String[] strs = ((PlaylistEntry) this.localList[0].get(i1)).compositeId.split(StringDecoder.StringDecryptor("ScKit-1d6c829c770dd5f34c2db372a3bf5dde", "ScKit-407183346f081645"));
                        // The preference is read again for each entry but does not change inside
                        // the loop, so one stored id filters every entry. For an entry whose id
                        // splits into [X, Y] while the stored id equals X, Y goes to
                        // EpgLoader.loadById. A matching id must therefore contain the separator,
                        // since strs[1] is read.
                        PrefsManager settings_ = PrefsManager.getInstance();
                        String str1 = StringDecoder.StringDecryptor("ScKit-2012c42ed0158c1cd8cc81b3d04799d5", "ScKit-6d44a17aaa81b773");
                        String glob_series_id = settings_.getString(str1, "");
                        if(glob_series_id.equals(strs[0])) {
                            ArrayList local_series_epg_arr = EpgLoader.loadById(this.host.getContext(), strs[1]);
                            // Only the first record from loadById is used; an empty result adds
                            // nothing for that entry.
                            if(local_series_epg_arr.size() > 0) {
                                // Copies twelve fixed keys from that first record into a new map.
                                // Any other keys in the record are dropped, and a key it lacks
                                // becomes a null value, because HashMap.get returns null.
                                HashMap map_i = new HashMap();
                                map_i.put(StringDecoder.StringDecryptor("ScKit-bfb2f9e86a72a9fd541009ed1ff5fcab", "ScKit-28384f11242273eb"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-bfb2f9e86a72a9fd541009ed1ff5fcab", "ScKit-28384f11242273eb")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-8201a55b7fbcdb2d17fd91608568d063", "ScKit-28384f11242273eb"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-8201a55b7fbcdb2d17fd91608568d063", "ScKit-28384f11242273eb")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-8bbb7a60342485bf1ce3f455d668b8c7", "ScKit-28384f11242273eb"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-8bbb7a60342485bf1ce3f455d668b8c7", "ScKit-28384f11242273eb")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-dbe85938f23966eaa71e0275e2d3d397", "ScKit-28384f11242273eb"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-dbe85938f23966eaa71e0275e2d3d397", "ScKit-28384f11242273eb")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-ce392ee35d711e11bd41c497cc8ce0ad", "ScKit-28384f11242273eb"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-ce392ee35d711e11bd41c497cc8ce0ad", "ScKit-28384f11242273eb")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-1e589902edf2c9392886eaded32c2570", "ScKit-28384f11242273eb"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-1e589902edf2c9392886eaded32c2570", "ScKit-28384f11242273eb")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-4c7aa0e6bf53de5cb8cb1f324d7858aa", "ScKit-6d44a17aaa81b773"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-4c7aa0e6bf53de5cb8cb1f324d7858aa", "ScKit-6d44a17aaa81b773")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-c853b4845d92de94856ad09ddc4986a2", "ScKit-6d44a17aaa81b773"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-c853b4845d92de94856ad09ddc4986a2", "ScKit-6d44a17aaa81b773")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-d5d255897cf6be50859e211c5602cf29f9a515dc098a4b1b9381001092d7acb9", "ScKit-6d44a17aaa81b773"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-d5d255897cf6be50859e211c5602cf29f9a515dc098a4b1b9381001092d7acb9", "ScKit-6d44a17aaa81b773")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-3d03de51250bfae58ad17225bd392c73", "ScKit-6d44a17aaa81b773"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-3d03de51250bfae58ad17225bd392c73", "ScKit-6d44a17aaa81b773")));
                                map_i.put(StringDecoder.StringDecryptor("ScKit-8f0d4853672b260332fac2312afa6954", "ScKit-6d44a17aaa81b773"), ((HashMap)local_series_epg_arr.get(0)).get(StringDecoder.StringDecryptor("ScKit-8f0d4853672b260332fac2312afa6954", "ScKit-6d44a17aaa81b773")));
                                // Rows are appended in playlist order, one per matching entry that
                                // has a record.
                                this.filteredList[0].add(map_i);
                            }
                        }
                    }

                    this.jsonOut[0] = new JSONArray();
                    this.jsonOut[0] = new JSONArray(this.filteredList[0]);
                }
            }
            else if(host.listMode.equals(StringDecoder.StringDecryptor("ScEnk-9o5213l238t781v870wv49619686p811", "ScKit-ac080874c3f35e3e"))) {
                Context context = this.host.getContext();
                ChannelDatabase m3uDatabase = new ChannelDatabase(context);
                // Two helpers built with different mode arguments: the first is used for lookup by
                // account id, the second for lookup by account name.
                CipherHelper urlDecryptor = new CipherHelper(context, 1);
                CipherHelper urlDecryptor2 = new CipherHelper(context, 0);
                // Private preferences file named by Config.BUNDLE_ID, read only by the check
                // below.
                SharedPreferences bundleSettings = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
                // The preference check below runs only when the build variant equals a fixed
                // value. Otherwise securityCheck keeps the value assigned on the next lines but
                // one.
                boolean checkEnabled = Config.buildVariant.equals(StringDecoder.StringDecryptor("ScKit-69feb4b43516de4f5ae196a85cdae33e", "ScKit-ac080874c3f35e3e"));
                String launchMode = StringDecoder.StringDecryptor("ScKit-42365e835d09daa8c5b840ff87446bd6", "ScKit-ac080874c3f35e3e");
                String securityCheck = StringDecoder.StringDecryptor("ScKit-3658d63119eaf26c13e37660efd115b2", "ScKit-ac080874c3f35e3e");
                if(checkEnabled) {
                    String checkKey = StringDecoder.StringDecryptor("ScKit-1c90480a8e745dd2819b78bb108a3531",
                            "ScKit-ac080874c3f35e3e");
                    // A stored value other than the expected ones switches to the stricter check below
                    if(!bundleSettings.getString(checkKey,"").equals(securityCheck) &&
                            !bundleSettings.getString(checkKey,"").equals("") &&
                            !bundleSettings.getString(checkKey,null).equals(StringDecoder.StringDecryptor("ScKit-63e280e29f93f62a8599e9c10fac369a",
                            "ScKit-da21c7f7ab7850ba"))) {
                        // From here on securityCheck equals launchMode, which makes every account
                        // in the loop also pass the lookupByName test before it is listed.
                        securityCheck = launchMode;
                    }
                }
                ArrayList m3uList = new ArrayList();
                m3uList.clear();
                // Each AccountRecord here yields at most one row in result.
                ArrayList accounts = m3uDatabase.getAccounts();

                ArrayList result = new ArrayList();
                for(int query_m3u = 0; query_m3u < accounts.size(); ++query_m3u) {
                    AccountRecord m3uObject = (AccountRecord) accounts.get(query_m3u);
                    String glob_userId_ = m3uObject.id;
                    String stored_profile_id = StringDecoder.StringDecryptor("ScKit-809eb2912ee9b2a2c0b1826006894966",
                            "ScKit-da21c7f7ab7850ba");
                    // An account whose count is below one is skipped entirely and gets no row.
                    int count = m3uDatabase.countFor(stored_profile_id, glob_userId_);
                    if (count >= 1) {
                        String test_val__ = StringDecoder.StringDecryptor("ScKit-561e19b2d5a15283effa84169c2dda7cf5d5eb2eb69ea79a4ab8e6322c60707d", "ScKit-da21c7f7ab7850ba");
                        String test_val_1 = StringDecoder.StringDecryptor("ScKit-8cce551db5c38dae98ed54d828725c1c",
                                "ScKit-da21c7f7ab7850ba");
                        // The inputs are fixed values, identical on every iteration, so matched
                        // selects one path for the whole loop.
                        boolean matched = StringUtils.matches(test_val__, test_val_1, test_val_1);
                        String pros_name = StringDecoder.StringDecryptor("ScKit-2015493c9a77aea63275018c29e87214", "ScKit-da21c7f7ab7850ba");
                        String host_ = StringDecoder.StringDecryptor("ScKit-85e02c4db1cd12b4344810d9b9f48bd2", "ScKit-da21c7f7ab7850ba");
                        String checkedStr = StringDecoder.StringDecryptor("ScKit-1cddc5b4c83a666a04473fd766042bfa", "ScKit-04d2a7abe4245f8d");
                        // When matched is true, an account is listed only if lookup on its id does
                        // not return pros_name, and, when securityCheck equals launchMode, only if
                        // lookupByName also returns pros_name. When matched is false, only the
                        // lookupByName test applies, and only when securityCheck equals
                        // launchMode; otherwise every counted account is listed.
                        if (matched) {
                            if(!urlDecryptor.lookup(m3uObject.id, stored_profile_id, PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-2012c42ed0158c1cd8cc81b3d04799d5", "ScKit-6d44a17aaa81b773"), "")).equals(pros_name)) {
                                if(securityCheck.equals(launchMode)) {
                                    if(urlDecryptor2.lookupByName(m3uObject.name, stored_profile_id).equals(pros_name)) {
                                        HashMap map2 = new HashMap();
                                        map2.put(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), m3uObject.id);
                                        // The label joins the account name, a fixed text, the
                                        // count and another fixed text. For example, a count of 3
                                        // puts the digit 3 between the two fixed texts.
                                        map2.put(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), m3uObject.name + checkedStr + String.valueOf(count) + host_);
                                        map2.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), m3uObject.info);
                                        result.add(map2);
                                    }
                                }
                                else {
                                    HashMap map2 = new HashMap();
                                    map2.put(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), m3uObject.id);
                                    map2.put(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), m3uObject.name + checkedStr + String.valueOf(count) + host_);
                                    map2.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), m3uObject.info);
                                    result.add(map2);
                                }
                            }
                        }
                        else if(securityCheck.equals(launchMode)) {
                            if(urlDecryptor2.lookupByName(m3uObject.name, stored_profile_id).equals(pros_name)) {
                                HashMap map2 = new HashMap();
                                map2.put(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), m3uObject.id);
                                map2.put(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), m3uObject.name + checkedStr + String.valueOf(count) + host_);
                                map2.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), m3uObject.info);
                                result.add(map2);
                            }
                        }
                        else {
                            HashMap map2 = new HashMap();
                            map2.put(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), m3uObject.id);
                            map2.put(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), m3uObject.name + checkedStr + String.valueOf(count) + host_);
                            map2.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), m3uObject.info);
                            result.add(map2);
                        }
                    }
                }

                // The placeholder row appears only when the database has no accounts at all. If
                // accounts exist but none pass the checks, result stays empty.
                if(accounts.size() == 0) {
                    HashMap map1 = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-3c66f52e5d6ccd611575e43bc6ba176d", "ScKit-786b90fd28e7c178"), StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-6345323fad665833045624494daa0ca02fb9aaba7cd3911838915ff4570a499a", "ScKit-786b90fd28e7c178"));
                    map1.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"),
                            StringDecoder.StringDecryptor("ScKit-efcb0b04059152d99f950357f1f90b76",
                            "ScKit-fb92827e5b935991"));
                    result.add(map1);
                }
                // Replaces the caller's list rather than appending, so a header added earlier by
                // the caller is discarded.
                this.results[0] = result;
                // Same helper that supplies the playlist entries; it is opened writable here,
                // though only a read query runs.
                SQLiteOpenHelper ditemdb = this.host.itemStore;
                ArrayList rows = new ArrayList();
                rows.clear();
                SQLiteDatabase db = ditemdb.getWritableDatabase();
                Cursor cursor = null;
                try {
                    // The query must return at least twelve columns in this order. Columns 0 to 11
                    // go to the same twelve keys the playlist branch copies, so rows from both
                    // branches share one shape.
                    cursor = db.rawQuery(StringDecoder.StringDecryptor("ScKit-e16d97b0a90732080f43ec6d316c8900d70a2c5c1b872a6b3180421028675da0b4b92e308fbbc54ef44dceb6a44544bc4cc4ff8428feaebd72690bba4642b32c", "ScKit-786b90fd28e7c178"), null);
                    // An empty result set leaves rows empty, and jsonOut[0] becomes an empty JSON
                    // array.
                    if(cursor.moveToFirst()) {
                        do {
                            HashMap map = new HashMap();
                            map.put(StringDecoder.StringDecryptor("ScKit-bfb2f9e86a72a9fd541009ed1ff5fcab", "ScKit-28384f11242273eb"), cursor.getString(0));
                            map.put(StringDecoder.StringDecryptor("ScKit-8201a55b7fbcdb2d17fd91608568d063", "ScKit-28384f11242273eb"), cursor.getString(1));
                            map.put(StringDecoder.StringDecryptor("ScKit-8bbb7a60342485bf1ce3f455d668b8c7", "ScKit-28384f11242273eb"), cursor.getString(2));
                            map.put(StringDecoder.StringDecryptor("ScKit-dbe85938f23966eaa71e0275e2d3d397", "ScKit-28384f11242273eb"), cursor.getString(3));
                            map.put(StringDecoder.StringDecryptor("ScKit-ce392ee35d711e11bd41c497cc8ce0ad", "ScKit-28384f11242273eb"), cursor.getString(4));
                            map.put(StringDecoder.StringDecryptor("ScKit-1e589902edf2c9392886eaded32c2570", "ScKit-28384f11242273eb"), cursor.getString(5));
                            map.put(StringDecoder.StringDecryptor("ScKit-4c7aa0e6bf53de5cb8cb1f324d7858aa", "ScKit-6d44a17aaa81b773"), cursor.getString(6));
                            map.put(StringDecoder.StringDecryptor("ScKit-c853b4845d92de94856ad09ddc4986a2", "ScKit-6d44a17aaa81b773"), cursor.getString(7));
                            map.put(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), cursor.getString(8));
                            map.put(StringDecoder.StringDecryptor("ScKit-d5d255897cf6be50859e211c5602cf29f9a515dc098a4b1b9381001092d7acb9", "ScKit-6d44a17aaa81b773"), cursor.getString(9));
                            map.put(StringDecoder.StringDecryptor("ScKit-3d03de51250bfae58ad17225bd392c73", "ScKit-6d44a17aaa81b773"), cursor.getString(10));
                            map.put(StringDecoder.StringDecryptor("ScKit-8f0d4853672b260332fac2312afa6954", "ScKit-6d44a17aaa81b773"), cursor.getString(11));
                            rows.add(map);
                        }
                        while(cursor.moveToNext());
                    }
                }
                catch(Throwable ex) {
                    // A failed query keeps the rows read so far
                }
                // Runs whether or not the query threw. cursor is still null if rawQuery itself
                // failed, hence the null check.
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

                this.cachedRows[0] = rows;
                this.jsonOut[0] = new JSONArray();
                // The JSON copy comes from the item-store rows, not from the account list in
                // results[0].
                this.jsonOut[0] = new JSONArray(this.cachedRows[0]);
            }
        }
        else {
            // Reached when listMode equals the first fixed value.
            HashMap item2 = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-c54296912ab3f11e0e06876b50dd2ed4", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-2e3f2438668e78c44163872891c7de83", "ScKit-d1d500a9825fd0e9"));
            item2.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-efcb0b04059152d99f950357f1f90b76", "ScKit-fb92827e5b935991"));
            this.results[0].add(item2);
            // The only call that passes true together with userId.
            ArrayList local_live_arr = EpgLoader.load(this.host.getContext(), true, this.userId, StringDecoder.StringDecryptor("ScKit-05b75ed707666315966e7ab3d2bd37f1", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-b98df318e47ddf1ec5593785cf3ba126", "ScKit-d1d500a9825fd0e9"), StringDecoder.StringDecryptor("ScKit-c59ae59cd75356e8c6f74bfe0ddbddda", "ScKit-bd8be42945934bec"));
            this.remoteList[0] = local_live_arr;
            this.jsonOut[0] = new JSONArray();
            this.jsonOut[0] = new JSONArray(this.remoteList[0]);
        }

        // If the fragment is detached, the arrays still hold the new data, but the UI task is
        // never posted.
        if(this.host.getActivity() == null) {
            return;
        }

        // Posted last, so the task runs only after every slot above has been written.
        this.host.getActivity().runOnUiThread(new TaskRunner(this, 6));
    }
}
