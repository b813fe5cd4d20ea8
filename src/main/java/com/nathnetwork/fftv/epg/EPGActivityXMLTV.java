package com.nathnetwork.fftv.epg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nathnetwork.fftv.CatchupActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.CacheDbHelper;
import app.epg.EpgLoader;
import app.guide.CacheRow;
import app.guide.PlayerApi;
import app.strings.StringDecoder;
import app.ui.EpgAdapter;
import app.ui.EpgAdapter2;
import data.AdConfig;
import data.ChannelDatabase;
import guide.EpgLoadTask;
import listeners.ItemClickListener;
import model.AdResult;
import threads.WorkerThread;

/**
 * The XMLTV programme guide: category buttons, an hour time bar and clock (EpgLoadTask, TaskRunner
 * 9 and 10), the channels of the chosen category in a column beside their timeline rows (EpgAdapter2
 * category rows, EpgAdapter's guide mode), filled from the guide cache after the account's XMLTV
 * guide is downloaded into it. Picking a channel lists its programmes (EpgAdapter2 programme rows);
 * a long press opens its catch-up archive.
 */
public class EPGActivityXMLTV extends Activity {

    // The guide's sizes in pixels, worked out from the screen by the guide.
    public static int unit = 3;
    public static int slotWidth;
    public static int buttonHeight;
    public static float buttonTextSize;
    public static int hourWidth;
    public static int hourSlots;
    public static int hourCount = 24;
    public static int cellHeight;
    public static int cellLines = 1;
    public static int cellMargin;
    public static int cellParamWidth;
    public static int cellParamHeight;
    // The sizes of the channel column's rows (EpgAdapter2).
    public static int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int iconSize;
    public static int rowWidth;
    public static int itemMargin;

    /** The chosen category. */
    public static String categoryName;
    public static String categoryId;
    /** The guide's start time, in the form Methods.getCurrentTime() returns. */
    public static String currentTime;
    /** The channels of the guide, each with its guide id, stream id and live address (EpgAdapter.findChannelId). */
    public static JSONArray channelsJson = new JSONArray();
    public static CacheDbHelper epgDatabase;
    public static ProgressDialog progressDialog;
    public static Handler refreshHandler;
    public static Runnable refreshRunnable;
    // The pieces of a programme's link (the account's server, user and password) and the texts of the programme dialog.
    public static String linkPrefix;
    public static String linkMiddle;
    public static String linkEnd;
    public static String dialogInfoPrimary;
    public static String dialogInfoSecondary;

