/*
 * Shows a details screen with a poster, several metadata text views, a search field, a side list
 * and a horizontal row, and feeds them from a background loader and a network request.
 * onCreateView measures the screen, sizes the layouts, wires the listeners and starts
 * loadChannels, which runs two worker threads. onResume then registers a local broadcast receiver
 * and rebuilds tokenParams, which requestChannelInfo needs before it can send. Replies come back
 * through onResponse, which sends them by type either to saveCredentials (store credentials, then
 * request again) or to bindInfo (fill the views). uiHandler, refreshRunnable and the two thread
 * fields are shared with the lifecycle methods, which cancel or interrupt them.
 */
package app.ui;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.U5_2;
import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.ORPlayerSpeedyLinearLayoutManager;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

import api.ResponseListener;
import model.AdResult;
import model.ItemInfo;
import data.AdConfig;
import data.ChannelDatabase;
import text.StringUtils;
import prefs.PrefsManager;
import receivers.ConnectivityReceiver;
import handlers.ItemClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import input.EditorActionListener;
import cache.CacheOptions;
import crypto.LoginHelper;

/**
 * Implements ResponseListener so that the request built in requestChannelInfo can report back
 * through onResponse and onError.
 */
public class ChannelGridFragment extends androidx.fragment.app.Fragment implements ResponseListener {
    public JSONObject messagesJsonObject;
    public ImageButton backButton, playButton, menuButton, searchButton, clearSearchButton;
    public TextView titleText, descriptionText, castText, dateText, genresText, ratingText, countryText;
    public EditText searchEditText;
    public ImageView posterImage, loadingIcon;
    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    public Handler uiHandler;
    /**
     * Filled in onCreateView. density is a whole multiple of the 160 dpi baseline, and the icon
     * sizes come from it and the screen size.
     */
    public int screenWidth, screenHeight, staticIconWidth, staticIconHeight, density;
    /**
     * Appended last to the request URL and also written to the debug log.
     */
    public String tempUrl = "";
    public AdConfig settingsStore;
    /**
     * Passed to Glide's cross-fade when bindInfo loads the poster.
     */
    public final CacheOptions fadeTransition = new CacheOptions(300, true);
    public JSONArray favoritesJson;
    public JSONArray episodeArray;
    /**
     * Started by loadChannels and loadSideList and interrupted in onDestroy. Each new start
     * overwrites the reference, so only the latest thread of each kind is held.
     */
    public Thread loadThread, loadEpisodeThread;
    /**
     * Non-null once scheduleRefresh has run. The lifecycle methods use it as a sign that a
     * callback may still be queued on uiHandler.
     */
    public RefreshTask refreshRunnable;

    public ChannelDatabase itemStore;
    /**
     * Placed between the two fixed segments of the request URL.
     */
    public String xid = "";
    public SharedPreferences prefs;
    /**
     * True while the search field is shown, false after it is hidden again.
     */
    public boolean searching = false;
    public FrameLayout playerLayout, layoutInfo, layoutPoster, sideListLayout, listContainer;
    public Button listPrimaryButton, listSecondaryButton;
    public ListView resultsList;

    /**
     * Set to false at the start of each loadChannels call.
     */
    public boolean loading = false;
    /**
     * When false, loadChannels shows only the progress bar and not the loading icon.
     */
    public boolean showLoading = true;
    public String favoritesText = "";
    /** The middle part of the last opened movie's address (MovieItemClickListener). */
    public String tokenMiddle = "";

    public static final int DEFAULT_MODE = 0;

    /**
     * Registered at most once in onResume and unregistered in onDestroy. receiverRegistered guards
     * both steps.
     */
    public final ConnectivityReceiver refreshReceiver = new ConnectivityReceiver(this, 19);
    private boolean receiverRegistered = false;
    /**
     * Replaced on every onResume. requestChannelInfo decrypts its URL and credentials, and
     * saveCredentials overwrites its username and password.
     */
    public AdResult tokenParams;
    public String listMode = StringDecoder.decode("ScKit-32f902b84cdb1c592929628092e55155",
            "ScKit-8a6970d70b4fdb0a");
    /** The list mode that picks the empty-list message (read by TaskRunner 6; the same role as listMode). */
    public String emptyListMode = "";

