/*
 * Shows a browsable item list with a detail panel, a search box and a history view, sizing its
 * containers from the screen metrics and choosing a TV or phone layout. onCreateView binds the
 * views, gives each button a ChannelSearchClickListener with its own mode number, and starts the
 * first load through loadCategory. loadCategory runs two TaskRunnable threads, kinds 0 and 1, that
 * receive this fragment and its public list fields. The resume and pause callbacks set and clear a
 * PrefsManager flag, and the connectivity receiver is registered once. onDestroy undoes that
 * registration and interrupts both threads.
 */
package app.ui;

import android.os.Bundle;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.ORPlayerSpeedyLinearLayoutManager;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import data.AdConfig;
import data.ChannelDatabase;
import data.CipherHelper;
import model.AdResult;
import model.ItemInfo;
import prefs.PrefsManager;
import cache.CacheOptions;
import receivers.ConnectivityReceiver;
import handlers.ItemClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import input.EditorActionListener;
import input.FocusChangeListener;
import recycler.RecyclerSpacing;
import app.strings.StringDecoder;

public class ItemListFragment extends Fragment {


    /**
     * results stays null until loadCategory assigns a new list, while pendingItems and
     * selectedItems start empty.
     */
    public ArrayList results, pendingItems = new ArrayList(), selectedItems = new ArrayList();
    public ListView resultsList;
    /**
     * Each load overwrites these references. onDestroy interrupts only the threads they point to
     * at that moment.
     */
    public Thread loaderThread, searchThread;
    public JSONArray seriesJson, favoritesJson;

    public SharedPreferences prefs;

    public final ArrayList historyItems = new ArrayList();
    public EditText searchField;
    public ImageButton searchButton, clearButton, sortButton, favoriteButton, backButton;
    public RecyclerView recyclerView;
    public TextView titleText, yearText, ratingText, genreText, castText, plotText, durationText;
    public ImageView posterView, loadingIcon;
    public ChannelDatabase historyStore;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer, listContainer, playerContainer, posterContainer, sideContainer;
    public Button retryButton, reloadButton;
    public static final int EMPTY_ID = 0;

    public AdResult contentInfo;
    public ArrayList filteredItems = new ArrayList(), tempItems = new ArrayList();
    /**
     * searchVisible follows toggleSearch, and loadCategory resets searching to false on every
     * load.
     */
    public boolean searchVisible = false;
    public boolean searching = false;
    /**
     * Gates whether loadCategory shows loadingIcon along with the progress bar.
     */
    public boolean showLoadingIcon = true;
    /**
     * Holds the same StringDecoder result that onResume passes to loadCategory when a reload is
     * requested.
     */
    public String defaultCategory = StringDecoder.StringDecryptor("ScKit-a9ad8ff260bbda56d60e7ce88ecb1d8d", "ScKit-90ef33e95e3c27b2");

    public AdConfig settingsStore;
    /**
     * All filled in onCreateView from the real display metrics, so they are zero before the view
     * exists.
     */
    public int itemHeight, posterHeight, screenHeight, screenWidth, densityScale;
    public final CacheOptions rateLimiter = new CacheOptions(300, true);


    public String favoritesText = "";

    /** The lists the loader fills for the four kinds of category (TaskRunnable kind 1). */
    public ArrayList primaryResults = new ArrayList(), secondaryResults = new ArrayList(), tertiaryResults = new ArrayList();
    public ArrayList keyedEntries = new ArrayList(), detailItems = new ArrayList();

