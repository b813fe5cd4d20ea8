/*
 * Runs one of two network lookups for a HomeFragment on an AsyncTask background thread, then shows
 * the outcome on the UI thread. With mode 0, fetchServerData builds a schedule URL, splits the
 * reply into entries and stores up to two matching entries as text values on the fragment. With
 * any other mode it requests details for the fragment's movieId with the account's decrypted
 * credentials and keeps the parsed object in detailsJson. showResult reads those fragment fields
 * afterwards, so the fetch must finish first, an order AsyncTask keeps by calling onPostExecute
 * after doInBackground returns.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Methods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.AdConfig;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import network.ApiRequester;
import app.strings.StringDecoder;
import prefs.PrefsManager;
import text.StringUtils;

public final class ServerTask extends AsyncTask {
    // 0: schedule lookup, any other value: details lookup
    public int mode;
    public final HomeFragment owner;

    /**
     * Defaults to mode 0, the schedule lookup.
     */
    public ServerTask(HomeFragment owner) {
        this(owner, 0);
    }

    public ServerTask(HomeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The second argument is ignored; this overload only selects mode 1, the details lookup.
     */
    public ServerTask(HomeFragment owner, Object unused) {
        this(owner, 1);
    }

    /**
     * Runs on the background thread from doInBackground and touches no views; it only writes the
     * fragment's value fields for showResult to apply later.
     */
    public final void fetchServerData() {
        String tag = StringDecoder.StringDecryptor("ScKit-6820c834304a69c48944ff58fccfc751", "ScKit-ea73c67cd630552c");
        HomeFragment se = owner;
        if (mode == 0) {
            String nextTimePattern = StringDecoder.StringDecryptor("ScKit-aecc421d7c417d174af355010575d8cc2e92eba101e1c4f6b8dff6144996777d", "ScKit-a6cb3809896d518c");
            String nowTimePattern = StringDecoder.StringDecryptor("ScKit-5b2349b992564b5c944a2f95c5643209", "ScKit-a6cb3809896d518c");
            String endFilter = StringDecoder.StringDecryptor("ScKit-71918217f5282ecae2998544cee49936", "ScKit-a6cb3809896d518c");
            String startFilter = StringDecoder.StringDecryptor("ScKit-4fafafb8edda07b72bc05e8ecd227753", "ScKit-a6cb3809896d518c");
            String responsePrefix = StringDecoder.StringDecryptor("ScKit-3855249af1ad49017792478f96f30c71", "ScKit-a6cb3809896d518c");
            Log.d(tag, StringDecoder.StringDecryptor("ScKit-9c76fbbaee03622a3dc9ed659f8f706306ab8d1dd94ed861d710e9532235849f2553af6591cee88591b86c4905ec3a0c", "ScKit-a6cb3809896d518c"));
            AdConfig config = se.gridAdapter;
            // The base address comes from decrypting the encryptedUrl of the object returned for
            // the fragment's gridAdapter config.
            String baseUrl = Encrypt.decrypt(dg.i(StringDecoder.StringDecryptor("ScKit-d9a652074bab0484a00ffe886a9cc3e2", "ScKit-a6cb3809896d518c"), StringDecoder.StringDecryptor("ScKit-cf5de4a2615a67928c49f274a47f40bc", "ScKit-a6cb3809896d518c"), config).encryptedUrl);
            String part1 = StringDecoder.StringDecryptor("ScKit-dd7bbf6949cff0224fd402e48860d22d9ca7dbce8f7f7fee28e38e3e14372b5e", "ScKit-a6cb3809896d518c");
            // The stored preference is read with a null default and passed straight to
            // Encrypt.decrypt before joining the URL.
            String storedValue = Encrypt.decrypt(se.prefs.getString(StringDecoder.StringDecryptor("ScKit-996f68abd516e95546b3c6560957ece3", "ScKit-a6cb3809896d518c"), null));
            String part2 = StringDecoder.StringDecryptor("ScKit-641e69cda078a98494b01e93c4b149a7", "ScKit-a6cb3809896d518c");
            String streamId = se.pendingTitle;
            String part3 = StringDecoder.StringDecryptor("ScKit-912b1c587e4055aff271bf9a291cec37", "ScKit-9dc1dd0a13508285");
            SharedPreferences sharedPreferences = Methods.sharedPreferences;
            // The current year, for example 2024, is inserted as text at this point.
            String url = (baseUrl + part1 + storedValue + part2 + streamId + part3 + String.valueOf(Calendar.getInstance().get(Calendar.YEAR))
                    + StringDecoder.StringDecryptor("ScKit-f233ff6548573017162ac869f4f5070d", "ScKit-9dc1dd0a13508285") + Methods.getDeviceId()
                    + StringDecoder.StringDecryptor("ScKit-67485f46d87886aff76f6eb31e6cb19f", "ScKit-9dc1dd0a13508285") + Methods.getDeviceId())
                    .replaceAll(StringDecoder.StringDecryptor("ScKit-58e6810ed44e33e1a8eac9b9484b0685", "ScKit-9dc1dd0a13508285"), StringDecoder.StringDecryptor("ScKit-5751e6260815299e67590896947c0bea", "ScKit-9dc1dd0a13508285"))
                    .replaceAll(StringDecoder.StringDecryptor("ScKit-f98bd4bc765b740f32447a875c863285", "ScKit-9dc1dd0a13508285"), "");
            // The two replaceAll calls above act on the whole joined URL, the second removing
            // every match of its pattern.
            Log.d(tag, StringDecoder.StringDecryptor("ScKit-39ee781306d95129742ee5e770b5752f93de206e068d1d99307fe3ef0dd3108b", "ScKit-9dc1dd0a13508285"));
            // All six schedule values are blanked before the request, so a failed or empty lookup
            // shows blank text instead of values from an earlier run.
            se.messageValue = se.line1Value = se.line2Value = se.line3Value = se.line4Value = se.line5Value = "";
            try {
                String response = new ApiRequester(1).request(url);
                Log.d(tag, responsePrefix + response);
                // A null response gives no entries, so the schedule values stay empty and only the
                // placeholder below is added.
                String[] entries = response == null ? new String[0] : response.replaceAll(startFilter, StringDecoder.StringDecryptor("ScKit-036d2fa8ecf3140558d8e0089690a555", "ScKit-9dc1dd0a13508285"))
                        .split(StringDecoder.StringDecryptor("ScKit-ba84ed80da33c49ec28bc24a031d68ec", "ScKit-9dc1dd0a13508285"));
                String now = Methods.getCurrentTime();
                int found = 0;
                // The loop starts at index 1, so the first piece of the split reply, whatever
                // precedes the first separator, is never treated as an entry.
                for (int i = 1; i < entries.length; i++) {
                    // Each entry needs at least four fields. A shorter one is skipped.
                    String[] fields = entries[i].split(StringDecoder.StringDecryptor("ScKit-1de07e7419fab05ebb74a76844d38a3b", "ScKit-9dc1dd0a13508285"));
                    if (fields.length < 4) {
                        continue;
                    }
                    // Start and end times are normalized before comparison; start is used only for
                    // the first entry's display text.
                    String start = Methods.normalizeTime(fields[0].replaceAll(startFilter, ""));
                    String end = Methods.normalizeTime(fields[1].replaceAll(endFilter, ""));
                    // Only entries whose compareTimes result equals the expected marker are kept.
                    // The rest are skipped without counting.
                    if (!Methods.compareTimes(end, now).equals(StringDecoder.StringDecryptor("ScKit-ef83a3d1343ac53ae8e3a1a06f3b51ab", "ScKit-b401d97bfb1c22cf"))) {
                        continue;
                    }
                    // The first two kept entries fill values while found is 0 and 1. A third match
                    // only raises found to 3, and a fourth hits this break, so later entries are
                    // never read.
                    if (found > 2) {
                        break;
                    }
                    String enabledValue = StringDecoder.StringDecryptor("ScKit-e0050107806d61fb0c2c139daad50ea3", "ScKit-b401d97bfb1c22cf");
                    String prefDefault = StringDecoder.StringDecryptor("ScKit-6bfc3864725fd8e792909c92a7e2f525", "ScKit-b401d97bfb1c22cf");
                    String prefKey = StringDecoder.StringDecryptor("ScKit-2d320a41544a2ab41903ff04a18f9168", "ScKit-b401d97bfb1c22cf");
                    String line2Filter = StringDecoder.StringDecryptor("ScKit-e6af5da08e148bd4a238f239306747d5", "ScKit-b401d97bfb1c22cf");
                    String messageFilter = StringDecoder.StringDecryptor("ScKit-e3a753c4146e704e990de8b54652502b", "ScKit-b401d97bfb1c22cf");
                    String timeSeparator = StringDecoder.StringDecryptor("ScKit-e1088ce237ce8c8cf5e84749bfc00817", "ScKit-b401d97bfb1c22cf");
                    // The first kept entry fills messageValue, line2Value and line1Value, which
                    // hold its two text fields and its time range.
                    if (found == 0) {
                        se.messageValue = fields[2].replaceAll(messageFilter, "");
                        se.line2Value = fields[3].replaceAll(line2Filter, "");
                        // The preference decides the formatting: when it equals the enabled value,
                        // both times go through formatTimePattern with the fragment's context and
                        // nowTimePattern; otherwise the plain formatTime is used.
                        if (PrefsManager.getInstance().getString(prefKey, prefDefault).equals(enabledValue)) {
                            se.line1Value = Methods.formatTimePattern(se.getContext(), start, nowTimePattern) + timeSeparator + Methods.formatTimePattern(se.getContext(), end, nowTimePattern);
                        } else {
                            se.line1Value = Methods.formatTime(start) + timeSeparator + Methods.formatTime(end);
                        }
                    }
                    // The second kept entry fills line3Value, line5Value and line4Value. Its times
                    // are rebuilt from the raw fields and, on the pattern path, are passed without
                    // normalizeTime and use nextTimePattern.
                    if (found == 1) {
                        se.line3Value = fields[2].replaceAll(messageFilter, "");
                        se.line5Value = fields[3].replaceAll(line2Filter, "");
                        if (PrefsManager.getInstance().getString(prefKey, prefDefault).equals(enabledValue)) {
                            se.line4Value = Methods.formatTimePattern(se.getContext(), fields[0].replaceAll(startFilter, ""), nextTimePattern) + timeSeparator
                                    + Methods.formatTimePattern(se.getContext(), fields[1].replaceAll(endFilter, ""), nextTimePattern);
                        } else {
                            se.line4Value = Methods.formatTime(Methods.normalizeTime(fields[0].replaceAll(startFilter, ""))) + timeSeparator
                                    + Methods.formatTime(Methods.normalizeTime(fields[1].replaceAll(endFilter, "")));
                        }
                    }
                    // Counts kept entries only; entries skipped by the length or time checks never
                    // raise it.
                    found++;
                }
                // nothing matched: add a single placeholder entry
                if (found == 0) {
                    // The placeholder map has four keys, three filled from the fragment's string
                    // resources and one empty, and it is appended to programList only when no
                    // entry was kept.
                    HashMap<String, String> entry = new HashMap<>();
                    entry.put(StringDecoder.StringDecryptor("ScKit-e74260d1d296b227dd175fa6bc3586d2", "ScKit-6945b95f80d3bb68"), se.getContext().getString(2132018047));
                    entry.put(StringDecoder.StringDecryptor("ScKit-3e35271dca11f723b31903ee8c659d95", "ScKit-6945b95f80d3bb68"), se.getContext().getString(2132018047));
                    entry.put(StringDecoder.StringDecryptor("ScKit-d4feeb55cf48703c286795f2b2596bcd", "ScKit-6945b95f80d3bb68"), se.getContext().getString(2132018144));
                    entry.put(StringDecoder.StringDecryptor("ScKit-11d727ce0374d9ce7112fcf061cacaa1", "ScKit-6945b95f80d3bb68"), "");
                    se.programList.add(entry);
                }
            } catch (Exception e) {
            }
            return;
        }
        // This encoding name is used for URLEncoder on the username and password below.
        String encoding = StringDecoder.StringDecryptor("ScKit-b0e2b3c6693513e446e5448690afa48d", "ScKit-ea73c67cd630552c");
        String serverKey = StringDecoder.StringDecryptor("ScKit-0325ae47571ddf97f31beea9248453b8", "ScKit-ea73c67cd630552c");
        String serverDefault = StringDecoder.StringDecryptor("ScKit-515694cb224cb26ed64a53be6539cb08", "ScKit-ea73c67cd630552c");
        // If matches reports false, the stored preference value is used as the server URL.
        // Otherwise the account's decrypted server URL is used.
        String serverUrl = !StringUtils.matches(serverKey, serverDefault, serverDefault) ? PrefsManager.getInstance().getString(serverKey, serverDefault) : Encrypt.decrypt(se.streamInfo.encryptedUrl);
        // Both credentials come from the fragment's streamInfo and are decrypted before being
        // encoded into the query.
        String username = Encrypt.decrypt(se.streamInfo.encryptedUsername);
        String password = Encrypt.decrypt(se.streamInfo.encryptedPassword);
        try {
            // If the encoding is not supported, the catch leaves the decrypted values unencoded in
            // the URL.
            username = URLEncoder.encode(username, encoding);
            password = URLEncoder.encode(password, encoding);
        } catch (UnsupportedEncodingException e) {
        }
        // The request URL joins the server address, the encoded username and password, and the
        // fragment's movieId.
        String url = serverUrl
                + StringDecoder.StringDecryptor("ScKit-a46670110902bb65de97bca2cf0837027e70bf23a3cd53f851d1a32d2fde210d", "ScKit-ea73c67cd630552c") + username
                + StringDecoder.StringDecryptor("ScEse-8so95x05v55as3r9c4885u03r1239p42", "ScKit-ea73c67cd630552c") + password
                + StringDecoder.StringDecryptor("ScKit-74b7eddf00726a750012d4114ee61481831a7e9237f7c12fb2dce2c08265e8ba", "ScKit-ea73c67cd630552c") + se.movieId;
        String response = new ApiRequester(1).request(url);
        // A null response leaves detailsJson as it was before this call.
        if (response != null) {
            try {
                se.detailsJson = new JSONObject(response).getJSONObject(StringDecoder.StringDecryptor("ScKit-61880a7b52602c7107d10664c08a2da2", "ScKit-ea73c67cd630552c"));
            } catch (JSONException e) {
                Log.d(tag, StringDecoder.StringDecryptor("ScKit-9c76fbbaee03622a3dc9ed659f8f7063cadca3e53894d7ba1fb1859dea7d47ef", "ScKit-a6cb3809896d518c"));
                // Clearing detailsJson on a parse failure makes showResult skip the whole details
                // block.
                se.detailsJson = null;
            }
        }
    }

    /**
     * Runs on the UI thread through onPostExecute and only copies values that fetchServerData left
     * on the fragment into its views.
     */
    public final void showResult(Void unused) {
        HomeFragment se = owner;
        if (mode == 0) {
            super.onPostExecute(unused);
            // The six schedule views are set straight from the stored strings; after a failed
            // lookup they are the empty strings set during the fetch.
            se.messageText.setText(se.messageValue);
            se.line2Text.setText(se.line2Value);
            se.line1Text.setText(se.line1Value);
            se.line3Text.setText(se.line3Value);
            se.line5Text.setText(se.line5Value);
            se.line4Text.setText(se.line4Value);
            return;
        }
        String imageKey = StringDecoder.StringDecryptor("ScKit-16f32bc73d23b47e16b274c717700470", "ScKit-a91db79cba5755e6");
        String imagesKey = StringDecoder.StringDecryptor("ScKit-736586e90e8d82496a159bddd1013fd4", "ScKit-a91db79cba5755e6");
        String infoFallbackKey = StringDecoder.StringDecryptor("ScKit-1d85028a7e14770142cf6c316f232df4", "ScKit-a91db79cba5755e6");
        String dateKey = StringDecoder.StringDecryptor("ScKit-76c94a7629981eac450576c7a52cc902", "ScKit-a91db79cba5755e6");
        String durationKey = StringDecoder.StringDecryptor("ScKit-f8fe970f7a632842662a8aa7bfc2b667", "ScKit-a91db79cba5755e6");
        String castKey = StringDecoder.StringDecryptor("ScKit-40496baf9de6dcf358da103bf63b7cdb", "ScKit-a91db79cba5755e6");
        String ratingKey = StringDecoder.StringDecryptor("ScKit-f14d6edc04fecfce55a7e353c3331ae9", "ScKit-a91db79cba5755e6");
        String durationPrefix = StringDecoder.StringDecryptor("ScKit-3194e4e9eb84966805d94f4f82a4a759", "ScKit-a91db79cba5755e6");
        String castPrefix = StringDecoder.StringDecryptor("ScKit-9e1cb485b4709d192d1897d99791a920", "ScKit-a91db79cba5755e6");
        super.onPostExecute(unused);
        JSONObject details = se.detailsJson;
        // Every getString and getJSONArray below throws JSONException when its key is missing; the
        // outer catch then stops the rest of the update, so views after the failing key keep their
        // earlier content.
        if (details != null) {
            try {
                se.genreText.setText(details.getString(StringDecoder.StringDecryptor("ScKit-98925b31cafb37f8681f071a2b182c2c", "ScKit-a91db79cba5755e6")));
                se.yearText.setText(se.detailsJson.getString(StringDecoder.StringDecryptor("ScKit-4d961eb9b1de9488d9fb97a66bd12ad6", "ScKit-a91db79cba5755e6")));
                // Cast and duration are shown only when longer than 3 characters; shorter values
                // leave those views unchanged.
                if (se.detailsJson.getString(castKey).length() > 3) {
                    se.castText.setText(castPrefix + se.detailsJson.getString(castKey));
                }
                if (se.detailsJson.getString(durationKey).length() > 3) {
                    se.durationText.setText(durationPrefix + se.detailsJson.getString(durationKey));
                }
                String date = se.detailsJson.getString(dateKey);
                String runtime = se.detailsJson.getString(StringDecoder.StringDecryptor("ScKit-07fc0c310072cba8e019edf1bc5b116d", "ScKit-17db11e2518f6813"));
                // A runtime longer than 2 characters that parses as an integer is formatted.
                // Otherwise the fallback field is used, blanked when it equals the marker value.
                String info = runtime.length() > 2 && isInteger(runtime) ? Methods.formatDuration(Integer.parseInt(runtime))
                        : se.detailsJson.getString(infoFallbackKey).equals(StringDecoder.StringDecryptor("ScKit-89015685b996629fb6f76d23817d2ca5", "ScKit-17db11e2518f6813"))
                        ? "" : se.detailsJson.getString(infoFallbackKey);
                // Only dates longer than 8 characters are reformatted; if formatDate throws, the
                // raw date string is kept.
                if (date.length() > 8) {
                    try {
                        date = Methods.formatDate(se.detailsJson.getString(dateKey));
                    } catch (Exception e) {
                    }
                }
                // The rating view shows the duration or fallback text, then a separator, then the
                // date.
                se.ratingText.setText(info + StringDecoder.StringDecryptor("ScKit-beff6fe9fcfaeab9c062299a3ffa1640", "ScKit-17db11e2518f6813") + date);
                se.detailsJson.getString(ratingKey);
                String rating = se.detailsJson.getString(ratingKey);
                // Only the first character of the rating is parsed as a star count: 7.5 gives 7
                // stars and 10 gives 1. A first character that is not a digit throws, and the
                // catch shows the raw rating. A count of 0 runs no iteration, leaving
                // descriptionText unchanged.
                if (rating.length() > 0) {
                    try {
                        int parseInt = Integer.parseInt(rating.substring(0, 1));
                        String stars = "";
                        for (int i = 0; i < parseInt; i++) {
                            stars = stars + StringDecoder.StringDecryptor("ScKit-ae9f48efee603aca4bac385599326349", "ScKit-17db11e2518f6813");
                            // The text is reset on each iteration with the growing star string, so
                            // the last pass shows all the stars before the rating.
                            se.descriptionText.setText(stars
                                    + StringDecoder.StringDecryptor("ScKit-bab6c2bb79a083feddf47ebb355d0f25", "ScKit-17db11e2518f6813") + se.detailsJson.getString(ratingKey)
                                    + StringDecoder.StringDecryptor("ScKit-f9846a9a6e88d93d9748f3c2f916135f", "ScKit-17db11e2518f6813"));
                        }
                    } catch (Exception e) {
                        se.descriptionText.setText(se.detailsJson.getString(ratingKey));
                    }
                }
                new JSONArray();
                // A missing images array throws here and skips all poster loading.
                int imageCount = se.detailsJson.getJSONArray(imagesKey).length();
                DrawableCrossFadeFactory imageOptions = se.imageOptions;
                String logTag = StringDecoder.StringDecryptor("ScKit-0cfe2b866bc39d1ed768a9dcabba6493", "ScKit-17db11e2518f6813");
                String removePattern = StringDecoder.StringDecryptor("ScKit-26d88ae90f82325f732a0cf31b096dba", "ScKit-17db11e2518f6813");
                String replacement = StringDecoder.StringDecryptor("ScKit-05dfee5f12e88ec0badaf1fa8190a464", "ScKit-17db11e2518f6813");
                String pattern = StringDecoder.StringDecryptor("ScKit-a58034efc39fbf66080ea8a373f5f3d9", "ScKit-17db11e2518f6813");
                // The first entry of the images array is used when it is not empty; otherwise the
                // single image field is used, and an empty value there returns without loading.
                if (imageCount > 0) {
                    // The same two replacements clean both image URLs: the first pattern is
                    // replaced, then matches of the remove pattern are deleted.
                    String imageUrl = se.detailsJson.getJSONArray(imagesKey).getString(0).replaceAll(pattern, replacement)
                            .replaceAll(removePattern, "");
                    // Glide loads the image center-cropped with a cross-fade built from the
                    // fragment's imageOptions; only this path sets a placeholder drawable.
                    try {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(se.getContext())
                                .load(imageUrl).centerCrop()).transition(DrawableTransitionOptions.with(imageOptions)).placeholder(2131232089)).into(se.posterImage);
                    } catch (Exception e) {
                        Log.d(logTag, StringDecoder.StringDecryptor("ScKit-bd39abeb0868b3c3508b39b383c1ab1be99a684ba621192bbbb1ea1c18025d119455aa7e1a60a33d9eb5fa834107a11a", "ScKit-17db11e2518f6813"));
                    }
                } else {
                    if (se.detailsJson.getString(imageKey).equals("")) {
                        return;
                    }
                    String imageUrl = se.detailsJson.getString(imageKey).replaceAll(pattern, replacement).replaceAll(removePattern, "");
                    try {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(se.getContext()).load(imageUrl).centerCrop())
                                .transition(DrawableTransitionOptions.with(imageOptions)).into(se.posterImage);
                    } catch (Exception e) {
                        Log.d(logTag, StringDecoder.StringDecryptor("ScKit-569032c610a96e24c4dd9a1adbde4c43", "ScKit-38238a4d4f38a3a7"));
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Reports whether the string parses as an int. Values outside the int range or with a decimal
     * point return false.
     */
    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Ignores its parameters and always returns null, since all results pass through the
     * fragment's fields.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        fetchServerData();
        return null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The result is always the null returned by doInBackground, so the cast to Void cannot fail.
     */
    @Override
    public final void onPostExecute(Object result) {
        showResult((Void) result);
    }
}
