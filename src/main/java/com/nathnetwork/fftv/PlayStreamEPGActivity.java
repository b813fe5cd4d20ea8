package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.nathnetwork.fftv.services.RecordingServices;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.EpgUrlHelper;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.strings.StringDecoder;
import data.AdConfig;
import data.ChannelDatabase;
import data.MessageDialog;
import model.AdResult;
import models.PlayerListItem;
import models.Recording;

/**
 * The live player with its channel list and guide. The player issue fills it in; here it opens
 * and holds what PlayStreamEpgTask, MenuItemClickListener's player-list mode,
 * EpgItemLongClickListener and TaskRunner (7) read, write and call.
 */
public class PlayStreamEPGActivity extends Activity {

    // shared-file placeholder (issue 8 fills it)
    public static String THEME;
    public String displayMode;

    // shared-file placeholder (issue 8 fills it)
    public void openPrimaryView() {
    }

    // shared-file placeholder (issue 8 fills it)
    public void openSecondaryView() {
    }

    // shared-file placeholder (issue 8 fills it)
    public void playStream(AdResult stream) {
    }

    /** The length of a recording started from the channel list. */
    public static final int RECORDING_MINUTES = 60;

    public Context context;
    public SharedPreferences prefs;
    public ChannelDatabase database;
    /** The active account: its encrypted server, user and password build stream addresses. */
    public AdResult account;
    /** The account the favourites in the channel list belong to. */
    public AdResult currentStream;
    public ExoPlayer player;
    public EpgUrlHelper epgHelper;

    // The channel list of the chosen category.
    public String[] categoryIds = new String[0];
    public String[] categoryNames = new String[0];
    public int categoryIndex;
    public String currentCategory;
    public String lastCategory;
    public String listType;
    public ArrayList<PlayerListItem> channelItems = new ArrayList<>();
    public ArrayList<HashMap<String, String>> channelList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> savedList = new ArrayList<>();
    public JSONArray channelsJson = new JSONArray();
    public int selectedIndex;
    public String selectedValue;
    public String currentStreamId;
    public boolean firstLoad = true;
    public TextView titleView;
    public TextView subtitleView;
    public ListView listView;

    // The guide rows shown beside the list (same order in both).
    public JSONArray epgArray = new JSONArray();
    public ArrayList<HashMap<String, String>> itemList = new ArrayList<>();

    // The stream playing now.
    public JSONArray streamList = new JSONArray();
    public int currentIndex = -1;
    public String streamUrl = "";
    public String streamTitle;
    public String streamDescription;
    public String streamId;
    public String[] qualities = new String[]{""};
    public int qualityIndex;
    public String selectedQuality;
    /** The name a recording started from the list is saved under. */
    public String pendingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_stream_epg);
        context = this;
        prefs = getSharedPreferences(Config.BUNDLE_ID, 0);
        database = new ChannelDatabase(this);
        account = AdConfig.activeAccount(this);
        currentStream = account;
        epgHelper = new EpgUrlHelper("");
        titleView = findViewById(R.id.player_title);
        subtitleView = findViewById(R.id.player_subtitle);
        listView = findViewById(R.id.player_channel_list);
    }

    /** Plays the address in the player, making the player on first use. */
    public void playUrl(String url) {
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    /** Plays a channel of the list: its direct address when it has one. */
    public void playChannel(PlayerListItem item, String kind) {
        if (item == null) {
            return;
        }
        currentStreamId = item.first;
        streamTitle = item.third;
        if (item.eleventh != null && !item.eleventh.isEmpty()) {
            streamUrl = item.eleventh;
            playUrl(streamUrl);
        }
    }

    /** Saves the stream to the downloads folder instead of playing it. */
    public void downloadStream(String url) {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setTitle(streamDescription));
        }
    }

    /**
     * Records the current stream under pendingName: a recording due now goes into the recordings
     * store, where the recording service (TaskRunner 13) finds and starts it.
     */
    public void startRecording() {
        Recording recording = new Recording();
        recording.id = String.valueOf(System.currentTimeMillis());
        recording.channelId = streamId;
        recording.channelName = pendingName;
        recording.url = streamUrl;
        recording.startTime = Methods.getNow();
        recording.programStart = recording.startTime;
        recording.durationMinutes = String.valueOf(RECORDING_MINUTES);
        new MessageDialog(this, 3).addRecording(recording,
                StringDecoder.StringDecryptor("ScKit-dafb8e69dc89636c1cafccb88c5a7529", "ScKit-fdd22a052f419b05"));
        startService(new Intent(this, RecordingServices.class));
    }

    /** Shows the guide of the current channel from the guide address. */
    public void showEpg(String url, String kind) {
        subtitleView.setText(streamDescription);
        subtitleView.setTag(url);
    }

    /** Forgets the guide shown for the previous channel. */
    public void refreshEpg() {
        epgArray = new JSONArray();
        itemList = new ArrayList<>();
    }

    /** Shows the guide of the current channel. */
    public void loadEpg() {
        showEpg(epgHelper.buildEpgUrl(streamTitle), null);
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
