/*
 * Loads the live, series and movie category lists for the parental-control screen off the UI
 * thread, then binds each list to its view. The mode chosen by the constructor picks the list.
 * doInBackground calls fetchLists, which reads categories from ChannelDatabase, may filter them
 * through CipherHelper, and stores both a list of maps and a JSONArray on the activity.
 * onPostExecute then binds that stored list with a MultiItemAdapter and an ItemClickListener. The
 * loads chain: a series task starts a movie task when it finishes, and a movie task starts a live
 * task. onPreExecute shows the progress bar in every mode, and only the live branch hides it.
 */
package app.ui;

import android.view.View;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.EditText;

import com.nathnetwork.fftv.ParentalControlActivity;
import com.nathnetwork.fftv.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.common.TaskMarker;
import data.ChannelDatabase;
import data.CipherHelper;
import listeners.ItemClickListener;
import model.AccountRecord;
import app.strings.StringDecoder;

public final class ParentalControlLoadTask extends AsyncTask {

    // 0 loads the live list, 1 the series list, 2 the movie list
    public int mode;

    /**
     * The task writes its results onto this activity's fields in fetchLists and reads them back in
     * updateUi, so the activity acts as the shared state between the background and UI steps.
     */
    public final ParentalControlActivity activity;

    /**
     * Selects live mode 0. The movie branch of updateUi uses this constructor to chain the live
     * load.
     */
    public ParentalControlLoadTask(ParentalControlActivity parentalControlActivity) {
        this(parentalControlActivity, 0);
    }

    public ParentalControlLoadTask(ParentalControlActivity parentalControlActivity, int mode) {
        this.mode = mode;
        this.activity = parentalControlActivity;
    }

    /**
     * The marker is never read; it only selects this overload, which sets movie mode 2. The series
     * branch of updateUi passes a null cast to TaskMarker to get here.
     */
    public ParentalControlLoadTask(ParentalControlActivity parentalControlActivity, TaskMarker marker) {
        this(parentalControlActivity, 2);
    }

    /**
     * The argument is never read. A call whose static argument type is neither int nor TaskMarker,
     * such as an Object reference, resolves to this overload and sets series mode 1.
     */
    public ParentalControlLoadTask(ParentalControlActivity parentalControlActivity, Object marker) {
        this(parentalControlActivity, 1);
    }

