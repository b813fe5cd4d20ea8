package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import app.model.ChannelLabel;
import app.strings.StringDecoder;
import app.ui.ChannelGroupSelection;
import app.ui.ChannelListClickListener;
import app.ui.ChannelLoadTask;
import app.ui.EpgAdapter;
import app.ui.FavoriteSelection;
import app.ui.ItemLongClickListener3;
import app.ui.SourceSelection;
import data.AdConfig;
import data.ChannelDatabase;
import data.CipherHelper;
import model.AdResult;
import model.ItemInfo;
import prefs.PrefsManager;
import text.StringUtils;

/**
 * The channel list: categories of one content type (live channels, movies or series) on the left
 * and the cards of the chosen category on the right, with search, two sort toggles, favourites
 * by long press and a popup with the user lists. ChannelLoadTask does the loading; its modes are
 * started here (categories) and by the listeners it installs (items of a category).
 */
public class ChannelListActivity extends Activity {

    // ---- shared with the loading task and the adapters ----
    public static String playlistId = "";
    public static String categoryOrder = "";
    public static ArrayList cachedChannels = new ArrayList();
    /** The grid of channel cards. */
    public static GridView channelListView;
    public static ListView categoryListView;
    /** Labels shown next to category names, by category id. */
    public static ArrayList<ChannelLabel> labels = new ArrayList<>();
    public static int screenWidth;
    public static double scaleFactor = 1.0;

    /** Sort of the cards; the two sort buttons cycle it (the tokens are the first commit's). */
    public static String sortMode = StringDecoder.StringDecryptor("ScKit-d5d6824d124b916c232f68e3d41cd149", "ScKit-cebab7a39d88da58");
    static final String SORT_NAME_UP = StringDecoder.StringDecryptor("ScKit-b5fa97ec0e476f97a552c82cd747ef44", "ScKit-c7513c2670001700");
    static final String SORT_NAME_DOWN = StringDecoder.StringDecryptor("ScKit-d9293ecc2c50e9dfe89094f25c648af7", "ScKit-c7513c2670001700");
    static final String SORT_NUMBER_UP = StringDecoder.StringDecryptor("ScKit-79eae2602185564bee41274d31ce8e3c", "ScKit-cebab7a39d88da58");
    static final String SORT_NUMBER_DOWN = StringDecoder.StringDecryptor("ScKit-96cf9bfbc72d452416e63490bb4d1107", "ScKit-cebab7a39d88da58");

    public ChannelListActivity context;
    public ProgressBar progressBar;
    public TextView categoryTitle;
    public EditText searchInput;
    public View searchBar;
    public View popupLayout;
    public ListView popupListView;
    public View extraPanel;
    public Button primarySortButton;
    public Button secondarySortButton;

    public String searchText = "";
    public String searchType = "";
    /** First-load state: the task loads the whole list while this holds its first value. */
    public String loadState = StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228");
    public String categoryId = "";
    public String categoryName = "";
    public String selectionState = "";

    public ArrayList<HashMap<String, String>> categoryList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> channelList = new ArrayList<>();
    public ArrayList groupList = new ArrayList();
    public ArrayList savedEntries = new ArrayList();
    public Collection<String> features = new ArrayList<>();

    public ChannelDatabase database;
    public ChannelDatabase channelDatabase;
    public CipherHelper cipher;
    /** The active account; its name is the owner of the favourites. */
    public AdResult profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        context = this;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;

        database = new ChannelDatabase(this);
        channelDatabase = database;
        cipher = new CipherHelper(this, 1);
        String accountKey = StringDecoder.StringDecryptor("ScKit-522bed6b0569d0446560b8bd93d9d117", "ScKit-6859ec4469daa78c");
        profile = dg.i(accountKey, "", new AdConfig(this, 0));
        if (profile == null) {
            profile = new AdResult();
            profile.name = PrefsManager.getInstance().getString(accountKey, "");
        }
        String selection = getIntent().getStringExtra(StringDecoder.StringDecryptor("ScKit-4e249c79042c8accf06b13e1fd00ad62", "ScKit-562b78a259a9967e"));
        selectionState = selection == null ? "" : selection;

