package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nathnetwork.fftv.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.StringDecoder;
import app.ui.SeriesLoadTask;
import cache.CacheOptions;
import data.AdConfig;
import data.ChannelDatabase;
import model.AdResult;
import model.ChannelItem2;

/**
 * A series with its seasons and episodes: SeriesLoadTask fills the season list and the chosen
 * season's episode rows (ChannelAdapter mode 1, with their watched/recorded badges).
 */
public class SeriesActivity extends Activity {

    /** The row key of a season's name in seasonList (SeriesLoadTask's season key). */
    static final String SEASON_KEY = StringDecoder.StringDecryptor("ScKit-ae1882ff5a0c4169d703961824fcf861", "ScKit-28064d5490f73be6");

    /** The series shown. */
    public static ChannelItem2 selectedItem;
    /** The episode list. */
    public static ListView listView;
    /** The watch state of each episode (keyed entries). */
    public static ChannelDatabase statusDb;
    /** The content store (recorded-episode entries). */
    public static ChannelDatabase channelDb;
    /** The signed-in account whose server, user and password the requests use. */
    public static AdResult account;
    /** The seasons of the reply's array layout, and the episodes of the season shown. */
    public static JSONArray seasonsJson = new JSONArray();
    public static JSONArray episodesJson = new JSONArray();

    public SeriesActivity context;
    public SharedPreferences preferences;
    public final CacheOptions cacheStrategy = new CacheOptions(300, true);
    public ProgressBar progressBar;
    public ImageView coverImage;
    public TextView titleView, plotView, genreView, ratingView;
    public ListView seasonListView;

    public String seriesId = "";
    public String seriesKey = "";
    public String title = "";
    public String coverUrl = "";
    public String genre = "";
    public String plot = "";
    public String rating = "";
    public JSONObject seriesInfo = new JSONObject();
    public JSONObject episodesBySeason = new JSONObject();
    public String dataFormat = "";
    /** The season shown: the initial value until the first season of a reply replaces it. */
    public String currentSeason = StringDecoder.StringDecryptor("ScKit-ac7dab5aeb3f3e1c7d9a34fb394dc732", "ScKit-07d1a69fe66171e6");
    public int seasonIndex;
    public int seasonNumber = 1;
    public String seasonCount = "0";
    public boolean selectionLocked;
    public String serverBase = "";
    public String streamPath = "";
    public ArrayList episodeList = new ArrayList();
    public ArrayList seasonList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        context = this;
        preferences = getSharedPreferences(Config.BUNDLE_ID, 0);
        account = AdConfig.activeAccount(this);
        statusDb = new ChannelDatabase(this);
        channelDb = statusDb;
        progressBar = findViewById(R.id.series_progress);
        coverImage = findViewById(R.id.series_cover);
        titleView = findViewById(R.id.screen_title);
        plotView = findViewById(R.id.series_plot);
        genreView = findViewById(R.id.series_genre);
        ratingView = findViewById(R.id.series_rating);
        seasonListView = findViewById(R.id.series_season_list);
        listView = findViewById(R.id.series_episode_list);

        // the extras the series rows open this screen with: id, name, cover
        String id = extra("ScKit-32135f924d50156f22dcec967f55141f");
        title = extra("ScKit-54294dc7c0bb94618b5aa5f6ad9a758a");
        coverUrl = extra("ScKit-fef4693b711cf9888046d7436c9e6742");
        if (selectedItem == null || !id.isEmpty() && !id.equals(selectedItem.id)) {
            selectedItem = new ChannelItem2();
            selectedItem.id = id;
            selectedItem.seriesId = id;
            selectedItem.name = title;
        }
        seriesKey = selectedItem.seriesId == null ? "" : selectedItem.seriesId;
        titleView.setText(title);
        seasonListView.setOnItemClickListener((parent, view, position, rowId) -> pickSeason(position));
        if (!id.isEmpty()) {
            seriesId = id;
            new SeriesLoadTask(this).execute();
        } else {
            new SeriesLoadTask(this, cacheStrategy).execute();
        }
    }

    /** The extra under the token's key, or "" when the screen was opened without it. */
    private String extra(String token) {
        String value = getIntent().getStringExtra(StringDecoder.StringDecryptor(token, ""));
        return value == null ? "" : value;
    }

    /** Shows the chosen season's episodes: the same load again, or the episodes of its number. */
    public void pickSeason(int position) {
        currentSeason = String.valueOf(((HashMap) seasonList.get(position)).get(SEASON_KEY));
        seasonIndex = position;
        if (!seriesId.isEmpty()) {
            new SeriesLoadTask(this).execute();
        } else {
            seasonNumber = position + 1;
            selectionLocked = true;
            new SeriesLoadTask(this, (Object) null).execute();
        }
    }

    /** Marks the season shown in the season list. */
    public void updateSelection() {
        for (int i = 0; i < seasonList.size(); i++) {
            if (currentSeason.equals(((HashMap) seasonList.get(i)).get(SEASON_KEY))) {
                seasonListView.setItemChecked(i, true);
                seasonListView.setSelection(i);
            }
        }
    }

    /** Shows the series' title and its seasons. */
    public static void updateViews(SeriesActivity activity) {
        activity.titleView.setText(activity.title);
        activity.seasonListView.setAdapter(new SimpleAdapter(activity, activity.seasonList,
                android.R.layout.simple_list_item_activated_1, new String[]{SEASON_KEY}, new int[]{android.R.id.text1}));
        activity.updateSelection();
    }
}
