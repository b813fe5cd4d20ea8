package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.nathnetwork.fftv.services.RecordingServices;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.EpgUrlHelper;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import app.strings.StringDecoder;
import app.ui.DialogClickListener;
import app.ui.PlayStreamClickListener;
import app.ui.PlayStreamEpgTask;
import app.ui.PlaybackActionReceiver;
import app.ui.PlayerControlClickListener;
import app.ui.PlayerEventListener;
import app.ui.PlayerFocusListener;
import app.ui.PlayerSeekBarListener;
import app.ui.StreamTapListener;
import app.ui.TaskRunner;
import app.ui.TrackSelectionClickListener;
import data.AdConfig;
import data.ChannelDatabase;
import data.MessageDialog;
import listeners.ItemClickListener;
import model.AdResult;
import models.PlayerListItem;
import models.Recording;
import models.StreamSource;
import tasks.OverlayHideTask;
import text.StringUtils;

/**
 * The player screen: plays the stream it is started with (ExoPlayer, or LibVLC when the player
 * setting names it), with on-screen controls, the channel list of the playing channel's category,
 * its guide, track dialogs, remote commands and an overlay message.
 */
public class PlayStreamEPGActivity extends Activity {

    public static String THEME = "";
    /** The length of a recording started from the channel list. */
    public static final int RECORDING_MINUTES = 60;
    /** How long the controls and the channel list stay up after the last action. */
    public static final int CONTROLS_DELAY_MS = 5000;
    /** How long the start hint stays up. */
    public static final int HINT_DELAY_MS = 8000;
    /** How long a stream may take to start before the screen says it does not. */
    public static final int START_TIMEOUT_MS = 30000;
    /** One step of the seek commands. */
    public static final int SEEK_STEP_MS = 10000;

    /** The player setting (PlayerControlClickListener's key) and its two values. */
    static final String PLAYER_KEY = StringDecoder.decode("ScKit-2f472e11932d5e24ebff9778070fdf0210f830b1eb7e3735f2a22aca05d0f268", "ScKit-6fbc3abe5d6d30d5");
    static final String PLAYER_EXO = StringDecoder.decode("ScKit-60303407f4893182c1d22749e3d4e9d3", "ScKit-6fbc3abe5d6d30d5");
    static final String PLAYER_VLC = StringDecoder.decode("ScKit-5ca67c1904c6d6c6c87e98babdc11400", "ScKit-6fbc3abe5d6d30d5");
    static final String[][] URL_EXTRAS = {{"ScKit-ecffc325a9ed7dfec4d13eda6b83c51f", "ScKit-1da4be5add90b3a4"},
            {"ScKit-5c481b2ab96ada0f0eaeeac02a51803f", "ScKit-e81751a895fed338"}, {"ScKit-ff3994d0e1c399b7cca98d836641079b", "ScKit-3a27da18398a5255"},
            {"ScKit-10bd04e0294135137f87a9bdf9ae03bf", "ScKit-c5e8d3b687d202df"}, {"ScKit-111d3c38547612f915267de7ce7cda50", "ScKit-327a1a7525e10cdb"}};
    /** The stream's name and type, under the names their starters give them (as URL_EXTRAS). */
    static final String[][] TITLE_EXTRAS = {{"ScKit-7241f765c76ee6d20bac207444b429f8", "ScKit-1da4be5add90b3a4"},
            {"ScKit-590bb1cc752b2fca82b71b0563f863dc", "ScKit-7a8fd243413dc521"}, {"ScKit-ad292c40bc53844722a11aa04a4c8baf", "ScKit-327a1a7525e10cdb"},
            {"ScKit-bb37f594f521442e0915024037e4139d", "ScKit-c5e8d3b687d202df"}};
    static final String[][] TYPE_EXTRAS = {{"ScKit-c0705bf53dc0774860355c2184955ee3", "ScKit-1da4be5add90b3a4"},
            {"ScKit-35dc3a617e45ec3d3bcd8d5b3df02006", "ScKit-327a1a7525e10cdb"}};
    /** The action of the remote commands (PlaybackActionReceiver's). */
    public static final String ACTION_COMMAND = StringDecoder.decode("ScKit-59cbe4eeb5a10070b717c5aa97aacf83e8d1a27f24822754f198c827e988e892618ac6b3407f37bebc1d26eb40d04952", "ScKit-6ccdd94b65e23451");