    public EPGActivityXMLTV context;
    public SharedPreferences preferences;
    public ChannelDatabase database;
    /** The categories, each a row of id and name. */
    public ArrayList<HashMap<String, String>> categories = new ArrayList<>();
    public int selectedIndex;
    /** Reads and writes the guide's times (Methods.getCurrentTime's form). */
    public DateFormat timeFormat;
    public LinearLayout categoryBar;
    public LinearLayout nowBar;
    public FrameLayout timeBar;
    public HorizontalScrollView timeScroll;
    public TextView clockText;
    public WorkerThread refreshThread;
    /** The guide's channels and their programmes in the shown hours (CacheRows). */
    public ArrayList<HashMap<String, String>> channels = new ArrayList<>();
    public ArrayList programmes = new ArrayList();
    /** The picked channel's programmes (EpgAdapter2 programme rows). */
    public ArrayList<HashMap<String, String>> programmeRows = new ArrayList<>();
    public ListView channelList;
    public ListView guideList;
    public ListView programmeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_xmltv);
        context = this;
        preferences = getSharedPreferences(Config.BUNDLE_ID, 0);
        database = new ChannelDatabase(this);
        timeFormat = new SimpleDateFormat(Methods.TIME_PATTERN);
        progressDialog = new ProgressDialog(this);
        categoryBar = findViewById(R.id.epg_category_bar);
        nowBar = findViewById(R.id.epg_now_bar);
        timeScroll = findViewById(R.id.epg_time_scroll);
        timeBar = findViewById(R.id.epg_time_bar);
        clockText = findViewById(R.id.epg_clock);
        channelList = findViewById(R.id.epg_channel_list);
        guideList = findViewById(R.id.epg_guide_list);
        programmeList = findViewById(R.id.epg_program_list);

        // A sixth of the screen per hour; the channel column is as wide as an hour.
        slotWidth = getResources().getDisplayMetrics().widthPixels / 6;
        hourWidth = slotWidth;
        hourSlots = hourCount;
        buttonHeight = unit * 16;
        buttonTextSize = 14f;
        cellHeight = unit * 20;
        cellMargin = unit;
        cellParamWidth = hourWidth;
        cellParamHeight = cellHeight;
        iconSize = cellHeight;
        rowWidth = slotWidth;
        itemMargin = unit;

        epgDatabase = new CacheDbHelper(this, 2);
        AdResult account = AdConfig.activeAccount(this);
        if (account != null) {
            linkPrefix = Encrypt.decrypt(account.encryptedUrl);
            linkMiddle = Encrypt.decrypt(account.encryptedUsername);
            linkEnd = Encrypt.decrypt(account.encryptedPassword);
        }
        channelList.setOnItemClickListener((parent, view, position, id) -> showProgrammes(position));
        channelList.setOnItemLongClickListener((parent, view, position, id) -> {
            openCatchup(position);
            return true;
        });
        progressDialog.setMessage(getString(R.string.epg_loading));
        progressDialog.show();
        new EpgLoadTask(this).execute();
    }

    /**
     * Loads the category's channels and their programmes: the account's guide is downloaded into
     * the guide cache, and the rows are read back from it.
     */
    public void loadGuide(String category) {
        new Thread(() -> {
            PlayerApi.from(this);
            ArrayList<HashMap<String, String>> rows = EpgLoader.loadChannels(this, false, null, null, category);
            long now = System.currentTimeMillis() / 1000L;
            ArrayList listings = new ArrayList();
            for (HashMap<String, String> row : rows) {
                listings.addAll(epgDatabase.getListings(String.valueOf(now), String.valueOf(now + hourCount * 3600L), row.get("epg_channel_id")));
            }
            runOnUiThread(() -> showGuide(rows, listings));
        }).start();
    }

    /** Shows the channels in the column and their timeline rows. */
    public void showGuide(ArrayList<HashMap<String, String>> rows, ArrayList listings) {
        channels = rows;
        programmes = listings;
        channelsJson = new JSONArray();
        for (HashMap<String, String> row : rows) {
            JSONObject channel = new JSONObject(row);
            try {
                channel.put(StringDecoder.StringDecryptor("ScKit-c2e42f88b92d08d9bd764a9f83c4c50d", "ScKit-1b5e14c3aff7ed2a"), row.get("stream_id"));
                channel.put(StringDecoder.StringDecryptor("ScKit-ec20777ed953135ed9e618a662c8eec3", "ScKit-1b5e14c3aff7ed2a"), ItemClickListener.streamUrl(this, "live", row.get("stream_id"), "ts", row.get("direct_source")));
            } catch (JSONException e) {
                // the values are plain text
            }
            channelsJson.put(channel);
        }
        channelList.setAdapter(new EpgAdapter2(1, this, rows));
        guideList.setAdapter(new EpgAdapter(this, rows, listings));
    }

    /** Lists the programmes of the channel at this place of the column. */
    public void showProgrammes(int position) {
        String guideId = channels.get(position).get("epg_channel_id");
        programmeRows = new ArrayList<>();
        for (Object item : programmes) {
            CacheRow programme = (CacheRow) item;
            if (!guideId.equals(programme.channel)) {
                continue;
            }
            String start = Methods.normalizeTime(programme.start);
            String span = Methods.formatTime(start) + " - " + Methods.formatTime(Methods.normalizeTime(programme.stop));
            HashMap<String, String> row = new HashMap<>();
            row.put(StringDecoder.StringDecryptor("ScKit-2bd4787d4c2d9a76186f442fb78a5581", "ScKit-4a941966bcfcd4a5"), "");
            row.put(StringDecoder.StringDecryptor("ScKit-d3a082e8f75d847f459b5547f919a39a", "ScKit-4a941966bcfcd4a5"), start);
            row.put(StringDecoder.StringDecryptor("ScKit-df07f20312aa23f2fa2237f2240cf9af", "ScKit-0b2fa4268232c181"), programme.title);
            row.put(StringDecoder.StringDecryptor("ScKit-712b151aa49c441250e548454c131818", "ScKit-0b2fa4268232c181"), programme.title);
            row.put(StringDecoder.StringDecryptor("ScKit-9b5bb507adca7ccc6a5db686ae07dd41", "ScKit-0b2fa4268232c181"), span);
            row.put(StringDecoder.StringDecryptor("ScKit-6ee6e31987bc2e65ba0bd659de946dc8", "ScKit-0b2fa4268232c181"), channels.get(position).get("name"));
            row.put(StringDecoder.StringDecryptor("ScKit-a1e9b88b3940edc9ce844e8c35ce1175", "ScKit-0130d750872ebc93"), programme.description);
            programmeRows.add(row);
        }
        programmeList.setAdapter(new EpgAdapter2(0, this, programmeRows));
    }

    /** Opens the catch-up archive of the channel at this place of the column. */
    public void openCatchup(int position) {
        Intent intent = new Intent(this, CatchupActivity.class);
        intent.putExtra(CatchupActivity.EXTRA_STREAM_ID, channels.get(position).get("stream_id"));
        intent.putExtra(CatchupActivity.EXTRA_NAME, channels.get(position).get("name"));
        startActivity(intent);
    }

    /** The guide's header is built: the loading dialog closes. */
    public void finishLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (refreshThread != null) {
            refreshThread.interrupt();
        }
        super.onDestroy();
    }
}
