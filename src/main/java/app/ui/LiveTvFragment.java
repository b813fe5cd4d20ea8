/*
 * Builds the live-TV screen: a row of category buttons made from the channel database, and a
 * channel grid filled through ChannelListLoader. onCreateView measures the display, sizes the grid
 * columns, binds the views, attaches listener objects that call back into this fragment, posts a
 * ClockTicker, and then calls refreshCategories, which rebuilds the buttons and ends by calling
 * loadGrid. loadGrid picks the grid's data by comparing its filter argument with fixed
 * StringDecoder strings and attaches a new ImageGridAdapter on every call. The static fields
 * (screen size, density, columnWidth, firstItemTag, currentMode) belong to the class, so every
 * instance sees the values written last. The lifecycle callbacks toggle a PrefsManager flag,
 * register the connectivity receiver once, and rerun refreshCategories when
 * ORPlayerMainActivity.refreshPending is set.
 */
package app.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import actions.SearchActionListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;
import data.AdConfig;
import data.ChannelDatabase;
import data.CipherHelper;
import receivers.ConnectivityReceiver;
import handlers.ItemClickListener;
import views.ViewInflater;
import loaders.ChannelListLoader;
import model.AccountRecord;
import model.AdResult;
import model.ItemInfo;
import observers.GridLayoutListener;
import prefs.PrefsManager;
import res.FontLoader;
import text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

public class LiveTvFragment extends androidx.fragment.app.Fragment {
    /**
     * Created in onCreateView and read by showListEntries for the user lists; refreshCategories
     * opens its own separate ChannelDatabase instead.
     */
    public ChannelDatabase channelRepository;
    public GridView gridView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public ImageButton refreshButton;
    public ImageView emptyImageView;
    /**
     * One map per category button, keyed by the same StringDecoder keys used for id, name and
     * extra; refreshCategories replaces the whole list, and index 0 supplies firstItemTag.
     */
    public ArrayList<HashMap<String, String>> categoryItems = new ArrayList<>();
    public LinearLayout categoryContainer;
    /**
     * Replaced in onCreateView before refreshRunnable is posted, so the instance that onDestroy
     * calls removeCallbacks on is the one that holds the runnable.
     */
    public Handler handler = new Handler();
    public AdResult adConfig;
    public AdConfig adConfigHelper;
    public ImageButton searchButton;
    public EditText searchEditText;
    public ImageButton searchClearButton;
    public ImageButton backButton;
    public ImageButton homeButton;
    public SharedPreferences preferences;
    public ProgressBar progressBar;
    /**
     * Backs the current grid adapter; loadGrid assigns a new list on every call, so a reference
     * held from an earlier load is not updated.
     */
    public ArrayList<HashMap<String, String>> gridItems;
    /**
     * True while the search field and its clear button are shown; onSearchFocusChanged keeps it in
     * step with their visibility.
     */
    public boolean searchVisible = false;
    /**
     * Starts at a StringDecoder constant; onCreateView overwrites it only when a stored preference
     * equals a second constant.
     */
    public String selectedMode = StringDecoder.StringDecryptor("ScKit-723945ee04be007e34258f8f8e5cd164", "ScKit-d96228919d59466a");
    /**
     * Grid position that onResume passes to setSelection; this file only sets it through its
     * initial 0.
     */
    public int scrollPosition = 0;
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Whole-number scale factor, densityDpi / 160 with integer division: 480 dpi gives 3, 320
     * gives 2, 240 gives 1 (1.5 truncated), and 120 gives 0, which makes every size multiplied by
     * it zero.
     */
    public static int density;
    /**
     * Computed in onCreateView from the screen size and device class; this file writes it but does
     * not read it.
     */
    public static int columnWidth;
    /**
     * Id of the first category, set by refreshCategories and passed to
     * ChannelListLoader.loadFiltered when loadGrid takes its first branch.
     */
    public static String firstItemTag = "";

    /**
     * Posted 100 ms after the view is built and removed from handler in onDestroy.
     */
    public ClockTicker refreshRunnable;

    public ListView listView;
    public FrameLayout listContainer;

    public ImageButton searchIcon;
    public Button sortButton;
    public Button filterButton;

    /** Read by the grid adapter; the mode of the last grid load. */
    public static String currentMode = "";
    /** State of the category and search buttons' listener. */
    public boolean searchMode = false;
    public String currentCategory = "";
    public View infoPanel;

    /** Loads the grid for currentCategory with the given query. */
    public final void loadCategory(String query) {
        loadGrid(currentCategory, query);
    }