    public Context context;
    public Context activityContext;
    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    public ChannelDatabase database;
    /** The active account: its encrypted server, user and password build stream addresses. */
    public AdResult account;
    /** The account the favourites in the channel list belong to. */
    public AdResult currentStream;
    public ExoPlayer player;
    public ExoPlayer exoPlayer;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector playerSession;
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    public DefaultTrackSelector.Parameters trackParameters;
    public DataSource.Factory dataSourceFactory;
    public String sourceType = "";
    public LibVLC libVLC;
    public MediaPlayer mediaPlayer;
    public MediaPlayer vlcPlayer;
    public EpgUrlHelper epgHelper;

    // The channel list of the chosen category.
    public String[] categoryIds = new String[0];
    public String[] categoryNames = new String[0];
    public int categoryIndex;
    public String categoryId = "";
    public String categoryName = "";
    public String currentCategory;
    public String lastCategory;
    public String listType;
    public ArrayList<PlayerListItem> channelItems = new ArrayList<>();
    public ArrayList<HashMap<String, String>> channelList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> savedList = new ArrayList<>();
    public JSONArray channelsJson = new JSONArray();
    /** The category's channels as the channel switch reads them (same rows as streamList). */
    public JSONArray channels = new JSONArray();
    public int channelIndex;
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
    /** Set when leaving the screen paused a playing LibVLC stream. */
    public boolean vlcPausedOnLeave;
    public String streamUrl = "";
    public String streamTitle;
    public String streamDescription;
    public String streamId;
    public String contentType = "";
    public String streamLabel;
    public String streamMode = "";
    public String[] qualities = new String[]{""};
    public int qualityIndex;
    public String selectedQuality;
    /** The name a recording started from the list is saved under. */
    public String pendingName;

    // Views.
    public StyledPlayerView playerView;
    public View bufferingView;
    public View controlsLayout;
    public View channelLayout;
    public View infoLayout;
    public View hintView;
    public View hintLayout;
    public View panelView;
    public View overlayView;
    public View fadeView;
    public TextView overlayText;
    public View nextLayout;
    public Button nextButton;
    public View intervalOverlay;
    public View intervalLayout;
    public TextView intervalText;
    public View playPauseButton;
    public SeekBar seekBar;
    public TextView durationText;
    public TextView positionText;
    public CharSequence trackDialogTitle;