    /**
     * Registered in onResume while receiverRegistered is false and unregistered in onDestroy, so
     * repeated resumes never add it twice.
     */
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this, 17);
    private boolean receiverRegistered = false;

    /**
     * Turns each entry from historyStore.getUserLists into a map of three values (id, name and
     * detail) stored under StringDecoder keys. It then shows those maps in resultsList.
     * historyStore must already be set, which onCreateView does. The click and long-click
     * listeners receive the same list as the adapter, so a row position picks the same map in all
     * three. With no entries, emptyContainer still becomes visible over an empty adapter.
     */
    public static void showHistory(ItemListFragment fragment) {
        new ArrayList();
        ArrayList<ItemInfo> itemInfos = fragment.historyStore.getUserLists();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < itemInfos.size(); i++) {
            HashMap entry = new HashMap();
            String id = itemInfos.get(i).id;
            entry.put(StringDecoder.StringDecryptor("ScKit-97ec4f5e2c2d0a3821b9ee97d6ffc79a", "ScKit-90ef33e95e3c27b2"), id);
            String name = itemInfos.get(i).name;
            entry.put(StringDecoder.StringDecryptor("ScKit-e06b47826a964fdb1723067bc03cbfc0", "ScKit-90ef33e95e3c27b2"), name);
            String detail = itemInfos.get(i).detail;
            entry.put(StringDecoder.StringDecryptor("ScKit-bec98537647ccd64c5d1ccf1c782dc23", "ScKit-90ef33e95e3c27b2"), detail);
            arrayList.add(entry);
        }
        fragment.emptyContainer.setVisibility(View.VISIBLE);
        MultiItemAdapter fileAdapter = new MultiItemAdapter(0, fragment.getContext(), arrayList);
        fragment.resultsList.setAdapter(fileAdapter);
        fragment.resultsList.setOnItemClickListener(new ItemClickListener(3, fragment, arrayList));
        fragment.resultsList.setOnItemLongClickListener(new ItemLongClickListener3(fragment, arrayList, 1));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag that onResume sets to true is cleared here and again in onStop, so it reads
        // true only between resume and pause.
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-280d06df90b539567e98f0fcab95811a23f5e9b75c73477d5c9e4b850a2d097efadb93cf70127794aa3b58dac3b4f157", "ScKit-90ef33e95e3c27b2"), false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-280d06df90b539567e98f0fcab95811a23f5e9b75c73477d5c9e4b850a2d097efadb93cf70127794aa3b58dac3b4f157", "ScKit-90ef33e95e3c27b2"), true);
        // The guard keeps one registration across repeated resume calls; onDestroy resets it.
        if (!this.receiverRegistered) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.connectivityReceiver, new IntentFilter(StringDecoder.StringDecryptor("ScKit-0679cf0ecf1240f90434c097b80b1ad108928bbe6f7b827e98827ac2da26df2c", "ScKit-90ef33e95e3c27b2")));
            this.receiverRegistered = true;
        }

        // The value is copied into PrefsManager only when this fragment's prefs contain it;
        // otherwise PrefsManager keeps whatever it held before. prefs is set in onCreateView,
        // which runs before onResume.
        if (this.prefs.contains(StringDecoder.StringDecryptor("ScKit-da39301f410158dc443fddef7297d212", "ScKit-90ef33e95e3c27b2"))) {
            PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-b51fb47d4032b63fc72cabb46db2e806", "ScKit-90ef33e95e3c27b2"), this.prefs.getString(StringDecoder.StringDecryptor("ScKit-da39301f410158dc443fddef7297d212", "ScKit-90ef33e95e3c27b2"), null));
        }

        // Its first argument is the key written just above. The result is kept in contentInfo, and
        // its value field is stored in PrefsManager.
        AdResult result = dg.i(StringDecoder.StringDecryptor("ScKit-b51fb47d4032b63fc72cabb46db2e806", "ScKit-90ef33e95e3c27b2"), StringDecoder.StringDecryptor("ScKit-5d45a95624d73e26f07c9220b2fed199", "ScKit-90ef33e95e3c27b2"), this.settingsStore);
        this.contentInfo = result;
        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-91cd6eac53049b21bde36a971053fe4b", "ScKit-90ef33e95e3c27b2"), result.value);
        // The flag is static on ORPlayerMainActivity and is cleared before the load, so one
        // request triggers exactly one reload.
        if (ORPlayerMainActivity.reloadRequested) {
            ORPlayerMainActivity.reloadRequested = false;
            loadCategory(StringDecoder.StringDecryptor("ScKit-a9ad8ff260bbda56d60e7ce88ecb1d8d", "ScKit-90ef33e95e3c27b2"));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-280d06df90b539567e98f0fcab95811a23f5e9b75c73477d5c9e4b850a2d097efadb93cf70127794aa3b58dac3b4f157", "ScKit-90ef33e95e3c27b2"), false);

    }

    /**
     * Starts a kind-0 TaskRunnable on a new thread and keeps it in loaderThread. The runnable gets
     * a one-element array holding a list, which gives it a slot it can reassign, plus a second
     * empty list.
     */
    public final void startLoaderThread() {
        ArrayList[] loadedLists = {new ArrayList()};
        loadedLists[0].clear();
        ArrayList loadedItems = new ArrayList();
        loadedLists[0].clear();
        this.loaderThread = new Thread(new TaskRunnable(this, loadedLists, loadedItems, 0));
        this.loaderThread.start();
    }

    /**
     * Shows the progress bar, and loadingIcon when showLoadingIcon is set, then starts the kind-0
     * loader. results is replaced by a new empty list before the kind-1 runnable for category
     * starts on searchThread. The views must already be bound, so this runs only after
     * onCreateView has found them.
     */
    public final void loadCategory(final String category) {
        this.progressBar.setVisibility(View.VISIBLE);
        if (this.showLoadingIcon) {
            this.showLoadingIcon = true;
            this.loadingIcon.setVisibility(View.VISIBLE);
        }
        startLoaderThread();
        this.searching = false;
        this.results = new ArrayList();
        this.results.clear();
        final JSONArray[] _jsonArray = {null};
        ArrayList[] arr = {new ArrayList()};
        arr[0].clear();
        final ArrayList tempResults = new ArrayList();
        tempResults.clear();
        this.searchThread = new Thread(new TaskRunnable(this, category, _jsonArray, 1));
        this.searchThread.start();
    }

    /**
     * onCreateView calls this right after finding both views, so the screen opens without a
     * spinner.
     */
    public final void hideLoading() {
        this.progressBar.setVisibility(View.GONE);
        this.loadingIcon.setVisibility(View.GONE);
    }

    /**
     * When hide is true, the field and clear button are hidden, focus moves to searchButton, and
     * the keyboard is closed with view's window token. When hide is false, both are shown and the
     * field takes focus.
     */
    public final void toggleSearch(View view, boolean hide) {
        if (hide) {
            searchVisible = false;
            searchField.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            searchButton.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(StringDecoder.StringDecryptor("ScKit-1a592cd3790c34d371ae3610af409d18", "ScKit-90ef33e95e3c27b2"));
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } else {
            searchVisible = true;
            searchField.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            searchField.requestFocus();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(2131624205, container, false);
        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-1beb8976c73870a228f1973a5dea2e75", "ScKit-90ef33e95e3c27b2"), StringDecoder.StringDecryptor("ScKit-a5e951ccb9984acd55508b1b1c8291ba", "ScKit-90ef33e95e3c27b2"));
        // A private preferences file named by Config.BUNDLE_ID; onResume reads from it.
        this.prefs = getContext().getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        this.historyStore = new ChannelDatabase(getContext());
        new CipherHelper(getContext(), 1);
        this.settingsStore = new AdConfig(getContext(), 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // On API 30 and later the metrics come from the activity's display. Below that,
        // getRealMetrics overwrites what getMetrics wrote, so both branches end with the full real
        // screen size.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getActivity().getDisplay().getRealMetrics(displayMetrics);
        } else {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }

        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // Integer division rounds down: 480 dpi gives 3, 320 gives 2 and 240 gives 1, and anything
        // below 160 gives 0, which removes the pixel offsets below.
        this.densityScale = displayMetrics.densityDpi / 160;

        // Worked example: a TV 1920 wide at scale 1 gets itemHeight 1920/8 − 10 = 230 and
        // posterHeight 345. A phone 2340 high at scale 2 gets 780 − 20 = 760 and posterHeight
        // 1140.
        if (Methods.isTelevision() || Methods.isTvDevice(getContext())) {
            this.itemHeight = (this.screenWidth / 8) - (this.densityScale * 10);
        } else {
            this.itemHeight = (this.screenHeight / 3) - (this.densityScale * 10);
        }
        this.posterHeight = (int) (this.itemHeight * 1.5);

        this.recyclerView = rootView.findViewById(2131428386);
        getContext();
        final ORPlayerSpeedyLinearLayoutManager layoutManager = new ORPlayerSpeedyLinearLayoutManager(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setClipChildren(false);

        this.playerContainer = rootView.findViewById(2131428027);
        this.listContainer = rootView.findViewById(2131428078);
        this.posterContainer = rootView.findViewById(2131428089);
        this.sideContainer = rootView.findViewById(2131428087);
        this.posterView = rootView.findViewById(2131427972);
        this.titleText = rootView.findViewById(2131428738);
        this.yearText = rootView.findViewById(2131428711);
        this.ratingText = rootView.findViewById(2131428649);
        this.genreText = rootView.findViewById(2131428669);
        this.castText = rootView.findViewById(2131428706);
        this.plotText = rootView.findViewById(2131428647);
        this.durationText = rootView.findViewById(2131428618);
        this.searchField = rootView.findViewById(2131427776);
        this.searchField.setVisibility(View.GONE);
        this.searchButton = rootView.findViewById(2131427609);
        this.clearButton = rootView.findViewById(2131427512);
        this.clearButton.setVisibility(View.GONE);
        this.sortButton = rootView.findViewById(2131427515);
        this.favoriteButton = rootView.findViewById(2131427532);
        this.backButton = rootView.findViewById(2131427491);
        this.loadingIcon = rootView.findViewById(2131428156);
        this.progressBar = rootView.findViewById(2131428309);
        hideLoading();
        this.emptyContainer = rootView.findViewById(2131428050);
        this.retryButton = rootView.findViewById(2131427563);
        this.reloadButton = rootView.findViewById(2131427506);
        this.resultsList = rootView.findViewById(2131428154);

        this.emptyContainer.setVisibility(View.GONE);
        this.historyStore = new ChannelDatabase(getContext());

        // On TV, the list and the player each take half the screen height, and the player width is
        // that height × 1.77, so 1080 gives 540 and 955. On a phone, the side panel is hidden and
        // the list takes the full height below a top margin of 50 × densityScale. The casts
        // require the layout to give listContainer LinearLayout parameters and playerContainer
        // FrameLayout parameters.
        if (Methods.isTvDevice(getContext()) || Methods.isTelevision()) {
            final LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) this.listContainer.getLayoutParams();
            listParams.height = this.screenHeight / 2;
            this.listContainer.setLayoutParams(listParams);
            final FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams) this.playerContainer.getLayoutParams();
            playerParams.height = this.screenHeight / 2;
            playerParams.width = (int) (playerParams.height * 1.77);
            this.playerContainer.setLayoutParams(playerParams);
        } else {
            this.sideContainer.setVisibility(View.GONE);
            final LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) this.listContainer.getLayoutParams();
            listParams.height = this.screenHeight;
            listParams.setMargins(0, this.densityScale * 50, 0, 0);
            this.listContainer.setLayoutParams(listParams);
            this.recyclerView.setPadding(0, 0, 0, 0);
        }

        final FrameLayout.LayoutParams posterParams = (FrameLayout.LayoutParams) this.posterContainer.getLayoutParams();
        // Halving happens in integers before the multiply, so 1081 gives 540 and then 955, the
        // same as 1080.
        posterParams.width = (int) ((this.screenHeight / 2) * 1.77);
        this.posterContainer.setLayoutParams(posterParams);

        new RecyclerSpacing(0).attach(this.recyclerView);

        // The buttons share one listener class, and the int selects the behaviour: back 0, retry
        // 1, reload 2, search 3, clear 4, favorite 5, sort 6.
        this.retryButton.setOnClickListener(new ChannelSearchClickListener(this, 1));
        this.reloadButton.setOnClickListener(new ChannelSearchClickListener(this, 2));
        this.searchButton.setOnClickListener(new ChannelSearchClickListener(this, 3));
        this.searchField.setOnEditorActionListener(new EditorActionListener(this, 3));
        this.clearButton.setOnClickListener(new ChannelSearchClickListener(this, 4));
        this.searchButton.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        this.favoriteButton.setOnClickListener(new ChannelSearchClickListener(this, 5));
        this.favoriteButton.setOnLongClickListener(new ItemLongClickListener2(this, 2));
        this.sortButton.setOnClickListener(new ChannelSearchClickListener(this, 6));
        this.backButton.setOnClickListener(new ChannelSearchClickListener(this, 0));

        // The first load uses a StringDecoder value built from a different key pair than
        // defaultCategory.
        loadCategory(StringDecoder.StringDecryptor("ScKit-ec2fa8c19dcb354be010c95ae6656021", "ScKit-ba2155c7aab9b8b3"));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This flag uses a different key pair from the one that pause, resume and stop write.
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-bd8885d66a54a0af97b9d3b32ab68859ce3da320eda6fe647c5266799d9e21f0644053ef61d8242e8999e4bc9fdf4d1b", "ScKit-669cb07b82a930fe"), false);
        // Mirrors the guard in onResume, so unregistering happens only after a matching
        // registration.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
        // interrupt only signals the threads; each one stops only if its TaskRunnable checks the
        // flag or blocks in an interruptible call.
        if (searchThread != null) {
            searchThread.interrupt();
        }
        if (loaderThread != null) {
            loaderThread.interrupt();
        }
    }
}