        progressBar = findViewById(R.id.channel_list_progress);
        categoryTitle = findViewById(R.id.channel_list_category_title);
        searchBar = findViewById(R.id.channel_list_search_bar);
        searchInput = findViewById(R.id.channel_list_search_input);
        popupLayout = findViewById(R.id.channel_list_popup);
        popupListView = findViewById(R.id.channel_list_popup_list);
        extraPanel = findViewById(R.id.channel_list_extra_panel);
        primarySortButton = findViewById(R.id.channel_list_sort_primary);
        secondarySortButton = findViewById(R.id.channel_list_sort_secondary);
        categoryListView = findViewById(R.id.channel_list_categories);
        channelListView = findViewById(R.id.channel_list_channels);

        findViewById(R.id.channel_list_popup_add).setOnClickListener(new ChannelListClickListener(this, 0));
        findViewById(R.id.channel_list_popup_close).setOnClickListener(new ChannelListClickListener(this, 1));
        findViewById(R.id.channel_list_search_open).setOnClickListener(new ChannelListClickListener(this, 2));
        primarySortButton.setOnClickListener(new ChannelListClickListener(this, 3));
        secondarySortButton.setOnClickListener(new ChannelListClickListener(this, 4));
        findViewById(R.id.channel_list_search_close).setOnClickListener(new ChannelListClickListener(this, 5));
        findViewById(R.id.channel_list_search_go).setOnClickListener(new ChannelListClickListener(this, 6));