    /**
     * Receives this fragment and the selector 18; onResume registers it with LocalBroadcastManager
     * and onDestroy unregisters it.
     */
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this, 18);
    /**
     * Guards registration: onResume runs on every return to the screen, and the flag stops a
     * second registration of the same receiver; onDestroy unregisters only when it is set.
     */
    private boolean receiverRegistered;

    /**
     * Static and takes the fragment explicitly, so other classes can call it. It turns each user
     * list into a map of id, name and detail, shows listContainer with a MultiItemAdapter over
     * those maps, and moves focus to filterButton. With no lists, the container is still shown
     * with an empty list.
     */
    public static void showListEntries(LiveTvFragment fragment) {
        new ArrayList<>();
        // The list is raw and each element is cast to ItemInfo, so an element of another type
        // throws ClassCastException inside the loop.
        ArrayList entries = fragment.channelRepository.getUserLists();
        ArrayList<HashMap<String, String>> listItems = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            HashMap<String, String> entryItem = new HashMap<>();
            entryItem.put(StringDecoder.StringDecryptor("ScKit-32941ba11873a43ca9faa9e1abbc2de9", "ScKit-d96228919d59466a"),
                    ((ItemInfo) entries.get(i)).id);
            entryItem.put(StringDecoder.StringDecryptor("ScKit-53ce168168193f8322940bd17c6fe8ca", "ScKit-d96228919d59466a"),
                    ((ItemInfo) entries.get(i)).name);
            entryItem.put(StringDecoder.StringDecryptor("ScKit-99a0307e5d253b43288c8e8990dc4f79", "ScKit-d96228919d59466a"),
                    ((ItemInfo) entries.get(i)).detail);
            listItems.add(entryItem);
        }
        fragment.listContainer.setVisibility(View.VISIBLE);
        MultiItemAdapter adapter = new MultiItemAdapter(0, fragment.getContext(), listItems);
        fragment.listView.setAdapter(adapter);
        fragment.listView.setFocusable(true);
        fragment.filterButton.setFocusable(true);
        fragment.filterButton.requestFocus();
        // Both listeners get the same listItems the adapter shows, so a clicked position indexes
        // the map of the row that was clicked.
        fragment.listView.setOnItemClickListener(new ItemClickListener(4, fragment, listItems));
        fragment.listView.setOnItemLongClickListener(new ItemLongClickListener3(fragment, listItems, 2));
    }

    /**
     * The logic runs the opposite way from the parameter name: gaining focus hides the search
     * field and clear button, moves focus to searchIcon and closes the keyboard, while losing
     * focus shows the field and focuses it. searchVisible follows the visibility in both branches.
     */
    public final void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            searchVisible = false;
            searchEditText.setVisibility(View.GONE);
            searchClearButton.setVisibility(View.GONE);
            searchIcon.requestFocus();
            // The service name comes from StringDecoder and the result is cast to
            // InputMethodManager, so the name must resolve to that service or the cast fails.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(StringDecoder.StringDecryptor("ScKit-6860e8d6beb3c348a97df3609cd7c1c1","ScKit-7a406450cd35143c"));
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        } else {
            searchVisible = true;
            searchEditText.setVisibility(View.VISIBLE);
            searchClearButton.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_livetab, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display;

        // API 30 and up reads the metrics through Activity.getDisplay. Older versions call
        // getMetrics and then getRealMetrics on the same object, so the real full-screen size,
        // including system bars, is what is kept.
        if (Build.VERSION.SDK_INT >= 30) {
            display = getActivity().getDisplay();
            display.getRealMetrics(displayMetrics);
        } else {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.densityDpi / 160;
        // The same preferences file, Config.BUNDLE_ID in private mode, that refreshCategories
        // opens as securePrefs.
        preferences = getContext().getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        channelRepository = new ChannelDatabase(getContext());
        adConfigHelper = new AdConfig(getContext(), 0);
        gridView = view.findViewById(R.id.main_grid_livetv);
        categoryContainer = view.findViewById(R.id.categoryContainerLive);
        searchIcon = view.findViewById(R.id.searchIconLive);
        searchClearButton = view.findViewById(R.id.searchClearButtonLive);
        searchButton = view.findViewById(R.id.searchButtonLive);
        backButton = view.findViewById(R.id.backLive);
        homeButton = view.findViewById(R.id.homeLive);
        homeButton.setVisibility(View.GONE);
        searchEditText = view.findViewById(R.id.searchEditTextLive);
        searchClearButton.setVisibility(View.GONE);
        searchEditText.setVisibility(View.GONE);
        titleTextView = view.findViewById(R.id.titleTextLive);
        subtitleTextView = view.findViewById(R.id.subTitleTextLive);
        progressBar = view.findViewById(R.id.loadingLive);
        emptyImageView = view.findViewById(R.id.emptyLive);
        refreshButton = view.findViewById(R.id.refreshButtonLive);
        listContainer = view.findViewById(R.id.list_container);
        sortButton = view.findViewById(R.id.sortLiveList);
        filterButton = view.findViewById(R.id.filterLiveList);
        listView = view.findViewById(R.id.root_list_container);

        // Stays hidden until showListEntries makes it visible.
        listContainer.setVisibility(View.GONE);

        // Television and tablet use a width-based size with 7 columns, for example 1920 px wide at
        // density 2 gives 1920/8 - 20 = 220. Other devices use the screen height with 5 columns,
        // for example 1080 px high at density 3 gives 360 - 30 = 330.
        if (Methods.isTelevision() || Methods.isTablet(getContext())) {
            columnWidth = screenWidth / 8 - 10 * density;
            gridView.setNumColumns(7);
        } else {
            columnWidth = screenHeight / 3 - 10 * density;
            gridView.setNumColumns(5);
        }

        // homeButton starts hidden; this matches test shows it, and the second test, which only
        // runs when the first fails, hides it again.
        if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-e1c1d4682f9d0167c798dc4922389885", "ScKit-7a406450cd35143c"),
                StringDecoder.StringDecryptor("ScKit-ebca1e77767c874142a9023132c49323", "ScKit-7a406450cd35143c"),
                StringDecoder.StringDecryptor("ScKit-ebca1e77767c874142a9023132c49323", "ScKit-7a406450cd35143c"))) {
            homeButton.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-e1c1d4682f9d0167c798dc4922389885", "ScKit-7a406450cd35143c"),
                    StringDecoder.StringDecryptor("ScKit-ebca1e77767c874142a9023132c49323", "ScKit-7a406450cd35143c"),
                    StringDecoder.StringDecryptor("ScKit-6096a23b2928191a34b556b606c1db42", "ScKit-5e52f2a2def637ac"))) {
                homeButton.setVisibility(View.GONE);
            }
        }
        // contains() is checked first, so getString cannot return null here and the equals call is
        // reached only for a stored value.
        if(preferences.contains(StringDecoder.StringDecryptor("ScKit-e84f906cc0d59cbf50fb9e493699cfa1","ScKit-5e52f2a2def637ac"))) {
            if(preferences.getString(StringDecoder.StringDecryptor("ScKit-e84f906cc0d59cbf50fb9e493699cfa1","ScKit-5e52f2a2def637ac"),null).equals(StringDecoder.StringDecryptor("ScKit-a10547ffb6da119cc2e186a2b8a143af","ScKit-5e52f2a2def637ac"))) {
                selectedMode = StringDecoder.StringDecryptor("ScKit-a10547ffb6da119cc2e186a2b8a143af","ScKit-5e52f2a2def637ac");
            }
        }
        // Each listener object receives this fragment and an integer selector, and the selector
        // decides inside that class what a click does, so one listener class serves several
        // buttons.
        sortButton.setOnClickListener(new app.ui.ItemClickListener(this, 3));

        filterButton.setOnClickListener(new app.ui.ItemClickListener(this, 4));

        refreshButton.setOnClickListener(new app.ui.ItemClickListener(this, 5));
        refreshButton.setOnFocusChangeListener(new ViewFocusListener(this, 2));

        searchIcon.setOnClickListener(new app.ui.ItemClickListener(this, 6));

        searchEditText.setOnEditorActionListener(new SearchActionListener(this, 4));

        searchClearButton.setOnClickListener(new app.ui.ItemClickListener(this, 7));

        searchButton.setOnClickListener(new app.ui.ItemClickListener(this, 8));

        searchButton.setOnLongClickListener(new ItemLongClickListener2(this, 3));

        backButton.setOnClickListener(new app.ui.ItemClickListener(this, 0));

        homeButton.setOnClickListener(new app.ui.ItemClickListener(this, 1));

        homeButton.setOnFocusChangeListener(new ViewFocusListener(this, 0));

        // Compares one stored preference with up to five values in turn, and only the first match
        // runs. Each match then checks a second key against a shared constant and hides homeButton
        // when they are equal. getString returns null when the first key is absent, so the code
        // needs that key to be stored before this view is built.
        if(preferences.getString(StringDecoder.StringDecryptor("ScKit-1ad795daad42d3be20f49a3db4c101674ae5f1f33b3fac454cf967721ca415f5","ScKit-5e52f2a2def637ac"),null).equals(StringDecoder.StringDecryptor("ScKit-3ab656c8ef323c812648c7283f8f1693","ScKit-5e52f2a2def637ac"))) {
            if (preferences.getString(StringDecoder.StringDecryptor("ScKit-5935c6086bfbf00d55e1b4b3a3a33db4","ScKit-5e52f2a2def637ac"), null).equals(StringDecoder.StringDecryptor("ScKit-f1a953cd46a44258ca9ee8fe783eb508", "ScKit-5e52f2a2def637ac"))) {
                homeButton.setVisibility(View.GONE);
            }
        } else {
            if(preferences.getString(StringDecoder.StringDecryptor("ScKit-1ad795daad42d3be20f49a3db4c101674ae5f1f33b3fac454cf967721ca415f5","ScKit-5e52f2a2def637ac"),null).equals(StringDecoder.StringDecryptor("ScKit-147cc42ba392b7557ec742c713c899a0","ScKit-5e52f2a2def637ac"))) {
                if (preferences.getString(StringDecoder.StringDecryptor("ScKit-2a00c47795983708801404dc9e585d50","ScKit-5e52f2a2def637ac"), null).equals(StringDecoder.StringDecryptor("ScKit-f1a953cd46a44258ca9ee8fe783eb508", "ScKit-5e52f2a2def637ac"))) {
                    homeButton.setVisibility(View.GONE);
                }
            } else {
                if(preferences.getString(StringDecoder.StringDecryptor("ScKit-1ad795daad42d3be20f49a3db4c101674ae5f1f33b3fac454cf967721ca415f5","ScKit-5e52f2a2def637ac"),null).equals(StringDecoder.StringDecryptor("ScKit-d97c893a56d6b9a0b86d0700df58c445","ScKit-5e52f2a2def637ac"))) {
                    if (preferences.getString(StringDecoder.StringDecryptor("ScKit-7459068b69e9e0d372428deffba4df53","ScKit-b567deec6e4270e4"), null).equals(StringDecoder.StringDecryptor("ScKit-f1a953cd46a44258ca9ee8fe783eb508", "ScKit-5e52f2a2def637ac"))) {
                        homeButton.setVisibility(View.GONE);
                    }
                } else {
                    if(preferences.getString(StringDecoder.StringDecryptor("ScKit-1ad795daad42d3be20f49a3db4c101674ae5f1f33b3fac454cf967721ca415f5","ScKit-5e52f2a2def637ac"),null).equals(StringDecoder.StringDecryptor("ScKit-391349a9e0dea4b6bfc625a3d35679e0","ScKit-b567deec6e4270e4"))) {
                        if (preferences.getString(StringDecoder.StringDecryptor("ScKit-5367d4211396e8336883d67ca7c91201","ScKit-b567deec6e4270e4"), null).equals(StringDecoder.StringDecryptor("ScKit-f1a953cd46a44258ca9ee8fe783eb508", "ScKit-5e52f2a2def637ac"))) {
                            homeButton.setVisibility(View.GONE);
                        }
                    } else {
                        if(preferences.getString(StringDecoder.StringDecryptor("ScKit-1ad795daad42d3be20f49a3db4c101674ae5f1f33b3fac454cf967721ca415f5","ScKit-5e52f2a2def637ac"),null).equals(StringDecoder.StringDecryptor("ScKit-3e750e7b12318490af88d7bb76862766","ScKit-b567deec6e4270e4"))) {
                            if (preferences.getString(StringDecoder.StringDecryptor("ScKit-6b7bd4007dcfcf56083f5ef8f451c85e","ScKit-b567deec6e4270e4"), null).equals(StringDecoder.StringDecryptor("ScKit-f1a953cd46a44258ca9ee8fe783eb508", "ScKit-5e52f2a2def637ac"))) {
                                homeButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        // Posts the ticker 100 ms later, then builds the categories and the first grid before
        // returning the view; this works because the view references are already held in fields.
        handler = new Handler();
        refreshRunnable = new ClockTicker(this, 0);
        handler.postDelayed(refreshRunnable, 100);
        refreshCategories();
        return view;
    }

    /**
     * Shows the progress bar and empty image, reads the category source, filters it into maps,
     * rebuilds the button row and loads the first grid. The two indicators are hidden here only
     * when no category survives filtering; on the path that loads a grid, this method leaves them
     * visible.
     */
    public final void refreshCategories() {
        progressBar.setVisibility(View.VISIBLE);
        emptyImageView.setVisibility(View.VISIBLE);
        categoryItems.clear();
        Context context = getContext();
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        ArrayList<AccountRecord> accountList = new ArrayList<>();

        // Two CipherHelper instances with selectors 1 and 0 do the per-category lookups in the
        // loop below; the ChannelDatabase and preferences are local to this call.
        CipherHelper encryptionUtilityInstance = new CipherHelper(context, 1);
        ChannelDatabase databaseHelper = new ChannelDatabase(context);
        CipherHelper uuidGeneratorHelper = new CipherHelper(context, 0);
        SharedPreferences securePrefs = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);

        // Choose which list to load
        if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-57b4a49c6210848e10d0c380de484c9e", "ScKit-d96228919d59466a"), StringDecoder.StringDecryptor("ScKit-252376f4e1cfe44b9f9ec077546887e9", "ScKit-d96228919d59466a"), StringDecoder.StringDecryptor("ScKit-2572019f235e147616c6ccfc015750a9", "ScKit-d96228919d59466a"))) {
            accountList = databaseHelper.getPrimaryCategories();
        } else if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-57b4a49c6210848e10d0c380de484c9e", "ScKit-d96228919d59466a"), StringDecoder.StringDecryptor("ScKit-252376f4e1cfe44b9f9ec077546887e9", "ScKit-d96228919d59466a"), StringDecoder.StringDecryptor("ScKit-3a2ea2afb90a621c056a303eddf9b3af", "ScKit-734707f789210e7c"))) {
            accountList = databaseHelper.getSecondaryCategories();
        } else {
            accountList = databaseHelper.getDefaultCategories();
        }

        // Switch to the filtered mode only when the app type matches and the stored value is none of the excluded ones
        String mode = StringDecoder.StringDecryptor("ScKit-5062b89d027b9e4ac815a337b0fae723", "ScKit-734707f789210e7c");
        if (Config.appType.equals(StringDecoder.StringDecryptor("ScKit-523c6c53336f3801ff90756e56c0e234", "ScKit-734707f789210e7c"))) {
            if (!securePrefs.getString(StringDecoder.StringDecryptor("ScKit-ff04e300f8eed7f477bc9170a9286c2c", "ScKit-734707f789210e7c"), null).equals(mode)
                    && !securePrefs.getString(StringDecoder.StringDecryptor("ScKit-ff04e300f8eed7f477bc9170a9286c2c", "ScKit-734707f789210e7c"), null).equals("")
                    && !securePrefs.getString(StringDecoder.StringDecryptor("ScKit-ff04e300f8eed7f477bc9170a9286c2c", "ScKit-734707f789210e7c"), null).equals(StringDecoder.StringDecryptor("ScKit-bcaa1e1dd5dfd2c83a44493a7c9c94ef", "ScKit-734707f789210e7c"))) {
                mode = StringDecoder.StringDecryptor("ScKit-6e0eb4a1cc7c287eba9ffbecabb10765", "ScKit-734707f789210e7c");
            }
        }

        // Convert the list into maps
        for (int i = 0; i < accountList.size(); i++) {
            if (StringUtils.matches(
                    StringDecoder.StringDecryptor("ScKit-459047ab9e27cfd07a8d743d30cbc862ab69fc041d81e17b3c2a0eb46075e3e4", "ScKit-734707f789210e7c"),
                    StringDecoder.StringDecryptor("ScKit-5392c08664c6b5cb1cffab53b5961b3b", "ScKit-734707f789210e7c"),
                    StringDecoder.StringDecryptor("ScKit-5392c08664c6b5cb1cffab53b5961b3b", "ScKit-734707f789210e7c"))) {
                if (encryptionUtilityInstance.lookup(accountList.get(i).id, StringDecoder.StringDecryptor("ScKit-252376f4e1cfe44b9f9ec077546887e9", "ScKit-d96228919d59466a"),
                        PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-7dce3378f210690b8aa1219452ab7051", "ScKit-dd31a616039f492a"), "")).equals(StringDecoder.StringDecryptor("ScKit-6d5c66e963ca633c3ca97e54fc0d0c41", "ScKit-734707f789210e7c"))) {
                    continue;
                } else {
                    if (mode.equals(StringDecoder.StringDecryptor("ScKit-6e0eb4a1cc7c287eba9ffbecabb10765", "ScKit-734707f789210e7c"))) {
                        if (uuidGeneratorHelper.lookupByName(accountList.get(i).name,
                                StringDecoder.StringDecryptor("ScKit-1c87a47ce7783432d4e442c58b1528bc", "ScKit-734707f789210e7c"))
                                .equals(StringDecoder.StringDecryptor("ScKit-6d5c66e963ca633c3ca97e54fc0d0c41", "ScKit-734707f789210e7c"))) {
                            HashMap<String, String> categoryItem = new HashMap<>();
                            categoryItem.put(
                                    StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c"),
                                    accountList.get(i).id);
                            categoryItem.put(
                                    StringDecoder.StringDecryptor("ScKit-87ee1ac518906c5e4b0efc1a674c1025", "ScKit-734707f789210e7c"),
                                    accountList.get(i).name);
                            categoryItem.put(
                                    StringDecoder.StringDecryptor("ScKit-55aa60d72b672415b349299e50f9e908", "ScKit-734707f789210e7c"),
                                    accountList.get(i).extra);
                            items.add(categoryItem);
                        }
                    } else {
                        HashMap<String, String> categoryItem = new HashMap<>();
                        categoryItem.put(
                                StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c"),
                                accountList.get(i).id);
                        categoryItem.put(
                                StringDecoder.StringDecryptor("ScKit-87ee1ac518906c5e4b0efc1a674c1025", "ScKit-734707f789210e7c"),
                                accountList.get(i).name);
                        categoryItem.put(
                                StringDecoder.StringDecryptor("ScKit-55aa60d72b672415b349299e50f9e908", "ScKit-734707f789210e7c"),
                                accountList.get(i).extra);
                        items.add(categoryItem);
                    }
                }
            } else {
                if (mode.equals(StringDecoder.StringDecryptor("ScKit-6e0eb4a1cc7c287eba9ffbecabb10765", "ScKit-734707f789210e7c"))) {
                    if (uuidGeneratorHelper.lookupByName(accountList.get(i).name,
                            StringDecoder.StringDecryptor("ScKit-1c87a47ce7783432d4e442c58b1528bc", "ScKit-734707f789210e7c"))
                            .equals(StringDecoder.StringDecryptor("ScKit-6d5c66e963ca633c3ca97e54fc0d0c41", "ScKit-734707f789210e7c"))) {
                        HashMap<String, String> categoryItem = new HashMap<>();
                        categoryItem.put(
                                StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c"),
                                accountList.get(i).id);
                        categoryItem.put(
                                StringDecoder.StringDecryptor("ScKit-87ee1ac518906c5e4b0efc1a674c1025", "ScKit-734707f789210e7c"),
                                accountList.get(i).name);
                        categoryItem.put(
                                StringDecoder.StringDecryptor("ScKit-55aa60d72b672415b349299e50f9e908", "ScKit-734707f789210e7c"),
                                accountList.get(i).extra);
                        items.add(categoryItem);
                    }
                } else {
                    HashMap<String, String> categoryItem = new HashMap<>();
                    categoryItem.put(
                            StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c"),
                            accountList.get(i).id);
                    categoryItem.put(
                            StringDecoder.StringDecryptor("ScKit-87ee1ac518906c5e4b0efc1a674c1025", "ScKit-734707f789210e7c"),
                            accountList.get(i).name);
                    categoryItem.put(
                            StringDecoder.StringDecryptor("ScKit-55aa60d72b672415b349299e50f9e908", "ScKit-734707f789210e7c"),
                            accountList.get(i).extra);
                    items.add(categoryItem);
                }
            }
        }

        // The placeholder is added only when the source list itself is empty. If every entry was
        // filtered out, items stays empty and the else branch at the end hides the indicators
        // instead.
        if (accountList.size() == 0) {
            HashMap<String, String> categoryItem = ViewInflater.mapOf(
                    StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c"),
                    StringDecoder.StringDecryptor("ScKit-02721e120f5992c309f1bad86e4e2976", "ScKit-dd31a616039f492a"),
                    StringDecoder.StringDecryptor("ScKit-87ee1ac518906c5e4b0efc1a674c1025", "ScKit-734707f789210e7c"),
                    StringDecoder.StringDecryptor("ScKit-26545e58c82c9aa5763c4ed6e769fb1f", "ScKit-dd31a616039f492a"));
            categoryItem.put(
                    StringDecoder.StringDecryptor("ScKit-55aa60d72b672415b349299e50f9e908", "ScKit-734707f789210e7c"),
                    StringDecoder.StringDecryptor("ScKit-a7db08836fba5545dc176f15908b1e9e", "ScKit-dd31a616039f492a"));
            items.add(categoryItem);
        }

        // The clear() at the start emptied the old list in place; this assignment then points the
        // field at the new list.
        categoryItems = items;

        if (items.size() > 0) {
            new ArrayList<Integer>().clear();
            // Resets the loader's state before the buttons and the first grid are rebuilt.
            ChannelListLoader.reset(getContext());

            firstItemTag = categoryItems.get(0).get(StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c"));
            categoryContainer.removeAllViews();
            // Scaled by density: at 3 the right margin and side padding are 30 px, the button
            // height is 105 px and the bottom padding is 6 px.
            int paddingHorizontal = 10 * density;
            int paddingVertical = 35 * density;

            for (int i = 0; i < categoryItems.size(); i++) {
                Button categoryButton = new Button(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, paddingHorizontal, 0);
                params.height = paddingVertical;
                categoryButton.setLayoutParams(params);
                categoryButton.setTextSize(16);
                categoryButton.setPadding(paddingHorizontal, 0, paddingHorizontal, 2 * density);
                categoryButton.setBackgroundColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-d58d7c791af595127f4d19d4099d8f8c", "ScKit-15f5a62bd6cc7f60")));
                categoryButton.setGravity(Gravity.CENTER);

                // A PrefsManager boolean switches the labels to a fixed prefix plus the index
                // (prefix0, prefix1, …) in place of the category names.
                if (PrefsManager.getInstance().getBoolean(
                        StringDecoder.StringDecryptor("ScKit-c432e4ed9c4595bf3ede86f6b65bf140", "ScKit-15f5a62bd6cc7f60"), false)) {
                    categoryButton.setText(new StringBuilder(StringDecoder.StringDecryptor("ScKit-721700af67d7e7c668615c4dab0a4e7a", "ScKit-15f5a62bd6cc7f60"))
                            .append(String.valueOf(i)).toString());
                } else {
                    categoryButton.setText(categoryItems.get(i).get(StringDecoder.StringDecryptor("ScKit-87ee1ac518906c5e4b0efc1a674c1025", "ScKit-734707f789210e7c")));
                }

                // The tag carries the category id from the same map the label was taken from.
                categoryButton.setTag(categoryItems.get(i).get(StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c")));
                categoryButton.setTypeface(FontLoader.load(getContext(), R.font.comfortaa_regular));

                // Only the first button gets the bold face; the regular face set just before stays
                // on the others.
                if (i == 0) {
                    categoryButton.setTypeface(FontLoader.load(getContext(), R.font.comfortaa_bold));
                }

                categoryContainer.addView(categoryButton);
                // Every pass writes the same index-0 values, so after the loop firstItemTag and
                // the stored name both come from the first category.
                firstItemTag = categoryItems.get(0).get(StringDecoder.StringDecryptor("ScKit-fdc89f614d90b42563370cd23f09499a", "ScKit-734707f789210e7c"));
                PrefsManager.getInstance().putString(
                        StringDecoder.StringDecryptor("ScKit-65266087544f44edc570baeb8b9739b8", "ScKit-15f5a62bd6cc7f60"),
                        categoryItems.get(0).get(StringDecoder.StringDecryptor("ScKit-87ee1ac518906c5e4b0efc1a674c1025", "ScKit-734707f789210e7c")));

                categoryButton.setOnClickListener(new app.ui.ItemClickListener(this, 2));

                // Each button gets its own focus listener, which holds a reference to that button.
                categoryButton.setOnFocusChangeListener(new FocusChangeListener(7, this, categoryButton));
            }

            // The first grid after a rebuild always loads with fixed StringDecoder values for both
            // the filter and the query.
            loadGrid(StringDecoder.StringDecryptor("ScKit-d0285412c39e5f12349947108ab6c2b0", "ScKit-15f5a62bd6cc7f60"),
                    StringDecoder.StringDecryptor("ScKit-9f78341b3fe71339651197229288196a", "ScKit-15f5a62bd6cc7f60"));
        } else {
            progressBar.setVisibility(View.GONE);
            emptyImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the full channel list first and uses it only in the second branch. The first branch
     * filters by firstItemTag, and the third searches with searchQuery. When filterCriterion
     * matches none of the three, gridItems stays an empty list and the grid shows nothing. Each
     * call creates a new adapter and attaches the listeners again.
     */
    public final void loadGrid(String filterCriterion, String searchQuery) {
        Context context = getContext();
        ArrayList<HashMap<String, String>> gridDataList = ChannelListLoader.loadAll(
                context, StringDecoder.StringDecryptor("ScKit-33580b75f3b809ef15251ea27fa585f0", "ScKit-7a406450cd35143c"));
        gridItems = new ArrayList<>();
        gridItems.clear();

        // Populate adapter based on filter criterion
        if (filterCriterion.equals(StringDecoder.StringDecryptor("ScKit-2d631a015df68d9fc8b056c31db2c82b", "ScKit-7a406450cd35143c"))) {
            gridItems = ChannelListLoader.loadFiltered(getContext(), false,
                    StringDecoder.StringDecryptor("ScKit-45c08c8319d816cad61accb023989a1a", "ScKit-7a406450cd35143c"),
                    StringDecoder.StringDecryptor("ScKit-33580b75f3b809ef15251ea27fa585f0", "ScKit-7a406450cd35143c"),
                    firstItemTag);
        } else if (filterCriterion.equals(StringDecoder.StringDecryptor("ScKit-92cbcc36113dd0f36facf21740c4f08d", "ScKit-7a406450cd35143c"))) {
            gridItems = gridDataList;
        } else if (filterCriterion.equals(StringDecoder.StringDecryptor("ScKit-9b89fab45a994ac9cca772375733bc8d", "ScKit-7a406450cd35143c"))) {
            gridItems = ChannelListLoader.loadFiltered(getContext(), true, searchQuery,
                    StringDecoder.StringDecryptor("ScKit-33580b75f3b809ef15251ea27fa585f0", "ScKit-7a406450cd35143c"),
                    StringDecoder.StringDecryptor("ScKit-577062ac116338b1245829e9282597c9", "ScKit-7a406450cd35143c"));
        }

        ImageGridAdapter adapter = new ImageGridAdapter(this, getContext(), gridItems);
        gridView.setAdapter(adapter);
        // Focus and selection go to the first cell on every load, so any earlier grid position is
        // dropped until onResume restores scrollPosition.
        gridView.requestFocus();
        gridView.setSelection(0);
        gridView.setSelector(R.drawable.list_selector_state);
        gridView.setOnFocusChangeListener(new ViewFocusListener(this, 1));
        gridView.setOnItemLongClickListener(new ChannelItemLongClickListener(this, 5));
        // The click listener receives filterCriterion, so clicks are handled in terms of the list
        // the grid was loaded with.
        gridView.setOnItemClickListener(new ItemClickListener(5, this, filterCriterion));
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears a PrefsManager flag, unregisters the receiver only if onResume registered it, and
        // removes the ticker so it cannot run after destruction.
        PrefsManager.getInstance().putBoolean(
                StringDecoder.StringDecryptor("ScKit-9b11eaeed573dd36b3374778023760bca173dadc65c1ba5eed6c68e595a69eef", "ScKit-b567deec6e4270e4"), false);
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause and onStop set this flag false and onResume sets it true, so it is true only
        // between a resume and the next pause or stop.
        PrefsManager.getInstance().putBoolean(
                StringDecoder.StringDecryptor("ScKit-7e72e213c1e6e009d09f8c6dd68d0b3e93451f520bfcbf02a5cfddae089b3f27", "ScKit-d96228919d59466a"), false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PrefsManager.getInstance().putBoolean(
                StringDecoder.StringDecryptor("ScKit-7e72e213c1e6e009d09f8c6dd68d0b3e93451f520bfcbf02a5cfddae089b3f27", "ScKit-d96228919d59466a"), true);

        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                    connectivityReceiver,
                    new IntentFilter(StringDecoder.StringDecryptor("ScKit-9b534df3ce72c93a2fac365ad11a3ef1fed462e29aa88500f2a24d42bfc7d512", "ScKit-d96228919d59466a")));
            receiverRegistered = true;
        }

        // Copies a stored string into PrefsManager under another key, and only when the app
        // preferences hold it.
        if (preferences.contains(StringDecoder.StringDecryptor("ScKit-01e9464640c440da4c80235d9849e6b6", "ScKit-d96228919d59466a"))) {
            PrefsManager.getInstance().putString(
                    StringDecoder.StringDecryptor("ScKit-569a8c9a352739421aa9ee4ee704bd64", "ScKit-d96228919d59466a"),
                    preferences.getString(StringDecoder.StringDecryptor("ScKit-01e9464640c440da4c80235d9849e6b6", "ScKit-d96228919d59466a"), null));
        }

        // Called with the key just written, another constant and adConfigHelper; the result's
        // value field is read right away, so the call must not return null.
        adConfig = dg.i(
                StringDecoder.StringDecryptor("ScKit-569a8c9a352739421aa9ee4ee704bd64", "ScKit-d96228919d59466a"),
                StringDecoder.StringDecryptor("ScKit-a34d6f1c6251bcc51ba9c21a3a56dd8d", "ScKit-d96228919d59466a"),
                adConfigHelper);

        PrefsManager.getInstance().putString(
                StringDecoder.StringDecryptor("ScKit-4dcd4a756d7cabacae03c04132531812", "ScKit-d96228919d59466a"),
                adConfig.value);

        // The static flag is cleared before refreshCategories runs, so one request causes one
        // rebuild even if this fragment resumes again later.
        if (ORPlayerMainActivity.refreshPending) {
            Log.d(StringDecoder.StringDecryptor("ScKit-d85bcfa6120cdc3c702b772f3a507711", "ScKit-d96228919d59466a"),
                    StringDecoder.StringDecryptor("ScKit-3ea9f9f49a23e312f6c3927139a0f13dd5b5161522d66d2b2d3a080fbd407b42704f2f03acf0b38ae8e717ac39f32a27d4664964db1bb09f36c9f6f498ea225450597d86e5c38eeaf8bb0c78e647781b", "ScKit-d96228919d59466a"));
            ORPlayerMainActivity.refreshPending = false;
            refreshCategories();
        }

        // Restores the saved grid position and reapplies the selector drawable after the fragment
        // comes back.
        gridView.setSelection(scrollPosition);
        gridView.setSelector(R.drawable.list_selector_state);
    }

    @Override
    public final void onStop() {
        super.onStop();
        PrefsManager.getInstance().putBoolean(
                StringDecoder.StringDecryptor("ScKit-7e72e213c1e6e009d09f8c6dd68d0b3e93451f520bfcbf02a5cfddae089b3f27", "ScKit-d96228919d59466a"), false);
    }

}