    /**
     * Runs on the background thread through doInBackground. It decodes every map key and marker
     * value up front. For the current mode it then turns each AccountRecord into a HashMap with
     * the keys idKey, nameKey and valueKey, and assigns the finished list and a JSONArray built
     * from it to the activity.
     */
    public final void fetchLists() {
        String secondExtraId = StringDecoder.StringDecryptor("ScKit-a00f360e79eecb528ef209452b9c07fb", "ScKit-12c760c09bd54f96");
        String extraValue = StringDecoder.StringDecryptor("ScKit-1036ccd730ecc7c1c4f78ca06e63adf9", "ScKit-12c760c09bd54f96");
        String firstExtraId = StringDecoder.StringDecryptor("ScKit-8de6178aeec7a05c3e6e453a466a44fd", "ScKit-e1830944c3407285");
        String expectedValue = StringDecoder.StringDecryptor("ScKit-e1c848510e03fefa0dc83d94764c2d80", "ScKit-e1830944c3407285");
        String idKey = StringDecoder.StringDecryptor("ScKit-8ffa6e1996cad27d343835765199c225", "ScKit-e1830944c3407285");
        String nameKey = StringDecoder.StringDecryptor("ScKit-c6bb1fde4cc2123a6ade727e8952373d", "ScKit-e1830944c3407285");
        String valueKey = StringDecoder.StringDecryptor("ScKit-ed6e98e07431b1cb0fb3d68e09a983e7", "ScKit-e1830944c3407285");
        String ignoredPrefValue = StringDecoder.StringDecryptor("ScKit-d9d1908d73de6b23f85a4c06dce6c625", "ScKit-e1830944c3407285");
        String prefKey = StringDecoder.StringDecryptor("ScKit-ce41b045ccec127f29acbda69fd32df2", "ScKit-e1830944c3407285");
        // listMode starts as one decoded value and is replaced by filteredMode when the preference
        // check passes. The check compares against listMode before it is replaced, so the
        // comparison must come first.
        String listMode = StringDecoder.StringDecryptor("ScKit-d4dd0a78b16b68d8b9babd2894ef7e4a", "ScKit-e1830944c3407285");
        String filteredMode = StringDecoder.StringDecryptor("ScKit-eca3774d07316d867833d367e6caa169", "ScKit-e1830944c3407285");
        String requiredAppType = StringDecoder.StringDecryptor("ScKit-c22c10b793eba1c425400c5f8f75fa6c", "ScKit-e1830944c3407285");
        ParentalControlActivity parentalControlActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The activity field holds an empty list until the built list is assigned at the
                // end of this branch.
                parentalControlActivity.liveItems = new ArrayList<>();
                parentalControlActivity.liveItems.clear();
                Context context = parentalControlActivity.context;
                ChannelDatabase channelDatabase = new ChannelDatabase(context);
                new CipherHelper(context, 1);
                CipherHelper cipherHelper = new CipherHelper(context, 0);
                SharedPreferences sharedPreferences = context.getSharedPreferences(Config.BUNDLE_ID, 0);
                // Filtering turns on only if the app type equals requiredAppType and the stored
                // preference is none of listMode, "" or ignoredPrefValue. For example, a stored
                // value equal to listMode leaves the list unfiltered.
                if (Config.appType.equals(requiredAppType) && !sharedPreferences.getString(prefKey, null).equals(listMode) && !sharedPreferences.getString(prefKey, null).equals("") && !sharedPreferences.getString(prefKey, null).equals(ignoredPrefValue)) {
                    listMode = filteredMode;
                }
                new ArrayList<>().clear();
                ArrayList<AccountRecord> channels = channelDatabase.getDefaultCategories();
                ArrayList arrayList = new ArrayList<>();
                for (int i = 0; i < channels.size(); i++) {
                    // On the first pass, two fixed entries go ahead of all database rows. They use
                    // the ids firstExtraId and secondExtraId, names from string resources, and the
                    // shared extraValue. Because they are added inside the loop, an empty category
                    // list produces no fixed entries either. With three categories unfiltered, the
                    // result is 2 + 3 = 5 entries.
                    if (i == 0) {
                        HashMap entry = new HashMap();
                        entry.put(idKey, firstExtraId);
                        entry.put(nameKey, context.getString(2132018054));
                        entry.put(valueKey, extraValue);
                        arrayList.add(entry);
                        HashMap extraEntry = new HashMap();
                        extraEntry.put(idKey, secondExtraId);
                        extraEntry.put(nameKey, context.getString(2132018117));
                        extraEntry.put(valueKey, extraValue);
                        arrayList.add(extraEntry);
                    }
                    // In filtered mode only entries whose decrypted name matches the expected value are listed
                    if (listMode.equals(filteredMode)) {
                        if (cipherHelper.lookupByName(channels.get(i).name, StringDecoder.StringDecryptor("ScKit-1f6d1eda5e5b6b72ecff2055f3670c2b", "ScKit-881a91b263c6a8db")).equals(expectedValue)) {
                            HashMap entry = new HashMap();
                            entry.put(idKey, channels.get(i).id);
                            entry.put(nameKey, channels.get(i).name);
                            entry.put(valueKey, channels.get(i).value);
                            arrayList.add(entry);
                        }
                    } else {
                        // When unfiltered, every record is copied in the order the database
                        // returned it, with id, name and value taken as they are.
                        HashMap entry = new HashMap();
                        entry.put(idKey, channels.get(i).id);
                        entry.put(nameKey, channels.get(i).name);
                        entry.put(valueKey, channels.get(i).value);
                        arrayList.add(entry);
                    }
                }
                parentalControlActivity.liveItems = arrayList;
                parentalControlActivity.liveItemsJson = null;
                // liveItems and liveItemsJson describe the same entries. Anything reading either
                // field after this step sees the same list.
                parentalControlActivity.liveItemsJson = new JSONArray(parentalControlActivity.liveItems);
                return;
            // Unlike the live and movie lists, the series list gets no fixed leading entries. It
            // also reads its categories before the preference check, which otherwise matches the
            // live branch.
            case 1:
                parentalControlActivity.seriesItems = new ArrayList<>();
                parentalControlActivity.seriesItems.clear();
                Context context2 = parentalControlActivity.context;
                ArrayList arrayList2 = new ArrayList<>();
                new ArrayList<>();
                new CipherHelper(context2, 1);
                ChannelDatabase channelDatabase2 = new ChannelDatabase(context2);
                CipherHelper cipherHelper2 = new CipherHelper(context2, 0);
                SharedPreferences sharedPreferences2 = context2.getSharedPreferences(Config.BUNDLE_ID, 0);
                ArrayList<AccountRecord> series = channelDatabase2.getSecondaryCategories();
                if (Config.appType.equals(requiredAppType) && !sharedPreferences2.getString(prefKey, null).equals(listMode) && !sharedPreferences2.getString(prefKey, null).equals("") && !sharedPreferences2.getString(prefKey, null).equals(ignoredPrefValue)) {
                    listMode = filteredMode;
                }
                for (int i = 0; i < series.size(); i++) {
                    if (listMode.equals(filteredMode)) {
                        // Only records whose lookup result equals expectedValue are kept. With
                        // five series of which two match, the list ends with two entries.
                        if (cipherHelper2.lookupByName(series.get(i).name, StringDecoder.StringDecryptor("ScKit-ba66a0b424d7288ab7e67c0ed90293af", "ScKit-eaa18afde656c5a1")).equals(expectedValue)) {
                            HashMap entry = new HashMap();
                            entry.put(idKey, series.get(i).id);
                            entry.put(nameKey, series.get(i).name);
                            entry.put(valueKey, series.get(i).value);
                            arrayList2.add(entry);
                        }
                    } else {
                        HashMap entry = new HashMap();
                        entry.put(idKey, series.get(i).id);
                        entry.put(nameKey, series.get(i).name);
                        entry.put(valueKey, series.get(i).value);
                        arrayList2.add(entry);
                    }
                }
                parentalControlActivity.seriesItems = arrayList2;
                parentalControlActivity.seriesItemsJson = null;
                // seriesItems and seriesItemsJson are rebuilt together, so updateUi can bind
                // seriesItems knowing the JSON form matches.
                parentalControlActivity.seriesItemsJson = new JSONArray(parentalControlActivity.seriesItems);
                return;
            default:
                parentalControlActivity.movieItems = new ArrayList<>();
                parentalControlActivity.movieItems.clear();
                Context context3 = parentalControlActivity.context;
                ChannelDatabase channelDatabase3 = new ChannelDatabase(context3);
                new CipherHelper(context3, 1);
                CipherHelper cipherHelper3 = new CipherHelper(context3, 0);
                SharedPreferences sharedPreferences3 = context3.getSharedPreferences(Config.BUNDLE_ID, 0);
                String movieMode;
                // The result goes into a separate movieMode, so listMode keeps its original value
                // for the comparison on the first pass below.
                if (Config.appType.equals(requiredAppType) && !sharedPreferences3.getString(prefKey, null).equals(listMode) && !sharedPreferences3.getString(prefKey, null).equals("") && !sharedPreferences3.getString(prefKey, null).equals(ignoredPrefValue)) {
                    movieMode = filteredMode;
                } else {
                    movieMode = listMode;
                }
                new ArrayList<>().clear();
                ArrayList<AccountRecord> movies = channelDatabase3.getPrimaryCategories();
                ArrayList arrayList3 = new ArrayList<>();
                for (int i = 0; i < movies.size(); i++) {
                    // The first fixed entry is added whenever the list is non-empty. The second is
                    // added only when movieMode still equals listMode, that is, when unfiltered.
                    // For example, with filtering on and three categories of which one matches,
                    // the list holds the first fixed entry plus that one match, two entries in
                    // all.
                    if (i == 0) {
                        HashMap entry = new HashMap();
                        entry.put(idKey, firstExtraId);
                        entry.put(nameKey, context3.getString(2132018054));
                        entry.put(valueKey, extraValue);
                        arrayList3.add(entry);
                        if (movieMode.equals(listMode)) {
                            HashMap extraEntry = new HashMap();
                            extraEntry.put(idKey, secondExtraId);
                            extraEntry.put(nameKey, context3.getString(2132018117));
                            extraEntry.put(valueKey, extraValue);
                            arrayList3.add(extraEntry);
                        }
                    }
                    if (movieMode.equals(filteredMode)) {
                        if (cipherHelper3.lookupByName(movies.get(i).name, StringDecoder.StringDecryptor("ScKit-34548dbd42be87a5d415e04585e2bbd3", "ScKit-eaa18afde656c5a1")).equals(expectedValue)) {
                            HashMap entry = new HashMap();
                            entry.put(idKey, movies.get(i).id);
                            entry.put(nameKey, movies.get(i).name);
                            entry.put(valueKey, movies.get(i).value);
                            arrayList3.add(entry);
                        }
                    } else {
                        HashMap entry = new HashMap();
                        entry.put(idKey, movies.get(i).id);
                        entry.put(nameKey, movies.get(i).name);
                        entry.put(valueKey, movies.get(i).value);
                        arrayList3.add(entry);
                    }
                }
                parentalControlActivity.movieItems = arrayList3;
                parentalControlActivity.movieItemsJson = null;
                // movieItems and movieItemsJson are replaced together at the end, like the other
                // two lists.
                parentalControlActivity.movieItemsJson = new JSONArray(parentalControlActivity.movieItems);
                return;
        }
    }

    /**
     * Runs on the UI thread through onPostExecute. Each branch calls AsyncTask's onPostExecute and
     * then binds the list that fetchLists stored for the same mode. The adapter's first argument
     * and the ItemClickListener's number are different for each of the three lists.
     */
    public final void updateUi(Void result) {
        ParentalControlActivity parentalControlActivity = this.activity;
        switch (this.mode) {
            case 0: {
                super.onPostExecute(result);
                // Only the live branch hides the progress bar. When started from the series list,
                // it is the last task in the series, movie, live chain.
                parentalControlActivity.progressBar.setVisibility(View.INVISIBLE);
                MultiItemAdapter arrayAdapterUtil = new MultiItemAdapter(2, parentalControlActivity.context, parentalControlActivity.liveItems);
                parentalControlActivity.liveListView.setAdapter(arrayAdapterUtil);
                parentalControlActivity.liveListView.setOnItemClickListener(new ItemClickListener(this, 18));
                return;
            }
            case 1: {
                super.onPostExecute(result);
                EditText pinField = ParentalControlActivity.pinInput;
                // Chain the movie list load
                new ParentalControlLoadTask(parentalControlActivity, (TaskMarker) null).execute(new Void[0]);
                MultiItemAdapter arrayAdapterUtil = new MultiItemAdapter(3, parentalControlActivity.context, parentalControlActivity.seriesItems);
                parentalControlActivity.seriesListView.setAdapter(arrayAdapterUtil);
                // Focus goes to the series list, which the chain binds first.
                parentalControlActivity.seriesListView.requestFocus();
                parentalControlActivity.seriesListView.setOnItemClickListener(new ItemClickListener(this, 19));
                return;
            }
            default: {
                super.onPostExecute(result);
                EditText pinField = ParentalControlActivity.pinInput;
                // Chain the live list load
                new ParentalControlLoadTask(parentalControlActivity).execute(new Void[0]);
                MultiItemAdapter arrayAdapterUtil = new MultiItemAdapter(4, parentalControlActivity.context, parentalControlActivity.movieItems);
                parentalControlActivity.movieListView.setAdapter(arrayAdapterUtil);
                parentalControlActivity.movieListView.setOnItemClickListener(new ItemClickListener(this, 20));
                return;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                fetchLists();
                return null;
            case 1:
                fetchLists();
                return null;
            default:
                fetchLists();
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                updateUi((Void) obj);
                return;
            case 1:
                updateUi((Void) obj);
                return;
            default:
                updateUi((Void) obj);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        ParentalControlActivity parentalControlActivity = this.activity;
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                parentalControlActivity.progressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                super.onPreExecute();
                parentalControlActivity.progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPreExecute();
                parentalControlActivity.progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
