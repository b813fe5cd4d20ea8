/*
 * Runs one of several home-screen jobs against a HomeFragment, chosen by an integer mode fixed at
 * construction. Mode 0 rebuilds the fragment's content lists from loaders and stored flags,
 * appends one header per non-empty list to episodeList, and posts TaskRunner mode 0 to the UI
 * thread. Mode 4 loads guide listings into Config.guideListings at most once per stored flag and
 * posts TaskRunner mode 1. Mode 1 reschedules a one-second refresh and writes clock text. Mode 2
 * starts a ServerTask or a stream-info request based on a stored mode value, and mode 3 either
 * starts a ServerTask or fills up to two guide rows for fragment.pendingTitle. The modes share
 * state through the fragment's fields and views, PrefsManager, the fragment's SharedPreferences
 * and static Config fields.
 */
package app.ui;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.cache.CacheDbHelper;
import loaders.ChannelListLoader;
import app.epg.EpgLoader;
import app.guide.CacheRow;
import app.guide.PlayerApi;
import model.KeyedEntry;
import prefs.PrefsManager;
import text.StringUtils;
import app.strings.StringDecoder;
import views.ViewInflater;

/**
 * Holds no state beyond the target fragment and the mode. Every result is written into the
 * fragment, its views, preferences or Config, and run returns nothing.
 */
public final class StartupTask implements Runnable {
   /**
    * Selects the switch branch in run. Values 0 to 4 have their own cases, and any other value
    * reaches the default branch, which injects a center key press.
    */
   public final int mode;
   /**
    * Fragment whose lists, views, handler and preferences modes 0 to 4 read or write. It is used
    * without a null check, so it must be non-null before any of those modes runs.
    */
   public final HomeFragment owner;

