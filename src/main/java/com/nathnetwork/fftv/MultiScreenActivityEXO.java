/*
 * Plays up to four live streams at once. Each screen has its own fields for state, address, icon,
 * view, ExoPlayer and LibVLC MediaPlayer, and the index 0 to 3 given to the touch and click
 * listeners selects the screen. onCreate resolves the account, falling back to one with an empty
 * name, and reads the player choice and the connection limit once. It then binds the views, wires
 * each screen and starts LoadListTask. The start methods create a screen's player on first use and
 * reuse it afterwards. onDestroy releases every player created and the shared LibVLC instance.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import app.strings.StringDecoder;
import app.ui.LoadListTask;
import app.ui.MultiScreenClickListener;
import app.ui.MultiScreenTouchListener;
import app.ui.StreamTapListener;
import data.AdConfig;
import data.ChannelDatabase;
import data.CipherHelper;
import model.AdResult;
import model.ChannelEntry;
import model.GroupRecord;
import prefs.PrefsManager;

/**
 * Four channels playing side by side. The picker beside the screens (LoadListTask: groups, then
 * the channels of the chosen group) fills the screen touched last; each screen's icon plays or
 * stops it (MultiScreenClickListener), within the account's number of connections.
 */
public class MultiScreenActivityEXO extends Activity {

    public Context context;
    public ChannelDatabase database;
    /** Locked groups of the profile (by id) and selected groups (by name). */
    public CipherHelper primaryStore;
    public CipherHelper secondaryStore;
    public AdResult profile;
    /** The group filter: every group is listed unless it is the selected-groups mode. */
    public String filterMode = "";
    public String listType = "live";
    public String selectedId = "";
    public String selectedName = "";

    public ArrayList<GroupRecord> groupList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> groupItems = new ArrayList<>();
    public ArrayList<ChannelEntry> channelList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> channelItems = new ArrayList<>();
    public JSONArray channelsJson = new JSONArray();

    public View loadingView;
    public ListView groupListView;
    public ListView channelListView;

    // The screens: state 1 plays, 0 is stopped.
    public boolean useExoPlayer;
    /**
     * Only its default of 0 is set in this class.
     */
    public int activeScreenCount;
    /** The account's number of connections; 0 sets no limit. */
    public int maxActiveScreens;
    /**
     * These default to 0, so every screen starts stopped.
     */
    public int screen1State, screen2State, screen3State, screen4State;
    public String screen1Url, screen2Url, screen3Url, screen4Url;
    public ImageView screen1Icon, screen2Icon, screen3Icon, screen4Icon;
    public StyledPlayerView screen1View, screen2View, screen3View, screen4View;
    public ExoPlayer exoPlayer1, exoPlayer2, exoPlayer3, exoPlayer4;
    /**
     * A single LibVLC instance serves all four MediaPlayers; startPlayer creates it on first use.
     */
    public LibVLC libVLC;
    public MediaPlayer player1, player2, player3, player4;

