/*
 * Loads the group list or the channel list of the activity in the background, filters it, and
 * binds the result to the activity's list views. Mode 0 reads group records and puts a synthetic
 * all-channels entry first; any other mode reads entries for the selected group, or for every
 * group. All state lives in fields of the passed activity: filterItems fills them on the worker
 * thread, and showResults reads them on the main thread after the work ends. A mode 0 run picks a
 * selected group and then starts a mode 1 run, so the group list must load before the channel list
 * can follow that selection.
 */
package app.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nathnetwork.fftv.MultiScreenActivityEXO;
import com.nathnetwork.fftv.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import listeners.ItemClickListener;
import prefs.PrefsManager;
import app.strings.StringDecoder;
import text.StringUtils;

public final class LoadListTask extends AsyncTask<Void, Void, Void> {

    public final MultiScreenActivityEXO activity;
    /**
     * Picks the branch in every callback: 0 builds and shows groups, and any other value builds
     * and shows channels.
     */
    public int mode;

    /**
     * With no mode given, the task loads the group list (mode 0).
     */
    public LoadListTask(MultiScreenActivityEXO activity) {
        this(activity, 0); // Call the other constructor
    }

    public LoadListTask(MultiScreenActivityEXO activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Runs from doInBackground off the main thread and only writes fields of the activity;
     * showResults later turns those fields into adapters. The map keys are decoded again on every
     * call, and inside the group loop on every pass.
     */
    public final void filterItems() {
        String flagDefault = StringDecoder.decode("ScKit-99d9dd6a4a4bb7a6413dc0f7ef83a80b", "ScKit-20bd6caf14e37924");
        String groupIdKey = StringDecoder.decode("ScKit-6f2a7ce5b2dce5c179ce202318574955", "ScKit-20bd6caf14e37924");
        String flagKey = StringDecoder.decode("ScKit-c09f76cb1e44b5535a03ad1f3def4aea1048e57e21754f2ac42c872ef1e54fff", "ScKit-20bd6caf14e37924");
        String lookupKey = StringDecoder.decode("ScKit-c3503e4b4284c51e74e991475197777b", "ScKit-20bd6caf14e37924");
        String markerValue = StringDecoder.decode("ScKit-5ba05f9cb1f936cbc36b671c845b9f45", "ScKit-20bd6caf14e37924");
        String allGroupId = StringDecoder.decode("ScKit-24ce8629ee043fb46e62d6f681d1f620", "ScKit-0d4469db91f455b8");
        switch (mode) {
            case 0:
                // The old list object is emptied before the field is pointed at the fresh database
                // result, so any other holder of the old list sees it empty.
                activity.groupList.clear();
                activity.groupList = activity.database.getRecords();
                activity.groupItems = new ArrayList<>();
                // If getRecords returns no groups the body never runs, so even the all-channels
                // entry is not added and groupItems stays empty; showResults then sees size 0,
                // which is below 2, and falls back to all channels.
                for (int i1 = 0; i1 < activity.groupList.size(); i1++) {
                    String imageKey = StringDecoder.decode("ScKit-98ad9a6d1b3cd1f646723aabc752db7a", "ScKit-358ae54633d3195a");
                    String nameKey = StringDecoder.decode("ScKit-3bd0da8d8524c19ef044b9dd0fce7b2a", "ScKit-358ae54633d3195a");

                    // Adding the synthetic entry only when i1 is 0 puts it at index 0 exactly
                    // once, ahead of every real group, so the first group that passes the filters
                    // lands at index 1.
                    if(i1==0) {
                        HashMap<String, String> m = new HashMap<>();
                        // This id is the same value the channel branch compares selectedId against
                        // to decide whether to load entries from every group.
                        m.put(groupIdKey, allGroupId);
                        m.put(nameKey, activity.context.getString(R.string.all_channels));
                        m.put(imageKey, StringDecoder.decode("ScKit-713579dd02f409a5b8ba61e4a8962280", "ScKit-358ae54633d3195a"));
                        activity.groupItems.add(m);
                    }

                    String secondaryKey = StringDecoder.decode("ScKit-d53aa43a33bc11987b89bb57bb59a4ec", "ScKit-358ae54633d3195a");
                    String filterValue = StringDecoder.decode("ScKit-d5768d02150fb0fdeaa7fc71c1cc6c21", "ScKit-358ae54633d3195a");

                    // With the flag set, groups whose lookup returns the marker value are skipped
                    if(StringUtils.matches(flagKey, flagDefault, flagDefault)) {
                        if(!activity.primaryStore.lookup(activity.groupList.get(i1).id, lookupKey, activity.profile.name).equals(markerValue)) {
                            // When filterMode equals filterValue, a group must also have its
                            // secondary lookup by name return the marker value; any other
                            // filterMode keeps the group without that check.
                            if (activity.filterMode.equals(filterValue)) {
                                if (activity.secondaryStore.lookupByName(activity.groupList.get(i1).name, secondaryKey).equals(markerValue)) {

                                    // The same three-field map is built in four places in this
                                    // loop, so a change to the group map layout has to be made in
                                    // all of them.
                                    HashMap<String, String> m = new HashMap<>();
                                    m.put(groupIdKey, activity.groupList.get(i1).id);
                                    m.put(nameKey, activity.groupList.get(i1).name);
                                    m.put(imageKey, activity.groupList.get(i1).image);
                                    activity.groupItems.add(m);
                                }
                            } else {

                                HashMap<String, String> m = new HashMap<>();
                                m.put(groupIdKey, activity.groupList.get(i1).id);
                                m.put(nameKey, activity.groupList.get(i1).name);
                                m.put(imageKey, activity.groupList.get(i1).image);
                                activity.groupItems.add(m);
                            }
                        }
                    }else{
                        // Without the flag the primary lookup is skipped, and only the filterMode
                        // rule decides whether a group is listed.
                        if (activity.filterMode.equals(filterValue)) {
                            if (activity.secondaryStore.lookupByName(activity.groupList.get(i1).name, secondaryKey).equals(markerValue)) {

                                HashMap<String, String> m = new HashMap<>();
                                m.put(groupIdKey, activity.groupList.get(i1).id);
                                m.put(nameKey, activity.groupList.get(i1).name);
                                m.put(imageKey, activity.groupList.get(i1).image);
                                activity.groupItems.add(m);
                            }
                        } else {

                            HashMap<String, String> m = new HashMap<>();
                            m.put(groupIdKey, activity.groupList.get(i1).id);
                            m.put(nameKey, activity.groupList.get(i1).name);
                            m.put(imageKey, activity.groupList.get(i1).image);
                            activity.groupItems.add(m);
                        }
                    }
                }
                break;
            default:
                // channelItems is replaced with a new list on each run, so an adapter built in an
                // earlier run keeps pointing at the old list until showResults sets a new one.
                activity.channelItems = new ArrayList<>();
                ArrayList<HashMap<String, String>> all_ch = new ArrayList<>();

                // Each kept entry is copied into a map under these twelve keys; all four copy
                // blocks below use the same keys.
                String urlKey = StringDecoder.decode("ScKit-04cff7464ef17c081361d4e6777a21d7566b7a03d5ead95761fb101472ee7331", "ScKit-0d4469db91f455b8");
                String qualityKey = StringDecoder.decode("ScKit-de1c3ea7eccf7b72e064e54ead1eea45", "ScKit-0d4469db91f455b8");
                String dateKey = StringDecoder.decode("ScKit-cd34d0a0d0c2ed8901cb91709d024f40", "ScKit-0d4469db91f455b8");
                String categoryKey = StringDecoder.decode("ScKit-649843f59e99e9886ed0abf36e573796", "ScKit-0d4469db91f455b8");
                String iconKey = StringDecoder.decode("ScKit-9d87c3e37fc8fc02943cf20483e7eddb", "ScKit-0d4469db91f455b8");
                String endKey = StringDecoder.decode("ScKit-f2bb029bee06b65f0289399fa8290648", "ScKit-0d4469db91f455b8");
                String startKey = StringDecoder.decode("ScKit-88155b212a77797bc83c892982253090", "ScKit-0d4469db91f455b8");
                String infoKey = StringDecoder.decode("ScKit-de57e9fcebc7b82bec12d36feba14b41", "ScKit-c14b3e0106543642");
                String channelNameKey = StringDecoder.decode("ScKit-fa74dd28115c0c81ac02f402c5c9a160", "ScKit-c14b3e0106543642");
                String titleKey = StringDecoder.decode("ScKit-6cb36005458e5a083b1f68eb1e56aa17", "ScKit-c14b3e0106543642");
                String entryIdKey = StringDecoder.decode("ScKit-fe7ce660a227f75690a15d3c0ae8de47", "ScKit-c14b3e0106543642");
                // Selecting the synthetic entry from the group list gives selectedId the value of
                // allGroupId, which loads entries of every group for this list type and profile
                // instead of querying one group.
                if(activity.selectedId.equals(allGroupId)) {
                    activity.channelList.clear();
                    activity.channelList = activity.database.getEntries(activity.listType, activity.profile.name);
                    for (int i1 = 0; i1 < activity.channelList.size(); i1++) {
                        // With the flag set, entries whose group lookup returns the marker value are skipped
                        if(StringUtils.matches(flagKey, flagDefault, flagDefault)) {
                        if(!activity.primaryStore.lookup(activity.channelList.get(i1).groupId, lookupKey, activity.profile.name).equals(markerValue)) {


                                // In the all-groups path no name check applies; with the flag set,
                                // only the primary group lookup can drop an entry.
                                HashMap<String, String> m_epg = new HashMap<>();
                                m_epg.put(entryIdKey, activity.channelList.get(i1).id);
                                m_epg.put(titleKey, activity.channelList.get(i1).title);
                                m_epg.put(channelNameKey, activity.channelList.get(i1).name);
                                m_epg.put(infoKey, activity.channelList.get(i1).info);
                                m_epg.put(startKey, activity.channelList.get(i1).startTime);
                                m_epg.put(endKey, activity.channelList.get(i1).endTime);
                                m_epg.put(iconKey, activity.channelList.get(i1).iconUrl);
                                m_epg.put(groupIdKey, activity.channelList.get(i1).groupId);
                                m_epg.put(categoryKey, activity.channelList.get(i1).category);
                                m_epg.put(dateKey, activity.channelList.get(i1).date);
                                m_epg.put(qualityKey, activity.channelList.get(i1).quality);
                                m_epg.put(urlKey, activity.channelList.get(i1).url);
                                activity.channelItems.add(m_epg);
                            }

                        }else{
                            HashMap<String, String> m_epg = new HashMap<>();
                            m_epg.put(entryIdKey, activity.channelList.get(i1).id);
                            m_epg.put(titleKey, activity.channelList.get(i1).title);
                            m_epg.put(channelNameKey, activity.channelList.get(i1).name);
                            m_epg.put(infoKey, activity.channelList.get(i1).info);
                            m_epg.put(startKey, activity.channelList.get(i1).startTime);
                            m_epg.put(endKey, activity.channelList.get(i1).endTime);
                            m_epg.put(iconKey, activity.channelList.get(i1).iconUrl);
                            m_epg.put(groupIdKey, activity.channelList.get(i1).groupId);
                            m_epg.put(categoryKey, activity.channelList.get(i1).category);
                            m_epg.put(dateKey, activity.channelList.get(i1).date);
                            m_epg.put(qualityKey, activity.channelList.get(i1).quality);
                            m_epg.put(urlKey, activity.channelList.get(i1).url);
                            activity.channelItems.add(m_epg);
                        }
                    }
                }else{
                    activity.channelsJson = null;
                    activity.channelsJson = new JSONArray();
                    activity.channelList.clear();
                    // Entries are queried by the selected group id and the list type; the result
                    // replaces channelList after the old list is cleared.
                    activity.channelList = activity.database.queryEntries(StringDecoder.decode("ScKit-af02d80f473b6611d95079d113e35519", "ScKit-8587d34c4de79b2f"), activity.selectedId, activity.listType);
                    // The whole list is turned into one string and written to the debug log on
                    // each single-group load, which grows with the number of entries.
                    String r = activity.channelList.toString();
                    Log.d(StringDecoder.decode("ScKit-beec1cc33ac3b12fad1ea285c9276009", "ScKit-8587d34c4de79b2f"), r);
                    for (int i1 = 0; i1 < activity.channelList.size(); i1++) {
                        // Only entries whose lower-cased name contains the required text are listed
                        if(StringUtils.matches(flagKey, flagDefault, flagDefault)) {
                            if(!activity.primaryStore.lookup(activity.channelList.get(i1).groupId, lookupKey, activity.profile.name).equals(markerValue)) {
                                // The name is lower-cased with the device's default locale before
                                // the contains test, so a match ignores case only when the decoded
                                // text is itself lower case. In this path both flag branches apply
                                // the name test, unlike the all-groups path.
                                if(activity.channelList.get(i1).name.toLowerCase().contains(StringDecoder.decode("ScKit-39f224a2914bba377bd4dda605521125", "ScKit-8587d34c4de79b2f"))) {


                                        HashMap<String, String> m_epg = new HashMap<>();
                                        m_epg.put(entryIdKey, activity.channelList.get(i1).id);
                                        m_epg.put(titleKey, activity.channelList.get(i1).title);
                                        m_epg.put(channelNameKey, activity.channelList.get(i1).name);
                                        m_epg.put(infoKey, activity.channelList.get(i1).info);
                                        m_epg.put(startKey, activity.channelList.get(i1).startTime);
                                        m_epg.put(endKey, activity.channelList.get(i1).endTime);
                                        m_epg.put(iconKey, activity.channelList.get(i1).iconUrl);
                                        m_epg.put(groupIdKey, activity.channelList.get(i1).groupId);
                                        m_epg.put(categoryKey, activity.channelList.get(i1).category);
                                        m_epg.put(dateKey, activity.channelList.get(i1).date);
                                        m_epg.put(qualityKey, activity.channelList.get(i1).quality);
                                        m_epg.put(urlKey, activity.channelList.get(i1).url);
                                        activity.channelItems.add(m_epg);
                                    }

                            }

                        }else{

                            // Without the flag, only the name test decides whether an entry from
                            // the selected group is listed.
                            if(activity.channelList.get(i1).name.toLowerCase().contains(StringDecoder.decode("ScKit-39f224a2914bba377bd4dda605521125", "ScKit-8587d34c4de79b2f"))) {

                                HashMap<String, String> m_epg = new HashMap<>();
                                m_epg.put(entryIdKey, activity.channelList.get(i1).id);
                                m_epg.put(titleKey, activity.channelList.get(i1).title);
                                m_epg.put(channelNameKey, activity.channelList.get(i1).name);
                                m_epg.put(infoKey, activity.channelList.get(i1).info);
                                m_epg.put(startKey, activity.channelList.get(i1).startTime);
                                m_epg.put(endKey, activity.channelList.get(i1).endTime);
                                m_epg.put(iconKey, activity.channelList.get(i1).iconUrl);
                                m_epg.put(groupIdKey, activity.channelList.get(i1).groupId);
                                m_epg.put(categoryKey, activity.channelList.get(i1).category);
                                m_epg.put(dateKey, activity.channelList.get(i1).date);
                                m_epg.put(qualityKey, activity.channelList.get(i1).quality);
                                m_epg.put(urlKey, activity.channelList.get(i1).url);
                                activity.channelItems.add(m_epg);
                            }
                        }
                    }
                }

                // Built after both branches from the final channelItems, so the array holds
                // exactly the entries that passed the filters; the array assigned at the start of
                // the single-group path is replaced here.
                activity.channelsJson = new JSONArray(activity.channelItems);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // Both branches do the same thing: the loading view is shown on the main thread before the
        // background work starts.
        switch (mode){
            case 0:
                super.onPreExecute();
                activity.loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                super.onPreExecute();
                activity.loadingView.setVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    public final Void doInBackground(Void... voids) {
        // Both modes run filterItems, which picks its own branch from mode; nothing is returned
        // because results travel through fields of the activity.
        switch (mode){
            case 0:
                filterItems();
                return null;
            default:
                filterItems();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        // Runs on the main thread once doInBackground has finished, so showResults can safely
        // touch views and read the lists filterItems filled.
        switch (mode){
            case 0:
                showResults(result);
                break;
            default:
                showResults(result);
                break;
        }

    }

    /**
     * Both modes hide the loading view and set an adapter over the list built in filterItems. Mode
     * 0 also chooses the selected group, saves it to preferences and starts the channel load.
     */
    public final void showResults(Void aVoid) {
        switch (mode){
            case 0:
                super.onPostExecute(aVoid);
                activity.loadingView.setVisibility(View.INVISIBLE);
                ChannelAdapter listItemAdapter = new ChannelAdapter(0, activity.context, activity.groupItems);
                activity.groupListView.setAdapter(listItemAdapter);
                String settingSuffix = StringDecoder.decode("ScKit-f590c53f9f9e2549d11861b212fc9f06", "ScKit-1a25e852a43df83d");
                String expectedSetting = StringDecoder.decode("ScKit-0ba891f515b02dd22a909942dea62d76", "ScKit-1a25e852a43df83d");
                String positionKey = StringDecoder.decode("ScKit-751cf5df38f3afe44a590bc6bbe91d92903b0dde8b97e324a76083dece3234ac", "ScKit-1a25e852a43df83d");
                String selectionKey = StringDecoder.decode("ScKit-000a52b89a306374eeaf2dc1819da9e0", "ScKit-1a25e852a43df83d");

                // The setting is looked up by profile name and a key made of the profile name plus
                // a decoded suffix; it counts as all channels only when it equals the expected
                // decoded value.
                boolean isAllChannels = activity.database.getSetting(activity.profile.name, activity.profile.name + settingSuffix).equals(expectedSetting);
                // A size below 2 means there is no real group at index 1, either because no groups
                // exist or because every group was filtered out, for example one item (just the
                // all-channels entry). Reading index 1 then would throw, so this case falls back
                // to all channels.
                if(isAllChannels || activity.groupItems.size() < 2){
                    // The mode 1 task started below reads selectedId, so the value set here
                    // decides which branch filterItems takes for the channel list.
                    activity.selectedId = StringDecoder.decode("ScKit-e4c6259f2f34c36b7b15ab6b947d367d", "ScKit-1a25e852a43df83d");
                    activity.selectedName = activity.context.getString(R.string.all_channels);
                    PrefsManager.getInstance().putString(selectionKey, activity.selectedName);
                    activity.groupListView.setSelection(0);
                    // The stored position 0 matches the list selection set on the line above.
                    PrefsManager.getInstance().putInt(0, positionKey);
                }else{ // [0] is ALL_CHANNELS
                    // The name and then the id are read from the first group that survived
                    // filtering, and both are stored as the current selection.
                    activity.selectedName = activity.groupItems.get(1).get(StringDecoder.decode("ScKit-08e9ff73bb8ec1dbb5574d1a2a866c32", "ScKit-1a25e852a43df83d")); //Position 0 is ALL CHANNELS 1 is First Group
                    PrefsManager.getInstance().putString(selectionKey, activity.selectedName);
                    activity.selectedId = activity.groupItems.get(1).get(StringDecoder.decode("ScKit-75a377c65c1e194a83cd2d43f2d418c6", "ScKit-1a25e852a43df83d")); //Position 0 is ALL CHANNELS 1 is First Group
                    PrefsManager.getInstance().putInt(1, positionKey);
                    activity.groupListView.setSelection(1);
                }

                activity.groupListView.requestFocus();
                // Started only after selectedId and selectedName are set, so the channel load uses
                // this selection; starting it earlier would load the previous group's entries.
                new LoadListTask(activity, 1).execute();
                // Setup item click listener
                activity.groupListView.setOnItemClickListener(new ItemClickListener(this, 13));
                break;

            default:
                super.onPostExecute(aVoid);
                activity.loadingView.setVisibility(View.INVISIBLE);
                // The channel adapter reads the channelItems list that filterItems filled for the
                // current selection.
                ChannelListAdapter mChAdapter = new ChannelListAdapter(activity, activity.channelItems);
                activity.channelListView.setAdapter(mChAdapter);

                // Setup item click listener
                activity.channelListView.setOnItemClickListener(new ItemClickListener(this, 14));
                break;
        }
    }
}
