/*
 * Fetches a series' data on an AsyncTask worker thread and writes it into the SeriesActivity that
 * created it, in one of three modes fixed at construction. onPreExecute shows the activity's
 * progress bar, doInBackground runs loadSeries, and onPostExecute hands off to showResult, which
 * hides the bar and binds the results to views. Task and activity share state through activity
 * instance fields such as episodeList, seasonList, currentSeason and coverUrl, and through static
 * SeriesActivity fields such as episodesJson, seasonsJson and listView. Mode 2 chains into mode 1:
 * after showing the details, showResult starts a new task that loads one season's episodes.
 */
package app.ui;

import android.view.View;
import android.os.AsyncTask;
import android.util.Log;

import validation.FieldValidator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nathnetwork.fftv.SeriesActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Methods;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import cache.CacheOptions;

import network.ApiRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

import prefs.PrefsManager;

import text.StringUtils;

/**
 * Raw AsyncTask with Object parameters and result; the background step ignores its parameters and
 * returns null, and all output travels through the activity's fields instead.
 */
public final class SeriesLoadTask extends AsyncTask {
    // 0 loads seasons and episodes, 1 the episodes of one season, 2 the series details
    public int mode;
    /**
     * loadSeries writes this activity's fields from the worker thread, and showResult reads them
     * on the main thread once the background step has returned.
     */
    public final SeriesActivity activity;

    /**
     * The marker is ignored; only its static type matters. A CacheOptions argument selects mode 2,
     * an Object argument mode 1, no argument mode 0, and an int is used as given.
     */
    public SeriesLoadTask(SeriesActivity activity, CacheOptions marker) {
        this(activity, 2);
    }