    // Fills the side list with the stored categories and wires its listeners.
    public static void showCategoryList(ChannelGridFragment fragment) {
        // The empty list is replaced straight away by the stored user lists.
        ArrayList<ItemInfo> categoriesModelArrayList1 = new ArrayList<>();
        categoriesModelArrayList1 = fragment.itemStore.getUserLists();
        ArrayList<HashMap<String, String>> contents = new ArrayList<>();

        // Each entry becomes a map with three string keys holding its id, name and detail, in the
        // same order as the stored lists.
        for (int i = 0; i < categoriesModelArrayList1.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode("ScKit-35619be652c3a06b0c0534b16105f7bd", "ScKit-8a6970d70b4fdb0a"),
                    categoriesModelArrayList1.get(i).id);
            map.put(StringDecoder.decode("ScKit-55069c8d8dcdaa9701a2b02b21c65b04", "ScKit-8a6970d70b4fdb0a"),
                    categoriesModelArrayList1.get(i).name);
            map.put(StringDecoder.decode("ScKit-9704af896a292ad84b606b072ca8d000", "ScKit-8a6970d70b4fdb0a"),
                    categoriesModelArrayList1.get(i).detail);
            contents.add(map);
        }

        // onCreateView hides the container, so it only becomes visible from here.
        fragment.listContainer.setVisibility(View.VISIBLE);
        MultiItemAdapter adapter = new MultiItemAdapter(DEFAULT_MODE, fragment.getContext(), contents);
        fragment.resultsList.setAdapter(adapter);
        // The click and long-click listeners get the same contents list, so a clicked position
        // indexes the map shown at that row.
        fragment.resultsList.setOnItemClickListener(new ItemClickListener(6, fragment, contents));
        fragment.resultsList.setOnItemLongClickListener(new ItemLongClickListener3(fragment, contents, 3));
    }

    /**
     * Empties all seven metadata text views and removes the poster image.
     */
    public static void clearInfo(ChannelGridFragment fragment) {
        fragment.titleText.setText("");
        fragment.genresText.setText("");
        fragment.ratingText.setText("");
        fragment.castText.setText("");
        fragment.countryText.setText("");
        fragment.dateText.setText("");
        fragment.descriptionText.setText("");
        fragment.posterImage.setImageResource(0);
    }

    // Cancels a pending refresh and posts a new one after two seconds.
    public static void scheduleRefresh(ChannelGridFragment fragment) {
        // Removes the old task and anything else queued on the old handler before that handler is
        // replaced. Otherwise a task posted earlier could still fire.
        RefreshTask task = fragment.refreshRunnable;
        if (task != null) {
            fragment.uiHandler.removeCallbacks(task);
            fragment.uiHandler.removeCallbacksAndMessages(null);
        }
        // A Handler made this way binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        fragment.uiHandler = new Handler();
        fragment.refreshRunnable = new RefreshTask(fragment, 0);
        // Posts after 2000 ms. Repeated calls within that window leave only the last task queued,
        // so the refresh runs once after activity stops.
        fragment.uiHandler.postDelayed(fragment.refreshRunnable, 2000L);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the pending refresh once the view hierarchy is gone.
        if (refreshRunnable != null) {
            uiHandler.removeCallbacks(refreshRunnable);
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onResume writes true under the same key, so the flag is true only between onResume and
        // onPause.
        PrefsManager.getInstance()
                .putBoolean(StringDecoder.decode("ScKit-6209c797fe9da1ebebc53bdf990eae165c7ac547554ed8279862a1165d9265159770429f3abc1b3f38f890dfbbf34d22",
                        "ScKit-8a6970d70b4fdb0a"), false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PrefsManager.getInstance()
                .putBoolean(StringDecoder.decode("ScKit-6209c797fe9da1ebebc53bdf990eae165c7ac547554ed8279862a1165d9265159770429f3abc1b3f38f890dfbbf34d22",
                        "ScKit-8a6970d70b4fdb0a"), true);

        // onResume can run many times over the fragment's life, so the flag keeps the receiver
        // from being registered twice.
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            LocalBroadcastManager.getInstance(this.getContext())
                    .registerReceiver(this.refreshReceiver,
                            new IntentFilter(StringDecoder.decode("ScKit-6d50462341b27aff50764ce05af97043b0c05e0be9784595c96beab75d67acc4",
                                    "ScKit-8a6970d70b4fdb0a")));
        }
        String savedKey = StringDecoder.decode("ScKit-5f82d0001308ae7eadd6fe3a018fd629", "ScKit-8a6970d70b4fdb0a");
        String storeKey = StringDecoder.decode("ScKit-88f78cd6128c92407535413fe34f37ab", "ScKit-8a6970d70b4fdb0a");
        // Copies the saved value into PrefsManager under a second key, but only when the
        // preference exists.
        if (this.prefs.contains(savedKey)) {
            PrefsManager.getInstance().putString(storeKey, this.prefs.getString(savedKey, null));
        }
        // The result becomes tokenParams, and its value is written to PrefsManager straight after.
        this.tokenParams = dg.i(storeKey,
                StringDecoder.decode("ScKit-f5fb3d5c7ab3b054b979e5aff183f02a", "ScKit-6cd6ab848034ec86"),
                this.settingsStore);
        PrefsManager.getInstance()
                .putString(StringDecoder.decode("ScKit-f7698d28ffcf00ab26c227a4a8a76d68", "ScKit-6cd6ab848034ec86"),
                        this.tokenParams.value);

        // The static flag is cleared before reloading, so one request to reload triggers exactly
        // one loadChannels call.
        if (ORPlayerMainActivity.needsReload) {
            ORPlayerMainActivity.needsReload = false;
            loadChannels(StringDecoder.decode("ScKit-54e6f94649bd1978e65560e516ed7572", "ScKit-6cd6ab848034ec86"));
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        PrefsManager.getInstance()
                .putBoolean(StringDecoder.decode("ScKit-23932404dde02e38df5d1aebea5c6a63f53511689022283c7020b7da107c49ccbd32e2b2587c6f1b3e0af35a07d98105",
                        "ScKit-6cd6ab848034ec86"), false);
    }

    /**
     * Builds the request URL as base, fixed segment, xid, fixed segment, then tempUrl. The base is
     * the stored preference unless StringUtils.matches returns true for the key and default, in
     * which case the token's encrypted URL is decrypted instead. Any exception while creating the
     * request is only logged, so no response or error callback follows.
     */
    public final void requestChannelInfo() {
        String urlPrefix = StringDecoder.decode("ScKit-933db6e91b67a123cf5cfabd0a7fdb30dc4165c44a1c96b29233960cd60d67183c815f9589c89543dad275418537bb6d26552a54587215eda1ce9f6bc7d64804",
                "ScKit-6cd6ab848034ec86");
        String logTag = StringDecoder.decode("ScKit-47dec3cb0c874e0de7c1885d77de71c4", "ScKit-6cd6ab848034ec86");
        // The logged text joins a fixed prefix with tempUrl only, so it is not the URL that is
        // sent.
        Log.d(logTag, urlPrefix + tempUrl);

        // Sent as an empty JSON body.
        JSONObject loginEntries = new JSONObject();
        String serverKey = StringDecoder.decode("ScKit-abb7a54c9207d17f0c9504fd45b43bc7", "ScKit-6cd6ab848034ec86");
        String defaultValue = StringDecoder.decode("ScKit-cf56384ca7332f53d6df6788eeee16fb", "ScKit-6cd6ab848034ec86");
        String userId = !StringUtils.matches(serverKey, defaultValue, defaultValue)
                ? PrefsManager.getInstance()
                .getString(serverKey, defaultValue)
                : Encrypt.decrypt(this.tokenParams.encryptedUrl);

        // The decrypted username and password go to the request as its last two arguments.
        String headerKey = Encrypt.decrypt(this.tokenParams.encryptedUsername);
        String headerValue = Encrypt.decrypt(this.tokenParams.encryptedPassword);

        String m = StringUtils.newBuilder(userId,
                        StringDecoder.decode("ScKit-82089cff7099b5f2b6e1e63a5bedeaa7db9a3758b4128afa20562f711734ffc0",
                                "ScKit-6cd6ab848034ec86")).append(xid)
                .append(StringDecoder.decode("ScKit-a333910c171f1d76b7a801b031d8c01a", "ScKit-6cd6ab848034ec86"))
                .append(tempUrl).toString();

        try {
            new U5_2(0, this, this,
                    StringDecoder.decode("ScKit-84567b6513fa47ee7081a4e406b52e52", "ScKit-6cd6ab848034ec86"),
                    m, loginEntries, headerKey, headerValue);
        } catch (Exception e) {
            Log.d(logTag,
                    StringDecoder.decode("ScKit-521fd360ea2b6d1c7f10c1de2d5e387d9be0d23720bb26404495b1c785a8c3c7b9c087318da19ef649b2907f1e1ba721b4d792b660bc93ce2a6bffa8e12ba8ccc68b6087d082571f9e63f46eb9ff2764",
                            "ScKit-6cd6ab848034ec86"));
        }

    }


    public final void loadChannels(String category) {

        // Resets loading before the worker threads start.
        loading = false;

        // The progress bar is always shown. The loading icon depends on showLoading.
        loadingBar.setVisibility(View.VISIBLE);
        if (showLoading) {
            showLoading = true;
            loadingIcon.setVisibility(View.VISIBLE);
        }

        // The side list loads on its own thread and runs at the same time as the main loader
        // started below.
        loadSideList();

        // Each one-element array is a holder the DataLoader can fill or replace from its thread,
        // since locals captured by other code must be effectively final.
        final JSONArray[] obj = {null};
        final ArrayList[] m3uItems = {new ArrayList()};
        final ArrayList[] otherItems = {new ArrayList()};
        final ArrayList[] tvItems = {new ArrayList()};
        final ArrayList[] vodItems = {new ArrayList()};
        final ArrayList[] seriesItems = {new ArrayList()};
        final ArrayList[] channelPairItems = {new ArrayList()};

        m3uItems[0].clear();
        otherItems[0].clear();
        tvItems[0].clear();
        vodItems[0].clear();
        seriesItems[0].clear();
        channelPairItems[0].clear();

        // Keeps the thread reference so that onDestroy can interrupt it.
        loadThread = new Thread(new DataLoader(this, otherItems, m3uItems, category, obj, tvItems, vodItems, seriesItems, channelPairItems));
        loadThread.start();
    }


    public final void loadSideList() {
        final ArrayList[] m3uItems = {new ArrayList()};
        final ArrayList[] otherItems = {new ArrayList()};

        m3uItems[0].clear();
        otherItems[0].clear();

        // Runs TaskRunnable in mode 2 with two empty list holders, and keeps the thread for
        // onDestroy.
        loadEpisodeThread = new Thread(new TaskRunnable(this, m3uItems, otherItems, 2));
        loadEpisodeThread.start();
    }

    /**
     * Hides both the progress bar and the loading icon. loadChannels shows them again.
     */
    public final void hideLoading() {

        loadingBar.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
    }


    public final void onSearchFocusChanged(View v, boolean focused) {
        // Losing focus opens search: the field and its clear button are shown and the field takes
        // focus. Gaining focus closes search.
        if (!focused) {
            searching = true;
            searchEditText.setVisibility(View.VISIBLE);
            clearSearchButton.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            return;
        }
        searching = false;
        searchEditText.setVisibility(View.GONE);
        clearSearchButton.setVisibility(View.GONE);

        // Focus moves back to the search button before the keyboard is dismissed.
        searchButton.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(StringDecoder.decode("ScKit-b67e23c1938f3b5f13cefdb5edb80174", "ScKit-6cd6ab848034ec86"));
        // Hides the keyboard using the window token of the view whose focus changed.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Reads one object from the response and a nested object at the info key, then copies its
     * fields into the text views and poster. Any missing key throws JSONException and ends the
     * method. Views set before that point keep their new values, and the rest keep their old ones.
     */
    public final void bindInfo(JSONObject response) {
        String descriptionSeparator = StringDecoder.decode("ScKit-b2b2a77d7e26111be31b95cbdf074386", "ScKit-6cd6ab848034ec86");
        String info = StringDecoder.decode("ScKit-49b984b5069be013bcaf370fb8250877", "ScKit-6cd6ab848034ec86");
        JSONObject infoObject = null;

        String poster = "";
        String trailer, description, releaseDate;
        String durationSeconds, rating, ratingViewed;

        JSONArray countries = null;
        String country = "";

        JSONArray castArray = null;
        String cast = "";
        JSONArray genreArray = null;
        String genres = "";

        try {
            infoObject = response.getJSONObject(StringDecoder.decode("ScKit-2dbee8610abb0978af36d194f3cb3dcd", "ScKit-6cd6ab848034ec86"));

            poster = infoObject.getJSONObject(info).getString(StringDecoder.decode("ScKit-da0dfc63b8e48e500144cc440ee883e7", "ScKit-6cd6ab848034ec86"));
            trailer = infoObject.getJSONObject(info).getString(StringDecoder.decode("ScKit-058e41c6594850f64740e95e937ec05c", "ScKit-6cd6ab848034ec86"));
            durationSeconds = infoObject.getJSONObject(info).getString(StringDecoder.decode("ScKit-8d476f279856306574cd0fd3f9d15cc2", "ScKit-6cd6ab848034ec86"));

            countries = infoObject.getJSONObject(info).getJSONArray(StringDecoder.decode("ScKit-b7ddc94b9e30df9d3155cf2a21826a02", "ScKit-6cd6ab848034ec86"));
            castArray = infoObject.getJSONObject(info).getJSONArray(StringDecoder.decode("ScKit-9acf19f8e77e51c4e043a69577a39674", "ScKit-2883553a1216b5f1"));
            genreArray = infoObject.getJSONObject(info).getJSONArray(StringDecoder.decode("ScKit-2e7aa2872a308a538c9a1d07d3447077", "ScKit-2883553a1216b5f1"));

            String episodeIdsSeparator = StringDecoder.decode("ScKit-4667c1481b0750c69cee8d6bd4fe9c8c", "ScKit-2883553a1216b5f1");

            // Joins the cast names with the separator. For example, ["A","B","C"] gives "A",
            // separator, "B", separator, "C". An empty array leaves an empty string.
            if (castArray.length() > 0) {
                for (int i = 0; i < castArray.length(); i++) {
                    if (i == 0)
                        cast = castArray.getString(i);
                    else
                        cast += episodeIdsSeparator + castArray.getString(i);
                }
            }

            // Genres are joined the same way as the cast, with the same separator.
            if (genreArray.length() > 0) {
                for (int i = 0; i < genreArray.length(); i++) {
                    if (i == 0)
                        genres = genreArray.getString(i);
                    else
                        genres += episodeIdsSeparator + genreArray.getString(i);
                }
            }

            // Only the first country is shown. An empty array shows an empty string.
            if (countries.length() > 0) {
                country = countries.getString(0);
            }

            titleText.setText(infoObject.getJSONObject(info).getString(StringDecoder.decode("ScKit-1d3a7a54b6752405f09673a239b11484", "ScKit-2883553a1216b5f1")));

            ratingText.setText(infoObject.getJSONObject(info).getString(StringDecoder.decode("ScKit-83355f09e4ec4a7bda5f7224ca433431", "ScKit-2883553a1216b5f1")));
            castText.setText(cast);
            countryText.setText(country);

            genresText.setText(genres);

            description = infoObject.getJSONObject(info).getString(descriptionSeparator);
            if (description.length() > 0) {
                // The leading digit sets how often the prefix is repeated
                try {
                    ratingViewed = "";
                    // The first character is parsed as a count. A description starting with "3"
                    // runs the loop three times, and each pass adds one more prefix piece and
                    // resets the text, so the last text holds three pieces. A first character of
                    // "0" runs no passes and leaves the previous text in place.
                    rating = description.substring(0, 1);
                    for (int i = 0; i < Integer.parseInt(rating); i++) {
                        ratingViewed = ratingViewed + StringDecoder.decode("ScKit-990513d12b6590e289bd7f45920fc4d9", "ScKit-2883553a1216b5f1");
                        descriptionText.setText(ratingViewed
                                + StringDecoder.decode("ScKit-9aa9e0e6934eaadcbe241abeab2b47c3", "ScKit-2883553a1216b5f1")
                                + infoObject.getJSONObject(info).getString(descriptionSeparator)
                                + StringDecoder.decode("ScKit-da2b7d3d77ed0cb8c495969fc6091ceb", "ScKit-2883553a1216b5f1"));
                    }
                } catch (Exception e) {
                    // A first character that is not a digit makes parseInt throw, and the plain
                    // description is shown instead.
                    descriptionText.setText(infoObject.getJSONObject(info).getString(descriptionSeparator));
                }
            } else {
                descriptionText.setText(infoObject.getJSONObject(info).getString(descriptionSeparator));
            }

            // The raw release field is passed through Methods.formatDate before it is shown.
            releaseDate = Methods.formatDate(infoObject.getJSONObject(info).getString(StringDecoder.decode("ScKit-0c9621457dc7b9dda0e5f48f49b2f181", "ScKit-2883553a1216b5f1")));
            dateText.setText(releaseDate);
            try {
                // Loads the poster URL center-cropped with a cross-fade. The default poster
                // drawable is shown while loading and on failure.
                com.bumptech.glide.Glide.with(getContext())
                        .load(poster)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(fadeTransition))
                        .placeholder(R.drawable.default_poster_)
                        .error(R.drawable.default_poster_)
                        .into(posterImage);
            } catch (Exception e2) {
                // A failure to start the image load is only logged. The text already set stays.
                Log.d(StringDecoder.decode("ScKit-c9f04f2dce34bd00d4676ebce5a5f216", "ScKit-2883553a1216b5f1"),
                        StringDecoder.decode("ScKit-fee75e2b353abc1ec62c6305963d37d5", "ScKit-2883553a1216b5f1"));
            }
        } catch (JSONException e) {
            // Missing or mistyped JSON ends binding silently, with no log entry.
            return;
        }

    }


    /**
     * Acts only when the response object contains the password key. Otherwise nothing is stored
     * and no new request is sent.
     */
    public final void saveCredentials(JSONObject response) {
        String passwordSeparator = StringDecoder.decode("ScVwb-42x2d1037j1v3zgp27f3z2n78nb7luxx", "ScKit-1c52f6aed0a8c4a2");
        try {
            JSONObject infoObject = response.getJSONObject(StringDecoder.decode("ScKit-7dd290a278bd3e1b1190ca8027f648c3", "ScKit-1c52f6aed0a8c4a2"));

            if (infoObject.has(passwordSeparator)) {
                String username = infoObject.getString(StringDecoder.decode("ScKit-3e593967b9307bbe8e2c2410e2c4d938", "ScKit-1c52f6aed0a8c4a2"));
                String password = infoObject.getString(passwordSeparator);

                // apply writes the preferences asynchronously. The in-memory tokenParams is
                // updated directly below, so the next request does not depend on that write
                // finishing.
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putString(StringDecoder.decode("ScKit-b6d601cdb09876dab287b2edc2540a7398e57e3d9bd37522a427819ef0fe5e0d", "ScKit-1c52f6aed0a8c4a2"),
                        Encrypt.encrypt(username));
                editor.putString(StringDecoder.decode("ScKit-f8c9b4004365ba47a02491e251cc6300b990cd4b81dce1e20c49a11c1190dcf8", "ScKit-1c52f6aed0a8c4a2"),
                        Encrypt.encrypt(password));
                editor.apply();
                this.tokenParams.encryptedUsername = Encrypt.encrypt(username);
                this.tokenParams.encryptedPassword = Encrypt.encrypt(password);

                // Sends the info request again, now with the new credentials in tokenParams.
                requestChannelInfo();
            }

        } catch (JSONException ignored) {
        }
    }

    @Override
    public final void onError(int i, String str, String str2) {

        // Only errors for the info request type are handled, and only HTTP 401 triggers
        // LoginHelper.showLogin. Every other error is dropped.
        if (str2.equals(StringDecoder.decode("ScKit-27ca877a6e5d29f8d8365b30decc9e51", "ScKit-1c52f6aed0a8c4a2"))) {
            Log.d(StringDecoder.decode("ScKit-1968b31cc5d16b8b1170f15f435db1eb", "ScKit-1c52f6aed0a8c4a2"),
                    StringDecoder.decode("ScKit-e8c727edcbf562bf021f06e9ddc4555c239fe32aca4220e4775851e73ec82cb667381a79f7e0e2c9145b7842ea158c2db7f3fcd864bc40157c8a78ce44082374",
                            "ScKit-1c52f6aed0a8c4a2"));
            if (i == 401) {
                LoginHelper.showLogin(getContext(), this, this);
            }
        }

    }

    @Override
    public final void onResponse(JSONObject response, String type) {
        String logTag = StringDecoder.decode("ScKit-1968b31cc5d16b8b1170f15f435db1eb", "ScKit-1c52f6aed0a8c4a2");
        // Sends the response to a handler by its type string. Any exception from a handler is
        // logged, so a bad reply cannot crash the callback. Other types are ignored.
        if (type.equals(StringDecoder.decode("ScKit-4b8db31f4c253f60ccbb4c0aa6c77288", "ScKit-1c52f6aed0a8c4a2"))) {
            try {
                saveCredentials(response);
            } catch (Exception ignored) {
                Log.d(logTag, StringDecoder.decode("ScKit-e8c727edcbf562bf021f06e9ddc4555c2f0e1b0c6bee28369f42994997cb46c68f29d1cb1ca6e7943df6cd8b880d967f",
                        "ScKit-1c52f6aed0a8c4a2"));
            }
        } else if (type.equals(StringDecoder.decode("ScKit-27ca877a6e5d29f8d8365b30decc9e51", "ScKit-1c52f6aed0a8c4a2"))) {
            try {
                // bindInfo handles its own JSONException, so this catch only sees other failures,
                // for example from the views.
                bindInfo(response);
            } catch (Exception ignored) {
                Log.d(logTag, StringDecoder.decode("ScKit-e8c727edcbf562bf021f06e9ddc4555c018c63f60782362eb04ecb5098955d4cbd939c1b3fd7c2646f8d7fd86cee089e",
                        "ScKit-1c52f6aed0a8c4a2"));
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // Inflated without attaching. The fragment manager adds the returned root.
        View root = inflater.inflate(R.layout.fragment_details_, viewGroup, false);

        PrefsManager.getInstance()
                .putString(StringDecoder.decode("ScKit-6e980fd638e415a955801d4bcfd91cd5", "ScKit-1c52f6aed0a8c4a2"),
                        StringDecoder.decode("ScKit-7f1a0799e5d7edbc49f4c8babdf9d46c", "ScKit-1c52f6aed0a8c4a2"));
        // Opens the private preferences named by Config.BUNDLE_ID. onResume reads this.prefs, so
        // it must be set here first.
        this.prefs = getContext().getSharedPreferences(Config.BUNDLE_ID, 0);
        this.itemStore = new ChannelDatabase(getContext());
        // onResume passes settingsStore on when it builds tokenParams.
        this.settingsStore = new AdConfig(getContext(), 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // On API 30 and above, the activity's display gives the real metrics. Older versions call
        // getMetrics and then getRealMetrics, so the real size overwrites the first result.
        if (Build.VERSION.SDK_INT >= 30) {
            this.getActivity().getDisplay().getRealMetrics(displayMetrics);
        } else {
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // Integer division truncates. For example, 480 dpi gives 3 and 240 dpi gives 1.
        density = displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        if (Methods.isTelevision() || Methods.isTablet(getContext())) {

            // For example, a 1920 px wide screen with density 2 gives d = 240 - 20 = 220, so the
            // icon is 330 by 220.
            int d = (screenWidth / 8) - (density * 10);
            staticIconWidth = (int) (d * 1.5);
            staticIconHeight = d;

        } else {
            // For example, a 2400 px tall screen with density 3 gives d = 800 - 30 = 770, so the
            // icon is 1155 by 770.
            int d = (screenHeight / 3) - (density * 10);
            staticIconWidth = (int) (d * 1.5);
            staticIconHeight = d;

        }

        titleText = root.findViewById(R.id.exo_title);
        descriptionText = root.findViewById(R.id.exo_description);
        dateText = root.findViewById(R.id.exo_video_date);

        genresText = root.findViewById(R.id.exo_genres_);
        ratingText = root.findViewById(R.id.exo_rating_);
        countryText = root.findViewById(R.id.exo_country_);
        castText = root.findViewById(R.id.exo_cast_);
        searchEditText = root.findViewById(R.id.search_field);
        // The search field and its clear button start hidden. onSearchFocusChanged shows them.
        searchEditText.setVisibility(View.GONE);
        searchButton = root.findViewById(R.id.search_button);
        clearSearchButton = root.findViewById(R.id.clear_search_button);
        clearSearchButton.setVisibility(View.GONE);
        menuButton = root.findViewById(R.id.menu_button);
        playButton = root.findViewById(R.id.playButton);
        backButton = root.findViewById(R.id.back_button);

        playerLayout = root.findViewById(R.id.player_frame_layout);
        layoutInfo = root.findViewById(R.id.layoutInfo);
        layoutPoster = root.findViewById(R.id.layoutPoster);
        sideListLayout = root.findViewById(R.id.layoutList);

        posterImage = root.findViewById(R.id.background_im);
        recyclerView = root.findViewById(R.id.categories_row);

        loadingIcon = root.findViewById(R.id.loading_icon);
        loadingBar = root.findViewById(R.id.loading_progress);

        // Both loading indicators start hidden. loadChannels at the end of this method shows them
        // again.
        hideLoading();

        ORPlayerSpeedyLinearLayoutManager mLayoutManager = new ORPlayerSpeedyLinearLayoutManager(1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);

        listContainer = root.findViewById(R.id.listContainer);
        listPrimaryButton = root.findViewById(R.id.assignEPG);
        listSecondaryButton = root.findViewById(R.id.updateChannels);
        resultsList = root.findViewById(R.id.chooseCategory);

        // Stays hidden until showCategoryList makes it visible.
        listContainer.setVisibility(View.GONE);


        // Phones hide the side list and give the info block the full screen height, with a top
        // margin of 50 times density. For example, density 3 gives 150 px. The cast assumes the
        // parent is a LinearLayout.
        if (!Methods.isTablet(getContext()) && !Methods.isTelevision()) {
            sideListLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) layoutInfo.getLayoutParams();
            fl.height = screenHeight;

            fl.setMargins(0, 50 * density, 0, 0);
            layoutInfo.setLayoutParams(fl);

            recyclerView.setPadding(0, 0, 0, 0);

        } else {
            LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) layoutInfo.getLayoutParams();
            // Tablets and TVs use half the screen height for the info block. The player frame is
            // half height and about 16:9 wide, so a 1080 px tall screen gives 540 by 955.
            fl.height = screenHeight / 2;

            layoutInfo.setLayoutParams(fl);

            FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) playerLayout.getLayoutParams();
            fl2.height = screenHeight / 2;
            fl2.width = (int) (fl2.height * 1.77);
            playerLayout.setLayoutParams(fl2);
        }

        FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) layoutPoster.getLayoutParams();

        // Integer division happens before the multiply. A 1080 px height gives 540 * 1.77 = 955.8,
        // which truncates to 955.
        fl3.width = (int) ((screenHeight / 2) * 1.77);
        layoutPoster.setLayoutParams(fl3);

        // Each control shares one listener class, and the integer from 0 to 6 tells the buttons
        // apart inside it.
        listPrimaryButton.setOnClickListener(new EditDialogListener(this, 0));
        listSecondaryButton.setOnClickListener(new EditDialogListener(this, 1));
        searchButton.setOnClickListener(new EditDialogListener(this, 2));
        searchEditText.setOnEditorActionListener(new EditorActionListener(this, 5));

        clearSearchButton.setOnClickListener(new EditDialogListener(this, 3));

        playButton.setOnClickListener(new EditDialogListener(this, 4));
        playButton.setOnLongClickListener(new ItemLongClickListener2(this, 4));

        menuButton.setOnClickListener(new EditDialogListener(this, 5));
        backButton.setOnClickListener(new EditDialogListener(this, 6));

        // Starts the first load as soon as the views are ready.
        loadChannels(StringDecoder.decode("ScKit-b1aaddf965428964560100bb2ae6d64d", "ScKit-089bd3b96108fe67"));

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PrefsManager.getInstance()
                .putBoolean(StringDecoder.decode("ScKit-1d2f7fb073fe761c7efe98883bb3c6100ef02578a4d4ee56a6387f6b718b1f07af1b03614a0eee3430401e08cbe0a023",
                        "ScKit-089bd3b96108fe67"), false);
        // Unregisters only if onResume registered, which keeps the two calls paired.
        if (this.receiverRegistered) {
            this.receiverRegistered = false;
            LocalBroadcastManager.getInstance(this.getContext())
                    .unregisterReceiver(this.refreshReceiver);
        }
        // Cancels any refresh still queued, in case onDestroyView did not run first.
        if (this.refreshRunnable != null) {
            this.uiHandler.removeCallbacks(this.refreshRunnable);
            this.uiHandler.removeCallbacksAndMessages(null);
        }

        // interrupt only sets the thread's interrupt flag. The loaders stop early only if they
        // check that flag or are blocked in an interruptible call.
        if (loadThread != null)
            loadThread.interrupt();

        if (loadEpisodeThread != null)
            loadEpisodeThread.interrupt();

    }

}