    /** The screen touched last (MultiScreenTouchListener); its panel shows on a single tap. */
    public String layoutMode = StringDecoder.StringDecryptor("ScKit-3dd530080ffc3331b90429e507ff6ec6", "ScKit-0d301a736b5464ac");
    /**
     * Built in onCreate around StreamTapListener with mode 1.
     */
    public GestureDetector gestureDetector;
    public View panelOne, panelTwo, panelThree, panelFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_screen);
        context = this;
        database = new ChannelDatabase(this);
        primaryStore = new CipherHelper(this, 1);
        secondaryStore = new CipherHelper(this, 0);
        profile = AdConfig.activeAccount(this);
        // Without an active account, an empty-named placeholder stands in, so later reads of
        // profile.name do not meet null.
        if (profile == null) {
            profile = new AdResult();
            profile.name = "";
        }
        // The player setting, read as the player's controls read it: ExoPlayer unless LibVLC is chosen.
        String exoPlayerValue = StringDecoder.decode("ScKit-60303407f4893182c1d22749e3d4e9d3", "ScKit-6fbc3abe5d6d30d5");
        // The stored setting defaults to the ExoPlayer value, so a missing setting selects
        // ExoPlayer. Any other stored value selects LibVLC. It is read once, so a change applies
        // only to a new screen.
        useExoPlayer = PrefsManager.getInstance().getString(StringDecoder.decode("ScKit-2f472e11932d5e24ebff9778070fdf0210f830b1eb7e3735f2a22aca05d0f268", "ScKit-6fbc3abe5d6d30d5"), exoPlayerValue).equals(exoPlayerValue);
        // Read once here; a new connection limit takes effect only when the activity is created
        // again.
        maxActiveScreens = maxConnections();

        loadingView = findViewById(R.id.multi_screen_loading);
        groupListView = findViewById(R.id.multi_screen_groups);
        channelListView = findViewById(R.id.multi_screen_channels);
        screen1View = findViewById(R.id.multi_screen_player_1);
        screen2View = findViewById(R.id.multi_screen_player_2);
        screen3View = findViewById(R.id.multi_screen_player_3);
        screen4View = findViewById(R.id.multi_screen_player_4);
        screen1Icon = findViewById(R.id.multi_screen_icon_1);
        screen2Icon = findViewById(R.id.multi_screen_icon_2);
        screen3Icon = findViewById(R.id.multi_screen_icon_3);
        screen4Icon = findViewById(R.id.multi_screen_icon_4);
        panelOne = findViewById(R.id.multi_screen_panel_1);
        panelTwo = findViewById(R.id.multi_screen_panel_2);
        panelThree = findViewById(R.id.multi_screen_panel_3);
        panelFour = findViewById(R.id.multi_screen_panel_4);

        gestureDetector = new GestureDetector(this, new StreamTapListener(this, 1));
        StyledPlayerView[] views = {screen1View, screen2View, screen3View, screen4View};
        ImageView[] icons = {screen1Icon, screen2Icon, screen3Icon, screen4Icon};
        for (int i = 0; i < 4; i++) {
            // With the controller hidden, touches go to MultiScreenTouchListener and are not taken
            // by the player's own controls.
            views[i].setUseController(false);
            views[i].setOnTouchListener(new MultiScreenTouchListener(this, i));
            icons[i].setOnClickListener(new MultiScreenClickListener(this, i));
        }
        // Started after all views are bound, because the task fills the group and channel lists
        // and uses loadingView.
        new LoadListTask(this).execute();
    }

    /** max_connections of the account's last login reply, as the login stored it; 0 without one. */
    private int maxConnections() {
        String reply = Encrypt.decrypt(getSharedPreferences(Config.BUNDLE_ID, 0)
                .getString(StringDecoder.StringDecryptor("ScKit-dec1c893741d38e6b5e4b7563fff23fc", "ScKit-916e02c4370dc005"), null));
        // Any failure gives 0, meaning no limit: no stored reply, JSON that does not parse, or no
        // user_info. optInt also reads numeric strings, so {"user_info":{"max_connections":"2"}}
        // gives 2.
        try {
            return new JSONObject(reply).getJSONObject("user_info").optInt("max_connections", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public void showScreenLimitReached() {
        // The limit fills the message's placeholder; with maxActiveScreens at 2, the toast names
        // 2.
        Toast.makeText(this, getString(R.string.multi_screen_limit, maxActiveScreens), Toast.LENGTH_LONG).show();
    }

    private ExoPlayer startExo(ExoPlayer player, StyledPlayerView view, String url) {
        // The player is built and attached to its view only on the first call. Later calls just
        // replace the media item on the same player.
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            view.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        // Returned so the caller can keep it in the screen's field, which the next start, stop and
        // onDestroy use.
        return player;
    }

    private static void stopExo(ExoPlayer player) {
        if (player != null) {
            // Stopping keeps the player for reuse by the next start; it is released only in
            // onDestroy.
            player.stop();
        }
    }

    private MediaPlayer startPlayer(MediaPlayer player, String url) {
        if (libVLC == null) {
            libVLC = new LibVLC(this);
        }
        if (player == null) {
            player = new MediaPlayer(libVLC);
        }
        Media media = new Media(libVLC, Uri.parse(url));
        player.setMedia(media);
        // The player keeps its own hold on the media after setMedia, so this reference can be
        // released at once.
        media.release();
        player.play();
        return player;
    }

    public void startExoScreen1(String url) {
        // Storing the result keeps the player created on first use, so later calls reuse it.
        exoPlayer1 = startExo(exoPlayer1, screen1View, url);
    }

    public void startExoScreen2(String url) {
        exoPlayer2 = startExo(exoPlayer2, screen2View, url);
    }

    public void startExoScreen3(String url) {
        exoPlayer3 = startExo(exoPlayer3, screen3View, url);
    }

    public void startExoScreen4(String url) {
        exoPlayer4 = startExo(exoPlayer4, screen4View, url);
    }

    public void stopExoScreen1() {
        stopExo(exoPlayer1);
    }

    public void stopExoScreen2() {
        stopExo(exoPlayer2);
    }

    public void stopExoScreen3() {
        stopExo(exoPlayer3);
    }

    public void stopExoScreen4() {
        stopExo(exoPlayer4);
    }

    public void startPlayerScreen1(String url) {
        player1 = startPlayer(player1, url);
    }

    public void startPlayerScreen2(String url) {
        player2 = startPlayer(player2, url);
    }

    public void startPlayerScreen3(String url) {
        player3 = startPlayer(player3, url);
    }

    public void startPlayerScreen4(String url) {
        player4 = startPlayer(player4, url);
    }

    @Override
    protected void onDestroy() {
        // Screens that never started have null players and are skipped.
        for (ExoPlayer player : new ExoPlayer[]{exoPlayer1, exoPlayer2, exoPlayer3, exoPlayer4}) {
            if (player != null) {
                player.release();
            }
        }
        for (MediaPlayer player : new MediaPlayer[]{player1, player2, player3, player4}) {
            if (player != null) {
                player.release();
            }
        }
        // LibVLC is released after the MediaPlayers that were built on it.
        if (libVLC != null) {
            libVLC.release();
        }
        super.onDestroy();
    }
}