    // State of the controls and the playback.
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable = new OverlayHideTask(this, 0);
    public Runnable hideRunnable = new OverlayHideTask(this, 2);
    public Runnable timeoutRunnable = new OverlayHideTask(this, 7);
    public Handler overlayHandler;
    public OverlayHideTask overlayHideTask;
    public String overlayMinutes;
    public PlaybackActionReceiver commandReceiver;
    public boolean controlsShown;
    public boolean controlsLocked;
    public boolean controlsBlocked;
    public boolean restricted;
    public boolean panelVisible;
    public boolean showBuffering = true;
    public String playerState = "";
    public String playState = "";
    public String exoPlayState = "";
    public String displayMode = StringDecoder.decode("ScKit-cdc56f5ceb568abebc13cfb6325d5eab", "ScKit-7fc7ba93f909c86e");
    public int resizeMode;
    public int durationMs;
    public boolean durationLoaded;
    public boolean progressTracking;
    public int seekPosition;
    public int resumePosition;
    public boolean startFromBeginning;
    public StreamSource nextStream = new StreamSource();
    public boolean nextShown;
    // Interval breaks of movies: every primaryInterval (or secondaryInterval) minutes, and the end
    // endOffset seconds before the end (14400000 turns the end break off).
    public int primaryInterval = 15;
    public int secondaryInterval = 30;
    public int endOffset = 14400000;
    public int lastIntervalMinute = -1;
    public boolean endReached;
    public boolean pausedForInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_stream_epg);
        context = this;
        activityContext = this;
        prefs = getSharedPreferences(Config.BUNDLE_ID, 0);
        preferences = prefs;
        sharedPreferences = prefs;
        database = new ChannelDatabase(this);
        account = AdConfig.activeAccount(this);
        currentStream = account;
        epgHelper = new EpgUrlHelper("");
        trackDialogTitle = getString(R.string.player_tracks);
        titleView = findViewById(R.id.player_title);
        subtitleView = findViewById(R.id.player_subtitle);
        listView = findViewById(R.id.player_channel_list);
        playerView = findViewById(R.id.player_view);
        playerView.setUseController(false);
        bufferingView = findViewById(R.id.player_buffering);
        controlsLayout = findViewById(R.id.player_controls);
        channelLayout = findViewById(R.id.player_channel_panel);
        infoLayout = findViewById(R.id.player_info);
        hintLayout = findViewById(R.id.player_hint);
        hintView = findViewById(R.id.player_hint_text);
        panelView = findViewById(R.id.player_panel);
        overlayView = findViewById(R.id.player_overlay);
        fadeView = overlayView;
        overlayText = findViewById(R.id.player_overlay_text);
        nextLayout = findViewById(R.id.player_next_layout);
        nextButton = findViewById(R.id.player_next_button);
        intervalOverlay = findViewById(R.id.player_interval_overlay);
        intervalLayout = findViewById(R.id.player_interval);
        intervalText = findViewById(R.id.player_interval_text);
        playPauseButton = findViewById(R.id.player_play_pause);
        seekBar = findViewById(R.id.player_seek_bar);
        durationText = findViewById(R.id.player_duration);
        positionText = findViewById(R.id.player_position);

        // The on-screen controls: the listener's action code per button, and the track buttons'
        // renderer (0 video, 1 audio, 2 text) as their tag.
        int[] buttons = {R.id.player_url, R.id.player_video, R.id.player_audio, R.id.player_resize, R.id.player_previous,
                R.id.player_next, R.id.player_play_pause, R.id.player_panel_button, R.id.player_back, R.id.player_settings,
                R.id.player_guide, R.id.player_list, R.id.player_favorite, R.id.player_fullscreen};
        for (int action = 0; action < buttons.length; action++) {
            View button = findViewById(buttons[action]);
            button.setOnClickListener(new PlayerControlClickListener(this, action));
            button.setOnFocusChangeListener(new PlayerFocusListener(this, Math.min(action, 9)));
        }
        findViewById(R.id.player_video).setTag(0);
        findViewById(R.id.player_audio).setTag(1);
        View subtitles = findViewById(R.id.player_subtitles);
        subtitles.setTag(2);
        subtitles.setOnClickListener(new TrackSelectionClickListener(this));
        subtitles.setOnFocusChangeListener(new PlayerFocusListener(this, 9));
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 0));
        seekBar.setOnFocusChangeListener(new PlayerFocusListener(this, 10));
        nextButton.setOnClickListener(new PlayerControlClickListener(this, 5));
        findViewById(R.id.player_url).setOnLongClickListener(view -> {
            showStreamUrl();
            return true;
        });
        GestureDetector taps = new GestureDetector(this, new StreamTapListener(this, 2));
        playerView.setOnTouchListener((view, event) -> taps.onTouchEvent(event));

        commandReceiver = new PlaybackActionReceiver(this, PlaybackActionReceiver.DEFAULT);
        registerReceiver(commandReceiver, new IntentFilter(ACTION_COMMAND), Context.RECEIVER_EXPORTED);

        // The stream the player is started with: its address, name and type under the name each
        // starter gives them (the channel lists, the home screens, the reload, the movie details, the
        // recordings; a recording's click gives its file as the data), the id as the lists name it.
        Intent intent = getIntent();
        String url = extra(intent, URL_EXTRAS);
        streamUrl = url != null ? url : intent.getData() != null ? intent.getData().toString() : "";
        streamTitle = extra(intent, TITLE_EXTRAS);
        streamId = intent.getStringExtra(StringDecoder.StringDecryptor("ScKit-125632bab12a68e35b2058647db5021f", "ScKit-1da4be5add90b3a4"));
        String type = extra(intent, TYPE_EXTRAS);
        contentType = type == null ? "live" : type;
        currentStreamId = streamId;
        streamDescription = streamTitle;
        titleView.setText(streamTitle);
        loadCategories();
        playStream(currentStream);
        handler.postDelayed(new OverlayHideTask(this, 1), HINT_DELAY_MS);
        if (contentType.equals("live") && categoryIds.length > 0) {
            // The playing channel picked in its category's list (the list loads for the list button).
            handler.post(new OverlayHideTask(this, 3));
        }
    }

    /** The first of the named extras that the intent holds, or null. */
    static String extra(Intent intent, String[][] names) {
        for (String[] name : names) {
            String value = intent.getStringExtra(StringDecoder.StringDecryptor(name[0], name[1]));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * The live categories, the playing channel's one chosen, and that category's channels as the
     * channel switch reads them.
     */
    void loadCategories() {
        ArrayList<model.GroupRecord> categories = database.getRecords();
        categoryIds = new String[categories.size()];
        categoryNames = new String[categories.size()];
        PlayerListItem playing = streamId == null ? null : database.findItem(streamId);
        for (int i = 0; i < categories.size(); i++) {
            categoryIds[i] = categories.get(i).id;
            categoryNames[i] = categories.get(i).name;
            if (playing != null && categoryIds[i].equals(playing.eighth)) {
                categoryIndex = i;
            }
        }
        if (categoryIds.length > 0) {
            selectCategory(categoryIndex);
        }
    }

    /** Makes the category at index the list's one and reads its channels into streamList. */
    void selectCategory(int index) {
        categoryIndex = index;
        categoryId = categoryIds[index];
        categoryName = categoryNames[index];
        streamList = new JSONArray();
        currentIndex = -1;
        for (PlayerListItem item : database.queryCategoryItems(null, categoryId, listType)) {
            HashMap<String, String> row = new HashMap<>();
            row.put(StringDecoder.StringDecryptor("ScKit-f1f19acd48653fc31767f76ddd51a955", "ScKit-899b89018c838871"), item.third);
            row.put(StringDecoder.StringDecryptor("ScKit-b8668f69f01e15bb972812e4484fc938", "ScKit-a3aaca97e562cf76"),
                    ItemClickListener.streamUrl(this, "live", item.first, "ts", item.eleventh));
            row.put(StringDecoder.StringDecryptor("ScKit-12e284eb9a922526cb478a9e8c7b950e", "ScKit-a3aaca97e562cf76"), item.third);
            row.put(StringDecoder.StringDecryptor("ScKit-bf2d443bcc3e1075e602d11bb42d05c5", "ScKit-899b89018c838871"), item.first);
            row.put(StringDecoder.StringDecryptor("ScKit-076413b4aeb486e0abcee6de8bcd15bd", "ScKit-913f1d4d16be01d7"), item.third);
            if (item.first.equals(streamId)) {
                currentIndex = streamList.length();
            }
            streamList.put(new JSONObject(row));
        }
        channels = streamList;
    }

    /** Plays streamUrl again from the start, with the player the setting names. */
    public void playStream(AdResult stream) {
        releasePlayers();
        durationLoaded = false;
        endReached = false;
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, START_TIMEOUT_MS);
        if (StringUtils.matches(PLAYER_KEY, PLAYER_EXO, PLAYER_VLC)) {
            libVLC = new LibVLC(this);
            mediaPlayer = new MediaPlayer(libVLC);
            vlcPlayer = mediaPlayer;
            Media media = new Media(libVLC, Uri.parse(streamUrl));
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.play();
        } else {
            playUrl(streamUrl);
        }
    }

    /** Plays the address in the player, making the player on first use. */
    public void playUrl(String url) {
        if (player == null) {
            trackSelector = new DefaultTrackSelector(this);
            playerSession = trackSelector;
            // files (recordings) and http
            dataSourceFactory = new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory());
            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            exoPlayer = player;
            player.addListener(new PlayerEventListener(this, contentType.equals("live") ? 0 : 1));
            playerView.setPlayer(player);
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000);
        }
        streamUrl = url;
        player.setMediaSource(buildMediaSource(Uri.parse(url), dataSourceFactory));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** The media source of an address (the media's kind told by the address). */
    public MediaSource buildMediaSource(Uri uri, DataSource.Factory factory) {
        return new DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    /** Plays a channel of the list: its direct address when it has one. */
    public void playChannel(PlayerListItem item, String kind) {
        if (item == null) {
            return;
        }
        currentStreamId = item.first;
        streamTitle = item.third;
        if (item.eleventh != null && !item.eleventh.isEmpty() && !item.eleventh.equals(streamUrl)) {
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
        // the recording's file in the recordings folder, named as the channel picker names it
        recording.programStart = preferences.getString(StringDecoder.StringDecryptor("ScKit-091318514f82f8758019400b9548c695", "ScKit-6ee7b09df10dc128"), null)
                + StringDecoder.StringDecryptor("ScKit-fb12231f69004c9b9898a98b2d2c0f97", "ScKit-7efb817fbf853363")
                + pendingName.replaceAll(StringDecoder.StringDecryptor("ScKit-d3e0c05f0717f29e74db9501ce4d1741", "ScKit-6ee7b09df10dc128"), "").replaceAll(StringDecoder.StringDecryptor("ScKit-f3cd8f62bcb41d3936aa40bbdec8b641", "ScKit-6ee7b09df10dc128"), "") + Methods.getDeviceId()
                + StringDecoder.StringDecryptor("ScKit-21a3512c7ef9e2968fa28285397cba9a", "ScKit-7efb817fbf853363");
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
            exoPlayer = null;
        }
    }

    /** Releases both players. */
    public void releasePlayers() {
        releasePlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            libVLC.release();
            mediaPlayer = null;
            vlcPlayer = null;
        }
    }

    // ---- Controls ----

    /** Shows the controls and the stream's info until CONTROLS_DELAY_MS after the last action. */
    public void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        controlsShown = true;
        updateControls();
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, CONTROLS_DELAY_MS);
    }

    /** Hides the controls, the info and the channel list now. */
    public void hideOverlay() {
        handler.removeCallbacks(hideRunnable);
        hideRunnable.run();
    }

    /** A tap in the first display mode: the controls, with focus on play/pause. */
    public void openPrimaryView() {
        showControls();
        playPauseButton.requestFocus();
    }

    /** A tap in the other display mode: the channel list. */
    public void openSecondaryView() {
        openChannelList();
    }

    /** Shows the channel list, and picks the playing channel in it again (reloading the list). */
    public void openChannelList() {
        channelLayout.setVisibility(View.VISIBLE);
        listView.requestFocus();
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, CONTROLS_DELAY_MS);
        handler.post(new OverlayHideTask(this, 4));
    }

    /** The guide of the playing channel, in the info panel. */
    public void openEpgGuide() {
        loadEpg();
        showControls();
    }

    public void openSettings() {
        startActivity(new Intent(this, SettingsMenuActivity.class));
    }

    /** Adds the playing channel to the account's favourites, or takes it out. */
    public void toggleFavorite() {
        String type = StringDecoder.StringDecryptor("ScKit-121641248110ec720242eccfd1afc946", "ScKit-90389f440460f1be");
        if (database.isFavorite(streamId, currentStream.id, type).isEmpty()) {
            database.addFavorite(streamId, currentStream.id + type);
        } else {
            database.removeFavorite(streamId, currentStream.id, type);
        }
    }

    /** Only the picture: every panel hidden. */
    public void toggleFullscreen() {
        hideOverlay();
        panelView.setVisibility(View.GONE);
        panelVisible = false;
    }

    /** The position and length of the playing stream on the controls. */
    public void updateControls() {
        if (player != null) {
            seekBar.setMax((int) Math.max(0, player.getDuration() / 1000));
            seekBar.setProgress((int) (player.getCurrentPosition() / 1000));
            positionText.setText(Methods.formatTime(player.getCurrentPosition() / 1000));
        }
    }

    /** The track buttons are enabled once the track selector has mapped the stream's tracks. */
    public void prepareTrackSelection() {
        boolean mapped = trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null;
        findViewById(R.id.player_video).setEnabled(mapped);
        findViewById(R.id.player_audio).setEnabled(mapped);
        findViewById(R.id.player_subtitles).setEnabled(mapped);
    }

    /** The picture of the LibVLC player in the resize mode chosen. */
    public void applyVlcResizeMode(boolean save) {
        playerView.setResizeMode(resizeMode);
    }

    /** The address playing now, with a button that copies it. */
    public void showStreamUrl() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.dialog_message_text)).setText(streamUrl);
        Button copy = view.findViewById(R.id.dialog_button_ok);
        copy.setText(R.string.player_copy);
        copy.setOnClickListener(new DialogClickListener(this, dialog, streamUrl, 2));
        dialog.show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // ---- Playback ----

    public boolean isPlaying() {
        return player != null ? player.isPlaying() : mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pausePlayback() {
        if (player != null) {
            player.pause();
        } else if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resumePlayback() {
        if (player != null) {
            player.play();
        } else if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }

    public void pauseExoPlayer() {
        player.pause();
    }

    public void resumeExoPlayer() {
        player.play();
    }

    public void togglePlayback() {
        if (isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    public void togglePlaybackForMode() {
        togglePlayback();
    }

    public void seekForward() {
        seekBy(SEEK_STEP_MS);
    }

    public void seekBackward() {
        seekBy(-SEEK_STEP_MS);
    }

    /** Seeks by ms; from then on the seek bar follows the real position. */
    void seekBy(int ms) {
        handler.post(new OverlayHideTask(this, 5));
        if (player != null) {
            player.seekTo(Math.max(0, player.getCurrentPosition() + ms));
        } else if (mediaPlayer != null) {
            mediaPlayer.setTime(Math.max(0, mediaPlayer.getTime() + ms));
        }
    }

    /** The next channel of the list, as picking it in the list does. */
    public void playNext() {
        playListItem(currentIndex + 1);
    }

    public void playPrevious() {
        playListItem(Math.max(currentIndex, 0) - 1);
    }

    void playListItem(int index) {
        AdapterView.OnItemClickListener pick = listView.getOnItemClickListener();
        if (pick != null && streamList.length() > 0) {
            int position = (index + streamList.length()) % streamList.length();
            pick.onItemClick(listView, null, position, position);
        }
    }

    public void stepForwardPrimary() {
        playNext();
    }

    public void stepBackPrimary() {
        playPrevious();
    }

    /** The list of the next category. */
    public void stepForwardSecondary() {
        stepCategory(1);
    }

    public void stepBackSecondary() {
        stepCategory(-1);
    }

    void stepCategory(int step) {
        if (categoryIds.length > 0) {
            selectCategory((categoryIndex + step + categoryIds.length) % categoryIds.length);
            channelLayout.setVisibility(View.VISIBLE);
            new PlayStreamEpgTask(this, 1).execute();
        }
    }

    /** An interval break (or the end one): playback pauses and the interval screen shows. */
    public void onInterval(boolean end) {
        pausedForInterval = true;
        pausePlayback();
        intervalOverlay.setVisibility(View.VISIBLE);
        intervalLayout.setVisibility(View.VISIBLE);
        showIntervalContent(end, mediaPlayer != null);
    }

    public void showIntervalContent(boolean end, boolean vlc) {
        intervalText.setText(end ? R.string.player_interval_end : R.string.player_interval);
        intervalLayout.requestFocus();
    }

    /** The stream has not started within START_TIMEOUT_MS. */
    public void onTimeout() {
        if (!isPlaying()) {
            showMessage(getString(R.string.player_stream_unavailable));
        }
    }

    /**
     * Playback ended or failed (PlayerEventListener type 1): the dialog to resume where it
     * stopped, start over or reload the player.
     */
    public static void onPlaybackStopped(PlayStreamEPGActivity activity) {
        if (activity.player != null) {
            activity.resumePosition = (int) activity.player.getCurrentPosition();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_resume, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.resume_continue).setOnClickListener(new PlayStreamClickListener(activity, dialog, 0));
        view.findViewById(R.id.resume_restart).setOnClickListener(new PlayStreamClickListener(activity, dialog, 1));
        view.findViewById(R.id.resume_reload).setOnClickListener(new PlayStreamClickListener(activity, dialog, 2));
        dialog.show();
    }

    /** Leaving the screen pauses the stream (TaskRunner 7, on the UI thread). */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            handler.post(new TaskRunner(this, 7));
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vlcPausedOnLeave = true;
        }
    }

    /** Coming back plays on the LibVLC stream that leaving paused. */
    @Override
    protected void onResume() {
        super.onResume();
        if (vlcPausedOnLeave && mediaPlayer != null) {
            vlcPausedOnLeave = false;
            mediaPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(commandReceiver);
        releasePlayers();
        super.onDestroy();
    }
}
