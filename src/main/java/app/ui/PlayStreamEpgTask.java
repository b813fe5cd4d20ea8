/*
 * Loads channel data for a PlayStreamEPGActivity on a background thread, then applies it on the UI
 * thread, or relaunches the activity. doInBackground calls loadItems, which writes the activity's
 * shared fields (channelItems, channelList, savedList, channelsJson) or, in mode 0, stores the
 * current stream's list position in preferences. onPostExecute calls applyResult, which reads
 * those fields to set the title, bind the list adapter and listeners, pick the selected value and
 * optionally start playback or reload the EPG. In mode 0 it instead stops the player, finishes the
 * activity and starts a fresh one with extras built from preferences and the decrypted account.
 * applyResult depends on fields that loadItems has already filled, so the two must run in this
 * order.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Methods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import data.ListLoader;
import prefs.PrefsManager;
import app.strings.StringDecoder;

// Mode 0 restarts the player activity; any other mode loads and shows the selected category's list.
public final class PlayStreamEpgTask extends AsyncTask<Void, Void, Void> {

    /**
     * Mode 0 takes the relaunch path; every nonzero value takes the category-load path. The field
     * is public and mutable, and loadItems, applyResult and onPreExecute each read it when they
     * run.
     */
    public int mode;
    /**
     * The task reads and writes all of its state through this activity and holds a strong
     * reference to it until the task is collected.
     */
    public final PlayStreamEPGActivity activity;

    /**
     * Defaults to mode 0, the relaunch path.
     */
    public PlayStreamEpgTask(PlayStreamEPGActivity activity) {
        this.mode = 0;
        this.activity = activity;
    }

    /**
     * fetchMode is stored unchanged; in the code here any nonzero value behaves exactly like 1.
     */
    public PlayStreamEpgTask(PlayStreamEPGActivity activity, int fetchMode) {
        this.mode = fetchMode;
        this.activity = activity;
    }

    /**
     * The second argument is ignored; this overload always yields mode 1.
     */
    public PlayStreamEpgTask(PlayStreamEPGActivity activity, Object o) {
        this.mode = 1;
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. For a nonzero mode it picks one of three sources by the current
     * category id: a favourites query, the saved list, or a per-category query. Each source leaves
     * channelList as a list of maps under twelve decoded keys and channelsJson as a matching JSON
     * array.
     */
    public final void loadItems() {
        // listKind is used both by the per-category query and by ListLoader in mode 0.
        String listKind = StringDecoder.StringDecryptor("ScKit-a9c0461ad66f57507a7b8ca7c6bfbc40",
                "ScKit-c9a6dc8c151720df");
        // Declared outside the branch because mode 0 also uses it to match items against a stored
        // value.
        String secondKey = StringDecoder.StringDecryptor("ScKit-d2696db7d16ca27e929f08520e46af91",
                "ScKit-af86794241562ea0");
        PlayStreamEPGActivity activity = this.activity;
        if (this.mode != 0) {
            activity.channelsJson = null;
            activity.channelsJson = new JSONArray();
            Log.d(StringDecoder.StringDecryptor("ScKit-c08179f2306963d446c5c6e18a00dbae", "ScKit-af86794241562ea0"),
                    StringDecoder.StringDecryptor("ScKit-93308624a5c2d5b429b969a7617eca32d299e3c2b35b77ee1ccc158c56b620bf183c2096316e67d0143d36ff436674d6", "ScKit-af86794241562ea0") +
                    activity.categoryIds[activity.categoryIndex]);
            // categoryIndex must be a valid index into categoryIds; otherwise this throws on the
            // worker thread before any list is built.
            boolean favorites = activity.categoryIds[activity.categoryIndex]
                    .equals(StringDecoder.StringDecryptor("ScKit-b8e5e8e2036f56029ada25fa86de2dc5", "ScKit-af86794241562ea0"));
            // These twelve map keys are decoded on every call, and each row copies item fields
            // first through twelfth under them.
            String twelfthKey = StringDecoder.StringDecryptor("ScKit-84110bd58c495026deb565e3389482f473dd6acaa8aa48b978f52538101b5172", "ScKit-af86794241562ea0");
            String eleventhKey = StringDecoder.StringDecryptor("ScKit-e8279a6853cd0596fbb0a1448a3e5092", "ScKit-af86794241562ea0");
            String tenthKey = StringDecoder.StringDecryptor("ScKit-5b891ad6ff74706364f65cd94c3e2083", "ScKit-af86794241562ea0");
            String ninthKey = StringDecoder.StringDecryptor("ScKit-407e8ad0e909c5748f04d9270860a1ba", "ScKit-af86794241562ea0");
            String eighthKey = StringDecoder.StringDecryptor("ScKit-62f159fb0f896f1272e092a600eb4679", "ScKit-af86794241562ea0");
            String seventhKey = StringDecoder.StringDecryptor("ScKit-73c9c88a0f3c7911f03c7f8f560647df", "ScKit-af86794241562ea0");
            String sixthKey = StringDecoder.StringDecryptor("ScKit-c500974fb392d007c8fadf393cdb948c", "ScKit-af86794241562ea0");
            String fifthKey = StringDecoder.StringDecryptor("ScKit-21f3701858eeb9569f4b084a174135b6", "ScKit-af86794241562ea0");
            String fourthKey = StringDecoder.StringDecryptor("ScKit-4de4f3f7429b14809a609c2854ed2d8b", "ScKit-af86794241562ea0");
            String thirdKey = StringDecoder.StringDecryptor("ScKit-c1f9af938f8d3a1a6fb46564aec50fe0", "ScKit-af86794241562ea0");
            String firstKey = StringDecoder.StringDecryptor("ScKit-9ce987cc6c832a3cef347a5b74d59d3c", "ScKit-af86794241562ea0");
            if (favorites) {
                // clear() empties the old list object in place before the field is replaced, so
                // anything else still holding that list sees it empty.
                activity.channelItems.clear();
                // Favourites are queried by listType and a stored preference string, which
                // defaults to empty.
                activity.channelItems = activity.database.queryItems(
                        activity.listType,
                        PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-b7a638be98a987a587e6f8a6963c6e2f", "ScKit-da621d41242ba8d6"), ""));
                activity.channelList = new ArrayList<>();
                for (int i = 0; i < activity.channelItems.size(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(firstKey, activity.channelItems.get(i).first);
                    map.put(secondKey, activity.channelItems.get(i).second);
                    map.put(thirdKey, activity.channelItems.get(i).third);
                    map.put(fourthKey, activity.channelItems.get(i).fourth);
                    map.put(fifthKey, activity.channelItems.get(i).fifth);
                    map.put(sixthKey, activity.channelItems.get(i).sixth);
                    map.put(seventhKey, activity.channelItems.get(i).seventh);
                    map.put(eighthKey, activity.channelItems.get(i).eighth);
                    map.put(ninthKey, activity.channelItems.get(i).ninth);
                    map.put(tenthKey, activity.channelItems.get(i).tenth);
                    map.put(eleventhKey, activity.channelItems.get(i).eleventh);
                    map.put(twelfthKey, activity.channelItems.get(i).twelfth);
                    activity.channelList.add(map);
                }
                // JSONArray wraps each map as a JSONObject, so channelsJson.getJSONObject(i)
                // exposes the same fields as channelList.get(i).
                activity.channelsJson = new JSONArray(activity.channelList);
            } else if (activity.categoryIds[activity.categoryIndex].equals(StringDecoder.StringDecryptor("ScKit-b81a744d095ff2b63889a0dd97391382", "ScKit-da621d41242ba8d6"))) {
                ArrayList<HashMap<String, String>> arrayList =
                        Methods.loadSavedList(activity.context);
                // savedList and channelList end up referencing the same list object when it is
                // non-empty, so a change through one field shows in the other.
                activity.savedList = arrayList;
                if (arrayList.size() > 0) {
                    activity.channelList = activity.savedList;
                    activity.channelsJson = new JSONArray(activity.channelList);
                } else {
                    // An empty saved list yields a fresh empty list and an empty array, so no rows
                    // from the previous category remain.
                    activity.channelList = null;
                    activity.channelList = new ArrayList<>();
                    activity.channelsJson = null;
                    activity.channelsJson = new JSONArray();
                }
            } else {
                activity.channelItems.clear();
                // Any other category is queried by listKind, the category id and listType.
                activity.channelItems = activity.database.queryCategoryItems(listKind, activity.categoryIds[activity.categoryIndex], activity.listType);
                activity.channelList = new ArrayList<>();
                for (int i = 0; i < activity.channelItems.size(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(firstKey, activity.channelItems.get(i).first);
                    map.put(secondKey, activity.channelItems.get(i).second);
                    map.put(thirdKey, activity.channelItems.get(i).third);
                    map.put(fourthKey, activity.channelItems.get(i).fourth);
                    map.put(fifthKey, activity.channelItems.get(i).fifth);
                    map.put(sixthKey, activity.channelItems.get(i).sixth);
                    map.put(seventhKey, activity.channelItems.get(i).seventh);
                    map.put(eighthKey, activity.channelItems.get(i).eighth);
                    map.put(ninthKey, activity.channelItems.get(i).ninth);
                    map.put(tenthKey, activity.channelItems.get(i).tenth);
                    map.put(eleventhKey, activity.channelItems.get(i).eleventh);
                    map.put(twelfthKey, activity.channelItems.get(i).twelfth);
                    activity.channelList.add(map);
                }
                activity.channelsJson = new JSONArray(activity.channelList);
            }
        } else {
            // Mode 0 loads the full list, passing false, listKind, listType and a stored
            // preference string.
            ArrayList<HashMap<String, String>> items = ListLoader.loadList(
                    activity.context,
                    false,
                    listKind,
                    activity.listType,
                    PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-feaa5ddaa04b0a2963c2b38adc63a73bff6dd2129eed11579c3723ccde48e9c28a776ecd541e38efaeee99584139ed6f", "ScKit-f93e4f6c352b7612"),
                            ""));
            // If any item lacks secondKey, get returns null and equals throws. Each match writes
            // its index, so with duplicates the last matching position is kept; with no match, the
            // stored index is left unchanged.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).get(secondKey)
                        .equals(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-feaa5ddaa04b0a2963c2b38adc63a73b7681db533d4b5eb880a7a32c33a04f74c4ae38c36cbe29bf7296eb1fa24b8e65", "ScKit-f93e4f6c352b7612"), ""))) {
                    // The index is passed first and the decoded preference key second.
                    PrefsManager.getInstance().putInt(i, StringDecoder.StringDecryptor("ScKit-feaa5ddaa04b0a2963c2b38adc63a73b9f3481a263b826cde7a97af56f05a37a8a776ecd541e38efaeee99584139ed6f", "ScKit-f93e4f6c352b7612"));
                }
            }
        }
    }

    /**
     * Runs on the UI thread after loadItems. A nonzero mode refreshes the list screen; mode 0
     * tears down and relaunches the activity.
     */
    public final void applyResult(Void aVoid) {
        String modeKey = StringDecoder.StringDecryptor("ScKit-2de7fa2b5626c2429fb298de043f9a3c",
                "ScKit-f93e4f6c352b7612");
        String modeDefault = StringDecoder.StringDecryptor("ScKit-6f2b5bc1c6802580d700fa827c7115d6",
                "ScKit-f93e4f6c352b7612");
        PlayStreamEPGActivity activity = this.activity;
        if (this.mode != 0) {
            // AsyncTask's default onPostExecute does nothing; both branches call it first.
            super.onPostExecute(aVoid);
            activity.titleView.setText(activity.categoryNames[activity.categoryIndex]);
            // The adapter and listeners are rebound only when the stored mode preference differs
            // from one decoded value; otherwise the list view keeps its current adapter, while the
            // title and selection still update.
            if (!PrefsManager.getInstance().getString(modeKey, modeDefault).equals(StringDecoder.StringDecryptor("ScKit-b95a27c3c6ef2fab8b575f77ececbc82", "ScKit-f93e4f6c352b7612"))) {
                ChannelListAdapter adapter = new ChannelListAdapter(activity, activity.channelList);
                activity.listView.setAdapter(adapter);

                // Each listener receives this task rather than the activity and reaches the
                // activity through the task's field.
                activity.listView.setOnItemLongClickListener(new EpgItemLongClickListener(this));
                activity.listView.setOnItemClickListener(new MenuItemClickListener(this, 1));
                activity.listView.setOnItemSelectedListener(new widget.ItemSelectedListener(this, 3));
            }
            // getJSONObject throws JSONException for an index outside channelsJson, and getString
            // throws it for a missing key. Both are swallowed, so selectedValue keeps its previous
            // value, for example when selectedIndex is 5 and the list is empty.
            try {
                activity.selectedValue = activity.channelsJson.getJSONObject(activity.selectedIndex).getString(StringDecoder.StringDecryptor("ScKit-de78700957cc155bd488972afd16d2b7", "ScKit-f93e4f6c352b7612"));
            } catch (JSONException ignored) {
            }
            // After the first completed load, firstLoad stays false.
            if (activity.firstLoad) {
                activity.firstLoad = false;
            }
            activity.currentCategory = activity.lastCategory;
            String flagKey = StringDecoder.StringDecryptor("ScKit-b53ff43be1df00efa59c9e2ebe69f005", "ScKit-f93e4f6c352b7612");
            String flagDefault = StringDecoder.StringDecryptor("ScKit-a9e210fb1610f63d68dc15c2a6bd75cc", "ScKit-f93e4f6c352b7612");
            // Three-way choice on one preference. Two matching values trigger autoplay, a third
            // refreshes and reloads the EPG, and any other value does nothing more.
            if (text.StringUtils.matches(flagKey, flagDefault, flagDefault) || text.StringUtils.matches(flagKey, flagDefault, StringDecoder.StringDecryptor("ScKit-2f25193a0427c4748b186278f898dd62", "ScKit-3a27da18398a5255"))) {
                // Autoplay runs only when this stored integer is 0.
                if (PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-23c2c439fed53808e70766adb203bfebc14cc9a04d2ab050260345a56c2f923e", "ScKit-3a27da18398a5255")) == 0) {
                    // The stream is looked up by currentStreamId and passed to playChannel with a
                    // decoded tag.
                    activity.playChannel(activity.database.findItem(activity.currentStreamId), StringDecoder.StringDecryptor("ScKit-3c61812c231623321c30a49eab58899c", "ScKit-3a27da18398a5255"));
                }
            } else if (text.StringUtils.matches(flagKey, flagDefault, StringDecoder.StringDecryptor("ScKit-d18f664b8bb123016690539d448419ec", "ScKit-3a27da18398a5255"))) {
                activity.refreshEpg();
                activity.loadEpg();
            }
        } else {
            super.onPostExecute(aVoid);

            String enc1 = StringDecoder.StringDecryptor("ScKit-53e8c42e0ea0e97fbac950bef404de8e", "ScKit-3a27da18398a5255");
            // The username and password are decrypted and then URL-encoded with a decoded charset
            // name. The exception is swallowed, so if the charset is rejected the raw decrypted
            // values are used; a failure on the second call would leave only the username encoded.
            String encStna = Encrypt.decrypt(activity.account.encryptedUsername);
            String encStpas = Encrypt.decrypt(activity.account.encryptedPassword);
            try {
                encStna = URLEncoder.encode(encStna, enc1);
                encStpas = URLEncoder.encode(encStpas, enc1);
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
            }

            // Playback is stopped and the player released before finish, so the new instance
            // started below begins without the old player still running.
            activity.stopPlayback();
            activity.releasePlayer();
            activity.finish();
            // This check reads the mode preference before the next line resets it, so the
            // broadcast reflects the value in effect for this run.
            if (PrefsManager.getInstance().getString(modeKey, modeDefault).equals(StringDecoder.StringDecryptor("ScKit-61c48a6989db1d79270cbbc86d300dbc", "ScKit-3a27da18398a5255"))) {
                Intent intent1 = new Intent(StringDecoder.StringDecryptor("ScKit-8cd0a13ecc9f5a417833cdf2708802083e1e9df041d30769dcd57e2c524e7ef4", "ScKit-3a27da18398a5255"));
                activity.sendBroadcast(intent1);
            }
            // Resets the mode preference to its default, so the next nonzero-mode applyResult
            // reads the default.
            PrefsManager.getInstance().putString(modeKey, modeDefault);
            // Copies one stored string to another key, using empty if the source is unset.
            PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-249c9bbd4943fab38843100705aaa6f4", "ScKit-3a27da18398a5255"),
                    PrefsManager.getInstance().getString(
                            StringDecoder.StringDecryptor("ScKit-ee23907acc2d64b34af2b6dc0abd200dbb72cabe5a7aead820a4f2cae2d360186edda6aebb47e182d1fba72066da1bcb", "ScKit-3a27da18398a5255"),
                            ""));
            Context context = activity.context;
            Intent intent = new Intent(context, PlayStreamEPGActivity.class);

            final String stnass = StringDecoder.StringDecryptor("ScKit-ee23907acc2d64b34af2b6dc0abd200dd6f647545f2ad52533301fa4f24d2bba2c050390a86aafec1dd3daee70136bba", "ScKit-3a27da18398a5255");
            // The result of this matches call decides whether the stream URL is assembled from the
            // account or read directly from preferences.
            boolean buildUrl = text.StringUtils.matches(stnass, "", "");
            String stnum = StringDecoder.StringDecryptor("ScKit-ee23907acc2d64b34af2b6dc0abd200d202086707ccff5c08fb3951c3fad59de", "ScKit-3a27da18398a5255");
            String urlExtra = StringDecoder.StringDecryptor("ScKit-ff3994d0e1c399b7cca98d836641079b", "ScKit-3a27da18398a5255");

            if (buildUrl) {
                // The builder holds the decrypted base URL, a decoded fragment and the encoded
                // username; then a separator, the encoded password and another separator are
                // appended.
                StringBuilder builder = new StringBuilder().append(Encrypt.decrypt(activity.account.encryptedUrl))
                        .append(StringDecoder.StringDecryptor("ScKit-1d88ee1650b68ab74f76b7df882de729", "ScKit-3a27da18398a5255")).append(encStna);
                String separator = StringDecoder.StringDecryptor("ScKit-152dd3373ac41dd820c2a2c454101daf", "ScKit-3a27da18398a5255");
                StringBuilder tmppass = text.StringUtils.newBuilder(text.StringUtils.appendPair(builder.append(separator), encStpas, separator));

                dg.w(stnum, "", tmppass, StringDecoder.StringDecryptor("ScKit-6f037ac795fa355436aa7ce8d3d2cdc2", "ScKit-3a27da18398a5255"));

                intent.putExtra(urlExtra, dg.m(activity.prefs, StringDecoder.StringDecryptor("ScKit-fecb08f62c53301e5c63a3e95f060b3c", "ScKit-3a27da18398a5255"), null, tmppass));
            } else {
                // Otherwise the extra is the string stored under stnass, empty if unset.
                intent.putExtra(urlExtra, PrefsManager.getInstance().getString(stnass, ""));
            }
            intent.putExtra(StringDecoder.StringDecryptor("ScKit-d37b6fd41416745fabd89ed40b0cb07c", "ScKit-3a27da18398a5255"),
                    PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-ee23907acc2d64b34af2b6dc0abd200d24168a1b31d669b12f8281db9226f98aa21f2f924aaf8f6a9487f37a20c8a0f5", "ScKit-3a27da18398a5255"), ""));
            intent.putExtra(StringDecoder.StringDecryptor("ScKit-727562b984f7e1426f4ed08df64b28de", "ScKit-3c78083629fe515b"), PrefsManager.getInstance().getString(stnum, ""));
            // The stored integer is sent as a String extra.
            intent.putExtra(StringDecoder.StringDecryptor("ScKit-92569426207d88bf6ac424ce3899a50c", "ScKit-3c78083629fe515b"),
                    String.valueOf(PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-0c7dd9de520be9732a2dd5fc09ac05326619d638c2b12e9ba921f2ca9e0d4a671d2ac0fa7ed063ff9c3741dc1723aa06", "ScKit-3c78083629fe515b"))));
            // Starts the new instance from the activity's context field after the current activity
            // has been finished.
            context.startActivity(intent);
        }
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        loadItems();
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        applyResult(aVoid);
    }

    @Override
    public final void onPreExecute() {
        // Both branches only call AsyncTask's default, so mode has no effect here.
        if (this.mode != 0) {
            super.onPreExecute();
        } else {
            super.onPreExecute();
        }
    }
}