    /**
     * Runs on the main thread before doInBackground, so any field it sets here is ready for
     * loadSeries.
     */
    @Override
    public final void onPreExecute() {
        SeriesActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
            case 1: {
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                // Mode 1 derives serverBase from the account host. The host is split on a
                // separator (split takes a regex), and the first two pieces are joined back with
                // it. Example: pieces "a", "b", "c" give "a" + separator + "b", dropping
                // everything after the second separator. The host needs at least one separator, or
                // parts[1] throws.
                String host = Encrypt.decrypt(SeriesActivity.account.encryptedUrl);
                String separator = StringDecoder.StringDecryptor("ScKit-a6e3f6e44c92d093bdc9498af531f930", "ScKit-98e721a9f6ac84fa");
                String[] parts = host.split(separator);
                activity.serverBase = parts[0] + separator + parts[1];
                // Read here so that the mode 1 branch of loadSeries can build each episode link
                // from serverBase and streamPath.
                activity.streamPath = activity.preferences.getString(StringDecoder.StringDecryptor("ScKit-c32b1823bb08d999df7a02abdb4a9883", "ScKit-98e721a9f6ac84fa"), (String) null);
                return;
            }
            default:
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Runs on the worker thread through doInBackground. The keys shared by all modes are resolved
     * first, then one branch per mode fills the activity's lists or detail fields. Each branch
     * returns early on a parse failure, keeping whatever it has filled so far, and onPostExecute
     * still runs.
     */
    public final void loadSeries() {
        String seasonKey = StringDecoder.StringDecryptor("ScKit-ae1882ff5a0c4169d703961824fcf861", "ScKit-28064d5490f73be6");
        String linkKey = StringDecoder.StringDecryptor("ScKit-e3ed431da8f6ba7acadaeaf04981971f", "ScKit-28064d5490f73be6");
        String seasonNumberKey = StringDecoder.StringDecryptor("ScKit-76fecc799129b9b0e2a8554287135812", "ScKit-8ae99a8af435e67f");
        String detailsKey = StringDecoder.StringDecryptor("ScKit-0f6bf0419eab662928839ad5fc18e10348ccc7b0b13df6a303c4fa35c9d0642b", "ScKit-8ae99a8af435e67f");
        String idKey = StringDecoder.StringDecryptor("ScKit-3820cafc6cb67f6a1c459db02c60488e", "ScKit-8ae99a8af435e67f");
        String titleKey = StringDecoder.StringDecryptor("ScKit-9a4596dcb109b8e556ea45523fda3b6c", "ScKit-8ae99a8af435e67f");
        String nameKey = StringDecoder.StringDecryptor("ScKit-ce939b6d8705400418e4c0b201e35dfc", "ScKit-8ae99a8af435e67f");
        String charset = StringDecoder.StringDecryptor("ScKit-f626c8d395a90f958bbec4743dda580e", "ScKit-8ae99a8af435e67f");
        String separator = StringDecoder.StringDecryptor("ScKit-404f44f96de2016c050602fb6d5056b6", "ScKit-8ae99a8af435e67f");
        String removedPattern = StringDecoder.StringDecryptor("ScKit-783fd8d377c4fc18c12c2677d7ba80a8", "ScKit-8ae99a8af435e67f");
        String replacement = StringDecoder.StringDecryptor("ScKit-36bd3a6ce6d2a7beb6ab26970b549e34", "ScKit-8ae99a8af435e67f");
        String searchPattern = StringDecoder.StringDecryptor("ScKit-a91b53b0acf780f6852ea00875785a4c", "ScKit-8ae99a8af435e67f");
        String seriesParam = StringDecoder.StringDecryptor("ScKit-3b9f3d7672bc59ddca1a14195c14cc02", "ScKit-f4fce2071997a531");
        String prefKey = StringDecoder.StringDecryptor("ScKit-b113a8231ca1a9ea6c977f3f17437b35", "ScKit-f4fce2071997a531");
        SeriesActivity activity = this.activity;
        switch (this.mode) {
            // Lists and episodesJson are reset before the request, so a failed request or parse
            // leaves them empty and showResult binds an empty adapter rather than stale rows.
            case 0: {
                String episodesKey = StringDecoder.StringDecryptor("ScKit-6571dd90651a315a60287a8cc7308579", "ScKit-d6c0af9d20507f9d");
                String infoKey = StringDecoder.StringDecryptor("ScKit-4c3a782dcb28e969efb6d347451df4f2", "ScKit-d6c0af9d20507f9d");
                activity.episodeList = new ArrayList();
                activity.seasonList = new ArrayList();
                SeriesActivity.episodesJson = new JSONArray();
                String hostPrefKey = StringDecoder.StringDecryptor("ScKit-4379e955378340b12c99b27e0045bf8f106e07ef0657be2abe22060b38b4bbf5", "ScKit-d6c0af9d20507f9d");
                String defaultValue = StringDecoder.StringDecryptor("ScKit-73eb6174e4735f55a0bf1cb362c4bffe", "ScKit-d6c0af9d20507f9d");
                String host;
                // Uses the host stored in PrefsManager unless StringUtils.matches returns
                // true, in which case the account host is used.
                if (!StringUtils.matches(hostPrefKey, defaultValue, defaultValue)) {
                    host = PrefsManager.getInstance().getString(hostPrefKey, defaultValue);
                } else {
                    host = Encrypt.decrypt(SeriesActivity.account.encryptedUrl);
                }

                // Both credentials are URL-encoded with the resolved charset; if that charset is
                // unsupported, the exception is swallowed and the raw values go into the URL.
                String username = Encrypt.decrypt(SeriesActivity.account.encryptedUsername);
                String password = Encrypt.decrypt(SeriesActivity.account.encryptedPassword);

                try {
                    username = URLEncoder.encode(username, charset);
                    password = URLEncoder.encode(password, charset);
                } catch (UnsupportedEncodingException e) {
                }

                // The request URL is the host, then the encoded username, password and
                // activity.seriesId, with a fixed piece before each of the three.
                String url = host + StringDecoder.StringDecryptor("ScKrr-1gnp68303409u1m1l034a100o29b98614hfl3h843m5657d8975dv685z5b61f0e", "ScKit-07d1a69fe66171e6") + username + StringDecoder.StringDecryptor("ScCpr-964744y18o5833k9y820g80n99613090", "ScKit-07d1a69fe66171e6") + password + StringDecoder.StringDecryptor("ScKit-18o2ej366134b47q26a1y6s3092a71e0w9v29983lv17681290107b0mw587226r73t72mhy2h2d54u14z7prs49o34i711m", "ScKit-07d1a69fe66171e6") + activity.seriesId;
                String response = new ApiRequester(1).request(url);

                JSONObject object;
                boolean matchesPrefix;
                // A JSONException here, from a malformed body or a missing info or episodes key,
                // ends the load with empty lists.
                try {
                    object = new JSONObject(response);
                    activity.seriesInfo = object.getJSONObject(infoKey);
                    // Chooses how the episodes value is read. If its string form starts with a
                    // fixed prefix, it is read as an array holding one inner array per season;
                    // otherwise it is read as an object keyed by season.
                    matchesPrefix = object.getString(episodesKey).startsWith(StringDecoder.StringDecryptor("ScKit-e358b06b080dae2ba13715a2f7a2cd11", "ScKit-07d1a69fe66171e6"));
                } catch (JSONException e) {
                    return;
                }

                String initialSeason = StringDecoder.StringDecryptor("ScKit-ac7dab5aeb3f3e1c7d9a34fb394dc732", "ScKit-07d1a69fe66171e6");
                String extraKey = StringDecoder.StringDecryptor("ScKit-8cfc1bc327f7ac7d6d45b63b26101d04", "ScKit-07d1a69fe66171e6");
                if (matchesPrefix) {
                    int index = 0;
                    try {
                        activity.dataFormat = StringDecoder.StringDecryptor("ScKit-c74d6d5465576338e64326f02910a491", "ScKit-07d1a69fe66171e6");
                        SeriesActivity.seasonsJson = new JSONArray();
                        SeriesActivity.seasonsJson = object.getJSONArray(episodesKey);

                        // The season label comes from the first episode of each inner array, so an
                        // empty inner array makes getJSONObject(0) throw and aborts the load.
                        for (int i = 0; i < SeriesActivity.seasonsJson.length(); ++i) {
                            String season = SeriesActivity.seasonsJson.getJSONArray(i).getJSONObject(0).getString(seasonNumberKey);
                            HashMap map = new HashMap();
                            map.put(seasonKey, season);
                            activity.seasonList.add(map);
                            // currentSeason is replaced only while it still equals initialSeason.
                            // Example: seasons "1", "2", "3" with currentSeason at initialSeason
                            // make it "1", after which it stops matching and stays "1".
                            if (activity.currentSeason.equals(initialSeason)) {
                                activity.currentSeason = season;
                            }
                        }

                        SeriesActivity.episodesJson = null;
                        SeriesActivity.episodesJson = new JSONArray();
                        // In this layout, episodes are chosen by position (seasonIndex) rather
                        // than by currentSeason. An index past the end throws, leaving the seasons
                        // listed but no episodes.
                        SeriesActivity.episodesJson = SeriesActivity.seasonsJson.getJSONArray(activity.seasonIndex);
                    } catch (JSONException e) {
                        return;
                    }

                    // index advances only after an episode is stored. Any JSONException returns,
                    // so episodes added before the bad one remain in the list.
                    while (index < SeriesActivity.episodesJson.length()) {
                        JSONObject episode;
                        try {
                            episode = SeriesActivity.episodesJson.getJSONObject(index);
                        } catch (JSONException e) {
                            return;
                        }

                        try {
                            if (episode.has(infoKey)) {
                                episode.getJSONObject(infoKey);
                            }
                        } catch (Exception e) {
                        }

                        // In this layout the extra entry is always the empty string.
                        try {
                            HashMap map = new HashMap();
                            map.put(nameKey, episode.getString(nameKey));
                            map.put(titleKey, episode.getString(titleKey));
                            map.put(idKey, episode.getString(idKey));
                            map.put(detailsKey, episode.getString(detailsKey));
                            map.put(seasonNumberKey, episode.getString(seasonNumberKey));
                            map.put(extraKey, "");
                            map.put(linkKey, episode.getString(linkKey));
                            activity.episodeList.add(map);
                            ++index;
                        } catch (JSONException e) {
                            return;
                        }
                    }
                    return;
                }

                // Object layout: each key of the episodes object is a season label.
                int index = 0;
                try {
                    activity.dataFormat = StringDecoder.StringDecryptor("ScKit-2091cb457be7016e747d87e26faa9cf8", "ScKit-773cb35ac14098d3");
                    activity.episodesBySeason = new JSONObject();
                    activity.episodesBySeason = object.getJSONObject(episodesKey);
                    JSONArray names = activity.episodesBySeason.names();

                    for (int i = 0; i < names.length(); ++i) {
                        String season = names.get(i).toString();
                        HashMap map = new HashMap();
                        map.put(seasonKey, season);
                        activity.seasonList.add(map);
                        if (activity.currentSeason.equals(initialSeason)) {
                            activity.currentSeason = season;
                        }
                    }

                    SeriesActivity.episodesJson = null;
                    SeriesActivity.episodesJson = new JSONArray();
                    // Episodes are looked up by the currentSeason key, so currentSeason must be
                    // one of the object's names; otherwise the lookup throws and no episodes are
                    // listed.
                    SeriesActivity.episodesJson = activity.episodesBySeason.getJSONArray(activity.currentSeason);
                } catch (JSONException e) {
                    return;
                }

                for (; index < SeriesActivity.episodesJson.length(); ++index) {
                    JSONObject episode;
                    try {
                        episode = SeriesActivity.episodesJson.getJSONObject(index);
                        // Episodes whose own season number differs from currentSeason are skipped,
                        // so only matching entries reach episodeList even if the array holds
                        // others.
                        if (!activity.currentSeason.equals(episode.getString(seasonNumberKey))) {
                            continue;
                        }
                    } catch (JSONException e) {
                        return;
                    }

                    // extra comes from the nested info object; it falls back to "" when either
                    // level is missing or any exception occurs.
                    String extra;
                    try {
                        if (episode.has(infoKey)) {
                            JSONObject info = episode.getJSONObject(infoKey);
                            if (info.has(extraKey)) {
                                extra = info.getString(extraKey);
                            } else {
                                extra = "";
                            }
                        } else {
                            extra = "";
                        }
                    } catch (Exception e) {
                        extra = "";
                    }

                    // A missing field in one episode stops the loop, keeping the episodes already
                    // added.
                    try {
                        HashMap map = new HashMap();
                        map.put(nameKey, episode.getString(nameKey));
                        map.put(titleKey, episode.getString(titleKey));
                        map.put(idKey, episode.getString(idKey));
                        map.put(detailsKey, episode.getString(detailsKey));
                        map.put(seasonNumberKey, episode.getString(seasonNumberKey));
                        map.put(extraKey, extra);
                        map.put(linkKey, episode.getString(linkKey));
                        activity.episodeList.add(map);
                    } catch (JSONException e) {
                        return;
                    }
                }
                return;
            }
            // Mode 1 lists one season. The episode list is recreated but seasonList is not touched
            // until a non-empty response arrives.
            case 1: {
                activity.episodeList = null;
                activity.episodeList = new ArrayList();
                SeriesActivity.episodesJson = new JSONArray();
                // The URL joins the account host, a preference value decrypted with Encrypt,
                // seriesKey and seasonNumber. Afterwards the whole URL has searchPattern replaced
                // with replacement, then removedPattern deleted, in that order.
                String url = (Encrypt.decrypt(SeriesActivity.account.encryptedUrl) + StringDecoder.StringDecryptor("ScKit-9e5dbacd7b7a7ffe0ac76325c066504f54e05b24ac96f0311a626c9c0f17da9cab37554766b6f2c460d730fd9b061dca", "ScKit-994e3a8a74dfd229") + Encrypt.decrypt(activity.preferences.getString(prefKey, (String) null)) + seriesParam + activity.seriesKey + StringDecoder.StringDecryptor("ScKit-c15477a283df81d88cb20d3d1b292b92", "ScKit-994e3a8a74dfd229") + activity.seasonNumber).replaceAll(searchPattern, replacement).replaceAll(removedPattern, "");
                String response = new ApiRequester(1).request(url);

                // An empty response leaves episodeList empty and seasonList as it was.
                if (response.length() != 0) {
                    // The body is split on the separator regex; each piece is an episode id, and
                    // each id becomes one row with empty name, title and details.
                    String[] ids = response.split(separator);

                    for (int i = 0; i < ids.length; ++i) {
                        HashMap map = views.ViewInflater.mapOf(nameKey, "", titleKey, "");
                        map.put(idKey, ids[i]);
                        map.put(detailsKey, "");
                        map.put(seasonNumberKey, String.valueOf(activity.seasonNumber));
                        // Depends on serverBase and streamPath set by onPreExecute for this mode,
                        // which execute runs before this method.
                        String base = (activity.serverBase + StringDecoder.StringDecryptor("ScKit-d5e740824ab5ad8cc486b9dd36caf3f1", "ScKit-994e3a8a74dfd229") + activity.streamPath + StringDecoder.StringDecryptor("ScKit-95c9cb968a12e821a7273d8efa5d96bb", "ScKit-994e3a8a74dfd229")).replaceAll(searchPattern, "");
                        String username = Encrypt.decrypt(SeriesActivity.account.encryptedUsername);
                        String password = Encrypt.decrypt(SeriesActivity.account.encryptedPassword);

                        try {
                            username = URLEncoder.encode(username, charset);
                            password = URLEncoder.encode(password, charset);
                        } catch (UnsupportedEncodingException e) {
                        }

                        // The builder starts from the base, is filled by FieldValidator.append
                        // from the id, the encoded username and two fixed pieces, then gets the
                        // password. The result is cleaned by one regex removal, one literal
                        // removal and the searchPattern replacement.
                        StringBuilder builder = StringUtils.newBuilder(base);
                        FieldValidator.append(builder, ids[i], StringDecoder.StringDecryptor("ScKit-b011080501f8993dc876d5d7b3b0a095", "ScKit-994e3a8a74dfd229"), username, StringDecoder.StringDecryptor("ScKit-40554981be270a01c5d85bd144965c4f", "ScKit-d6c0af9d20507f9d"));
                        map.put(linkKey, builder.append(password).toString().replaceAll(StringDecoder.StringDecryptor("ScHrm-018574dz8l46lr2e8ch5x889uj917r42", "ScKit-d6c0af9d20507f9d"), "").replace(StringDecoder.StringDecryptor("ScMsr-9clo1188z63s6t88d04w1mt14n6f41n3", "ScKit-d6c0af9d20507f9d"), "").replaceAll(searchPattern, replacement));
                        activity.episodeList.add(map);
                    }

                    // seasonCount must hold a decimal integer. Seasons are rebuilt as "1" through
                    // count: count 3 gives "1", "2", "3", and count 0 gives an empty list.
                    int count = Integer.parseInt(activity.seasonCount);
                    activity.seasonList = null;
                    activity.seasonList = new ArrayList();

                    for (int i = 1; i < count + 1; ++i) {
                        HashMap map = new HashMap();
                        map.put(seasonKey, String.valueOf(i));
                        activity.seasonList.add(map);
                    }
                }
                return;
            }
            // Mode 2 loads the series details. Both lists are reset, so the rows shown come only
            // from the chained mode 1 task.
            default: {
                activity.episodeList = new ArrayList();
                activity.seasonList = new ArrayList();
                SeriesActivity.episodesJson = new JSONArray();
                // Built like the mode 1 URL but without a season number, and cleaned with the same
                // two regex passes.
                String url = (Encrypt.decrypt(SeriesActivity.account.encryptedUrl) + StringDecoder.StringDecryptor("ScKit-1eb92b59e7ff005c979ca9ca18d7dfa1a77ba6fe15913fe319d525fb3cf0b8b75158c8e81f91e4546e0f8b980f3bdef7", "ScKit-f4fce2071997a531") + Encrypt.decrypt(activity.preferences.getString(prefKey, (String) null)) + seriesParam + activity.seriesKey).replaceAll(searchPattern, replacement).replaceAll(removedPattern, "");

                // Fields are read by position from the split response. Too few pieces throws, and
                // the catch logs it. Fields assigned before the failing index keep their new
                // values; later ones keep their previous values. Example: five pieces set
                // coverUrl, genre and plot, index 5 throws, and rating is unchanged.
                try {
                    String[] parts = new ApiRequester(1).request(url).split(separator);
                    activity.coverUrl = parts[2].replaceAll(StringDecoder.StringDecryptor("ScKit-a724c0bc8a5882cef0fdca1a3fa19452", "ScKit-f4fce2071997a531"), "");
                    activity.genre = parts[3].replaceAll(StringDecoder.StringDecryptor("ScKit-33542fd463946682731e76c1183e12bb", "ScKit-f4fce2071997a531"), "");
                    activity.plot = parts[4].replaceAll(StringDecoder.StringDecryptor("ScKit-d62e94288c8cd22d696d16b36ce99dcf", "ScKit-f4fce2071997a531"), "");
                    parts[5].replaceAll(StringDecoder.StringDecryptor("ScKit-679626bc33b5839dbae621dbbcfecd98", "ScKit-f4fce2071997a531"), "");
                    activity.rating = parts[6].replaceAll(StringDecoder.StringDecryptor("ScKit-12f5b9a5a3a58f401b36239d014b697d", "ScKit-f4fce2071997a531"), "");
                } catch (Exception e) {
                    Log.d(StringDecoder.StringDecryptor("ScKit-5da934c977fbce4dcc9e5e629c3d931d", "ScKit-f4fce2071997a531"), StringDecoder.StringDecryptor("ScKit-58e774d1f6fdf0f075bd4068daf028c85f05751fd9b24d5bd98024789b390729", "ScKit-994e3a8a74dfd229"));
                }
                return;
            }
        }
    }

    /**
     * Called only from onPostExecute, so it runs on the main thread after loadSeries has filled
     * the activity's fields.
     */
    public final void showResult(Void result) {
        String message = StringDecoder.StringDecryptor("ScKit-0b63c256e45c7d363aa44eee9de0ed47", "ScKit-c501baadced49d28");
        String tag = StringDecoder.StringDecryptor("ScKit-909818a2d9d6fd290b1702a61ff6dd37", "ScKit-98e721a9f6ac84fa");
        SeriesActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                super.onPostExecute(result);

                try {
                    // The image URL is the first element of an array inside seriesInfo. A missing
                    // or empty array throws JSONException, which skips the image but still binds
                    // the list below.
                    String imageUrl = activity.seriesInfo.getJSONArray(StringDecoder.StringDecryptor("ScKit-7c51518e6e656d6f51e3bdb7c9387f9a", "ScKit-98e721a9f6ac84fa")).get(0).toString();
                    // A URL of ten characters or fewer is treated as absent, and nothing is
                    // loaded.
                    if (imageUrl.length() > 10) {
                        SeriesActivity context = activity.context;

                        try {
                            // The TV and non-TV branches differ only in the drawable used as
                            // placeholder and error image; Glide failures are caught and logged.
                            if (Methods.isTvDevice(context)) {
                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageUrl).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(activity.cacheStrategy)).placeholder(2131232210)).error(2131232210)).into(activity.coverImage);
                            } else {
                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageUrl).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(activity.cacheStrategy)).placeholder(2131232087)).error(2131232087)).into(activity.coverImage);
                            }
                        } catch (Exception e) {
                            Log.d(tag, message);
                        }
                    }
                } catch (JSONException e) {
                }

                // The list is rebuilt from episodeList. Selection and views are updated after the
                // adapter is set so they act on the new rows.
                activity.progressBar.setVisibility(View.GONE);
                ChannelAdapter adapter = new ChannelAdapter(1, activity, activity.episodeList);
                SeriesActivity.listView.setAdapter(adapter);
                SeriesActivity.listView.requestFocus();
                activity.updateSelection();
                SeriesActivity.updateViews(activity);
                return;
            }
            case 1: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.GONE);
                ChannelAdapter adapter = new ChannelAdapter(1, activity, activity.episodeList);
                SeriesActivity.listView.setAdapter(adapter);
                SeriesActivity.listView.requestFocus();
                // When selectionLocked is set, the current selection is left as it is instead of
                // being recomputed for the new list.
                if (!activity.selectionLocked) {
                    activity.updateSelection();
                }
                return;
            }
            default: {
                super.onPostExecute(result);
                activity.progressBar.setVisibility(View.GONE);
                // When the lowercased cover URL contains a fixed marker, a pattern is removed from
                // it and the decrypted account host is prefixed.
                if (activity.coverUrl.toLowerCase().contains(StringDecoder.StringDecryptor("ScKit-d108d1c5daccaa9005a89d080d54fc9f", "ScKit-98e721a9f6ac84fa"))) {
                    activity.coverUrl = activity.coverUrl.replaceAll(StringDecoder.StringDecryptor("ScKit-cca95bdeb78fbb4dff07cebf6a2d06ff", "ScKit-98e721a9f6ac84fa"), "");
                    activity.coverUrl = Encrypt.decrypt(SeriesActivity.account.encryptedUrl) + activity.coverUrl;
                }

                SeriesActivity context = activity.context;

                try {
                    // Same image load as mode 0, but centerCrop instead of fitCenter, into the
                    // same coverImage view.
                    if (Methods.isTvDevice(context)) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(activity.coverUrl).centerCrop()).transition(DrawableTransitionOptions.withCrossFade(activity.cacheStrategy)).placeholder(2131232210)).error(2131232210)).into(activity.coverImage);
                    } else {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(activity.coverUrl).centerCrop()).transition(DrawableTransitionOptions.withCrossFade(activity.cacheStrategy)).placeholder(2131232087)).error(2131232087)).into(activity.coverImage);
                    }
                } catch (Exception e) {
                    Log.d(tag, message);
                }

                activity.plotView.setText(activity.plot);
                activity.titleView.setText(activity.title);
                activity.genreView.setText(activity.genre);
                activity.ratingView.setText(activity.rating);
                SeriesActivity.updateViews(activity);
                // The (Object) null cast selects the Object constructor, so this starts a mode 1
                // task for the episodes of activity.seasonNumber; its own onPreExecute sets
                // serverBase and streamPath first.
                new SeriesLoadTask(activity, (Object) null).execute(new Void[0]);
                return;
            }
        }
    }

    /**
     * Mode 0: full load of seasons and episodes from the JSON response.
     */
    public SeriesLoadTask(SeriesActivity activity) {
        this(activity, 0);
    }

    /**
     * The constructors with a marker or no extra argument delegate here, so mode and activity are
     * set in one place.
     */
    public SeriesLoadTask(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The argument is ignored; its Object type selects mode 1.
     */
    public SeriesLoadTask(SeriesActivity activity, Object marker) {
        this(activity, 1);
    }

    /**
     * Every mode takes the same path to showResult; the result is the null returned by
     * doInBackground, so the cast to Void cannot fail.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0: {
                this.showResult((Void) result);
                return;
            }
            case 1: {
                this.showResult((Void) result);
                return;
            }
            default: {
                this.showResult((Void) result);
                return;
            }
        }
    }

    /**
     * The parameters are ignored and each mode returns null; loadSeries itself switches on mode.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                this.loadSeries();
                return null;
            }
            case 1: {
                this.loadSeries();
                return null;
            }
            default: {
                this.loadSeries();
                return null;
            }
        }
    }
}
