/*
 * Loads a catch-up listing in the background for a CatchupActivity, in one of two modes chosen at
 * construction. In fetch mode (0) it builds a request URL from the activity's decrypted account
 * values and token, passes it to ApiRequester, parses the returned text into activity.itemArray
 * and adds display and detail maps for each archive entry. In any other mode it makes no request:
 * it clears both lists and rebuilds them from the stored itemArray, keeping only entries whose
 * start falls on activity.selectedDate, so a fetch run must have filled itemArray first.
 * onPreExecute shows the loading view, doInBackground runs loadCatchupData, and onPostExecute
 * hands over to showCatchupResult, which hides the view and either starts playback or shows the
 * no-data state.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nathnetwork.fftv.CatchupActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Methods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helpers.ListHelper;
import network.ApiRequester;
import prefs.PrefsManager;
import app.strings.StringDecoder;

/**
 * Catch-up load task.
 * Mode 0 fetches the catch-up listing from the server; any other mode filters the
 * already loaded listing down to the activity's selected date.
 */
public final class CatchupLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Activity whose fields this task reads and overwrites: account, token, prefs and selectedDate
     * as input; itemArray, response, mainList, detailList, currentId and currentName as output,
     * plus loadingView for the progress display.
     */
    public final CatchupActivity activity;
    /** 0 = fetch the listing from the server, anything else = filter it by the selected date */
    public int mode;

    /** Fetch mode: load the catch-up listing from the server */
    public CatchupLoadTask(CatchupActivity activity) {
        this(activity, 0);
    }

    /**
     * Main constructor; the other two delegate here, passing 0 for fetch and 1 for filter. Any
     * nonzero mode behaves exactly like 1, because every check is only against 0.
     */
    public CatchupLoadTask(CatchupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /** Filter mode: keep only the entries of the selected date */
    public CatchupLoadTask(CatchupActivity activity, Object ignored) {
        // The second argument is never read; only the choice of this overload matters.
        this(activity, 1);
    }

    /**
     * Both branches are identical: the loading view is shown on the UI thread before the
     * background work starts, whatever the mode.
     */
    @Override
    public final void onPreExecute() {
        if (this.mode == 0) {
            super.onPreExecute();
            activity.loadingView.setVisibility(View.VISIBLE);
        } else {
            super.onPreExecute();
            activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs off the UI thread; loadCatchupData branches on mode itself, so both branches here make
     * the same call. Results reach the UI only through the activity's fields.
     */
    @Override
    public final Void doInBackground(Void... arg0) {
        if (this.mode == 0) {
            loadCatchupData();
        } else {
            loadCatchupData();
        }
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground; result is always null because doInBackground
     * returns null.
     */
    @Override
    public final void onPostExecute(Void result) {
        if (this.mode == 0) {
            showCatchupResult(result);
        } else {
            showCatchupResult(result);
        }
    }

    /**
     * Each archive entry yields two maps added together, one to mainList (ID, formatted time
     * range, description) and one to detailList (ID, START time, TITLE time, description), so the
     * two lists stay index-aligned and showCatchupResult can take IDs to play from detailList.
     */
    public final void loadCatchupData() {
        // All keys below come from StringDecoder on each call. ID, START, TITLE and
        // KEY_DESCRIPTION serve both as field names in the server's entries and as keys of the
        // maps built here; TYPE_KEY is read only from entries, and TIME_ZONE_KEY and the
        // DISPLAY_PREF values are preference keys and values.
        final String KEY_CHANNEL_TITLE = StringDecoder.StringDecryptor("ScKit-2c2955f759de9677d761809756aead49", "ScKit-0320642bf7510226");
        final String TIME_FORMAT = StringDecoder.StringDecryptor("ScKit-03abb2b109a6f9b4bd2c4f30c609a14f", "ScKit-0320642bf7510226");
        final String DISPLAY_PREF_PRIMARY = StringDecoder.StringDecryptor("ScKit-72833205efeca113960b402b58f8950c", "ScKit-0320642bf7510226");
        final String DISPLAY_PREF_DEFAULT = StringDecoder.StringDecryptor("ScKit-0737e137a949e7f278c85117805f04a9", "ScKit-0320642bf7510226");
        final String DISPLAY_PREF_KEY = StringDecoder.StringDecryptor("ScKit-1b7a73773590bb396345aa58fc0a0a75", "ScKit-0320642bf7510226");
        final String ARCHIVE = StringDecoder.StringDecryptor("ScKit-a6b01ebb29d03cf692686ba2359006dc", "ScKit-7a74a74782f07e97");
        final String TYPE_KEY = StringDecoder.StringDecryptor("ScKit-5bd3169d45dd692a33adaa9d5671e8f9", "ScKit-7a74a74782f07e97");
        final String YES = StringDecoder.StringDecryptor("ScKit-4583442b2e491399f219506562174162", "ScKit-7a74a74782f07e97");
        final String START = StringDecoder.StringDecryptor("ScKit-534f069391d751cf38a3498f96120e56", "ScKit-7a74a74782f07e97");
        final String ID = StringDecoder.StringDecryptor("ScKit-18950db1418f14dc79c3a08f2ba13ec3", "ScKit-7a74a74782f07e97");
        final String KEY_DESCRIPTION = StringDecoder.StringDecryptor("ScKit-5daa1983d5255c1473e4149f2bcc31c7", "ScKit-7a74a74782f07e97");
        final String TITLE = StringDecoder.StringDecryptor("ScKit-8de804c22be89a442612f6f7ad7a60e0", "ScKit-7a74a74782f07e97");
        final String TIME_ZONE_KEY = StringDecoder.StringDecryptor("ScKit-d622df4acb80f130d6366e06d709170edae67a4f3bd4d196763f5e657daa96c8", "ScKit-7a74a74782f07e97");

        // Fetch mode appends to mainList and detailList without clearing them; only the filter
        // branch clears them.
        if (this.mode == 0) {
            final String CHARSET = StringDecoder.StringDecryptor("ScKit-7faef533cf17b174a814f2942873d1ce", "ScKit-76a9ec81ca64cf83");

            // itemArray is replaced by an empty array before the request, so if the response
            // cannot be parsed the outer catch leaves it empty and showCatchupResult shows the
            // no-data state rather than an older listing.
            activity.itemArray = null;
            activity.itemArray = new JSONArray();

            // Account values are kept encrypted and are decrypted with Encrypt.decrypt just before
            // use.
            String enc_user = Encrypt.decrypt(activity.account.username);
            String enc_pass = Encrypt.decrypt(activity.account.password);
    
            // If the charset is not supported, the credentials are appended without
            // URL-encoding.
            try {
                enc_user = URLEncoder.encode(enc_user, CHARSET);
                enc_pass = URLEncoder.encode(enc_pass, CHARSET);
            } catch (UnsupportedEncodingException e2) {
            }
    
            // The server's address is decrypted but not URL-encoded, unlike the username and password.
            String enc_deviceId = Encrypt.decrypt(activity.account.deviceId);

            // The URL joins, in this order, the decrypted deviceId, a fixed segment, the username,
            // a second segment, the password, a third segment and activity.token.
            final StringBuilder url = new StringBuilder();
            url.append(enc_deviceId);
            url.append(StringDecoder.StringDecryptor("ScKit-3f0161ae8c19f413401f2f92fa221c6de0f213a404c96e4f9c5df308c578f110", "ScKit-76a9ec81ca64cf83"));
            url.append(enc_user);
            url.append(StringDecoder.StringDecryptor("ScKit-aeaf26708bfdfc54fe0487d4458853c0", "ScKit-76a9ec81ca64cf83"));
            url.append(enc_pass);
            url.append(StringDecoder.StringDecryptor("ScKit-df03d7702ea4cb543f188c3daec16eb50dde17bf14da2a7b47aa256b071ee4fffa1585d71d344de34cbaff0cdf8097d1", "ScKit-76a9ec81ca64cf83"));
            url.append(activity.token);
            final String urlString = url.toString();

            try {
                // request returns the response body as text, which becomes activity.response; one
                // of its fields is then read as a string and parsed again into the JSONArray used
                // for the listing.
                final ApiRequester requester = new ApiRequester(1);
                final String adrs = requester.request(urlString);
                activity.response = new JSONObject(adrs);
                activity.itemArray = new JSONArray(activity.response.getString(StringDecoder.StringDecryptor("ScKit-2a058a30a6d1cfaf6a407c829c82bb66", "ScKit-76a9ec81ca64cf83")));
    
                final String[] paths = new String[activity.itemArray.length()];

                // Each entry has its own try, so a JSONException from one entry drops only that
                // entry and the loop goes on.
                for (int i = 0; i < activity.itemArray.length(); i++) {
                    try {
                        // Reads START of the first entry and discards it; if that entry has no
                        // START value, every iteration throws here and nothing is added.
                        activity.itemArray.getJSONObject(0).getString(START);

                        final JSONObject jsonobject = activity.itemArray.getJSONObject(i);
                        String starttime = jsonobject.getString(START);
                        String stoptime = jsonobject.getString(TITLE);
                        final String firstItemTitle = activity.itemArray.getJSONObject(0).getString(START);
                        final String lastItemTitle = activity.itemArray.getJSONObject(activity.itemArray.length() - 1).getString(START);

                        // Without a stored preference the times are always normalized
                        if (!activity.prefs.contains(TIME_ZONE_KEY)) {
                            starttime = Methods.normalizeTime(starttime);
                            stoptime = Methods.normalizeTime(stoptime);
                            Methods.normalizeTime(firstItemTitle);
                            Methods.normalizeTime(lastItemTitle);
                        } else if (activity.prefs.getString(TIME_ZONE_KEY, null).equals(YES)) {
                            starttime = Methods.normalizeTime(starttime);
                            stoptime = Methods.normalizeTime(stoptime);
                            Methods.normalizeTime(firstItemTitle);
                            Methods.normalizeTime(lastItemTitle);
                        }

                        // Only entries whose TYPE_KEY field equals ARCHIVE are listed; entries of
                        // any other type are read but skipped.
                        final String TYPE = jsonobject.getString(TYPE_KEY);
                        if (TYPE.equals(ARCHIVE)) {
                            final HashMap<String, String> map = new HashMap<>();

                            map.put(ID, Methods.cleanValue(jsonobject.getString(ID)));

                            String cTitle;
                            // The display choice comes from the PrefsManager singleton, not
                            // activity.prefs; when the key is missing DISPLAY_PREF_DEFAULT is
                            // compared, and toPrimary is used only on an exact match with
                            // DISPLAY_PREF_PRIMARY. Both times are formatted alike and joined by
                            // TIME_FORMAT.
                            if (PrefsManager.getInstance().getString(DISPLAY_PREF_KEY, DISPLAY_PREF_DEFAULT).equals(DISPLAY_PREF_PRIMARY)) {
                                cTitle = Methods.toPrimary(starttime) + TIME_FORMAT + Methods.toPrimary(stoptime);
                            } else {
                                cTitle = Methods.toAlternate(starttime) + TIME_FORMAT + Methods.toAlternate(stoptime);
                            }

                            map.put(KEY_CHANNEL_TITLE, cTitle);
                            map.put(KEY_DESCRIPTION, Methods.cleanValue(jsonobject.getString(KEY_DESCRIPTION)));
                            activity.mainList.add(map);

                            // detailList keeps the times after normalization but before display
                            // formatting.
                            final HashMap<String, String> map2 = new HashMap<>();
                            map2.put(ID, Methods.cleanValue(jsonobject.getString(ID)));
                            map2.put(START, starttime);
                            map2.put(TITLE, stoptime);
                            map2.put(KEY_DESCRIPTION, Methods.cleanValue(jsonobject.getString(KEY_DESCRIPTION)));
                            activity.detailList.add(map2);
                        }
                    }
                    catch (JSONException ex2) { }
                }
            }
            catch (JSONException ex4) { }
        } else {
            // Filter mode rebuilds both lists from the itemArray stored by an earlier fetch run;
            // itemArray is used here without a null check, so that run must have happened.
            activity.mainList.clear();
            final ArrayList<HashMap<String, String>> detailList = activity.detailList;
            detailList.clear();

            for (int i2 = 0; i2 < activity.itemArray.length(); i2++) {
                try {
                    activity.itemArray.getJSONObject(0).getString(START);

                    final JSONObject jobj2 = activity.itemArray.getJSONObject(i2);
                    String starttime2 = jobj2.getString(START);
                    String stoptime2 = jobj2.getString(TITLE);
                    final String firstItemTitle2 = activity.itemArray.getJSONObject(0).getString(START);
                    final String lastItemTitle2 = activity.itemArray.getJSONObject(activity.itemArray.length() - 1).getString(START);
                    // This is the entry's own start time, normalized below together with the listed
                    // times, so the date match uses the same time the list will show.
                    String selectedTitle = activity.itemArray.getJSONObject(i2).getString(START);

                    // As in fetch mode, the times are normalized unless a stored preference says otherwise
                    if (!activity.prefs.contains(TIME_ZONE_KEY) || activity.prefs.getString(TIME_ZONE_KEY, null).equals(YES)) {
                        starttime2 = Methods.normalizeTime(starttime2);
                        stoptime2 = Methods.normalizeTime(stoptime2);
                        Methods.normalizeTime(firstItemTitle2);
                        Methods.normalizeTime(lastItemTitle2);
                        selectedTitle = Methods.normalizeTime(selectedTitle);
                    }
                    final String TYPE2 = jobj2.getString(TYPE_KEY);
                    if (TYPE2.equals(ARCHIVE)) {
                        // An empty selectedDate matches nothing, so every entry is skipped and
                        // both lists end empty; showCatchupResult then shows the no-data state.
                        if (activity.selectedDate.equals("")) {
                        } else {
                            final String currentTitle = activity.selectedDate;
                            final SharedPreferences prefs = Methods.sharedPreferences;
                            // adf parses both the selected date and the entry's start, and rdf
                            // renders each; the two match when the rendered text is equal, so
                            // instants that differ only in fields rdf's pattern leaves out still
                            // count as the same date.
                            final SimpleDateFormat adf = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-db0d532f4ba7c060a5cdda48275eacdd30da74dd69bf634c4edf0a851e225221", "ScKit-fbe69cd0cdfeca2e"));
                            final SimpleDateFormat rdf = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-799829c8275beab795b6e9e6c57275b3", "ScKit-fbe69cd0cdfeca2e"));
                            Date sdate = null;
                            Date ndate = null;
                            try {
                                sdate = adf.parse(currentTitle);
                                ndate = adf.parse(selectedTitle);
                            } catch (ParseException e) {
                                // If either string fails to parse, this entry is skipped and the
                                // loop moves to the next index.
                                continue;
                            }
                            // Keep only entries that fall on the selected date
                            final String current = rdf.format(sdate).equals(rdf.format(ndate))
                                    ? YES
                                    : StringDecoder.StringDecryptor("ScKit-25ea942a1159c58972f8d4efecf3caaf", "ScKit-fbe69cd0cdfeca2e");
                            // Matching entries get the same pair of maps as in fetch mode, built
                            // from the normalized times.
                            if (current.equals(YES)) {
                                final HashMap<String, String> map3 = new HashMap<>();
                                map3.put(ID, Methods.cleanValue(jobj2.getString(ID)));

                                String cTitle;
                                if (PrefsManager.getInstance().getString(DISPLAY_PREF_KEY, DISPLAY_PREF_DEFAULT).equals(DISPLAY_PREF_PRIMARY)) {
                                    cTitle = Methods.toPrimary(starttime2) + TIME_FORMAT + Methods.toPrimary(stoptime2);
                                } else {
                                    cTitle = Methods.toAlternate(starttime2) + TIME_FORMAT + Methods.toAlternate(stoptime2);
                                }

                                map3.put(KEY_CHANNEL_TITLE, cTitle);
                                map3.put(KEY_DESCRIPTION, Methods.cleanValue(jobj2.getString(KEY_DESCRIPTION)));
                                activity.mainList.add(map3);

                                final HashMap<String, String> map4 = new HashMap<>();
                                map4.put(ID, Methods.cleanValue(jobj2.getString(ID)));
                                map4.put(START, starttime2);
                                map4.put(TITLE, stoptime2);
                                map4.put(KEY_DESCRIPTION, Methods.cleanValue(jobj2.getString(KEY_DESCRIPTION)));
                                detailList.add(map4);
                            }
                        }
                    }
                }
                catch (JSONException ex5) { }
            }
        }
    }

    /**
     * Called from onPostExecute on the UI thread; it hides the loading view, then picks playback
     * or the no-data state from itemArray and detailList.
     */
    public final void showCatchupResult(Void result) {
        // ID is the map key read from detailList entries; TAG, MSG1 and MSG2 are used only for
        // Log.d.
        String ID = StringDecoder.StringDecryptor("ScKit-f1165dbeaea6ab1d215f88240a0afdde", "ScKit-54c54be9c22bfc3f");
        String MSG1 = StringDecoder.StringDecryptor("ScKit-3e599cf55fc57ef7c75023289594e5ffdc8e99ece7c61ef1056c58655a5c0efe", "ScKit-54c54be9c22bfc3f");
        String TAG = StringDecoder.StringDecryptor("ScKit-8efe9fdb75fef4f407e01d02c7d02a4a", "ScKit-54c54be9c22bfc3f");
        String MSG2 = StringDecoder.StringDecryptor("ScKit-972a2fef9ef099bae8b4b63161424d721f28cf32ff03665cf11b1ba995904ede", "ScKit-54c54be9c22bfc3f");

        if (this.mode == 0) {
            super.onPostExecute(result);
            activity.loadingView.setVisibility(View.INVISIBLE);

            // A null or empty itemArray, as left by a failed parse in fetch mode, goes straight to
            // showNoData.
            if (activity.itemArray != null && activity.itemArray.length() > 0) {
                if (activity.detailList.size() > 0) {
                    Log.d(TAG, MSG1);
                    // In fetch mode currentId comes from the activity's getCurrentId, while
                    // currentName is the ID of the detailList element returned by ListHelper.pick
                    // with argument 1.
                    activity.currentId = activity.getCurrentId();
                    activity.currentName = (String) ((HashMap) ListHelper.pick(activity.detailList, 1)).get(ID);
                    activity.playCurrent();
                } else {
                    Log.d(TAG, MSG2);
                    CatchupActivity.showNoData(activity);
                }
                // playCatchup runs whenever itemArray is non-empty, after either inner branch, so
                // it is also reached after showNoData when no archive entry was found; it uses
                // whatever currentId and currentName hold at that point.
                activity.playCatchup(activity.currentId, activity.currentName);
            } else {
                Log.d(TAG, MSG2);
                CatchupActivity.showNoData(activity);
            }
        } else {
            super.onPostExecute(result);
            activity.loadingView.setVisibility(View.INVISIBLE);

            if (activity.itemArray != null && activity.itemArray.length() > 0) {
                if (activity.detailList.size() > 0) {
                    Log.d(TAG, MSG1);
                    // In filter mode currentId is the ID of the first entry on the selected date,
                    // since detailList was rebuilt in listing order; unlike fetch mode,
                    // playCatchup is not called afterwards.
                    activity.currentId = (String) ((HashMap) activity.detailList.get(0)).get(ID);
                    activity.currentName = (String) ((HashMap) ListHelper.pick(activity.detailList, 1)).get(ID);
                    activity.playCurrent();
                } else {
                    Log.d(TAG, MSG2);
                    CatchupActivity.showNoData(activity);
                }
            } else {
                Log.d(TAG, MSG2);
                CatchupActivity.showNoData(activity);
            }
        }
    }
}
