package com.nathnetwork.fftv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.strings.StringDecoder;
import app.ui.ChannelListAdapter;
import data.AdConfig;
import listeners.ItemClickListener;
import stubs.server.ProviderServer;

/**
 * The player screen over the data set's content, started as the channel list starts it, playing
 * the stand-in server's generated stream through ExoPlayer. The screen is created but not drawn
 * (its list rows come from getSystemService(token), which gives no inflater).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStreamEPGActivityTest {

    private static String t(String token) {
        return StringDecoder.StringDecryptor(token, "");
    }

    private static final String ACCOUNT = t("ScKit-56bce236863a699f0f7164a764c68845");
    private static final String PLAYER_URL = t("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f");
    private static final String COMMAND = t("ScKit-12084f357bbf26f84f8c2867b3037ed2");
    private static final String PAUSE = t("ScKit-b199fd1f257b81f4a18e1192f46ac4c3");
    private static final String PLAY = t("ScKit-7153cfedfcb6ae9f4c1fc611fde46dad");
    private static final String PAUSED = t("ScKit-856b2bdc98bc72b69de106b2d4834d8c");

    private ProviderServer server;
    private ActivityController<PlayStreamEPGActivity> player;

    @Before
    public void storeContent() throws Exception {
        ChannelListActivity.sortMode = t("ScKit-d5d6824d124b916c232f68e3d41cd149");
        server = new ProviderServer(ProviderServer.defaultData(), 0).start();
        new AdConfig(RuntimeEnvironment.getApplication(), 0).saveSession(ACCOUNT, Encrypt.encrypt("demo"),
                Encrypt.encrypt("demo123"), Encrypt.encrypt(server.address()));
        XCUpdateContents update = Robolectric.buildActivity(XCUpdateContents.class).create().get();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
    }

    @After
    public void stop() {
        if (player != null) {
            player.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Waits for the condition while the clock runs (the player's own thread runs on it too). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Picks the channel at position of the channel list's All channels, and returns the player intent. */
    private static Intent chooseChannel(int position) throws InterruptedException {
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        waitFor(() -> ChannelListActivity.channelListView.getAdapter() instanceof app.ui.EpgAdapter);
        new ItemClickListener(ChannelListActivity.channelListView.getAdapter(), 7)
                .onItemClick(ChannelListActivity.channelListView, null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    private PlayStreamEPGActivity play(int position) throws InterruptedException {
        player = Robolectric.buildActivity(PlayStreamEPGActivity.class, chooseChannel(position)).create();
        return player.get();
    }

    private PlayStreamEPGActivity playing(int position) throws InterruptedException {
        PlayStreamEPGActivity activity = play(position);
        waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY || activity.player.getPlaybackState() == Player.STATE_ENDED);
        return activity;
    }

    @Test
    public void choosingAChannelPlaysItsAddressFromTheServer() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        String address = server.address() + "live/demo/demo123/101.ts";
        assertEquals(address, activity.getIntent().getStringExtra(PLAYER_URL));
        assertEquals(address, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY || activity.player.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(server.requests.contains("live/demo/demo123/101.ts"));
        assertEquals(1, activity.player.getCurrentTracks().getGroups().size());
    }

    @Test
    public void tapShowsTheControlsAndTheyHideAfterTheirDelay() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        long now = SystemClock.uptimeMillis();
        activity.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        activity.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.infoLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayStreamEPGActivity.CONTROLS_DELAY_MS));
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        assertFalse(activity.controlsShown);
    }

    @Test
    public void channelListOpensAndPickingAnotherChannelPlaysIt() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        activity.findViewById(R.id.player_list).performClick();
        assertEquals(View.VISIBLE, activity.channelLayout.getVisibility());
        waitFor(() -> activity.listView.getAdapter() instanceof ChannelListAdapter);
        assertEquals(2, activity.listView.getAdapter().getCount());
        activity.listView.performItemClick(null, 1, 1);
        assertEquals(server.address() + "live/demo/demo123/102.ts", activity.streamUrl);
        waitFor(() -> server.requests.contains("live/demo/demo123/102.ts"));
        assertEquals("News Two", activity.titleView.getText().toString());
    }

    @Test
    public void aStreamThatGets404IsRetriedWithTheOtherSourceType() throws Exception {
        PlayStreamEPGActivity activity = play(3);
        assertEquals(server.address() + "offline/104.ts", activity.streamUrl);
        // ExoPlayer's loader retries the request first; its error then reaches the player's listener
        waitFor(() -> activity.sourceType.equals(t("ScKit-ecd5717593902bf24e0cd14af6e12596")));
        long asked = server.requests.stream().filter("offline/104.ts"::equals).count();
        waitFor(() -> server.requests.stream().filter("offline/104.ts"::equals).count() > asked);
        assertEquals(Player.STATE_BUFFERING, activity.player.getPlaybackState());
    }

    @Test
    public void trackButtonOpensTheTrackDialog() throws Exception {
        PlayStreamEPGActivity activity = playing(0);
        activity.findViewById(R.id.player_subtitles).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.trackDialogTitle, shadowOf(dialog).getTitle());
    }

    @Test
    public void remoteCommandsPauseAndPlayUnlessTheControlsAreBlocked() throws Exception {
        PlayStreamEPGActivity activity = playing(0);
        Intent pause = new Intent(PlayStreamEPGActivity.ACTION_COMMAND).putExtra(COMMAND, PAUSE);
        RuntimeEnvironment.getApplication().sendBroadcast(pause);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(PAUSED, activity.playState);

        activity.controlsBlocked = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PlayStreamEPGActivity.ACTION_COMMAND).putExtra(COMMAND, PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.getPlayWhenReady());
        activity.controlsBlocked = false;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PlayStreamEPGActivity.ACTION_COMMAND).putExtra(COMMAND, PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player.getPlayWhenReady());
    }
}