   /**
    * Only stores its arguments. No work happens until run is called, so the task can be built on
    * one thread and run on another.
    */
   public StartupTask(HomeFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   /**
    * Reads strings from StringDecoder first, then dispatches on a local copy of the mode. Each
    * case ends in return, so one branch runs per call. Modes 0 and 4 do loading work and finish by
    * posting a TaskRunner to the UI thread while the fragment still has an activity. Modes 1 and 3
    * write view text directly, so they need the thread that owns those views.
    */
   @Override
   final public void run() {
      int mode = this.mode;
      // These six values are produced on every call, though each branch uses only some of them.
      // clockStyle serves modes 1 and 3; modeKey, defaultMode and secondaryMode serve modes 2 and
      // 3; matchValue serves modes 0 and 3; logTag serves modes 2, 3 and 4.
      String clockStyle = StringDecoder.StringDecryptor("ScKit-d4787fa69ab5cc37b0033c0bb54e1c60", "ScKit-d0ee5c31d398e472");
      String secondaryMode = StringDecoder.StringDecryptor("ScKit-ec57d4c43d2da947bc2065c5c28dccac", "ScKit-c7d6179766eb2564");
      String defaultMode = StringDecoder.StringDecryptor("ScKit-114623c984d0edf23b8430577ffb8ffa", "ScKit-c7d6179766eb2564");
      String modeKey = StringDecoder.StringDecryptor("ScKit-15b068edffe03c8daef92a12c2525070", "ScKit-c7d6179766eb2564");
      String matchValue = StringDecoder.StringDecryptor("ScKit-89de5118ec85e0961bdec9c60956fd18", "ScKit-c7d6179766eb2564");
      String logTag = StringDecoder.StringDecryptor("ScKit-7b2b98d0b40fa75f83b4801ba6511df0", "ScKit-95cc77e6ed985d47");
      HomeFragment fragment = this.owner;
      switch (mode) {
         case 0: {
            // A new list replaces episodeList instead of clearing the old one in place, so
            // anything still holding the previous reference keeps its old entries.
            fragment.episodeList = new ArrayList();
            fragment.episodeList.clear();
            // The other lists are cleared in place. The loaders below may assign new lists to
            // these fields, so a list stays empty only when the flag that reloads it is off.
            fragment.filteredItems.clear();
            fragment.channelItems2.clear();
            fragment.channelItems.clear();
            fragment.searchItems.clear();
            fragment.favoriteItems.clear();
            fragment.allItems.clear();
            // continueItems and historyItems are kept as locals and are never reassigned in this
            // method. Rows added through the locals therefore land in the fragment's own lists.
            ArrayList continueItems = fragment.continueItems;
            continueItems.clear();
            ArrayList historyItems = fragment.historyItems;
            historyItems.clear();

            // Stores a fixed value under a fixed key through PrefsManager on every mode 0 run,
            // before any loading starts.
            PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-34fe6241e543499f38790aec3c9b8a61",
               "ScKit-8332f691a96f4e9e"), StringDecoder.StringDecryptor("ScKit-7b3b877fda60b4a08080989572dfa6c7", "ScKit-8c4477be1f762a50"));
            SharedPreferences prefs = fragment.prefs;
            String resumeKey = StringDecoder.StringDecryptor("ScKit-2aaf19c812ccc2f5ebab3aa33057e27e", "ScKit-8c4477be1f762a50");
            boolean hasResumeKey = prefs.contains(resumeKey);
            String hiddenValue = StringDecoder.StringDecryptor("ScKit-f7d84b7d55fbd9766f8834802084d92d", "ScKit-8c4477be1f762a50");
            // The button is hidden only when the key is stored and its value equals hiddenValue.
            // The contains check comes first, so a missing key leaves the button unchanged instead
            // of calling equals on null. Buttons are only ever hidden here and never shown again.
            if (hasResumeKey && fragment.prefs.getString(resumeKey, null).equals(hiddenValue)) {
               fragment.resumeButton.setVisibility(View.GONE);
            }
            String watchlistKey = StringDecoder.StringDecryptor("ScKit-281362d83f2a404ff8c1c1a60b7583c3", "ScKit-8c4477be1f762a50");
            // The two watchlist checks are independent, so the watchlist button is hidden when
            // either key holds its expected value.
            if (fragment.prefs.contains(watchlistKey) && fragment.prefs.getString(watchlistKey, null).equals(hiddenValue)) {
               fragment.watchlistButton.setVisibility(View.GONE);
            }
            String watchlistModeKey = StringDecoder.StringDecryptor("ScKit-06088824be14bbff781068b24ab2b29b", "ScKit-902d13adbd77cd36");
            if (fragment.prefs.contains(watchlistModeKey) && fragment.prefs.getString(watchlistModeKey, null).equals(matchValue)) {
               fragment.watchlistButton.setVisibility(View.GONE);
            }

            // When Config.contentMode equals matchValue, all five lists load unconditionally and
            // all three flags become true. Otherwise the flags come from the stored source value
            // below.
            boolean loadEverything = Config.contentMode.equals(matchValue);
            String channelsKey = StringDecoder.StringDecryptor("ScKit-90047d80c96ec6f1850de91c97bedbba", "ScKit-902d13adbd77cd36");
            String listKey = StringDecoder.StringDecryptor("ScKit-9a033e6eaa373238132a8ad73ba4ad22", "ScKit-902d13adbd77cd36");
            String profileKey = StringDecoder.StringDecryptor("ScKit-8b94f897cac64a5c0ddccffcf00ae424", "ScKit-914325c28e8cea30");
            boolean updateChannels;
            boolean updateMovies;
            boolean updateSeries;
            if (loadEverything) {
               // Each list has its own source. filteredItems comes from ChannelListLoader, and
               // channelItems2 and channelItems come from the list adapter's temp and cached
               // stores for the stored profile; an absent profile reads as an empty string.
               // searchItems and favoriteItems come from EpgLoader.
               fragment.filteredItems = ChannelListLoader.load(fragment.getContext(), channelsKey);
               fragment.channelItems2 = fragment.listAdapter.loadTempItems(listKey, PrefsManager.getInstance().getString(profileKey, ""));
               fragment.channelItems = fragment.listAdapter.loadCachedItems(listKey, PrefsManager.getInstance().getString(profileKey, ""));
               Context context = fragment.getContext();
               String searchArgument = StringDecoder.StringDecryptor("ScKit-0a3c6d3f55e7c16817ba63264bfe43f7", "ScKit-914325c28e8cea30");
               fragment.searchItems = EpgLoader.loadList(context, false, StringDecoder.StringDecryptor("ScKit-0beede24e59e5dcbd61e3b3b4d2adeb6", "ScKit-914325c28e8cea30"),
               StringDecoder.StringDecryptor("ScKit-31423aeb08fc408df68956ace12e810d", "ScKit-914325c28e8cea30"), searchArgument, "");
               Context favoritesContext = fragment.getContext();
               String favoritesArgument = StringDecoder.StringDecryptor("ScKit-31f78f4f3e25f883da54fa0b286a75b2", "ScKit-eda79c22c9358f95");
               String favoritesExtra = StringDecoder.StringDecryptor("ScKit-c0c00ef6f219a1a6616664455c3be943", "ScKit-eda79c22c9358f95");
               fragment.favoriteItems = EpgLoader.loadFavorites(favoritesContext, false, StringDecoder.StringDecryptor("ScKit-a943530290fd18845f57e2675656c033", "ScKit-eda79c22c9358f95"),
               StringDecoder.StringDecryptor("ScKit-3a16104212f9d80065f0ffb048c9b13b", "ScKit-eda79c22c9358f95"), favoritesArgument, favoritesExtra);
               updateChannels = true;
               updateSeries = true;
               updateMovies = true;
            } else {
               // The stored source value chooses which set of three flag keys to read. It is
               // compared against five values in turn and the first match wins. A value that
               // matches none of them turns all three flags off.
               String sourceKey = StringDecoder.StringDecryptor("ScKit-3bc742ba7fe3bee120924744e1188638d536cacfe7a9accf06555ff8489ed9f1", "ScKit-443d0915ac5db685");
               // sourceKey, and the three flag keys of whichever branch matches, must already be
               // stored. Each getString here uses a null default and its result is dereferenced at
               // once.
               boolean firstSource = fragment.prefs.getString(sourceKey, null).equals(StringDecoder.StringDecryptor("ScKit-5f014186af45c2c63e8aa6675957a8e0", "ScKit-443d0915ac5db685"));
               String flagValue = StringDecoder.StringDecryptor("ScKit-95eefe8a5ed75ceabc1231323391a2a0", "ScKit-443d0915ac5db685");

               // Within a branch, each flag is true only when its own stored value equals
               // flagValue, so the flags are independent. For example, stored values of flagValue,
               // something else and flagValue set updateChannels and updateSeries but leave
               // updateMovies false.
               if (firstSource) {
                  updateChannels = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-87a5626c53774c1a51906ebca69bf0a8", "ScKit-443d0915ac5db685")), null).equals(flagValue);
                  updateMovies = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-d3318a12bd8c924bc278b9c7dfb0768f", "ScKit-26db33e2461b83f1")), null).equals(flagValue);
                  updateSeries = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-2da81ffee5765826e2524ed5e3ad69c1", "ScKit-26db33e2461b83f1")), null).equals(flagValue);
               } else if (fragment.prefs.getString(sourceKey, null).equals(StringDecoder.StringDecryptor("ScKit-1f173af2034f8f90ad444700cc2601a3", "ScKit-26db33e2461b83f1"))) {
                  // Each source value has its own three flag keys. Switching the stored source
                  // therefore changes which lists load without changing the flags stored for any
                  // other source.
                  updateChannels = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-90c1e070323779a1ca40bb099744e2e7", "ScKit-ae59135b0ad47def")), null).equals(flagValue);
                  updateMovies = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-af9ce66331b57faa2e78af0323ba3cf9", "ScKit-ae59135b0ad47def")), null).equals(flagValue);
                  updateSeries = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-2285c729e4a7f9f261771d9e9cebe333", "ScKit-ae59135b0ad47def")), null).equals(flagValue);
               } else if (fragment.prefs.getString(sourceKey, null).equals(StringDecoder.StringDecryptor("ScKit-5579736e9a1ff16b8144d7149ba453a6", "ScKit-ae59135b0ad47def"))) {
                  updateChannels = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-a55adbba74638a952187d3410874bb73", "ScKit-f9ea8d10e7d6a4e3")), null).equals(flagValue);
                  updateMovies = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-3faca2f82b2ac33fe5db5b1330e6e8ae", "ScKit-f9ea8d10e7d6a4e3")), null).equals(flagValue);
                  updateSeries = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-90de2a6f6eacee57955656a6d0d02edb", "ScKit-f9ea8d10e7d6a4e3")), null).equals(flagValue);
               } else if (fragment.prefs.getString(sourceKey, null).equals(StringDecoder.StringDecryptor("ScKit-ea1338ba1fe9f06b6a53a1743708fa61", "ScKit-e1c09af335bb2f05"))) {
                  updateChannels = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-081910769823a81a95108c79307c2cb5", "ScKit-e1c09af335bb2f05")), null).equals(flagValue);
                  updateMovies = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-8a100d9f823295a66d2b4f1742f860d2", "ScKit-e1c09af335bb2f05")), null).equals(flagValue);
                  updateSeries = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-4336af5b3fd7f1237bef36b288a7b477", "ScKit-e1c09af335bb2f05")), null).equals(flagValue);
               } else if (!fragment.prefs.getString(sourceKey, null).equals(StringDecoder.StringDecryptor("ScKit-e898c35eaf578c61be8a83cbbe4a3639", "ScKit-02525c6b51135426"))) {
                  updateChannels = false;
                  updateSeries = false;
                  updateMovies = false;
               } else {
                  updateChannels = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-2751d1198b1c86aa5a40fe1fc3ee0fb0", "ScKit-02525c6b51135426")), null).equals(flagValue);
                  updateMovies = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-bd79dcf75cd98434546b2cc0a389faf7", "ScKit-02525c6b51135426")), null).equals(flagValue);
                  updateSeries = fragment.prefs.getString((StringDecoder.StringDecryptor("ScKit-caa2cd67bff0754ce0573bef2807a1d1", "ScKit-4a341959becc36f8")), null).equals(flagValue);
               }
            }

            // Each flag drives its own loads. updateChannels refills filteredItems, updateMovies
            // refills channelItems2 and searchItems, and updateSeries refills channelItems and
            // favoriteItems.
            if (updateChannels) {
               fragment.filteredItems = ChannelListLoader.load(fragment.getContext(), channelsKey);
            }
            // updateMovies also gates the continue scan below, and updateSeries gates the history
            // scan, so turning a flag off also leaves that row empty.
            if (updateMovies) {
               fragment.channelItems2 = fragment.listAdapter.loadTempItems(listKey, PrefsManager.getInstance().getString(profileKey, ""));
               Context context = fragment.getContext();
               String searchArgument = StringDecoder.StringDecryptor("ScKit-2bf27a6029a178d189b3243b79eb2e87", "ScKit-4a341959becc36f8");
               fragment.searchItems = EpgLoader.loadList(context, false, StringDecoder.StringDecryptor("ScKit-77555bc6c32d6a801e8e4ba6d3572cce", "ScKit-4a341959becc36f8"),
               StringDecoder.StringDecryptor("ScKit-504c7eff81df6a50b69055df33d65702", "ScKit-dcd8436388e6eff5"), searchArgument, "");
            }
            if (updateSeries) {
               fragment.channelItems = fragment.listAdapter.loadCachedItems(listKey, PrefsManager.getInstance().getString(profileKey, ""));
               Context context = fragment.getContext();
               String favoritesArgument = StringDecoder.StringDecryptor("ScKit-f86c6117c4982f11a8f4d8fb6e5b9a73", "ScKit-dcd8436388e6eff5");
               String favoritesExtra = StringDecoder.StringDecryptor("ScKit-b83ede9e4d1e5bafef76765a2dbd5e18", "ScKit-dcd8436388e6eff5");
               fragment.favoriteItems = EpgLoader.loadFavorites(context, false, StringDecoder.StringDecryptor("ScKit-1e952b1235cb18d4e2d1e838556702de", "ScKit-8ba3a59c7d16f82c"),
               StringDecoder.StringDecryptor("ScKit-173aea109174577f815333e7b53ce1bb", "ScKit-8ba3a59c7d16f82c"), favoritesArgument, favoritesExtra);
            }
            // allItems is reloaded from the adapter whatever the flags are. The local variable and
            // the field point to the same list, which both scans below iterate.
            ArrayList allItems = fragment.allItems = fragment.listAdapter.getKeyedEntries();
            // separator is passed to both String.split and String.replaceAll, and both treat it as
            // a regular expression, so any metacharacters in it act as pattern syntax rather than
            // literal text.
            String separator = StringDecoder.StringDecryptor("ScKit-f3d028cf4c3382b85bd2e972da009f94", "ScKit-e67b355c5ecc66ff");

            // A continue row is built only when updateMovies is set. Each KeyedEntry key is
            // expected to hold "<profile><separator><id>"; for example, "p1" + separator + "42"
            // splits into ["p1", "42"] and looks up id "42".
            if (updateMovies && allItems.size() > 0) {
               for (int i = 0; i < fragment.allItems.size(); i++) {
                  // parts[1] is read without a length check, so every key whose prefix matches the
                  // stored profile must contain the separator. Entries for other profiles are
                  // skipped before that index is read.
                  String[] parts = ((KeyedEntry) fragment.allItems.get(i)).key.split(separator);
                  if (PrefsManager.getInstance().getString(profileKey, "").equals(parts[0])) {
                     new ArrayList().clear();
                     // Only the first lookup result is used, and an id with no match adds nothing.
                     // Each allItems entry is looked up separately, so duplicate entries produce
                     // duplicate continue rows.
                     ArrayList<HashMap<String, String>> epgResults = EpgLoader.findById(fragment.getContext(), parts[1]);
                     if (epgResults.size() > 0) {
                        // Twelve fields are copied by name from the first result into a new map,
                        // each read and written under the same key. A field missing from the
                        // result is stored as null, because HashMap.get returns null and HashMap
                        // accepts null values.
                        HashMap<String, String> epgMap = new HashMap();
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-51352aa707ead73337136f03c5139f3d", "ScKit-e67b355c5ecc66ff"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-51352aa707ead73337136f03c5139f3d", "ScKit-e67b355c5ecc66ff")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-77f5cce38cdb2b83ac15ba1b331430e7", "ScKit-8ba3a59c7d16f82c"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-77f5cce38cdb2b83ac15ba1b331430e7", "ScKit-8ba3a59c7d16f82c")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-c0d4d0d268324ad51afa31fae15a0adc", "ScKit-12f4999c774d3a24"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-c0d4d0d268324ad51afa31fae15a0adc", "ScKit-12f4999c774d3a24")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-4482c433d664a36726e3ca04a2e9f562", "ScKit-17d528bad38b2f25"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-4482c433d664a36726e3ca04a2e9f562", "ScKit-17d528bad38b2f25")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-a3211bc05120ec917c40d83e5590904e", "ScKit-17d528bad38b2f25"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-a3211bc05120ec917c40d83e5590904e", "ScKit-17d528bad38b2f25")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-4dcb155ec203d3bddec5c7f48610013c", "ScKit-8ba3a59c7d16f82c"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-4dcb155ec203d3bddec5c7f48610013c", "ScKit-8ba3a59c7d16f82c")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-c81ae1b5aa26aec3d12ca74d28149ad9", "ScKit-8ba3a59c7d16f82c"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-c81ae1b5aa26aec3d12ca74d28149ad9", "ScKit-8ba3a59c7d16f82c")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-0040a12baa8d38d8f4bff797cb083867", "ScKit-32ef695ea0115e3b"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-0040a12baa8d38d8f4bff797cb083867", "ScKit-32ef695ea0115e3b")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-feaf1643c04e2404ecd1aca3f20357099a95fac1179c9f945473b2dc4b04acc4", "ScKit-32ef695ea0115e3b"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-feaf1643c04e2404ecd1aca3f20357099a95fac1179c9f945473b2dc4b04acc4", "ScKit-32ef695ea0115e3b")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-b254db8bce7a5767051ab810aba10432", "ScKit-20390bd193f8447c"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-b254db8bce7a5767051ab810aba10432", "ScKit-20390bd193f8447c")));
                        epgMap.put(StringDecoder.StringDecryptor("ScKit-d35cc49549236e8fdee67b7842682b93", "ScKit-20390bd193f8447c"), epgResults.get(0).get(StringDecoder.StringDecryptor("ScKit-d35cc49549236e8fdee67b7842682b93", "ScKit-20390bd193f8447c")));
                        // Rows are appended in allItems order, so the continue row follows the
                        // adapter's entry order.
                        continueItems.add(epgMap);
                     }
                  }
               }
            }

            // The history scan needs two checks: the key prefix must equal the stored profile, and
            // the value must contain the profile followed by the separator.
            if (updateSeries && fragment.allItems.size() > 0) {
               for (int i = 0; i < fragment.allItems.size(); i++) {
                  String[] parts = ((KeyedEntry) fragment.allItems.get(i)).key.split(separator);
                  if (PrefsManager.getInstance().getString(profileKey, "").equals(parts[0])
                        && ((KeyedEntry) fragment.allItems.get(i)).value.contains(PrefsManager.getInstance().getString(profileKey, "") + separator)) {
                     // replaceAll removes every occurrence of profile plus separator, read as a
                     // regular expression. With profile p1 and the separator written as <sep>, the
                     // value p1<sep>77 yields id 77, and so does p1<sep>p1<sep>77.
                     String entryId = ((KeyedEntry) fragment.allItems.get(i)).value.replaceAll(PrefsManager.getInstance().getString(profileKey, "") + separator, "");

                     new ArrayList().clear();
                     // Unlike the continue scan, this one takes its id from the entry's value
                     // rather than its key and looks it up with findSeriesById. Again only the
                     // first returned row is used.
                     ArrayList<HashMap<String, String>> historyEntries = EpgLoader.findSeriesById(fragment.getContext(), entryId);
                     if (historyEntries.size() > 0) {
                        // Sixteen fields are copied here, four more than a continue row holds.
                        // Several keys are shared with the continue map, and missing fields become
                        // null.
                        HashMap<String, String> historyEntry = new HashMap();
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-51352aa707ead73337136f03c5139f3d", "ScKit-e67b355c5ecc66ff"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-51352aa707ead73337136f03c5139f3d", "ScKit-e67b355c5ecc66ff")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-77f5cce38cdb2b83ac15ba1b331430e7", "ScKit-8ba3a59c7d16f82c"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-77f5cce38cdb2b83ac15ba1b331430e7", "ScKit-8ba3a59c7d16f82c")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-a38e05007ca6b0bf5cccabfa7b1b4c1a", "ScKit-2eca150dab2fc043"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-a38e05007ca6b0bf5cccabfa7b1b4c1a", "ScKit-2eca150dab2fc043")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-ab14e6bdaa37fe4c57aa945871a43d18", "ScKit-64d34f13a1d49121"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-ab14e6bdaa37fe4c57aa945871a43d18", "ScKit-64d34f13a1d49121")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-a7f5aa4d8af60bbde138b831f03af827", "ScKit-64d34f13a1d49121"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-a7f5aa4d8af60bbde138b831f03af827", "ScKit-64d34f13a1d49121")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-24c030138637ee5ef0d08a1cdab0a616", "ScKit-64d34f13a1d49121"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-24c030138637ee5ef0d08a1cdab0a616", "ScKit-64d34f13a1d49121")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-29c29d4b5b904fab7b20da9fd3c019d3", "ScKit-4a48cb6de14981c4"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-29c29d4b5b904fab7b20da9fd3c019d3", "ScKit-4a48cb6de14981c4")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-4a5e2f475bb66ce1b7c366c4de9cbaa9", "ScKit-4a48cb6de14981c4"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-4a5e2f475bb66ce1b7c366c4de9cbaa9", "ScKit-4a48cb6de14981c4")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-d34cabcb08118b3cb4d16fabd9430cd2", "ScKit-4a48cb6de14981c4"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-d34cabcb08118b3cb4d16fabd9430cd2", "ScKit-4a48cb6de14981c4")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-b1c3ffe43a0142a0e9932c725cd3c05f", "ScKit-4e9abbb58a2e9e2a"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-b1c3ffe43a0142a0e9932c725cd3c05f", "ScKit-4e9abbb58a2e9e2a")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-4dcb155ec203d3bddec5c7f48610013c", "ScKit-8ba3a59c7d16f82c"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-4dcb155ec203d3bddec5c7f48610013c", "ScKit-8ba3a59c7d16f82c")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-c81ae1b5aa26aec3d12ca74d28149ad9", "ScKit-8ba3a59c7d16f82c"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-c81ae1b5aa26aec3d12ca74d28149ad9", "ScKit-8ba3a59c7d16f82c")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-b2b53be54f564950d33f2af09f6eac67", "ScKit-4e9abbb58a2e9e2a"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-b2b53be54f564950d33f2af09f6eac67", "ScKit-4e9abbb58a2e9e2a")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-3532c5b906ba8d5c885c43f618b5db77", "ScKit-720ad21ece997653"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-3532c5b906ba8d5c885c43f618b5db77", "ScKit-720ad21ece997653")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-1be31914dc13608449f3a6468799eca8531c32b441cddfe19ccd475f615b71c4", "ScKit-720ad21ece997653"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-1be31914dc13608449f3a6468799eca8531c32b441cddfe19ccd475f615b71c4", "ScKit-720ad21ece997653")));
                        historyEntry.put(StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), historyEntries.get(0).get(StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff")));
                        // One history row is added for each matching entry, in allItems order.
                        historyItems.add(historyEntry);
                     }
                  }
               }
            }

            // Headers are appended in a fixed order, one per non-empty list: filteredItems,
            // channelItems2, channelItems, searchItems, favoriteItems, continueItems,
            // historyItems. episodeList therefore ends with between zero and seven headers, and an
            // empty list gets none.
            if (fragment.filteredItems.size() > 0) {
               // Each header combines two key/value pairs from ViewInflater.mapOf with one more
               // put. All seven headers share the same keys and the same extra value; only the two
               // mapOf values differ per list.
               HashMap<String, String> channelEntry = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8b1ab417f360ee8cee5619f6aaeee9a6", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-282dff0dbaa2e0904536be233fc45bb634da92c2ddf99ed07e6baf730105072d", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-0577499af381a1da5f5f0e5dcaae5b93", "ScKit-1f3f96368740483c"));
               channelEntry.put(StringDecoder.StringDecryptor("ScKit-2f6f831597d523b0bf28ba44967c893c", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-15d4e7feace58444ab787e96ca67b5db", "ScKit-b4b78274b731c406"));
               fragment.episodeList.add(channelEntry);
               new ArrayList().clear();
            }
            if (fragment.channelItems2.size() > 0) {
               HashMap<String, String> channelEntry = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8b1ab417f360ee8cee5619f6aaeee9a6", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-a58aa0e5b58421f1dbcb35827586121f", "ScKit-1f3f96368740483c"), StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-9b4e8fc93745dfa0bbdc87add185c4b9", "ScKit-1f3f96368740483c"));
               channelEntry.put(StringDecoder.StringDecryptor("ScKit-2f6f831597d523b0bf28ba44967c893c", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-15d4e7feace58444ab787e96ca67b5db", "ScKit-b4b78274b731c406"));
               fragment.episodeList.add(channelEntry);
            }
            if (fragment.channelItems.size() > 0) {
               HashMap<String, String> channelEntry = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8b1ab417f360ee8cee5619f6aaeee9a6", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-440b739c90a95b24e5868acedcea8050", "ScKit-a787de8905962def"), StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-d6a0f501a05a9a0d99bee0ba6fd23544", "ScKit-a787de8905962def"));
               channelEntry.put(StringDecoder.StringDecryptor("ScKit-2f6f831597d523b0bf28ba44967c893c", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-15d4e7feace58444ab787e96ca67b5db", "ScKit-b4b78274b731c406"));
               fragment.episodeList.add(channelEntry);
            }
            if (fragment.searchItems.size() > 0) {
               HashMap<String, String> channelEntry = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8b1ab417f360ee8cee5619f6aaeee9a6", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-af31e4fbdd733d36bca409e2086b2067", "ScKit-a787de8905962def"), StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-513758d0a9e0eec8a0a5c11927f1ef6e", "ScKit-a787de8905962def"));
               channelEntry.put(StringDecoder.StringDecryptor("ScKit-2f6f831597d523b0bf28ba44967c893c", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-15d4e7feace58444ab787e96ca67b5db", "ScKit-b4b78274b731c406"));
               fragment.episodeList.add(channelEntry);
            }
            if (fragment.favoriteItems.size() > 0) {
               HashMap<String, String> channelEntry = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8b1ab417f360ee8cee5619f6aaeee9a6", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-ce174be12ed4b8b431d7f87446327c48", "ScKit-369d17576fb79ad9"), StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-2664fe91125089ebab7747f03608c787", "ScKit-369d17576fb79ad9"));
               channelEntry.put(StringDecoder.StringDecryptor("ScKit-2f6f831597d523b0bf28ba44967c893c", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-15d4e7feace58444ab787e96ca67b5db", "ScKit-b4b78274b731c406"));
               fragment.episodeList.add(channelEntry);
            }
            if (continueItems.size() > 0) {
               HashMap<String, String> channelEntry = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8b1ab417f360ee8cee5619f6aaeee9a6", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-5341773842e82f268496e5e8544282af7e75e349781577c5c6b80c9298b95124", "ScKit-369d17576fb79ad9"), StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-a70cb2f55c13e285b39e6a3073da773a", "ScKit-d3e9ad812751431c"));
               channelEntry.put(StringDecoder.StringDecryptor("ScKit-2f6f831597d523b0bf28ba44967c893c", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-15d4e7feace58444ab787e96ca67b5db", "ScKit-b4b78274b731c406"));
               fragment.episodeList.add(channelEntry);
            }
            if (historyItems.size() > 0) {
               HashMap<String, String> channelEntry = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-8b1ab417f360ee8cee5619f6aaeee9a6", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-cf6b8086929a6c03454daacd1c48aaf8a3433f1eef96a7e127f45caf80b4f481", "ScKit-d3e9ad812751431c"), StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-1a37e6065bf1c8283b16468f903bf600", "ScKit-d3e9ad812751431c"));
               channelEntry.put(StringDecoder.StringDecryptor("ScKit-2f6f831597d523b0bf28ba44967c893c", "ScKit-b4b78274b731c406"), StringDecoder.StringDecryptor("ScKit-15d4e7feace58444ab787e96ca67b5db", "ScKit-b4b78274b731c406"));
               fragment.episodeList.add(channelEntry);
            }

            // Without an activity, nothing is broadcast and no TaskRunner is posted, although the
            // lists and headers built above stay on the fragment.
            if (fragment.getActivity() != null) {
               // Nothing could be loaded for the channels, so announce it.
               if (updateChannels && fragment.searchItems.size() == 0 && fragment.favoriteItems.size() == 0 && fragment.filteredItems.size() == 0) {
                  // The broadcast depends only on updateChannels and on filteredItems, searchItems
                  // and favoriteItems all being empty. channelItems2, channelItems and the two
                  // scanned rows are not checked.
                  Intent intent = new Intent((StringDecoder.StringDecryptor("ScKit-fabb235d78bce734a56a4608ebc36a811af0ae5e168644c68c93ace73000fa2e", "ScKit-07a6dd08b76847f1")));
                  fragment.getContext().sendBroadcast(intent);
               }

               // TaskRunner mode 0 is queued with this task as its argument, and only after every
               // list and header has been built on the calling thread.
               fragment.getActivity().runOnUiThread(new TaskRunner(this, 0));
            }
            // Each case must end with a return. Without this one, Java's switch fall-through would
            // carry mode 0 into mode 1's clock update.
            return;
         }
         case 1: {
            // The refresh is queued one second ahead before any formatting happens, so a failure
            // in the lines below does not cancel the next scheduled run.
            fragment.handler.postDelayed(fragment.refreshTask, 1000L);

            // The time pattern is fixed. Only the date pattern depends on whether
            // fragment.activeKey equals clockStyle.
            DateFormat timeFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-c5c5ad8b77a3b2797cbba2e1024da346a978539ad5da1fcc1799da044d75050c", "ScKit-ac94e5352f4ca8ca"));
            DateFormat dateFormat;
            if (fragment.activeKey.equals(clockStyle)) {
               dateFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-cef055625437c2ee6929ed118df48100", "ScKit-8332f691a96f4e9e"));
            } else {
               dateFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-e2a0f6d6524a0d81dbadb338b3bfd7fe", "ScKit-8332f691a96f4e9e"));
            }

            // Each line calls new Date() separately. Both lines set view text, so this mode has to
            // run on the thread that owns titleView and subtitleView.
            fragment.titleView.setText(timeFormat.format(new Date()));
            fragment.subtitleView.setText(dateFormat.format(new Date()));
            return;
         }
         case 2: {
            // The stored mode value, read with defaultMode as its fallback, decides the action. If
            // it equals defaultMode, including when nothing is stored, ServerTask starts with a
            // null second argument. If StringUtils.matches accepts modeKey, defaultMode and
            // secondaryMode, requestStreamInfo runs instead. Any other value also starts
            // ServerTask the same way.
            Log.d(logTag, StringDecoder.StringDecryptor("ScKit-058d1002aaa027fbf8302ea521d80ab052d23dc54e50f7d733db05ead88fe93d", "ScKit-ac94e5352f4ca8ca"));
            if (PrefsManager.getInstance().getString(modeKey, defaultMode).equals(defaultMode)) {
               new ServerTask(fragment, null).execute(new Void[0]);
            } else if (StringUtils.matches(modeKey, defaultMode, secondaryMode)) {
               fragment.requestStreamInfo();
            } else {
               new ServerTask(fragment, null).execute(new Void[0]);
            }
            return;
         }
         case 3:
            // Guide rows are filled only when StringUtils.matches accepts defaultMode or
            // secondaryMode. Otherwise only one further value leads anywhere: it starts
            // ServerTask. Any other value leaves the screen as it is.
            if (!StringUtils.matches(modeKey, defaultMode, defaultMode) && !StringUtils.matches(modeKey, defaultMode, secondaryMode)) {
               if (StringUtils.matches(modeKey, defaultMode, StringDecoder.StringDecryptor("ScKit-01d88479bb8556ba2013425ad4113c51", "ScKit-a39b4548653c19da"))) {
                  Log.d(logTag, StringDecoder.StringDecryptor("ScKit-b2a2424e8fec2fe3e872190bee3e3cdca3230a55acb966ce92f3ab40bf6437c7", "ScKit-53362d475a217c80"));
                  // This path uses the one-argument ServerTask constructor, whereas mode 2 passes
                  // null as a second argument.
                  new ServerTask(fragment).execute(new Void[0]);
               }
            } else {
               Log.d(logTag, StringDecoder.StringDecryptor("ScKit-65d68b40266cbbc5eca0dc4b1a93b758", "ScKit-53362d475a217c80"));

               // device_id is used only by the in-memory guide branch, where it is passed to
               // Methods.compareTimes.
               String device_id = Methods.getDeviceId();
               // useCache picks the data source: a CacheDbHelper query when true, the in-memory
               // Config.guideListings when false. Both paths use the same display rules, the same
               // fallback message, and fragment.pendingTitle as the channel to show.
               boolean useCache = StringUtils.matches(StringDecoder.StringDecryptor("ScKit-141bf2c04de927fc644d3956de9bdc99", "ScKit-53362d475a217c80"), matchValue, matchValue);
               // resultMessage is the text placed in line1Text by either path when no guide row is
               // shown.
               String resultMessage = StringDecoder.StringDecryptor("ScKit-12d202eb26fca81b912e66ccff3f052a9d832efddcde27e257e0a1432b459db27b7d5b7d1aa5e88ddd60ce784a706e50", "ScKit-53362d475a217c80");
               String clockPrefDefault = StringDecoder.StringDecryptor("ScKit-22cb252a6bd9fc53a465b6cf0129442f", "ScKit-355bc1ca74da784d");
               String clockPrefKey = StringDecoder.StringDecryptor("ScKit-23de7c6b33705f46e8b4df80dba7322f", "ScKit-355bc1ca74da784d");
               String rangeSeparator = StringDecoder.StringDecryptor("ScKit-6f4486d30607b1d0f384281de30da7e1", "ScKit-355bc1ca74da784d");
               String timePattern = StringDecoder.StringDecryptor("ScKit-5c35a6e7aacda650579c088cc878ec7b", "ScKit-355bc1ca74da784d");
               if (useCache) {
                  // The helper is opened with 2 as its second argument. It is closed right after
                  // the query, before any view is touched.
                  CacheDbHelper db = new CacheDbHelper(fragment.getContext(), 2);
                  String epg_channel_id = db.getChannelId(fragment.pendingTitle);
                  ArrayList epgListings = new ArrayList();
                  // An id of four characters or fewer skips the query and leaves epgListings
                  // empty, so the fallback message shows. For example, a 4-character id is skipped
                  // and a 5-character id is queried. Longer ids go through Methods.splitAt with
                  // 10, and the first two parts are passed to getListings along with the title.
                  if (epg_channel_id.length() > 4) {
                     String[] days = Methods.splitAt(10, epg_channel_id);
                     epgListings.clear();
                     epgListings = db.getListings(days[0], days[1], fragment.pendingTitle);
                  }
                  db.close();
                  if (epgListings.size() > 0) {
                     // Only two rows reach the screen. When line is 0, the row fills line1Text,
                     // line2Text and messageText; when line is 1, it fills line3Text, line5Text
                     // and line4Text. Tracing the counter: the third row only raises line to 3,
                     // and the fourth iteration breaks.
                     int line = 0;
                     for (int i = 0; i < epgListings.size(); i++) {
                        fragment.getContext();
                        // Start and stop go through Methods.normalizeTime before formatting. The
                        // first-row branch reuses these locals, while the second-row branch
                        // normalizes the same row fields again.
                        String epg_start = Methods.normalizeTime(((CacheRow) epgListings.get(i)).start);
                        fragment.getContext();
                        String epg_stop = Methods.normalizeTime(((CacheRow) epgListings.get(i)).stop);
                        if (line > 2) {
                           break;
                        }
                        if (line == 0) {
                           fragment.line1Text.setText(((CacheRow) epgListings.get(i)).title);
                           fragment.line2Text.setText(((CacheRow) epgListings.get(i)).description);
                           String timeline;
                           // The stored clock preference, which defaults to clockPrefDefault,
                           // decides the format. If it equals clockStyle, formatTimePattern is
                           // used with timePattern; otherwise formatTime is used. Either way, a
                           // start S and stop T give the formatted S, then rangeSeparator, then
                           // the formatted T.
                           if (PrefsManager.getInstance().getString(clockPrefKey, clockPrefDefault).equals(clockStyle)) {
                              timeline = Methods.formatTimePattern(fragment.getContext(), epg_start, timePattern)
                              + rangeSeparator + Methods.formatTimePattern(fragment.getContext(), epg_stop, timePattern);
                           } else {
                              timeline = Methods.formatTime(epg_start)
                              + rangeSeparator + Methods.formatTime(epg_stop);
                           }
                           fragment.messageText.setText(timeline);
                        }
                        if (line == 1) {
                           fragment.line3Text.setText(((CacheRow) epgListings.get(i)).title);
                           fragment.line5Text.setText(((CacheRow) epgListings.get(i)).description);
                           String timeline;
                           if (PrefsManager.getInstance().getString(clockPrefKey, clockPrefDefault).equals(clockStyle)) {
                              timeline = Methods.formatTimePattern(fragment.getContext(), Methods.normalizeTime(((CacheRow) epgListings.get(i)).start), timePattern)
                              + rangeSeparator + Methods.formatTimePattern(fragment.getContext(), Methods.normalizeTime(((CacheRow) epgListings.get(i)).stop), timePattern);
                           } else {
                              timeline = Methods.formatTime(Methods.normalizeTime(((CacheRow) epgListings.get(i)).start)
                              ) + rangeSeparator + Methods.formatTime(Methods.normalizeTime(((CacheRow) epgListings.get(i)).stop));
                           }
                           fragment.line4Text.setText(timeline);
                        }
                        line++;
                     }
                     // In this path, line is non-zero whenever epgListings has a row, because the
                     // first iteration always reaches line++. The fallback below therefore runs
                     // only when the query returned nothing or was skipped.
                     if (line != 0) {
                        return;
                     }
                  }
                  // The message is written after clearDetails returns, so whatever clearDetails
                  // does to line1Text, resultMessage is what remains.
                  fragment.clearDetails();
                  fragment.line1Text.setText(resultMessage);
               } else {
                  // The null and size checks and the loop all use the local copy, so a
                  // reassignment by mode 4 is not seen mid-loop.
                  List listings = Config.guideListings;
                  // A null or empty list goes straight to the fallback. That covers the case where
                  // mode 4 has not run yet or is still loading, since mode 4 stores an empty list
                  // before the loaded one.
                  if (listings != null && listings.size() > 0) {
                     int line = 0;
                     for (int i = 0; i < listings.size(); i++) {
                        // Rows for other channels are skipped without changing line, so the
                        // two-row limit counts only rows whose channel equals pendingTitle.
                        if (((CacheRow) listings.get(i)).channel.equals(fragment.pendingTitle)) {
                           fragment.getContext();
                           String epg_start = Methods.normalizeTime(((CacheRow) listings.get(i)).start);
                           fragment.getContext();
                           String epg_stop = Methods.normalizeTime(((CacheRow) listings.get(i)).stop);
                           // A row counts only when Methods.compareTimes returns this exact value for
                           // its stop time. Every other row is skipped before the line limit is
                           // checked.
                           if (!Methods.compareTimes(epg_stop, device_id).equals(StringDecoder.StringDecryptor("ScKit-b9980f632d88d77170eadc9f8c4e4cc4", "ScKit-e02b7032e5125305"))) {
                              continue;
                           }
                           if (line > 2) {
                              break;
                           }

                           if (line == 0) {
                              fragment.line1Text.setText(((CacheRow) listings.get(i)).title);
                              fragment.line2Text.setText(((CacheRow) listings.get(i)).description);
                              String timeline;
                              if (PrefsManager.getInstance().getString(clockPrefKey, clockPrefDefault).equals(clockStyle)) {
                                 timeline = Methods.formatTimePattern(fragment.getContext(), epg_start, timePattern)
                                 + rangeSeparator + Methods.formatTimePattern(fragment.getContext(), epg_stop, timePattern);
                              } else {
                                 timeline = Methods.formatTime(epg_start)
                                 + rangeSeparator + Methods.formatTime(epg_stop);
                              }
                              fragment.messageText.setText(timeline);
                           }
                           if (line == 1) {
                              fragment.line3Text.setText(((CacheRow) listings.get(i)).title);
                              fragment.line5Text.setText(((CacheRow) listings.get(i)).description);
                              String timeline;
                              if (PrefsManager.getInstance().getString(clockPrefKey, clockPrefDefault).equals(clockStyle)) {
                                 timeline = Methods.formatTimePattern(fragment.getContext(), Methods.normalizeTime(((CacheRow) listings.get(i)).start), timePattern)
                                 + rangeSeparator + Methods.formatTimePattern(fragment.getContext(), Methods.normalizeTime(((CacheRow) listings.get(i)).stop), timePattern);
                              } else {
                                 timeline = Methods.formatTime(Methods.normalizeTime(((CacheRow) listings.get(i)).start)
                                 ) + rangeSeparator + Methods.formatTime(Methods.normalizeTime(((CacheRow) listings.get(i)).stop));
                              }
                              fragment.line4Text.setText(timeline);
                           }
                           line++;
                        }
                     }
                     // Unlike the cache path, line can stay 0 here even when the list has rows, if
                     // none match the channel or pass the compareTimes test. The fallback message
                     // then shows.
                     if (line != 0) {
                        return;
                     }
                  }
                  fragment.clearDetails();
                  fragment.line1Text.setText(resultMessage);
               }
            }
            // Case 3 has no braces and ends here. This return is what stops it from falling
            // through into mode 4's loading.
            return;
         case 4: {
            // Guide listings load at most once per stored flag. The int under loadedKey is set to
            // 1 before the load starts, so later runs only log. A load that fails partway is not
            // retried until that value goes back to 0.
            boolean isConnected = Methods.isConnected();
            // The same connection message is logged in both branches; the connected branch adds a
            // second log line.
            String connectionMessage = StringDecoder.StringDecryptor("ScKit-97581d0b4358a0c16b29c6841a987776d88e8d73071fa656557f5c83cc4dd7424413a6d72a36178070e2661f81e61032aafa3b65803489988cd52a5086c78145", "ScKit-95cc77e6ed985d47");
            if (isConnected) {
               Log.d(logTag, connectionMessage);
               Log.d(logTag, StringDecoder.StringDecryptor("ScKit-97581d0b4358a0c16b29c6841a9877767f18c73786580c1ad45c28fd6504f5aaf198d776b4a0a93be70e89395a589709", "ScKit-95cc77e6ed985d47"));
               String loadedKey = StringDecoder.StringDecryptor("ScKit-4f6f52e9a78ea4c7d3802f93973d592afce5fbdbde97eafa649f3f4c86f26024", "ScKit-a39b4548653c19da");
               if (PrefsManager.getInstance().getInt(loadedKey) == 0) {
                  Log.d(logTag, StringDecoder.StringDecryptor("ScKit-9647cd62a05c3b890ac179c502155d72bc0e8a514e0bdf8996c5165a1ff029cf30efde3a167b77099daaca298f015025", "ScKit-a39b4548653c19da"));
                  // putInt takes the value first and the key second.
                  PrefsManager.getInstance().putInt(1, loadedKey);
                  // Config.guideListings is set to an empty list before the load and to
                  // api.listings after it. Mode 3 readers running in between see an empty list
                  // rather than the earlier rows.
                  Config.guideListings = new ArrayList();
                  PlayerApi api = PlayerApi.from(fragment.getContext());
                  // Whatever list PlayerApi.from exposes for the fragment's context becomes the
                  // shared guide that later mode 3 runs read when useCache is false.
                  Config.guideListings = api.listings;
               } else {
                  Log.d(logTag, StringDecoder.StringDecryptor("ScKit-9647cd62a05c3b890ac179c502155d7232db3c08bb31cb56e7ac0d807379b7684626e0142f66717a6273be8879494234", "ScKit-a39b4548653c19da"));
               }
            } else {
               Log.d(logTag, connectionMessage);
            }
            // TaskRunner mode 1 is posted whether or not the device was connected or the load ran,
            // as long as the fragment has an activity.
            if (fragment.getActivity() != null) {
               fragment.getActivity().runOnUiThread(new TaskRunner(this, 1));
            }
            return;
         }

         default: {
            // Any mode outside 0 to 4 stores true under a fixed key and then sends a DPAD_CENTER
            // press and release. Instrumentation refuses synchronous key sending from the main
            // application thread, so this branch has to run on a background thread.
            PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-40c5b11a4c175819dc7d0dfda94e151f2f1c4d3d45357093d1b7ccc521b3383bbe6a15cf7f23e2ea7bb3722a0f59ed66", "ScKit-95cc77e6ed985d47"), true);
            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_CENTER);
            return;
         }
      }
   }
}