        // The content type: the movie groups for the Movies tile's stored choice (CategoriesClickListener
        // case 1; Live TV and Series store another one, the same for both); else the type the search
        // also reads: live channels by default, movies or series for the other two stored values.
        String tileKey = StringDecoder.StringDecryptor("ScKit-dda6efec7f9e2b25f3b8de07e895b145", "ScKit-562b78a259a9967e");
        String typeKey = StringDecoder.StringDecryptor("ScKit-f52ac070155b5ba8c887cd9e79da3db5", "ScKit-4fce60bd9bbc9ec2");
        String liveType = StringDecoder.StringDecryptor("ScKit-c19b8be46a29f33a23b0a9594950bb17", "ScKit-4fce60bd9bbc9ec2");
        if (StringUtils.matches(tileKey, "", StringDecoder.StringDecryptor("ScKit-e117d625f9ecdf19acceafe041c5c165", "ScKit-842dd195d551a1e9"))
                || StringUtils.matches(typeKey, liveType, StringDecoder.StringDecryptor("ScKit-6545439881851aefb2ac82d5ddb30f41", "ScKit-4fce60bd9bbc9ec2"))) {
            new ChannelLoadTask(this, (SourceSelection) null).execute();
        } else if (StringUtils.matches(typeKey, liveType, StringDecoder.StringDecryptor("ScKit-656b207c863631939e563e97480b35c6", "ScKit-4fce60bd9bbc9ec2"))) {
            new ChannelLoadTask(this, (ChannelGroupSelection) null).execute();
        } else {
            new ChannelLoadTask(this, (FavoriteSelection) null).execute();
        }
    }

    /** After a category pick: shows its name and redraws the category rows. */
    public static void updateCategoryState(ChannelListActivity activity) {
        activity.categoryTitle.setText(activity.categoryName);
        categoryListView.invalidateViews();
    }

    /** Sorts the shown cards by the current sortMode: by name or by number, up or down. */
    public static void applySort(ChannelListActivity activity) {
        ListAdapter adapter = channelListView.getAdapter();
        if (!(adapter instanceof EpgAdapter)) {
            return;
        }
        EpgAdapter cards = (EpgAdapter) adapter;
        final String nameKey;
        final String numberKey;
        switch (cards.mode) {
            case 0:
                nameKey = StringDecoder.StringDecryptor("ScKit-0c7975599fe53bdc5aef1e40ccef498e", "ScKit-7b3c58ec97547dac");
                numberKey = StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad");
                break;
            case 2:
                nameKey = StringDecoder.StringDecryptor("ScKit-669f676dcfc3617c9c50608722728d36", "ScKit-bca769b8d881dd3e");
                numberKey = StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad");
                break;
            default:
                nameKey = StringDecoder.StringDecryptor("ScKit-89319cf0c3b8eec84af00f4adadc7f02", "ScKit-dbd6a49dbd41c9ee");
                numberKey = "num";
                break;
        }
        Comparator<Object> byName = (a, b) -> value(a, nameKey).compareToIgnoreCase(value(b, nameKey));
        Comparator<Object> byNumber = (a, b) -> Long.compare(number(a, numberKey), number(b, numberKey));
        Comparator<Object> order;
        if (sortMode.equals(SORT_NAME_UP)) {
            order = byName;
        } else if (sortMode.equals(SORT_NAME_DOWN)) {
            order = byName.reversed();
        } else if (sortMode.equals(SORT_NUMBER_DOWN)) {
            order = byNumber.reversed();
        } else {
            order = byNumber;
        }
        Collections.sort((ArrayList<Object>) cards.items, order);
        cards.notifyDataSetChanged();
        channelListView.invalidateViews();
    }

    private static String value(Object row, String key) {
        Object value = ((HashMap) row).get(key);
        return value == null ? "" : value.toString();
    }

    private static long number(Object row, String key) {
        try {
            return Long.parseLong(value(row, key).trim());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Long press on the Favourites category: opens the popup with the user lists. */
    public static void handleCategoryLongClick(ChannelListActivity activity) {
        activity.popupLayout.setVisibility(View.VISIBLE);
        refreshList(activity);
    }

    /** Fills the popup with the user lists; a long press on one offers to remove it. */
    public static void refreshList(ChannelListActivity activity) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (ItemInfo list : activity.database.getUserLists()) {
            HashMap<String, String> row = new HashMap<>();
            row.put(StringDecoder.StringDecryptor("ScKit-75e05e8a6d4b9c26ca17ca0432a7c8f0", "ScKit-254948dd63bff585"), list.id);
            row.put(StringDecoder.StringDecryptor("ScKit-45a99de73612bf444a7350b36f5c543e", "ScKit-42d9d93370e02216"), list.id);
            row.put("name", list.name);
            rows.add(row);
        }
        SimpleAdapter adapter = new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1});
        activity.popupListView.setAdapter(adapter);
        activity.popupListView.setOnItemLongClickListener(new ItemLongClickListener3(activity, rows, 0));
    }

    /** A movie with a stored entry was long-pressed: the entry is removed and the list redrawn. */
    public static void handleExistingChannel(ChannelListActivity activity, ChannelDatabase database, String id) {
        StringBuilder key = new StringBuilder();
        dg.w(StringDecoder.StringDecryptor("ScKit-522bed6b0569d0446560b8bd93d9d117", "ScKit-6859ec4469daa78c"), "", key,
                StringDecoder.StringDecryptor("ScKit-df7d82e8cc1f624b6f287bca60db4f20", "ScKit-6859ec4469daa78c"));
        database.removeEntry(key.append(id).toString());
        ((BaseAdapter) channelListView.getAdapter()).notifyDataSetChanged();
    }

    /** A series with a stored entry was long-pressed: the entry is removed. */
    public static void deleteEntry(ChannelListActivity activity, ChannelDatabase database, String id) {
        StringBuilder key = new StringBuilder();
        dg.w(StringDecoder.StringDecryptor("ScKit-73df34dc97eacfb37a9f9f4b43457aa2", "ScKit-e2337a6db1691376"), "", key,
                StringDecoder.StringDecryptor("ScKit-2ec63ef345d7dbe6226907c2b656d27f", "ScKit-e2337a6db1691376"));
        database.removeEntry(key.append(id).toString());
    }
}
