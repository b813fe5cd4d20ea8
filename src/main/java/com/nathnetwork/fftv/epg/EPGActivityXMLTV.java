package com.nathnetwork.fftv.epg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.cache.CacheDbHelper;
import data.ChannelDatabase;
import threads.WorkerThread;

/**
 * The XMLTV programme guide. The guide issue fills it in; here it opens and holds what TaskRunner
 * (9, 10, 11) and EpgAdapter's guide rows read and write.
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

    /** The chosen category. */
    public static String categoryName;
    public static String categoryId;
    /** The guide's start time, in the form Methods.getCurrentTime() returns. */
    public static String currentTime;
    public static JSONArray channelsJson = new JSONArray();
    public static CacheDbHelper epgDatabase;
    public static ProgressDialog progressDialog;
    public static Handler refreshHandler;
    public static Runnable refreshRunnable;
    // The pieces of a programme's link and the texts of the programme dialog.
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
