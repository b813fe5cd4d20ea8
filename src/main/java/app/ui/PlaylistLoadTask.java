/*
 * Loads the content lists for one account and publishes the results to a MainFragment's shared
 * fields. While loading it posts numbered UiUpdateTask steps to the UI thread. run resets
 * pendingItems, reloads live channels and optionally movies and series, and adds one menu map per
 * non-empty list. It then posts step 0. When syncCache is set, it adds one more menu map and posts
 * step 1. It then reads today's cached rows for the account from a SQLite helper and rebuilds
 * favorites by pairing every recent item with every cached row, then posts step 2. Without
 * syncCache it posts step 3 instead. The fragment's lists are written here and read by the UI
 * steps, so the order of writes and posts matters.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import views.ViewInflater;
import loaders.ChannelListLoader;
import app.epg.EpgLoader;
import prefs.PrefsManager;
import prefs.PrefsManager;
import app.cache.CacheDbHelper;
import app.guide.CacheRow;
import text.StringUtils;
import app.strings.StringDecoder;

public final class PlaylistLoadTask implements Runnable {
   public final MainFragment activity;
   /**
    * The constructor always sets this to true, so every run reloads the live channel list.
    */
   public final boolean loadLive;
   public final String account;
   public final boolean loadVod;
   public final boolean syncCache;

   /**
    * Takes no live flag; live loading is fixed on, while movies, series and the cache pass follow
    * the two booleans.
    */
   public PlaylistLoadTask(MainFragment activity, String account, boolean loadVod, boolean syncCache) {
      this.activity = activity;
      this.loadLive = true;
      this.account = account;
      this.loadVod = loadVod;
      this.syncCache = syncCache;
   }

   @Override
   public final void run() {
      // A fresh list replaces the fragment's pendingItems, so menu entries from an earlier run are
      // not kept when step 0 reads it.
      this.activity.pendingItems = new ArrayList();
      this.activity.pendingItems.clear();
      PrefsManager editor = PrefsManager.getInstance();

      // Writes a decoded key and value through the PrefsManager singleton before any list is
      // loaded.
      editor.putString(StringDecoder.StringDecryptor("ScKit-11aad7f03c9076d0fba156bf40ef6221", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-53f734a231c1c3074d89dae2638a79ff","ScKit-e07c97febca450f6"));

      String key;
      if (this.loadLive) {
         // The old list is emptied in place before the field is pointed at the loader's new list,
         // so other code still holding the old reference sees it empty.
         this.activity.channels.clear();
         this.activity.channels = ChannelListLoader.load(this.activity.getContext(), true, this.account, StringDecoder.StringDecryptor("ScKit-fc2da321503375d441ce1ddb27047cea","ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-4e2f3b48a6b092e132c9736898676c68", "ScKit-e07c97febca450f6"));
         // The live menu entry and the saved JSON copy exist only when at least one channel
         // loaded. Gson serialises the whole channel list into the Config.BUNDLE_ID preferences
         // file in private mode (0), and apply commits it asynchronously.
         if (this.activity.channels.size() > 0) {
            // Each menu entry starts from the decoded pairs passed to mapOf, and one more decoded
            // key and value are added with put before it is queued.
            HashMap liveItem = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-f8ec8c56f96ccea45ed1d71b93cecaf9","ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-5deb701f8e5e35ed9eaaab56b58e5c43", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-dd5a8a5dabd1448197ee73bc520b4621", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-d4634c808d9cf9bef592c4e02c6bed84", "ScKit-e07c97febca450f6"));

            liveItem.put(StringDecoder.StringDecryptor("ScKit-db860dddbffd6725efde52ef0b21bfff", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-4e2f3b48a6b092e132c9736898676c68", "ScKit-e07c97febca450f6"));
            this.activity.pendingItems.add(liveItem);
            ArrayList channels = this.activity.channels;
            Context context = this.activity.getContext();
            SharedPreferences preferences = Methods.sharedPreferences;
            SharedPreferences.Editor prefsEditor = context.getSharedPreferences(Config.BUNDLE_ID, 0).edit();
            String json = (new Gson()).toJson(channels);
            prefsEditor.putString(StringDecoder.StringDecryptor("ScKit-d3b279112b2629608525b5f7cff1d5bef9a2c57c1ce65144d285ae79e03655d1", "ScKit-e07c97febca450f6"), json);
            prefsEditor.apply();
         }
      }

      // Movies and series are both loaded before either size is checked. Each adds its own entry
      // only when non-empty, so step 0 sees between zero and three entries: live, movies and
      // series.
      if (this.loadVod) {
         this.activity.movies.clear();
         this.activity.movies = EpgLoader.load(this.activity.getContext(), true, this.account, StringDecoder.StringDecryptor("ScKit-1587d2e51058f05ecc9cf223c99e1fba", "ScKit-a4bb7260eb3b01a1"), StringDecoder.StringDecryptor("ScKit-1820bfc963606bf4bdf100b14a9d3b21", "ScKit-a4bb7260eb3b01a1"), "");
         this.activity.series.clear();
         this.activity.series = EpgLoader.loadSeries(this.activity.getContext(), true, this.account, StringDecoder.StringDecryptor("ScKit-1587d2e51058f05ecc9cf223c99e1fba", "ScKit-a4bb7260eb3b01a1"), StringDecoder.StringDecryptor("ScKit-758b5a6bc80cd9454b443c270bf8054f", "ScKit-a4bb7260eb3b01a1"), StringDecoder.StringDecryptor("ScKit-3eb2ad2cb997ce00240923889356b49b", "ScKit-a4bb7260eb3b01a1"));
         if (this.activity.movies.size() > 0) {
            HashMap movieItem = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-f8ec8c56f96ccea45ed1d71b93cecaf9", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-5da55eba2f1ba37dee73fbe61c82f10d", "ScKit-a4bb7260eb3b01a1"), StringDecoder.StringDecryptor("ScKit-dd5a8a5dabd1448197ee73bc520b4621", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-39fe77b4b5018e23ce6685c524aa9e63", "ScKit-a4bb7260eb3b01a1"));

            movieItem.put(StringDecoder.StringDecryptor("ScKit-db860dddbffd6725efde52ef0b21bfff", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-4e2f3b48a6b092e132c9736898676c68", "ScKit-e07c97febca450f6"));
            this.activity.pendingItems.add(movieItem);
         }

         if (this.activity.series.size() > 0) {
            HashMap seriesItem = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-f8ec8c56f96ccea45ed1d71b93cecaf9", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-adb8903f5f0d7b4c95fc78fdece37168", "ScKit-a4bb7260eb3b01a1"), StringDecoder.StringDecryptor("ScKit-dd5a8a5dabd1448197ee73bc520b4621", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-6d0e6e253b23f59498ff6150af498e5c", "ScKit-a4bb7260eb3b01a1"));

            seriesItem.put(StringDecoder.StringDecryptor("ScKit-db860dddbffd6725efde52ef0b21bfff", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-4e2f3b48a6b092e132c9736898676c68", "ScKit-e07c97febca450f6"));
            this.activity.pendingItems.add(seriesItem);
         }
      }

      // Step 0 is posted only after all list fields above are assigned, so the UI step reads the
      // loaded lists and the filled pendingItems.
      this.activity.getActivity().runOnUiThread(new UiUpdateTask(this, 0));
      if (this.syncCache) {
         HashMap cacheItem = ViewInflater.mapOf(StringDecoder.StringDecryptor("ScKit-f8ec8c56f96ccea45ed1d71b93cecaf9", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-15bbc291cc83b7071dfdc034d4064446", "ScKit-a4bb7260eb3b01a1"), StringDecoder.StringDecryptor("ScKit-dd5a8a5dabd1448197ee73bc520b4621", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-2590514846650dfd3be98455a6ecdadd", "ScKit-a4bb7260eb3b01a1"));

         cacheItem.put(StringDecoder.StringDecryptor("ScKit-db860dddbffd6725efde52ef0b21bfff", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-4e2f3b48a6b092e132c9736898676c68", "ScKit-e07c97febca450f6"));
         this.activity.pendingItems.add(cacheItem);
         // The cache entry is queued and step 1 is posted before the database query starts, so the
         // UI step runs while this thread is still reading.
         this.activity.getActivity().runOnUiThread(new UiUpdateTask(this, 1));
         // The helper is built with a version argument of 2; it is closed in the finally block
         // below whatever the query does.
         CacheDbHelper helper = new CacheDbHelper(this.activity.getContext(), 2);
         new ArrayList().clear();
         // Today's date is formatted with a decoded pattern. It is bound as the second query
         // argument after accountArg, matching the two placeholders in the decoded SQL.
         String today = (new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-738a72bd118e7be0c4a88643540bedac2e0b974966ad0a09975df0daae8755d4", "ScKit-a4bb7260eb3b01a1"))).format(new Date());
         String affix = StringDecoder.StringDecryptor("ScKit-2ea79d612c2313294ad43293723f11d8", "ScKit-a4bb7260eb3b01a1");
         // The same decoded affix is passed on both sides of the account, giving the form the
         // query's account argument is matched against.
         String accountArg = StringUtils.concat(affix, this.account, affix);
         ArrayList rows = new ArrayList();
         rows.clear();
         SQLiteDatabase database = helper.getWritableDatabase();

         Cursor cursor = null;

         try {
            Cursor result = database.rawQuery(StringDecoder.StringDecryptor("ScKit-3253ce2e8f94e98a581ce79806c2cb75dfed5db7e6ad65b1c9c17f8488f8bc52ae69afcc27cf66ebd74852a282222a05d1a95a09aa306524003f0b8022a602b81e8d7893399996f14dabee8e8d3f6a7a", "ScKit-43716a8b44569bb0"), new String[]{accountArg, today});
            cursor = result;
            // For each result row, columns 1 to 5 fill date, account, title, stream ID and
            // category, and column 0 is not read. moveToFirst returning false leaves rows empty.
            if (result.moveToFirst()) {
               while(true) {
                  CacheRow row = new CacheRow();
                  row.date = result.getString(1);
                  row.account = result.getString(2);
                  row.title = result.getString(3);
                  row.streamId = result.getString(4);
                  row.category = result.getString(5);
                  rows.add(row);
                  if (!result.moveToNext()) {
                     break;
                  }
               }
            }
         } catch (Throwable e) {
            // Any Throwable from the query or the reads is swallowed. Rows keeps whatever was read
            // before the failure, and the finally block still closes the cursor if open and closes
            // the helper.
            if (cursor != null && !cursor.isClosed()) {
               cursor.close();
            }
         } finally {
            if (cursor != null && !cursor.isClosed()) {
               cursor.close();
            }

            helper.close();
         }

         // Favorites are rebuilt only when at least one cached row exists; otherwise the
         // fragment's earlier favorites list is left as it was.
         if (rows.size() > 0) {
            this.activity.favorites = null;
            this.activity.favorites = new ArrayList();
            Methods.getDeviceId();
            // Recent items are reloaded with the loader flag set to false and decoded arguments in
            // place of this.account.
            this.activity.recentItems = ChannelListLoader.load(this.activity.getContext(), false, StringDecoder.StringDecryptor("ScKit-b36e458b69ec4bf9279ad7e96c250952", "ScKit-43716a8b44569bb0"), StringDecoder.StringDecryptor("ScKit-fc2da321503375d441ce1ddb27047cea", "ScKit-e07c97febca450f6"), StringDecoder.StringDecryptor("ScKit-4e2f3b48a6b092e132c9736898676c68", "ScKit-e07c97febca450f6"));

            // One entry for every pair of recent item and cached row
            for(int i = 0; i < this.activity.recentItems.size(); ++i) {
               // For example, 3 recent items and 4 cached rows give 12 favorites, grouped by
               // recent item in outer-loop order.
               for(int j = 0; j < rows.size(); ++j) {
                  HashMap entry = new HashMap();
                  // From cached row j each entry takes the stream ID, category and title. It also
                  // takes a decoded prefix followed by Methods.formatTime of the row's date.
                  entry.put(StringDecoder.StringDecryptor("ScKit-579bf84c5116332e83a4955c7f510a4f", "ScKit-43716a8b44569bb0"), ((CacheRow)rows.get(j)).streamId);
                  entry.put(StringDecoder.StringDecryptor("ScKit-45ad70a4668153ad5c6f3984518687e5", "ScKit-43716a8b44569bb0"), ((CacheRow)rows.get(j)).category);
                  StringBuilder builder = new StringBuilder(StringDecoder.StringDecryptor("ScKit-eed700b241577411172d472b902ff85a", "ScKit-43716a8b44569bb0"));
                  String formatted = Methods.formatTime(((CacheRow)rows.get(j)).date);
                  entry.put(StringDecoder.StringDecryptor("ScKit-7681a46534de423aac8fa5ede58c13f0", "ScKit-43716a8b44569bb0"), builder.append(formatted).toString());
                  entry.put(StringDecoder.StringDecryptor("ScKit-23929b3318d8e5b37b734c71207e22b3", "ScKit-43716a8b44569bb0"), ((CacheRow)rows.get(j)).title);
                  HashMap recent = (HashMap)this.activity.recentItems.get(i);
                  key = StringDecoder.StringDecryptor("ScKit-f4b6b42d6d20aed31b4f268a3f95899a", "ScKit-43716a8b44569bb0");
                  // Two values are copied from recent item i under the same decoded keys they are
                  // read with, so the entry keeps that item's fields alongside the row's.
                  entry.put(key, (String)recent.get(key));
                  recent = (HashMap)this.activity.recentItems.get(i);
                  key = StringDecoder.StringDecryptor("ScKit-b2721379a9df40a51a8bf896af8ed693", "ScKit-43716a8b44569bb0");
                  entry.put(key, (String)recent.get(key));
                  this.activity.favorites.add(entry);
               }
            }
         }

         // Step 2 follows the cache pass whether or not any rows were found; step 3 is posted
         // instead only when syncCache is false.
         this.activity.getActivity().runOnUiThread(new UiUpdateTask(this, 2));
      } else {
         this.activity.getActivity().runOnUiThread(new UiUpdateTask(this, 3));
      }

   }
}
