/*
 * Drives a media home screen: onCreateView inflates the layout, sizes the cards, player and poster
 * area from the display metrics, wires a click and a focus listener to each action button, and
 * sets button visibility from stored preferences. The static helpers populatePoster, showDetails,
 * openMovie and openSeries read one HashMap row from one of the item lists, chosen by a filter key
 * and index, and either fill the detail views or start MovieInfoActivity or SeriesActivity with
 * extras. onResume registers a local broadcast receiver, rebuilds streamInfo, may start a reload
 * thread, and runs a months-based check that can call UpdateHelper.refresh. requestStreamInfo
 * builds a details URL from movieId and containerExt, which a poster or movie selection must set
 * first, and onResponse routes replies by tag to parseDetails or storeCredentials.
 * storeCredentials saves new credentials and then calls requestStreamInfo again; onError with
 * status 401 opens the login flow instead.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.U5_2;
import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.MovieInfoActivity;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.ORPlayerSpeedyLinearLayoutManager;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.SeriesActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ResponseListener;
import crypto.LoginHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import data.AdConfig;
import data.ChannelDatabase;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import model.AdResult;
import receivers.ConnectivityReceiver;
import prefs.PrefsManager;
import text.StringUtils;
import update.UpdateHelper;

import app.strings.StringDecoder;

public class HomeFragment extends androidx.fragment.app.Fragment implements ResponseListener {

    /**
     * Constant index value of zero exposed for other classes to read.
     */
    public static final int defaultIndex = 0;

    /**
     * All view fields are assigned from the inflated layout in onCreateView, so the static helpers
     * and the parse methods need onCreateView to have run before they touch them.
     */
    public FrameLayout playerContainer, bottomPanel, topPanel, posterContainer;
    public LinearLayout posterLayout;
    public ProgressBar progressBar;
    public ImageView posterImage, loadingImage;
    public TextView footerText;
    public TextView titleText, genreText, yearText, castText, durationText, ratingText, descriptionText;
    public TextView titleView, subtitleView, messageText, line1Text, line2Text, line3Text, line4Text, line5Text;
    public RecyclerView itemRecycler;
    public ImageButton playButton, resumeButton, watchlistButton, downloadButton, infoButton, shareButton, seasonButton, hideButton;

    /**
     * Display size in pixels plus an integer density factor; densityScale comes from integer
     * division, so 480 dpi gives 3, 420 dpi gives 2 and 120 dpi gives 0, which removes every
     * margin term that multiplies it.
     */
    public int screenHeight, screenWidth, cardWidth, cardHeight, densityScale;
    /**
     * Set only in the update-check branch of onResume and interrupted in onDestroy; interrupt only
     * signals the thread, so the task must check for it to stop early.
     */
    public Thread loaderThread;
    /**
     * Replaced by a new Handler on each populatePoster call; it stays null until then, which is
     * why onDestroy reaches it only through the delayedTask null check, since both are set
     * together.
     */
    public Handler delayHandler;
    /**
     * The pending StartupTask for the most recent poster selection; populatePoster cancels it
     * before posting a new one so only the last selection runs.
     */
    public StartupTask delayedTask;

    /**
     * Both are created with the fragment context in onCreateView; gridAdapter is also passed into
     * dg.i when streamInfo is rebuilt in onResume.
     */
    public ChannelDatabase listAdapter;
    public AdConfig gridAdapter;

    /**
     * The field initializer builds a Handler on the constructing thread, but onCreateView replaces
     * it before posting refreshTask, and onDestroy removes the task from that replacement.
     */
    public Handler handler = new Handler();
    public StartupTask refreshTask;
    /**
     * Starts as one decoded value and is overwritten in onCreateView only when the stored
     * preference equals a second decoded value, so it ends as one of those two strings.
     */
    public String activeKey = StringDecoder.StringDecryptor("ScKit-d4dbb4222f7a8ea390e1b981206d8fa6", "ScKit-d9d1e76e4c68f782");
    public JSONObject detailsJson;

    /**
     * Kept as a field so other code can reach the layout manager that onCreateView attaches to
     * itemRecycler.
     */
    public ORPlayerSpeedyLinearLayoutManager layoutManager;

    public ArrayList allItems = new ArrayList();
    public ArrayList filteredItems = new ArrayList();
    /**
     * Wrapping an empty list in a new ArrayList gives an empty list, so these start out the same
     * as the plain ArrayList fields above.
     */
    public ArrayList channelItems2 = new ArrayList(new ArrayList());
    public ArrayList channelItems = new ArrayList(new ArrayList());

    /**
     * The fragment-private SharedPreferences named by Config.BUNDLE_ID; set in onCreateView and
     * read again in onResume, onCreateView's button checks and storeCredentials.
     */
    public SharedPreferences prefs;

    /**
     * Each list holds HashMap rows whose values the helpers cast to String under decoded keys; the
     * final ones can only change in place, while searchItems and favoriteItems may be swapped for
     * new lists.
     */
    public final ArrayList mainItems = new ArrayList();
    public ArrayList searchItems = new ArrayList();
    public final ArrayList recentItems = new ArrayList();
    public ArrayList favoriteItems = new ArrayList();
    public final ArrayList continueItems = new ArrayList();
    public final ArrayList historyItems = new ArrayList();
    public final ArrayList downloadItems = new ArrayList();
    /**
     * Left null here; nothing in this class assigns it.
     */
    public ArrayList episodeList;

    /**
     * Written by populatePoster and openMovie from the selected row and read by requestStreamInfo
     * to build the details URL, so a selection must happen before a details request.
     */
    public String movieId = "";
    public String pendingTitle = "";
    public String containerExt = "";

    /**
     * A 300 ms cross-fade with cross-fading enabled, so the old image fades out while the new one
     * fades in; shared by populatePoster and parseDetails.
     */
    public final DrawableCrossFadeFactory imageOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    /**
     * Rebuilt on every onResume and its id copied into PrefsManager; requestStreamInfo reads its
     * encrypted URL and login fields, and storeCredentials overwrites the login fields before
     * retrying.
     */
    public AdResult streamInfo;

    public String selectedCategory = "";
    public String selectedStream = "";
    public String selectedSeries = "";
    public String selectedSeason = "";
    public String selectedEpisode = "";
    public String selectedPoster = "";
    public String selectedRating = "";
    public String selectedName = "";

    /** The now/next texts that ServerTask's schedule lookup fetches and then shows. */
    public String messageValue, line1Value, line2Value, line3Value, line4Value, line5Value;
    /**
     * Final list that is never reassigned, so any holder of the reference sees in-place changes.
     */
    public final ArrayList programList = new ArrayList();

    /**
     * Built with this fragment and the case number 16, registered in onResume and unregistered in
     * onDestroy.
     */
    public final ConnectivityReceiver refreshReceiver = new ConnectivityReceiver(this, 16);
    /**
     * Guards against registering refreshReceiver twice across repeated onResume calls, and against
     * unregistering it when it was never registered.
     */
    private boolean receiverRegistered = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // The layout is inflated by raw resource id and every view below is looked up on this
        // local view, since getView() stays null until onCreateView returns it.
        View view = inflater.inflate(2131624070, container, false);
        // Must be set here because the visibility checks below and every later onResume read
        // prefs.
        prefs = getContext().getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        listAdapter = new ChannelDatabase(getContext());
        gridAdapter = new AdConfig(getContext(), 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 30 the activity's own Display is used; older releases go through the
        // WindowManager, where getRealMetrics overwrites what getMetrics filled, so the full real
        // screen size is what remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getActivity().getDisplay().getRealMetrics(displayMetrics);
        } else {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        densityScale = displayMetrics.densityDpi / 160;

        // On TV or tablet the card height is an eighth of the width minus a margin: at 1920 px
        // wide and scale 2 that is 240 - 20 = 220 px tall and (int)(1.5 * 220) = 330 px wide.
        if (Methods.isTelevision() || Methods.isTablet(getContext())) {

            cardWidth = (int) (1.5 * (screenWidth / 8 - 10 * densityScale));
            cardHeight = screenWidth / 8 - 10 * densityScale;
        } else {

            // On phones the third of the height is used instead: at 1080 px tall and scale 3 that
            // is 360 - 30 = 330 px tall and 495 px wide.
            cardWidth = (int) (1.5 * (screenHeight / 3 - 10 * densityScale));
            cardHeight = screenHeight / 3 - 10 * densityScale;
        }

        titleView = (TextView) view.findViewById(R.id.label_category_title);

        // Looked up by raw resource id rather than an R constant; the id must stay in step with
        // the inflated layout.
        subtitleView = (TextView) view.findViewById(2131428734);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Hidden until onResume starts a reload, which shows it together with loadingImage.
        progressBar.setVisibility(View.GONE);

        loadingImage = (ImageView) view.findViewById(R.id.imageview_loading);

        playButton = (ImageButton) view.findViewById(R.id.btn_play);
        resumeButton = (ImageButton) view.findViewById(R.id.btn_resume);

        watchlistButton = (ImageButton) view.findViewById(R.id.btn_watchlist);
        shareButton = (ImageButton) view.findViewById(R.id.btn_share);
        downloadButton = (ImageButton) view.findViewById(R.id.btn_download);
        infoButton = (ImageButton) view.findViewById(R.id.btn_info);

        seasonButton = (ImageButton) view.findViewById(R.id.btn_seasons);
        // Hidden by default; the flag checks further down may show it again, and the build variant
        // check at the end can force it visible.
        seasonButton.setVisibility(View.GONE);

        hideButton = (ImageButton) view.findViewById(R.id.btn_hide);

        posterContainer = (FrameLayout) view.findViewById(R.id.layout_poster);

        bottomPanel = (FrameLayout) view.findViewById(R.id.details);

        playerContainer = (FrameLayout) view.findViewById(R.id.vod_layout_player);

        titleText = (TextView) view.findViewById(R.id.details_title);
        descriptionText = (TextView) view.findViewById(R.id.details_description);
        ratingText = (TextView) view.findViewById(R.id.details_rating);
        genreText = (TextView) view.findViewById(R.id.details_genre);
        yearText = (TextView) view.findViewById(R.id.details_year);
        durationText = (TextView) view.findViewById(R.id.details_duration);
        castText = (TextView) view.findViewById(R.id.details_tech);
        posterImage = (ImageView) view.findViewById(R.id.poster);

        topPanel = (FrameLayout) view.findViewById(R.id.categories_panel);
        messageText = (TextView) view.findViewById(R.id.message);

        line1Text = (TextView) view.findViewById(R.id.message1);
        line2Text = (TextView) view.findViewById(R.id.message2);
        line3Text = (TextView) view.findViewById(R.id.message3);
        line4Text = (TextView) view.findViewById(R.id.message4);
        line5Text = (TextView) view.findViewById(R.id.message5);

        footerText = (TextView) view.findViewById(R.id.p3_sub);

        posterLayout = (LinearLayout) view.findViewById(R.id.linearlayout_poster);

        itemRecycler = (RecyclerView) view.findViewById(R.id.categories_grid);

        getContext();
        // The manager is created with the case value 1 and set to lay out in normal order before
        // being attached.
        layoutManager = new ORPlayerSpeedyLinearLayoutManager(1);

        layoutManager.setReverseLayout(false);
        itemRecycler.setLayoutManager(layoutManager);
        // The recycler itself takes no focus and does not join nested scrolling; with clipping
        // off, padding space and child drawing outside child bounds stay visible.
        itemRecycler.setFocusable(false);
        itemRecycler.setNestedScrollingEnabled(false);
        itemRecycler.setClipToPadding(false);
        itemRecycler.setClipChildren(false);

        // At 1080 px tall and scale 2 the panel height is 540 - 80 = 460. The player then gets a
        // width of (int)(1.77 * 460) = 814, roughly 16:9.
        int panelHeight = screenHeight / 2 - 40 * densityScale;
        // Only TV and tablet layouts get the fixed player box and a poster area of half the width
        // plus a margin: at 1920 px wide and scale 2 that is 960 + 80 = 1040 px, with the same 460
        // px height as the player.
        if (Methods.isTablet(getContext()) || Methods.isTelevision()) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) playerContainer.getLayoutParams();
            frameParams.height = panelHeight;
            frameParams.width = (int) (1.77 * panelHeight);
            playerContainer.setLayoutParams(frameParams);

            FrameLayout.LayoutParams posterParams = (FrameLayout.LayoutParams) posterLayout.getLayoutParams();
            posterParams.width = screenWidth / 2 + 40 * densityScale;
            posterParams.height = panelHeight;
            posterLayout.setLayoutParams(posterParams);
        } else {
            // Phones keep the layout sizes from the XML and only get a top padding of 10 *
            // densityScale, 20 px at scale 2.
            itemRecycler.setPadding(0, 10 * densityScale, 0, 0);
        }

        // Two matches calls with the same key and default but different expected values decide the
        // season button; if neither matches it keeps the GONE state set after its lookup.
        String seasonsFlagKey = StringDecoder.StringDecryptor("ScKit-1d135732abc060229242dbfc5e7b176f", "ScKit-40c419f84452c5d4");
        String seasonsFlagValue = StringDecoder.StringDecryptor("ScKit-31448dfabd7881b9c42d9ab32683168e", "ScKit-40c419f84452c5d4");
        if (StringUtils.matches(seasonsFlagKey, seasonsFlagValue, seasonsFlagValue)) {
            seasonButton.setVisibility(View.VISIBLE);

        } else if (StringUtils.matches(seasonsFlagKey, seasonsFlagValue, StringDecoder.StringDecryptor("ScKit-e5c23b3b6f59c4c3a6a250a38fd03c9a", "ScKit-40c419f84452c5d4"))) {

            seasonButton.setVisibility(View.GONE);

        }

        String activeKeyPref = StringDecoder.StringDecryptor("ScKit-7773ddb555e4d918e33afab9d9287a1e", "ScKit-40c419f84452c5d4");
        // The contains() check means getString returns the stored string rather than its null
        // default, so the equals call has a value to compare.
        if (prefs.contains(activeKeyPref)) {

            String key = prefs.getString(activeKeyPref, null);
            String activeValue = StringDecoder.StringDecryptor("ScKit-bc6cb1a5f58744526acde8c0ea63d01b", "ScKit-40c419f84452c5d4");
            if (key.equals(activeValue)) {
                activeKey = activeValue;
            }

        }

        // Each button gets a NavigationClickListener and a FocusHandler with case numbers: play 3
        // and 4, resume 4 and 5, watchlist 5 and 6, share 6 and 7, download 7 and 0, info 0 and 1,
        // seasons 1 and 2, hide 2 and 3. Changing a pair means keeping the numbers in step with
        // the cases those classes handle.
        playButton.setOnClickListener(new NavigationClickListener(this, 3));

        playButton.setOnFocusChangeListener(new FocusHandler(this, 4));

        resumeButton.setOnClickListener(new NavigationClickListener(this, 4));

        resumeButton.setOnFocusChangeListener(new FocusHandler(this, 5));

        watchlistButton.setOnClickListener(new NavigationClickListener(this, 5));

        watchlistButton.setOnFocusChangeListener(new FocusHandler(this, 6));

        shareButton.setOnClickListener(new NavigationClickListener(this, 6));

        shareButton.setOnFocusChangeListener(new FocusHandler(this, 7));

        downloadButton.setOnClickListener(new NavigationClickListener(this, 7));

        downloadButton.setOnFocusChangeListener(new FocusHandler(this, 0));

        infoButton.setOnClickListener(new NavigationClickListener(this, 0));

        infoButton.setOnFocusChangeListener(new FocusHandler(this, 1));

        seasonButton.setOnClickListener(new NavigationClickListener(this, 1));

        seasonButton.setOnFocusChangeListener(new FocusHandler(this, 2));

        hideButton.setOnClickListener(new NavigationClickListener(this, 2));
        hideButton.setOnFocusChangeListener(new FocusHandler(this, 3));

        // A fresh Handler posts StartupTask case 1 after 100 ms; onDestroy removes that task from
        // this same handler, so both must keep using the field.
        handler = new Handler();
        refreshTask = new StartupTask(this, 1);
        handler.postDelayed(refreshTask, 100L);

        String typeKey = StringDecoder.StringDecryptor("ScKit-ef13d9b0976cf49fd5fb42efcbd3538ad20e883ad13564817980639cf2b425ec", "ScKit-229f57a8dff0abe7");
        // The stored type value picks one of five branches; each reads its own mode key but
        // compares against the same disabled value and the same play key.
        boolean firstType = prefs.getString(typeKey, null).equals(StringDecoder.StringDecryptor("ScKit-928b88ef2954b710153cb07a035629dd", "ScKit-229f57a8dff0abe7"));
        String hiddenValue = StringDecoder.StringDecryptor("ScKit-3f53e2b6adfc3089263d4c407b143249", "ScKit-229f57a8dff0abe7");
        String playKey = StringDecoder.StringDecryptor("ScKit-d420a1dda2b7ea73487b109faed14927", "ScKit-229f57a8dff0abe7");
        String disabledValue = StringDecoder.StringDecryptor("ScKit-0ab24f7f94fdf5facc4bbd6e05ab1364", "ScKit-229f57a8dff0abe7");

        // In every branch a mode equal to disabledValue hides the season button and an access
        // value equal to hiddenValue hides the play button; when no branch matches, both buttons
        // keep their earlier state.
        if (firstType) {

            String mode = prefs.getString(StringDecoder.StringDecryptor("ScKit-48f89e09e0fb8471c23f1633e8cdfe49", "ScKit-229f57a8dff0abe7"), null);
            if (mode.equals(disabledValue)) {

                seasonButton.setVisibility(View.GONE);

            }

            String access = prefs.getString(playKey, null);
            if (access.equals(hiddenValue)) {

                playButton.setVisibility(View.GONE);

            }

        } else if (prefs.getString(typeKey, null).equals(StringDecoder.StringDecryptor("ScKit-f09fa1dfe5b4aade9b2190329e03a7ee", "ScKit-229f57a8dff0abe7"))) {

            String mode = prefs.getString(StringDecoder.StringDecryptor("ScKit-1a3e196d3b22779822ea98fb3643e733", "ScKit-229f57a8dff0abe7"), null);
            if (mode.equals(disabledValue)) {

                seasonButton.setVisibility(View.GONE);

            }

            String access = prefs.getString(playKey, null);
            if (access.equals(hiddenValue)) {

                playButton.setVisibility(View.GONE);

            }

        } else if (prefs.getString(typeKey, null).equals(StringDecoder.StringDecryptor("ScKit-ec811817af6ead4ad44fe3e9d8f13fa7", "ScKit-3dd8737c7b7bb6a7"))) {

            String mode = prefs.getString(StringDecoder.StringDecryptor("ScKit-c488a5653e1fac8db0b8d2432f9949e9", "ScKit-3dd8737c7b7bb6a7"), null);
            if (mode.equals(disabledValue)) {

                seasonButton.setVisibility(View.GONE);

            }

            String access = prefs.getString(playKey, null);
            if (access.equals(hiddenValue)) {

                playButton.setVisibility(View.GONE);

            }

        } else if (prefs.getString(typeKey, null).equals(StringDecoder.StringDecryptor("ScKit-7aa1c3662fc6f548d64821ccfcb250a8", "ScKit-3dd8737c7b7bb6a7"))) {

            String mode = prefs.getString(StringDecoder.StringDecryptor("ScKit-86ef35f650ec5f6c861b0b26efe4859b", "ScKit-3dd8737c7b7bb6a7"), null);
            if (mode.equals(disabledValue)) {

                seasonButton.setVisibility(View.GONE);

            }

            String access = prefs.getString(playKey, null);
            if (access.equals(hiddenValue)) {

                playButton.setVisibility(View.GONE);

            }

        } else if (prefs.getString(typeKey, null).equals(StringDecoder.StringDecryptor("ScKit-7751b56b1b3c4957c07ff078bb158437", "ScKit-3dd8737c7b7bb6a7"))) {

            String mode = prefs.getString(StringDecoder.StringDecryptor("ScKit-bea902a412bb655fafe2c52e799f0597", "ScKit-3dd8737c7b7bb6a7"), null);
            if (mode.equals(disabledValue)) {

                seasonButton.setVisibility(View.GONE);

            }

            String access = prefs.getString(playKey, null);
            if (access.equals(hiddenValue)) {

                playButton.setVisibility(View.GONE);

            }

        }

        // Runs last on purpose: a matching Config.buildVariant forces both buttons visible and
        // overrides every hiding decision above, so moving it earlier would let those checks hide
        // them again.
        if (Config.buildVariant.equals(StringDecoder.StringDecryptor("ScKit-6a58291f010757eab2366c6c9de90f63", "ScKit-ebfe6ad9ed678526"))) {
            seasonButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }

        // Returning the view lets the framework attach it; only after this does getView() return
        // it.
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clears a PrefsManager flag under a decoded key when the fragment is destroyed.
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-0a439cc74a3aa7500d9d6c89daf19cd8dbc8df3ac97be700e3942aba53f8c8626a7f32511f1ffcbbca8c5d84bafc40ae", "ScKit-ebfe6ad9ed678526"), false);

        // This is the inverse of the condition onResume() registers under, so the receiver is only
        // unregistered when that same check says it was registered.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
            receiverRegistered = false;
        }

        // refreshTask is set in onCreateView, so this removes the 100 ms startup task if it has
        // not yet run.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }

        // Removes the pending poster task, then clears every remaining callback and message on
        // delayHandler, not only that task.
        if (delayedTask != null) {
            delayHandler.removeCallbacks(delayedTask);
            delayHandler.removeCallbacksAndMessages(null);
        }

        // Only the loader thread started from the update-check branch is kept in this field, so it
        // is the one interrupted here.
        if (loaderThread != null) {
            loaderThread.interrupt();
        }

    }

    @Override
    public final void onDestroyView() {
        // Adds nothing beyond the superclass; views held in fields stay referenced until the
        // fragment itself is destroyed.
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Sets the same flag that onResume() sets to true, so the two calls must stay paired.
        super.onPause();

        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-c6e11472d781db0320665a3b5309b9f3c090b8e264fb1859e147c6c30eea7dffd3bb287b5950338b69de397b3f4e9e73", "ScKit-770fea9d0ed0bb46"), false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Marks a PrefsManager flag true for the time between onResume and onPause.
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-c6e11472d781db0320665a3b5309b9f3c090b8e264fb1859e147c6c30eea7dffd3bb287b5950338b69de397b3f4e9e73", "ScKit-770fea9d0ed0bb46"), true);

        // Registers on the app-local LocalBroadcastManager for one decoded action, so only
        // broadcasts sent through that manager reach refreshReceiver.
        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter(StringDecoder.StringDecryptor("ScKit-74b2995ca2eb40d29d31f30ca2c63c41250ac6d1c9225f3485011fe570872fe7", "ScKit-770fea9d0ed0bb46")));
            receiverRegistered = true;
        }

        // When prefs hold a saved value it is copied into PrefsManager under infoKey before dg.i
        // is called with the same infoKey.
        String savedKey = StringDecoder.StringDecryptor("ScKit-74d9208500c945a00565e76c8d701f3f", "ScKit-770fea9d0ed0bb46");
        boolean hasSaved = prefs.contains(savedKey);
        String infoKey = StringDecoder.StringDecryptor("ScKit-2d4f091fec9e18803856b5bacfc110ae", "ScKit-770fea9d0ed0bb46");
        if (hasSaved) {
            PrefsManager.getInstance().putString(infoKey, prefs.getString(savedKey, null));
        }

        // streamInfo is replaced on each resume and its id stored in PrefsManager, so
        // requestStreamInfo uses the values from the most recent resume.
        streamInfo = dg.i(infoKey, StringDecoder.StringDecryptor("ScKit-3d3f53f76bcd716ad9f18138d28f87f8", "ScKit-770fea9d0ed0bb46"), gridAdapter);
        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-61296af9f1920e90390c32b0264c4103", "ScKit-770fea9d0ed0bb46"), streamInfo.id);

        // The static flag is cleared before the thread starts, so one pending reload runs once
        // even if onResume is called again; the progress bar and loading image are shown first.
        if (ORPlayerMainActivity.reloadPending) {
            ORPlayerMainActivity.reloadPending = false;
            progressBar.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.VISIBLE);
            Thread thread = new Thread(new StartupTask(this, 0));
            thread.start();
        }

        // The update check runs only when prefs contain a decoded key and the first matches call
        // succeeds; after that defaultMode chooses between the launch-count branch and the
        // file-based branch.
        if (prefs.contains(StringDecoder.StringDecryptor("ScKit-00bc0fc59d19eb5e1fe770ae0b4740f256b4b8d5e11fce17ace574c9502f6f0d", "ScKit-770fea9d0ed0bb46"))) {
            String checkKey = StringDecoder.StringDecryptor("ScKit-d442eadd5607729cbeeb5912d545f9d0", "ScKit-770fea9d0ed0bb46");
            String checkValue = StringDecoder.StringDecryptor("ScKit-c97ac6b84203bcf77304dd10b7954f8b", "ScKit-770fea9d0ed0bb46");
            if (StringUtils.matches(checkKey, checkValue, checkValue)) {
                String diffMessage = StringDecoder.StringDecryptor("ScKit-f4f0a039b4e723b3b0bffd5540558a53b97425f5acb7f93d0bb6358aae5beb96", "ScKit-770fea9d0ed0bb46");
                String modeKey = StringDecoder.StringDecryptor("ScKit-fc709ec51f5002b7535702d38f1ed5f0", "ScKit-770fea9d0ed0bb46");
                String modeValue = StringDecoder.StringDecryptor("ScKit-5fe79ca56e12ea495dab3770b357e6e1", "ScKit-770fea9d0ed0bb46");
                boolean defaultMode = StringUtils.matches(modeKey, modeValue, modeValue);
                String notDueMessage = StringDecoder.StringDecryptor("ScKit-74b2995ca2eb40d29d31f30ca2c63c417737d3f0e80ebfe7873ecdd2a573a902e72de238e0d4c9810b80f9a9c95c7eef5e445fae13f9035d7e1217d94b00ca1ecf00c3a6bc8108e3fe5941ddf05459559283823a09f44bda9d7867040f10a337", "ScKit-770fea9d0ed0bb46");
                String datePattern = StringDecoder.StringDecryptor("ScKit-5e868e3e74b34f7102fe8b377a1f934d512edcfa4b4934c84df63fee3b264df0", "ScKit-770fea9d0ed0bb46");
                String dueMessage = StringDecoder.StringDecryptor("ScKit-74b2995ca2eb40d29d31f30ca2c63c4190127f8ee96ab3ec884d44a4984a3c708e3a941da15647d3e6f505ef1b4f3643", "ScKit-770fea9d0ed0bb46");
                String lastUpdateKey = StringDecoder.StringDecryptor("ScKit-cbcac6ccd605aeb268ee099e622d66ab", "ScKit-c6bb3b34b9bfb835");
                String tag = StringDecoder.StringDecryptor("ScKit-bd7be9d0d4d4be95fe89386221b64dad", "ScKit-c6bb3b34b9bfb835");
                if (defaultMode) {
                    // In default mode the check continues only when the stored launch value is 0.
                    int firstLaunch = PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-617bfb9bc0a2c159d4ca9811ada5eceb35f3b28a5e9f36126ac82476ceacecd1", "ScKit-c6bb3b34b9bfb835"));
                    if (firstLaunch == 0) {
                        if (prefs.contains(lastUpdateKey)) {
                            // Any ParseException, from today's date or the stored date, is caught
                            // without action, so an unreadable stored date leaves the date
                            // unchanged and triggers no refresh.
                            try {
                                // Formatting today and parsing it back drops whatever the pattern
                                // does not keep, so both dates are compared at the same precision.
                                DateFormat dateFormat = new SimpleDateFormat(datePattern);
                                String todayAsString = dateFormat.format(new Date());
                                Date today = dateFormat.parse(todayAsString);
                                Date lastDateUpdated = dateFormat.parse(prefs.getString(lastUpdateKey, null));
                                // The month count is logged here and computed again with the same
                                // inputs for the test below.
                                int month = Methods.monthsBetween(lastDateUpdated, today);
                                Log.d(tag, diffMessage + month);
                                // Refresh once the stored update date is older than the allowed interval
                                if (Methods.monthsBetween(lastDateUpdated, today) > 12) {
                                    Log.d(tag, dueMessage);
                                    // Today's date is written before refreshing so the next resume
                                    // measures from now; apply writes in the background and commit
                                    // then writes the same edit synchronously.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString(lastUpdateKey, todayAsString);
                                    editor.apply();
                                    editor.commit();
                                    UpdateHelper.refresh(getContext());
                                } else {
                                    Log.d(tag, notDueMessage);
                                }
                            } catch (ParseException e) {
                            }
                        } else {
                            // With no stored date the refresh runs at once, and this branch stores
                            // no date, so it repeats on each such resume until something else
                            // writes lastUpdateKey.
                            Log.d(tag, dueMessage);
                            UpdateHelper.refresh(getContext());
                        }
                    }
                } else if (new File(String.valueOf(getActivity().getFilesDir()).concat(StringDecoder.StringDecryptor("ScKit-ad5accfca34188fda085c712dfcbaf90", "ScKit-c6bb3b34b9bfb835"))).exists()) {
                    if (prefs.contains(lastUpdateKey)) {
                        boolean due = false;
                        try {
                            DateFormat dateFormat = new SimpleDateFormat(datePattern);
                            Date today = dateFormat.parse(dateFormat.format(new Date()));
                            // The same more-than-12-months rule as the default-mode branch, but
                            // here the stored date is not updated when a refresh is due.
                            due = Methods.monthsBetween(dateFormat.parse(prefs.getString(lastUpdateKey, null)), today) > 12;
                        } catch (ParseException e) {
                            // an unreadable stored date counts as not due
                        }
                        if (due) {
                            Log.d(tag, dueMessage);
                            UpdateHelper.refresh(getContext());
                        } else {
                            Log.d(tag, StringDecoder.StringDecryptor("ScKit-4d292305eb6c2502a65874847b37f1f999c018fc701c4fc666fb9bc75faf7efb1163dc933ca07eb13c830ddcadc6c04e7dae4ffff624812cbe0bcacc6ab7478e", "ScKit-c6bb3b34b9bfb835"));
                            // When Config.loadedContent is still null, a StartupTask case 4 runs
                            // on a new thread kept in loaderThread, so onDestroy can interrupt it.
                            if (Config.loadedContent == null) {
                                Log.d(tag, StringDecoder.StringDecryptor("ScKit-4d292305eb6c2502a65874847b37f1f9c926cfe23c6f9f91231e6737ff556aa301a1b580e6ca1322215007d57c8ecc13", "ScKit-c6bb3b34b9bfb835"));
                                loaderThread = new Thread(new StartupTask(this, 4));
                                loaderThread.start();
                            } else {
                                Log.d(tag, StringDecoder.StringDecryptor("ScKit-4d292305eb6c2502a65874847b37f1f9c926cfe23c6f9f91231e6737ff556aa35a14ab40b0f7f7886075840b02f1d6c5", "ScKit-c6bb3b34b9bfb835"));
                            }
                            Log.d(tag, notDueMessage);
                        }
                    } else {
                        // No stored date in this branch means a refresh, again without writing a
                        // date.
                        Log.d(tag, dueMessage);
                        UpdateHelper.refresh(getContext());
                    }
                } else {
                    // When the file is absent, both messages are logged and a refresh runs
                    // regardless of any stored date.
                    Log.d(tag, StringDecoder.StringDecryptor("ScKit-4d292305eb6c2502a65874847b37f1f999c018fc701c4fc666fb9bc75faf7efb2316000cbe51f044b5e344f7c656037317917ed103b0554eae06174399350409", "ScKit-c6bb3b34b9bfb835"));
                    Log.d(tag, dueMessage);
                    UpdateHelper.refresh(getContext());
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Clears a separate PrefsManager flag when the fragment stops.
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-4b56a8195f5a412b392ea6691bc12173f6fc34d1a09d4e267b59c85efe97459ca04d36b7fbbb32a3bccc578605d035ff", "ScKit-c6bb3b34b9bfb835"), false);
    }

    /**
     * Fills the title and poster for one row and schedules the delayed task; filterKey picks the
     * main, search or continue list and index the row.
     */
    public static void populatePoster(HomeFragment fragment, String filterKey, int index) {
        // Clearing first means fields this method does not set, such as genre or rating, never
        // show the previous selection.
        fragment.clearViews();
        ORPlayerMainActivity.previewActive = false;

        // Each branch reads title, poster, id and container extension from its list; an unmatched
        // filterKey leaves title and posterUrl empty and movieId and containerExt as they were.
        boolean isMain = filterKey.equals(StringDecoder.StringDecryptor("ScKit-2653ae3ac8fb3804cd911d820f1d9a01", "ScKit-66de964a191274f8"));
        String containerKey = StringDecoder.StringDecryptor("ScKit-0109bf34cb384673169c8b4390aa37d7", "ScKit-66de964a191274f8");
        String idKey = StringDecoder.StringDecryptor("ScKit-f0703f7002fe63de781ca8008c88a91d", "ScKit-66de964a191274f8");
        String posterKey = StringDecoder.StringDecryptor("ScKit-fc1549ff84bb7af2a1e2fef26f50a425", "ScKit-66de964a191274f8");
        String titleKey = StringDecoder.StringDecryptor("ScKit-be1fcab90d34d0e65b963f4c3e2fdaeb", "ScKit-66de964a191274f8");

        String title = "";
        String posterUrl = "";

        if (isMain) {
            // get(index) throws IndexOutOfBoundsException for a row outside the list, and the
            // casts need String values under these keys.
            title = (String) ((HashMap) fragment.mainItems.get(index)).get(titleKey);
            posterUrl = (String) ((HashMap) fragment.mainItems.get(index)).get(posterKey);
            fragment.movieId = (String) ((HashMap) fragment.mainItems.get(index)).get(idKey);
            fragment.containerExt = (String) ((HashMap) fragment.mainItems.get(index)).get(containerKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-3043df8da4eb50cca48a5d7b0dab20b6", "ScKit-66de964a191274f8"))) {
            title = (String) ((HashMap) fragment.searchItems.get(index)).get(titleKey);
            posterUrl = (String) ((HashMap) fragment.searchItems.get(index)).get(posterKey);
            fragment.movieId = (String) ((HashMap) fragment.searchItems.get(index)).get(idKey);
            fragment.containerExt = (String) ((HashMap) fragment.searchItems.get(index)).get(containerKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-db18d9fc83b43671fb21e0ad2d33b922", "ScKit-66de964a191274f8"))) {
            title = (String) ((HashMap) fragment.continueItems.get(index)).get(titleKey);
            posterUrl = (String) ((HashMap) fragment.continueItems.get(index)).get(posterKey);
            fragment.movieId = (String) ((HashMap) fragment.continueItems.get(index)).get(idKey);
            fragment.containerExt = (String) ((HashMap) fragment.continueItems.get(index)).get(containerKey);
        }
        // The PrefsManager flag defaults to false, so the normal path runs unless that flag was
        // set to true.
        if (!PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-1953b3e28eb444af9178cc95a244b75e", "ScKit-66de964a191274f8"), false)) {
            fragment.titleText.setText(title);
            // An empty poster URL skips the Glide load, leaving the image cleared by clearViews.
            if (!posterUrl.equals("")) {
                ((RequestBuilder) Glide.with(fragment.getContext()).load(posterUrl).centerCrop()).transition(DrawableTransitionOptions.with(fragment.imageOptions)).into(fragment.posterImage);
            }
            // Removing current Runnable
            if (fragment.delayedTask != null) {
                fragment.delayHandler.removeCallbacks(fragment.delayedTask);
                // clear all pending message in MessageQueue
                fragment.delayHandler.removeCallbacksAndMessages(null);
            }
            // Starting new Runnable
            fragment.delayHandler = new Handler();
            // Each call cancels the previous task and posts StartupTask case 2 after one second,
            // so the task runs only for a selection held that long: three selections 300 ms apart
            // run it once, one second after the third.
            fragment.delayedTask = new StartupTask(fragment, 2);
            fragment.delayHandler.postDelayed(fragment.delayedTask, 1000);

        } else {

            // The alternate path shows a decoded prefix plus the index as the title, fills the
            // other fields from string resources given by raw id, and loads the poster at an 11 by
            // 6 override size.
            fragment.titleText.setText(StringDecoder.StringDecryptor("ScKit-b4d80c2232813931bc2f91b443c97a68", "ScKit-66de964a191274f8") + String.valueOf(index));
            fragment.genreText.setText(2132017373);
            fragment.yearText.setText(2132017372);
            fragment.castText.setText(2132017376);
            fragment.durationText.setText(2132017376);
            fragment.ratingText.setText(2132017374);
            fragment.descriptionText.setText(2132017379);
            ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getContext()).load(posterUrl).centerCrop()).override(11, 6)).into(fragment.posterImage);
        }

    }

    /**
     * Resolves the stream URL for the chosen row and starts MovieInfoActivity with title, id,
     * template, URL and index extras.
     */
    public static void openMovie(HomeFragment fragment, String filterKey, int index) {
        String charset = StringDecoder.StringDecryptor("ScKit-fbb59ecbb41082d57ed50714028210fa", "ScKit-ca7a34691553275d");
        String tokenKey = StringDecoder.StringDecryptor("ScKit-3a728edb4225592788c52fed6c822204d98141fbe9b2d2cff60911f6cd5786f6", "ScKit-ca7a34691553275d");
        String resolved = "";
        // The token is decrypted from PrefsManager with an empty default; both it and the dg.o
        // value are URL-encoded before going into a URL.
        String token = Encrypt.decrypt(PrefsManager.getInstance().getString(tokenKey, ""));
        String mac = dg.o(StringDecoder.StringDecryptor("ScKit-94bf7348294f9dedca0ec0db0a54ed7fa44ef2cd6668d0cddadf3a83f6bd1355", "ScKit-ca7a34691553275d"), "");
        // If the charset is not supported the exception is swallowed and the unencoded values are
        // used.
        try {
            token = URLEncoder.encode(token, charset);
            mac = URLEncoder.encode(mac, charset);
        } catch (UnsupportedEncodingException e) {

        }
        // The same three list choices as populatePoster, reading also the template, stream URL and
        // extension; an unmatched filterKey leaves all of them empty.
        boolean isMain = filterKey.equals(StringDecoder.StringDecryptor("ScKit-802e1a2ba50990fe87ec8f3c491ec6cd", "ScKit-ca7a34691553275d"));
        String containerKey = StringDecoder.StringDecryptor("ScKit-ce97e42ae95de235b10b62d2b5111656", "ScKit-ca7a34691553275d");
        String extensionKey = StringDecoder.StringDecryptor("ScKit-abbad61e4a5a4106b7bf7d75041e0dd0d218de7554d9da2ec53dd6102c3b255f", "ScKit-ca7a34691553275d");
        String streamUrlKey = StringDecoder.StringDecryptor("ScKit-2766d2e0ac304549d72cff23b94231f5", "ScKit-2ebd9fce622036f8");
        String idKey = StringDecoder.StringDecryptor("ScKit-c83f0a05cb2d72dc1c80161fb692dc7e", "ScKit-2ebd9fce622036f8");
        String templateKey = StringDecoder.StringDecryptor("ScKit-1b3023c5583f3ef35458dcaf7680a5e7", "ScKit-2ebd9fce622036f8");
        String titleKey = StringDecoder.StringDecryptor("ScKit-4e06b3fd0391c84abb5855fcf10e7f87", "ScKit-2ebd9fce622036f8");

        String title = "";
        String template = "";
        String streamUrl = "";
        String extension = "";

        if (isMain) {
            title = (String) ((HashMap) fragment.mainItems.get(index)).get(titleKey);
            template = (String) ((HashMap) fragment.mainItems.get(index)).get(templateKey);
            fragment.movieId = (String) ((HashMap) fragment.mainItems.get(index)).get(idKey);
            streamUrl = (String) ((HashMap) fragment.mainItems.get(index)).get(streamUrlKey);
            extension = (String) ((HashMap) fragment.mainItems.get(index)).get(extensionKey);
            fragment.containerExt = (String) ((HashMap) fragment.mainItems.get(index)).get(containerKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-58653089d320a425ee8595a8fc6200d9", "ScKit-2ebd9fce622036f8"))) {
            title = (String) ((HashMap) fragment.searchItems.get(index)).get(titleKey);
            template = (String) ((HashMap) fragment.searchItems.get(index)).get(templateKey);
            fragment.movieId = (String) ((HashMap) fragment.searchItems.get(index)).get(idKey);
            streamUrl = (String) ((HashMap) fragment.searchItems.get(index)).get(streamUrlKey);
            extension = (String) ((HashMap) fragment.searchItems.get(index)).get(extensionKey);
            fragment.containerExt = (String) ((HashMap) fragment.searchItems.get(index)).get(containerKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-491d51710144fc12c8e2a579c9ca546c", "ScKit-2ebd9fce622036f8"))) {
            title = (String) ((HashMap) fragment.continueItems.get(index)).get(titleKey);
            template = (String) ((HashMap) fragment.continueItems.get(index)).get(templateKey);
            fragment.movieId = (String) ((HashMap) fragment.continueItems.get(index)).get(idKey);
            streamUrl = (String) ((HashMap) fragment.continueItems.get(index)).get(streamUrlKey);
            extension = (String) ((HashMap) fragment.continueItems.get(index)).get(extensionKey);
            fragment.containerExt = (String) ((HashMap) fragment.continueItems.get(index)).get(containerKey);
        }

        String serverKey = StringDecoder.StringDecryptor("ScKit-e7e37007d18cf799dd8def346bfbdb18", "ScKit-2ebd9fce622036f8");
        String serverDefault = StringDecoder.StringDecryptor("ScKit-15d837fd9a0471a7d8cef1e0418a504c", "ScKit-2ebd9fce622036f8");
        // When the server setting matches its default the base URL comes from dg.o under
        // secretKey; otherwise it is the stored server string.
        boolean useDefault = StringUtils.matches(serverKey, serverDefault, serverDefault);
        String secretKey = StringDecoder.StringDecryptor("ScKoq-1279c0k7x9a6477x594d7zj89h77875p80112hxe2bcuz0w0282xu049er5h2m50", "ScKit-2ebd9fce622036f8");
        String serverUrl = !useDefault ? PrefsManager.getInstance().getString(serverKey, serverDefault) : dg.o(secretKey, "");
        String userPart = StringDecoder.StringDecryptor("ScKit-035a6145a7546944120013638e7ff446", "ScKit-2ebd9fce622036f8");
        String separator = StringDecoder.StringDecryptor("ScKit-96c961cfc3fa599d23b1a5c902cd1cc6", "ScKit-2ebd9fce622036f8");
        // Concatenated in this order: with placeholders server A, user part B, token T, separator
        // S and mac M the result is ABTSMS.
        String playerUrl = serverUrl + userPart + token + separator + mac + separator;

        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-40963f31ca25b8ae3fb920c226cdceb0", "ScKit-8e0a0d90273c68a7"), StringDecoder.StringDecryptor("ScKit-980efda7e77cb15c7066fad0eb15520d", "ScKit-8e0a0d90273c68a7"));

        // Extras reuse the same decoded keys as the row lookups, so the receiving activity reads
        // them under those names.
        Intent intent = new Intent(fragment.getContext(), MovieInfoActivity.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(idKey, fragment.movieId);
        intent.putExtra(templateKey, template);

        String urlExtra = StringDecoder.StringDecryptor("ScKit-829d9de07d857ac3b9c89894555d210a", "ScKit-8e0a0d90273c68a7");
        // A row without its own stream URL gets one built by dg.p from the formatted player URL,
        // the movie id, a decoded value and the extension; a row with a URL passes it unchanged.
        if (streamUrl.equals("")) {
            intent.putExtra(urlExtra,
                    dg.p(StringUtils.formatUrl(playerUrl), fragment.movieId, StringDecoder.StringDecryptor("ScKit-5f884a89f4dc7c5c8bfb4ff20b8989df", "ScKit-8e0a0d90273c68a7"), extension));

        } else {
            intent.putExtra(urlExtra, streamUrl);
        }

        String modeKey = StringDecoder.StringDecryptor("ScKit-6f6b313c837774d37f6d2e5d633e3313", "ScKit-8e0a0d90273c68a7");
        String modeDefault = StringDecoder.StringDecryptor("ScKit-97e4e50956d735a851f2211d43fe6f8e", "ScKit-8e0a0d90273c68a7");
        // Under one stored mode the template is cleaned with two regular-expression replacements
        // and a decrypted secret put in; an empty template leaves resolved empty, but the extra is
        // still added.
        if (StringUtils.matches(modeKey, modeDefault, StringDecoder.StringDecryptor("ScKit-c14803c6c93672422056e1edb32e2bbb", "ScKit-8e0a0d90273c68a7"))) {

            if (!template.equals("")) {
                // Both replaceAll calls take regular expressions. In the final replacement the
                // secret is quoted, so any '$' or '\' in it is copied as is.
                String cleaned = template.replaceAll(StringDecoder.StringDecryptor("ScKit-716eac28d0ccf861f6a2d34a20da4c91", "ScKit-8e0a0d90273c68a7"), StringDecoder.StringDecryptor("ScKit-9bfe16e9a2cef7b071f6160242b24f6f", "ScKit-8e0a0d90273c68a7")).replaceAll(StringDecoder.StringDecryptor("ScKit-14765de5968beb489b4084a63045fc99", "ScKit-8e0a0d90273c68a7"), "");
                String secret = Encrypt.decrypt(PrefsManager.getInstance().getString(secretKey, ""));
                resolved = cleaned.replaceAll(StringDecoder.StringDecryptor("ScZtk-cd27m3975t670y228ppb84f9r0o3923h", "ScKit-8e0a0d90273c68a7"), Matcher.quoteReplacement(secret));
            }
            intent.putExtra(StringDecoder.StringDecryptor("ScKit-96981d5b888eada5e7990b6e437e24e5", "ScKit-8e0a0d90273c68a7"), resolved);
        }

        // Under a second mode value the container extension is passed as an extra.
        if (StringUtils.matches(modeKey, modeDefault, StringDecoder.StringDecryptor("ScKit-94dc96c5d9449898ce19a7a5c599ce69", "ScKit-8e0a0d90273c68a7"))) {
            intent.putExtra(StringDecoder.StringDecryptor("ScKit-85c8d9680bbf78a846f595cbeb9f6ec2", "ScKit-8e0a0d90273c68a7"), fragment.containerExt);
        }

        // The row index travels as a string extra.
        intent.putExtra(StringDecoder.StringDecryptor("ScKit-eb3d3250b3297a25554dc8902ee88962", "ScKit-8e0a0d90273c68a7"), String.valueOf(index));

        // Started from the fragment's context, so the fragment must be attached when this runs.
        fragment.getContext().startActivity(intent);
    }

    /**
     * Fills the detail views for one row of the recent, favorite or history list without starting
     * an activity.
     */
    public static void showDetails(HomeFragment fragment, String filterKey, int index) {
        fragment.clearViews();
        ORPlayerMainActivity.previewActive = false;

        // Every field starts empty, so an unmatched filterKey shows blanks; the three branches
        // read the same keys from different lists.
        boolean isRecent = filterKey.equals(StringDecoder.StringDecryptor("ScKit-9411abcf878dc69dd0d1314feb4096b0", "ScKit-d9d1e76e4c68f782"));
        String ratingKey = StringDecoder.StringDecryptor("ScKit-0ace8aed366bd0833bc9be7af67f7cb3", "ScKit-dc0867ecbcb5374a");
        String fallbackPosterKey = StringDecoder.StringDecryptor("ScKit-1ed249b31b69c61a9254c58f11f613f9", "ScKit-dc0867ecbcb5374a");
        String posterKey = StringDecoder.StringDecryptor("ScKit-a771803aeb469d102ab2b63804caaaa7", "ScKit-dc0867ecbcb5374a");
        String seasonsKey = StringDecoder.StringDecryptor("ScKit-3e6037a6a2fa96f3a9b5c482bd4d4fab", "ScKit-dc0867ecbcb5374a");
        String dateKey = StringDecoder.StringDecryptor("ScKit-dcc59ae3e46ab9d27e25ae475ae193cd", "ScKit-dc0867ecbcb5374a");
        String castKey = StringDecoder.StringDecryptor("ScKit-aa156e7c28d785e167af09d9c072651d", "ScKit-dc0867ecbcb5374a");
        String yearKey = StringDecoder.StringDecryptor("ScKit-c150b4050323e0f47070b76adbe51774", "ScKit-dc0867ecbcb5374a");
        String genreKey = StringDecoder.StringDecryptor("ScKit-99a109590b06aaf654086bce45ac22b4", "ScKit-dc0867ecbcb5374a");
        String titleKey = StringDecoder.StringDecryptor("ScKit-4176bba9d8e24296c2fa9adae5b476b5", "ScKit-dc0867ecbcb5374a");

        String rating = "";
        String title = "";
        String fallbackPoster = "";
        String poster = "";
        String seasons = "";
        String cast = "";
        String year = "";
        String genre = "";

        if (isRecent) {
            title = (String) ((HashMap) fragment.recentItems.get(index)).get(titleKey);
            genre = (String) ((HashMap) fragment.recentItems.get(index)).get(genreKey);
            year = (String) ((HashMap) fragment.recentItems.get(index)).get(yearKey);
            cast = (String) ((HashMap) fragment.recentItems.get(index)).get(castKey);
            String date = (String) ((HashMap) fragment.recentItems.get(index)).get(dateKey);
            seasons = (String) ((HashMap) fragment.recentItems.get(index)).get(seasonsKey);
            poster = (String) ((HashMap) fragment.recentItems.get(index)).get(posterKey);
            fallbackPoster = (String) ((HashMap) fragment.recentItems.get(index)).get(fallbackPosterKey);
            rating = (String) ((HashMap) fragment.recentItems.get(index)).get(ratingKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-b7ef942ce24b7f87517099d17717b1d5", "ScKit-dc0867ecbcb5374a"))) {
            title = (String) ((HashMap) fragment.favoriteItems.get(index)).get(titleKey);
            genre = (String) ((HashMap) fragment.favoriteItems.get(index)).get(genreKey);
            year = (String) ((HashMap) fragment.favoriteItems.get(index)).get(yearKey);
            cast = (String) ((HashMap) fragment.favoriteItems.get(index)).get(castKey);
            String date = (String) ((HashMap) fragment.favoriteItems.get(index)).get(dateKey);
            seasons = (String) ((HashMap) fragment.favoriteItems.get(index)).get(seasonsKey);
            poster = (String) ((HashMap) fragment.favoriteItems.get(index)).get(posterKey);
            fallbackPoster = (String) ((HashMap) fragment.favoriteItems.get(index)).get(fallbackPosterKey);
            rating = (String) ((HashMap) fragment.favoriteItems.get(index)).get(ratingKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-4ea0779ee4fcc06240b8664ffdf244e5", "ScKit-dc0867ecbcb5374a"))) {
            title = (String) ((HashMap) fragment.historyItems.get(index)).get(titleKey);
            genre = (String) ((HashMap) fragment.historyItems.get(index)).get(genreKey);
            year = (String) ((HashMap) fragment.historyItems.get(index)).get(yearKey);
            cast = (String) ((HashMap) fragment.historyItems.get(index)).get(castKey);
            String date = (String) ((HashMap) fragment.historyItems.get(index)).get(dateKey);
            seasons = (String) ((HashMap) fragment.historyItems.get(index)).get(seasonsKey);
            poster = (String) ((HashMap) fragment.historyItems.get(index)).get(posterKey);
            fallbackPoster = (String) ((HashMap) fragment.historyItems.get(index)).get(fallbackPosterKey);
            rating = (String) ((HashMap) fragment.historyItems.get(index)).get(ratingKey);
        }

        fragment.titleText.setText(title);
        fragment.genreText.setText(genre);
        fragment.yearText.setText(year);
        fragment.castText.setText(cast);

        // Only the first character of seasons is parsed as the count: "3 seasons" repeats 3 times
        // and "12" repeats once. Each pass appends a decoded piece and resets the description, so
        // only the last pass's text remains.
        if (seasons.length() > 0) {
            int totalSeasons = Integer.parseInt(seasons.substring(0, 1));
            int i = 0;
            String seasonsDesc = "";
            while (i < totalSeasons) {
                seasonsDesc = StringUtils.concat(seasonsDesc, StringDecoder.StringDecryptor("ScKit-8566728be1eca58dad5779015e25e8b8", "ScKit-865fccda997fa4e3"));
                fragment.descriptionText.setText((seasonsDesc + StringDecoder.StringDecryptor("ScKit-14e70517c1eff2ef21d0b0d6f71e59dc", "ScKit-865fccda997fa4e3") + seasons + StringDecoder.StringDecryptor("ScKit-90745cee3f24b1ccd590581751d1dee9", "ScKit-865fccda997fa4e3")));
                i++;
            }
        }

        // Values longer than 8 characters go through Methods.formatDate; a short value such as
        // "7.5" is shown as is.
        if (rating.length() > 8) {
            rating = Methods.formatDate(rating);
        }

        fragment.ratingText.setText(rating);

        // The normal path loads the main poster, or the fallback poster when it is empty; the
        // alternate path loads at a 12 by 6 override and replaces the title, year and cast while
        // keeping the genre.
        if (!PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-e3c47fedd1dc23b72fa12c0fdfcd5dcb", "ScKit-865fccda997fa4e3"), false)) {
            if (poster.equals("")) {
                ((RequestBuilder) Glide.with(fragment.getContext()).load(fallbackPoster).centerCrop()).into(fragment.posterImage);
            } else {
                ((RequestBuilder) Glide.with(fragment.getContext()).load(poster).centerCrop()).into(fragment.posterImage);
            }
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getContext()).load(poster).override(12, 6)).fitCenter()).into(fragment.posterImage);

            fragment.titleText.setText(StringDecoder.StringDecryptor("ScKit-fa7687242da8247320cc407817e17e50", "ScKit-865fccda997fa4e3") + String.valueOf(index));
            fragment.genreText.setText(genre);
            fragment.yearText.setText(2132017372);
            fragment.castText.setText(2132017376);
        }


    }

    /**
     * Gathers a series row and starts SeriesActivity; unlike showDetails it neither clears nor
     * fills the detail views.
     */
    public static void openSeries(HomeFragment fragment, String filterKey, int index) {
        boolean isRecent = filterKey.equals(StringDecoder.StringDecryptor("ScKit-5169c28a39265de42a3ba157f45104bc", "ScKit-89749c6d6eba9fd0"));
        String descriptionKey = StringDecoder.StringDecryptor("ScKit-0fe8884275825f9f69f2756e3819576d", "ScKit-89749c6d6eba9fd0");
        String posterKey = StringDecoder.StringDecryptor("ScKit-cb53687809bfd0f4368755eac42154e9", "ScKit-89749c6d6eba9fd0");
        String genreKey = StringDecoder.StringDecryptor("ScKit-02a3bd94ab26f1321e336b947f170df6", "ScKit-89749c6d6eba9fd0");
        String directorKey = StringDecoder.StringDecryptor("ScKit-22b6ce4957d70d2ade79c1e75fa8a80f", "ScKit-89749c6d6eba9fd0");
        String castKey = StringDecoder.StringDecryptor("ScKit-4a97bd0b166a35b88f27803c3c959547", "ScKit-89749c6d6eba9fd0");
        String episodesKey = StringDecoder.StringDecryptor("ScKit-6dfa46bf1822eaa58e9139171e0b1a63", "ScKit-89749c6d6eba9fd0");
        String yearKey = StringDecoder.StringDecryptor("ScKit-56e3df2af746ce6bc7005371992bec81", "ScKit-89749c6d6eba9fd0");
        String backKey = StringDecoder.StringDecryptor("ScKit-6ede35ded53edeecc437239d60e49b67e0f58929682dcc81101d117f9b9e1abd", "ScKit-89749c6d6eba9fd0");
        String displayNameKey = StringDecoder.StringDecryptor("ScKit-98e870ed32f53e6d18fc292c29940f9d", "ScKit-89749c6d6eba9fd0");
        String idKey = StringDecoder.StringDecryptor("ScKit-9125d8b9ebfc5dc62c76e8d3dc8e8e9c", "ScKit-89749c6d6eba9fd0");
        String titleKey = StringDecoder.StringDecryptor("ScKit-0aa79e9d24935130822bea30d61b890a", "ScKit-4593779b9c96ba89");

        String year;
        String director;
        String cast;
        String genre;
        String episodes;
        String back;
        String displayName;
        String id;
        String description;
        String title;
        String poster;

        if (isRecent) {
            title = (String) ((HashMap) fragment.recentItems.get(index)).get(titleKey);
            year = (String) ((HashMap) fragment.recentItems.get(index)).get(yearKey);
            episodes = (String) ((HashMap) fragment.recentItems.get(index)).get(episodesKey);
            cast = (String) ((HashMap) fragment.recentItems.get(index)).get(castKey);
            director = (String) ((HashMap) fragment.recentItems.get(index)).get(directorKey);
            genre = (String) ((HashMap) fragment.recentItems.get(index)).get(genreKey);
            poster = (String) ((HashMap) fragment.recentItems.get(index)).get(posterKey);
            id = (String) ((HashMap) fragment.recentItems.get(index)).get(idKey);
            description = (String) ((HashMap) fragment.recentItems.get(index)).get(descriptionKey);
            displayName = (String) ((HashMap) fragment.recentItems.get(index)).get(displayNameKey);
            back = (String) ((HashMap) fragment.recentItems.get(index)).get(backKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-42ce009eb44d7cc20f2f43c8a4c6764d", "ScKit-4593779b9c96ba89"))) {
            title = (String) ((HashMap) fragment.favoriteItems.get(index)).get(titleKey);
            year = (String) ((HashMap) fragment.favoriteItems.get(index)).get(yearKey);
            episodes = (String) ((HashMap) fragment.favoriteItems.get(index)).get(episodesKey);
            cast = (String) ((HashMap) fragment.favoriteItems.get(index)).get(castKey);
            director = (String) ((HashMap) fragment.favoriteItems.get(index)).get(directorKey);
            genre = (String) ((HashMap) fragment.favoriteItems.get(index)).get(genreKey);
            poster = (String) ((HashMap) fragment.favoriteItems.get(index)).get(posterKey);
            id = (String) ((HashMap) fragment.favoriteItems.get(index)).get(idKey);
            description = (String) ((HashMap) fragment.favoriteItems.get(index)).get(descriptionKey);
            displayName = (String) ((HashMap) fragment.favoriteItems.get(index)).get(displayNameKey);
            back = (String) ((HashMap) fragment.favoriteItems.get(index)).get(backKey);
        } else if (filterKey.equals(StringDecoder.StringDecryptor("ScKit-51481f47f8e24f197129813b99ceabb6", "ScKit-4593779b9c96ba89"))) {
            title = (String) ((HashMap) fragment.historyItems.get(index)).get(titleKey);
            year = (String) ((HashMap) fragment.historyItems.get(index)).get(yearKey);
            episodes = (String) ((HashMap) fragment.historyItems.get(index)).get(episodesKey);
            cast = (String) ((HashMap) fragment.historyItems.get(index)).get(castKey);
            director = (String) ((HashMap) fragment.historyItems.get(index)).get(directorKey);
            genre = (String) ((HashMap) fragment.historyItems.get(index)).get(genreKey);
            poster = (String) ((HashMap) fragment.historyItems.get(index)).get(posterKey);
            id = (String) ((HashMap) fragment.historyItems.get(index)).get(idKey);
            description = (String) ((HashMap) fragment.historyItems.get(index)).get(descriptionKey);
            displayName = (String) ((HashMap) fragment.historyItems.get(index)).get(displayNameKey);
            back = (String) ((HashMap) fragment.historyItems.get(index)).get(backKey);
        } else {
            title = "";
            description = title;
            id = title;
            displayName = title;
            back = title;
            episodes = title;
            genre = title;
            cast = title;
            director = title;
            year = title;
            poster = title;
        }

        // Stores a decoded value in PrefsManager before the series screen opens.
        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-9b7e8902b1d0ef9c5ad7a8b2958a4dcd", "ScKit-4593779b9c96ba89"), StringDecoder.StringDecryptor("ScKit-35a23f639a7b6eeadf164f164860301e", "ScKit-4593779b9c96ba89"));

        Intent intent = new Intent(fragment.getContext(), SeriesActivity.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(idKey, id);
        intent.putExtra(displayNameKey, displayName);
        intent.putExtra(backKey, back);
        // The description extra has three labeled parts, genre, year and description, each a
        // string resource label followed by a decoded joiner and the value.
        String stringBuilder = fragment.getContext().getString(2132018116) +
                StringDecoder.StringDecryptor("ScKit-9d3ff3fb1dde67f8d6deab30c162a24b", "ScKit-ca7a34691553275d") +
                genre +
                StringDecoder.StringDecryptor("ScKit-6c734e2094b15343a6fc781a9477d16c", "ScKit-ca7a34691553275d") +
                fragment.getContext().getString(2132018058) +
                StringDecoder.StringDecryptor("ScKit-9d3ff3fb1dde67f8d6deab30c162a24b", "ScKit-ca7a34691553275d") +
                year +
                StringDecoder.StringDecryptor("ScKit-cfb2b897f6a27544e5aa3f37c4593de2", "ScKit-ca7a34691553275d") +
                fragment.getContext().getString(2132018040) +
                StringDecoder.StringDecryptor("ScKit-9d3ff3fb1dde67f8d6deab30c162a24b", "ScKit-ca7a34691553275d") +
                description;

        intent.putExtra(StringDecoder.StringDecryptor("ScKit-4c5329fe443bd0249cbf337bbcb35017", "ScKit-ca7a34691553275d"), stringBuilder);
        fragment.getContext().startActivity(intent);
    }

    @Override
    public final void onResponse(JSONObject object, String requestTag) {
        // Replies are routed by tag: one tag stores credentials, another parses details and any
        // other tag is ignored.
        boolean isCredentials = requestTag.equals(StringDecoder.StringDecryptor("ScMxi-4bn4a210f4a3t4y532j254oux56l8e17", "ScKit-d8f5c05c55309880"));
        String tag = StringDecoder.StringDecryptor("ScKit-b2b78829777dc33fb364707549744d51", "ScKit-32f7462d87bc19ff");
        if (!isCredentials) {
            if (requestTag.equals(StringDecoder.StringDecryptor("ScKit-5daaa7dde4fea7dcd0270deb04e6c9d5", "ScKit-32f7462d87bc19ff"))) {
                try {
                    // Exceptions from either handler are logged and not rethrown, so a bad reply
                    // only leaves the views partly filled.
                    this.parseDetails(object);
                } catch (Exception e) {
                    Log.d(tag, StringDecoder.StringDecryptor("ScKit-a1bb9f84203fec33397dd60f1775d21165e787a6b04d7b1c3f643a6d86bce454cdfac27d00ec19746d87c99527cecd83", "ScKit-32f7462d87bc19ff"));
                }
            }
        } else {
            try {
                this.storeCredentials(object);
            } catch (Exception e) {
                Log.d(tag, StringDecoder.StringDecryptor("ScKit-a1bb9f84203fec33397dd60f1775d211f9b3800b52fa2294e80cef0e12e02cea3731a32fedfe8eedf8f5c7d27148640d", "ScKit-32f7462d87bc19ff"));
            }
        }
    }

    @Override
    public final void onError(int statusCode, String message, String requestTag) {
        // Only errors for one decoded tag are handled; they are logged, and a 401 status also
        // opens the login flow with this fragment passed in.
        if (requestTag.equals(StringDecoder.StringDecryptor("ScKit-b1b4d88b455ded401053ee575b04edee", "ScKit-d8f5c05c55309880"))) {
            Log.d(StringDecoder.StringDecryptor("ScKit-fbf60f0a3b287e29e6397409296ee1ce", "ScKit-d8f5c05c55309880"), StringDecoder.StringDecryptor("ScKit-8abf4582daaab21969ea92fec8433069b659d472c587b3916bf3d285138278b63db639632954f216e5325ce16f9d7b66fc1480219c30ac9360879436b441aca1", "ScKit-d8f5c05c55309880"));

            if (statusCode == 401) {
                LoginHelper.showLogin(this.getContext(), this, this);
            }

        }
    }

    /**
     * Requests details for movieId and containerExt, so a poster or movie must have set them
     * first. Relies on streamInfo having been set in onResume().
     */
    public final void requestStreamInfo() {
        // The movie id is logged before the request so each details lookup is traced.
        String message = StringDecoder.StringDecryptor("ScKit-1923e7616766c6fb09e279c67c8d2b977eb22dc663748e2c971a0b4a21ebceb0b11f70cdb22e9add8955da4d9fc56c2a143201b494e62e5915892c4ae8fa2eda", "ScKit-c6bb3b34b9bfb835") + movieId;
        String tag = StringDecoder.StringDecryptor("ScKit-bd7be9d0d4d4be95fe89386221b64dad", "ScKit-c6bb3b34b9bfb835");
        Log.d(tag, message);
        // An empty JSON object is passed as the request body.
        JSONObject credentials = new JSONObject();

        String serverKey = StringDecoder.StringDecryptor("ScKit-fdd885c8efac0dd650a0fd4ce78aca1a", "ScKit-3002d1e5dda97dd2");
        String serverDefault = StringDecoder.StringDecryptor("ScKit-d758963881eed06174faa077e9cd30dc", "ScKit-3002d1e5dda97dd2");
        // The same default test as in openMovie, but the fallback here is the decrypted URL from
        // streamInfo, so streamInfo must already be set.
        String server = !StringUtils.matches(serverKey, serverDefault, serverDefault) ? PrefsManager.getInstance().getString(serverKey, serverDefault) : Encrypt.decrypt(streamInfo.encryptedUrl);
        // Login values come from streamInfo, which storeCredentials updates before it calls this
        // method again.
        String username = Encrypt.decrypt(streamInfo.encryptedUsername);
        String password = Encrypt.decrypt(streamInfo.encryptedPassword);
        // Built as server, a decoded path, containerExt, a decoded joiner and movieId: with
        // placeholders S, P, E, J and 42 the URL is SPEJ42.
        String url = StringUtils.newBuilder(server, StringDecoder.StringDecryptor("ScKit-c68e2645d5e273893331c7ad3180d7167d0271c05b4f4b273ba0564bf33bdcf6", "ScKit-3002d1e5dda97dd2")).append(containerExt).append(StringDecoder.StringDecryptor("ScKit-cfe0932b5115383801e67ef588bcb9ec", "ScKit-3002d1e5dda97dd2")).append(movieId).toString();

        try {
            // The request object is created with this fragment passed twice and is not kept; an
            // exception thrown while creating it is logged and no reply follows.
            new U5_2(0, this, this, StringDecoder.StringDecryptor("ScKit-6246769becb9ee2506d705b008217a82", "ScKit-3002d1e5dda97dd2"), url, credentials, username, password);

        } catch (Exception e) {
            Log.d(tag, StringDecoder.StringDecryptor("ScKit-7604561ff883ad569363cf6acf1d255e920d64db3b8e54f80c0c31d35ed7a211fd99949771d5390dce14b254685d1e56933fc2705741ee7911ee2c8bb4a60c94e4ef0cedea65ee85fa85c6ce0c9909c6", "ScKit-3002d1e5dda97dd2"));
        }
    }

    /**
     * Empties every detail text and sets image resource 0, which removes the poster; both poster
     * and detail helpers call it first.
     */
    public final void clearViews() {
        titleText.setText("");
        genreText.setText("");
        yearText.setText("");
        castText.setText("");
        durationText.setText("");
        ratingText.setText("");
        descriptionText.setText("");
        posterImage.setImageResource(0);
    }

    /**
     * Puts a decoded message in the main message view and empties the five line views below it.
     */
    public final void clearDetails() {

        messageText.setText(StringDecoder.StringDecryptor("ScKit-da8deec45671a11bbc792fe2b45f19e291d2a51778b3d13077cee47dde5fe41ebb5d7318bf50b131630a5dc43db1ed46", "ScKit-3002d1e5dda97dd2"));

        line1Text.setText("");
        line2Text.setText("");
        line3Text.setText("");
        line4Text.setText("");
        line5Text.setText("");

    }

    /**
     * Fills the detail views from a details reply; the first block reads everything needed up
     * front so a missing part stops the parse before any view changes.
     */
    public final void parseDetails(JSONObject jsonObject) {
        String descriptionKey = StringDecoder.StringDecryptor("ScKit-42507959bfad8f4dbac7c44a301d0990", "ScKit-3002d1e5dda97dd2");
        String infoKey = StringDecoder.StringDecryptor("ScKit-cbc40cd59fbb6cab4c138d20c7cc9f4b", "ScKit-3002d1e5dda97dd2");
        JSONObject response;
        String poster;
        JSONArray genreArray;
        JSONArray actorArray;
        JSONArray directorArray;
        int actorCount;
        try {
            response = jsonObject.getJSONObject(StringDecoder.StringDecryptor("ScKit-f6e7051a23d69d7516d27e6dbf5df192", "ScKit-3002d1e5dda97dd2"));

            poster = response.getJSONObject(infoKey).getString(StringDecoder.StringDecryptor("ScKit-368fa5143138479cc39ebb588ed95157", "ScKit-3002d1e5dda97dd2"));
            // These two values are discarded, but getString throws when a key is missing, so they
            // still make the parse return early.
            response.getJSONObject(infoKey).getString(StringDecoder.StringDecryptor("ScKit-082c95239f47f9e67e109ec792837235", "ScKit-3002d1e5dda97dd2"));
            response.getJSONObject(infoKey).getString(StringDecoder.StringDecryptor("ScKit-2111c74a68f8586ff0fce769a8fdac35", "ScKit-3002d1e5dda97dd2"));
            genreArray = response.getJSONObject(infoKey).getJSONArray(StringDecoder.StringDecryptor("ScKit-12e3716574dde67bf625ebd25bc62a76", "ScKit-3002d1e5dda97dd2"));
            actorArray = response.getJSONObject(infoKey).getJSONArray(StringDecoder.StringDecryptor("ScKit-65f4e2f91744c508e3fb8416db7fb235", "ScKit-3002d1e5dda97dd2"));
            directorArray = response.getJSONObject(infoKey).getJSONArray(StringDecoder.StringDecryptor("ScKit-67038a454f56bac82792e4f6791fa610", "ScKit-3002d1e5dda97dd2"));

            actorCount = actorArray.length();
        } catch (JSONException e) {
            // A missing nested object, field or array ends the parse silently, leaving the views
            // as clearViews left them.
            return;
        }

        String actors = "";
        // Names are joined with the decoded separator: ["A", "B", "C"] becomes A, sep, B, sep, C
        // with no trailing separator; an empty array gives an empty string.
        String separator = StringDecoder.StringDecryptor("ScKit-e48bd351a9287faba6a8923087300b37", "ScKit-3002d1e5dda97dd2");
        try {
            if (actorCount > 0) {
                for (int i = 0; i < actorArray.length(); i++) {
                    if (i == 0) {
                        actors = actorArray.getString(i);
                    } else {
                        actors = actors + separator + actorArray.getString(i);
                    }
                }
            }

            int directorCount = directorArray.length();
            String directors = "";
            if (directorCount > 0) {
                for (int i = 0; i < directorArray.length(); i++) {
                    if (i == 0) {
                        directors = directorArray.getString(i);
                    } else {
                        directors = directors + separator + directorArray.getString(i);
                    }
                }
            }

            // Only the first genre is kept.
            String genre = "";
            if (genreArray.length() > 0) {
                genre = genreArray.getString(0);
            }

            titleText.setText(response.getJSONObject(infoKey).getString(StringDecoder.StringDecryptor("ScKit-28809521bbc1fcef416ef0e9c4b34d38", "ScKit-3002d1e5dda97dd2")));
            yearText.setText(response.getJSONObject(infoKey).getString(StringDecoder.StringDecryptor("ScKit-271fc48527dfd164c481d17562c4b743", "ScKit-3002d1e5dda97dd2")));
            // The views are reused as coded: castText gets the actors, durationText the first
            // genre and genreText the directors.
            castText.setText(actors);
            durationText.setText(genre);
            genreText.setText(directors);

            String desc = response.getJSONObject(infoKey).getString(descriptionKey);
            if (desc.length() > 0) {
                try {
                    // A first character that is not a digit throws and the catch shows the plain
                    // description; a leading "2" repeats the decoded piece twice before the
                    // description.
                    int noOfSeasons = Integer.parseInt(desc.substring(0, 1));
                    int i = 0;
                    String s = "";
                    while (i < noOfSeasons) {
                        s = s + StringDecoder.StringDecryptor("ScKit-d9f1a1253350782ac3ba3efafc4d0ce0", "ScKit-d8f5c05c55309880");
                        descriptionText.setText((s + StringDecoder.StringDecryptor("ScKit-fc5ee16c14c756b33bff5111744ee828", "ScKit-d8f5c05c55309880") + response.getJSONObject(infoKey).getString(descriptionKey) + StringDecoder.StringDecryptor("ScKit-a4758213947da68ab862f8bb1e236cc3", "ScKit-d8f5c05c55309880")));
                        i++;
                    }
                } catch (Exception exception) {
                    descriptionText.setText(response.getJSONObject(infoKey).getString(descriptionKey));
                }
            } else {
                descriptionText.setText(response.getJSONObject(infoKey).getString(descriptionKey));
            }
            // The rating is passed through Methods.formatRating before display.
            String score = response.getJSONObject(infoKey).getString(StringDecoder.StringDecryptor("ScKit-9be061db6a7709f4d03d4404749a266f", "ScKit-d8f5c05c55309880"));
            ratingText.setText(Methods.formatRating(score));
        } catch (JSONException exception) {
            // A JSONException here keeps the views already set and skips the poster load.
            return;
        }

        // The same drawable serves as placeholder and error image, and any exception from starting
        // the load is logged rather than thrown.
        try {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                    .load(poster)
                    .centerCrop())
                    .transition(DrawableTransitionOptions.with(imageOptions))
                    .placeholder(2131232087))
                    .error(2131232087))
                    .into(posterImage);
        } catch (Exception e) {
            Log.d(StringDecoder.StringDecryptor("ScKit-fbf60f0a3b287e29e6397409296ee1ce", "ScKit-d8f5c05c55309880"), StringDecoder.StringDecryptor("ScKit-13cafae3fc8360460f51dd9bef487775", "ScKit-d8f5c05c55309880"));
        }
    }

    /**
     * Acts only when the reply's data object has the password key; a missing username key throws
     * and the catch drops the reply.
     */
    public final void storeCredentials(JSONObject response) {
        String key = StringDecoder.StringDecryptor("ScKit-978faf5503876533a043b7be96eab3a4", "ScKit-d8f5c05c55309880");
        try {
            JSONObject data = response.getJSONObject(StringDecoder.StringDecryptor("ScKit-60a9683da54156b0a55e9eed462efe2b", "ScKit-d8f5c05c55309880"));
            if (data.has(key)) {
                String uName = data.getString(StringDecoder.StringDecryptor("ScKit-3c127c2d9aba36d095898d12b5da8d94", "ScKit-d8f5c05c55309880"));
                String pass = data.getString(key);
                String userKey = StringDecoder.StringDecryptor("ScKit-633b9f0584adfa8735957c91c8aed0ad4112ffda1abfe03b2ad76054e93aff5b", "ScKit-d8f5c05c55309880");
                String passKey = StringDecoder.StringDecryptor("ScKit-41e81a81bfebbf36a3e1867d077172fdb51d84dd490d0a3de64fa3a95d326302", "ScKit-d8f5c05c55309880");
                // Both values are stored encrypted in prefs with apply, which writes in the
                // background.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(userKey, Encrypt.encrypt(uName));
                editor.putString(passKey, Encrypt.encrypt(pass));
                editor.apply();
                // The in-memory streamInfo gets the same encrypted values, so the retry below uses
                // them before onResume rebuilds streamInfo.
                streamInfo.encryptedUsername = Encrypt.encrypt(uName);
                streamInfo.encryptedPassword = Encrypt.encrypt(pass);
                requestStreamInfo();
            }
        } catch (JSONException exception) {
        }
    }

    /**
     * Runs only on TV or tablet; it slides from the last measured height to half the screen minus
     * 50 * densityScale, which is 540 - 100 = 440 px at 1080 px tall and scale 2, or to 0, over
     * 500 ms, with each value handed to AnimationUpdater case 1.
     */
    public final void animateTopPanel(boolean rotate) {
        if (Methods.isTelevision() || Methods.isTablet(getContext())) {
            ValueAnimator slide;
            if (rotate) {
                slide = ValueAnimator.ofInt(topPanel.getMeasuredHeight(), screenHeight / 2 - 50 * densityScale);
            } else {
                slide = ValueAnimator.ofInt(topPanel.getMeasuredHeight(), 0);
            }
            slide.addUpdateListener(new AnimationUpdater(this, 1));
            slide.setDuration(500);
            slide.start();
        }
    }

    /**
     * Uses the same TV or tablet test; the open height, screenHeight / 2 - 40 * densityScale,
     * equals the panelHeight given to the player in onCreateView, 460 px at 1080 px and scale 2,
     * and values go to AnimationUpdater case 0.
     */
    public final void animateBottomPanel(boolean up) {
        if (Methods.isTelevision() || Methods.isTablet(getContext())) {
            ValueAnimator slide;
            if (up) {
                slide = ValueAnimator.ofInt(bottomPanel.getMeasuredHeight(), screenHeight / 2 - 40 * densityScale);
            } else {
                slide = ValueAnimator.ofInt(bottomPanel.getMeasuredHeight(), 0);
            }
            slide.addUpdateListener(new AnimationUpdater(this, 0));
            slide.setDuration(500);
            slide.start();
        }
    }


}
