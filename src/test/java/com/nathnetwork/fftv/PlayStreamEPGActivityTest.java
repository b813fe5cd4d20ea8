/*
 * Runs the channel player against a local provider server seeded with demo content, and checks
 * what it plays, how it reacts to touch, lifecycle, broadcast commands, a failing source, a
 * finished movie, the LibVLC path, track dialogs and a typed address. Before each test,
 * storeContent logs in and runs the content update so the channel list has rows to pick. play and
 * playing reach the player the way a user does, through chooseChannel's click on the channel list,
 * and keep the controller in the player field so stop can destroy it. Waits go through
 * waitWithClock so the main looper and the loaders advance together.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.exoplayer2.Player;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ChannelListAdapter;
import data.MessageDialog;
import app.ui.DialogClickListener;
import listeners.ItemClickListener;
import models.Recording;
import org.videolan.libvlc.interfaces.IMedia;
import prefs.PrefsManager;
import stubs.server.ProviderServer;

/**
 * The player screen over the data set's content, started as the channel list starts it, playing
 * the stand-in server's generated stream through ExoPlayer. The screen is created but not drawn
 * (its list rows come from getSystemService(token), which gives no inflater).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStreamEPGActivityTest {

    /**
     * Intent extras, command values and a play state, each resolved through t from a token; the
     * tests compare against these rather than literal strings.
     */
    private static final String PLAYER_URL = t("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f");
    private static final String COMMAND = t("ScKit-12084f357bbf26f84f8c2867b3037ed2");
    private static final String PAUSE = t("ScKit-b199fd1f257b81f4a18e1192f46ac4c3");
    private static final String PLAY = t("ScKit-7153cfedfcb6ae9f4c1fc611fde46dad");
    private static final String PAUSED = t("ScKit-856b2bdc98bc72b69de106b2d4834d8c");

    /**
     * Serves both the channel data and the media bytes; tests read its requests list to prove
     * which paths the player fetched.
     */
    private ProviderServer server;
    /**
     * Set only by play, or directly by the movie test, so stop knows whether there is an activity
     * to destroy.
     */
    private ActivityController<PlayStreamEPGActivity> player;

    /**
     * The update activity starts its next screen only after the content is stored, so the wait on
     * peekNextStartedActivity stops at the point where channels can be read.
     */
    @Before
    public void storeContent() throws Exception {
        ChannelListActivity.sortMode = t("ScKit-d5d6824d124b916c232f68e3d41cd149");
        server = startServer();
        storeLogin("demo", "demo123", server.address());
        XCUpdateContents update = Robolectric.buildActivity(XCUpdateContents.class).create().get();
        waitWithClock(() -> shadowOf(update).peekNextStartedActivity() != null);
    }

    /**
     * The player is destroyed and the looper drained before the server stops, so no pending load
     * hits a closed server.
     */
    @After
    public void stop() {
        if (player != null) {
            player.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Picks the channel at position of the channel list's All channels, and returns the player intent. */
    private static Intent chooseChannel(int position) throws InterruptedException {
        // A fresh list is built each time; its static channelListView is what the wait below and
        // the click read.
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        // An EpgAdapter in place means the list has loaded its channels; clicking earlier would
        // have no rows.
        waitWithClock(() -> ChannelListActivity.channelListView.getAdapter() instanceof app.ui.EpgAdapter);
        // The click is fed straight to a new ItemClickListener over the list's adapter; the player
        // intent it starts is collected rather than launched.
        new ItemClickListener(ChannelListActivity.channelListView.getAdapter(), 7)
                .onItemClick(ChannelListActivity.channelListView, null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Creates the player only, without start or resume, so the tests drive the lifecycle
     * themselves.
     */
    private PlayStreamEPGActivity play(int position) throws InterruptedException {
        player = Robolectric.buildActivity(PlayStreamEPGActivity.class, chooseChannel(position)).create();
        return player.get();
    }

    private PlayStreamEPGActivity playing(int position) throws InterruptedException {
        PlayStreamEPGActivity activity = play(position);
        // ENDED is accepted as well as READY, so a short stream that finishes before the check
        // still counts as read.
        waitWithClock(() -> activity.player.getPlaybackState() == Player.STATE_READY || activity.player.getPlaybackState() == Player.STATE_ENDED);
        return activity;
    }

    @Test
    public void choosingAChannelPlaysItsAddressFromTheServer() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        // Position 0 is stream 101, so the expected address is the server address plus live, the
        // login demo/demo123 and 101.ts.
        String address = server.address() + "live/demo/demo123/101.ts";
        assertEquals(address, activity.getIntent().getStringExtra(PLAYER_URL));
        assertEquals(address, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        waitWithClock(() -> activity.player.getPlaybackState() == Player.STATE_READY || activity.player.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(server.requests.contains("live/demo/demo123/101.ts"));
        // The generated stream carries one track group.
        assertEquals(1, activity.player.getCurrentTracks().getGroups().size());
    }

    @Test
    public void leavingTheScreenPausesTheStream() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        waitWithClock(() -> activity.player.isPlaying());
        // Runs the lifecycle as far as onPause; the player must then stop wanting to play.
        player.start().resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.getPlayWhenReady());
    }

    @Test
    public void tapShowsTheControlsAndTheyHideAfterTheirDelay() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        // A down and an up 50 ms apart at the same point form a tap on the player view.
        long now = SystemClock.uptimeMillis();
        activity.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        activity.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // 400 ms of clock lets any delayed tap handling post before the controls are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.infoLayout.getVisibility());
        // Advancing by CONTROLS_DELAY_MS more hides the controls and clears controlsShown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayStreamEPGActivity.CONTROLS_DELAY_MS));
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        assertFalse(activity.controlsShown);
    }

    @Test
    public void channelListOpensAndPickingAnotherChannelPlaysIt() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        // the list of the playing channel's category loads as the screen starts, and again as it opens
        waitWithClock(() -> activity.listView.getAdapter() instanceof ChannelListAdapter);
        Object loaded = activity.listView.getAdapter();
        activity.findViewById(R.id.player_list).performClick();
        assertEquals(View.VISIBLE, activity.channelLayout.getVisibility());
        // A different adapter instance shows the list reloaded on opening.
        waitWithClock(() -> activity.listView.getAdapter() != loaded);
        // The playing channel's category holds two channels.
        assertEquals(2, activity.listView.getAdapter().getCount());
        // Row 1 of that category is stream 102, titled News Two.
        activity.listView.performItemClick(null, 1, 1);
        assertEquals(server.address() + "live/demo/demo123/102.ts", activity.streamUrl);
        waitWithClock(() -> server.requests.contains("live/demo/demo123/102.ts"));
        assertEquals("News Two", activity.titleView.getText().toString());
        // picking the playing channel again plays it on
        activity.listView.performItemClick(null, 1, 1);
        assertEquals(server.address() + "live/demo/demo123/102.ts", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        // after a step to the next list, the previous channel is that list's last
        activity.stepForwardSecondary();
        activity.playPrevious();
        assertEquals("Sport Two", activity.streamTitle);
    }

    @Test
    public void aChannelPickedWhileRecordingIsSetIsRecordedIntoTheRecordingsFolder() throws Exception {
        // Set before the screen starts, this preference makes a picked channel go into the
        // recordings store.
        PrefsManager.getInstance().putString(t("ScKit-722ff5291f93d75a5ac4b9aab75a7d24"), t("ScKit-b5c3f0f28c03dd75f2e71c7b7001cfdd"));
        PlayStreamEPGActivity activity = play(0);
        // The folder is stored after creation; the recording's path must still start with it, so
        // it is read when the pick happens.
        activity.preferences.edit().putString(t("ScKit-091318514f82f8758019400b9548c695"), "/rec").commit();
        waitWithClock(() -> activity.listView.getAdapter() instanceof ChannelListAdapter);
        activity.listView.performItemClick(null, 1, 1);
        // The recording's programStart holds the target file path, which the assert checks against
        // the folder.
        Recording recording = new MessageDialog(activity, MessageDialog.KIND_RECORDINGS).queryAll().get(0);
        assertEquals("News Two", recording.channelName);
        assertTrue(recording.programStart.startsWith("/rec"));
    }

    @Test
    public void aStreamThatGets404IsRetriedWithTheOtherSourceType() throws Exception {
        // Position 3 is stream 104, served under the offline path, where the server answers 404.
        PlayStreamEPGActivity activity = play(3);
        assertEquals(server.address() + "offline/104.ts", activity.streamUrl);
        // ExoPlayer's loader retries the request first; its error then reaches the player's listener
        waitWithClock(() -> activity.sourceType.equals(t("ScKit-ecd5717593902bf24e0cd14af6e12596")));
        // Requests are counted once sourceType has switched, then the wait needs one more, proving
        // the player asked again under the new type.
        long asked = server.requests.stream().filter("offline/104.ts"::equals).count();
        waitWithClock(() -> server.requests.stream().filter("offline/104.ts"::equals).count() > asked);
        // While retrying the player stays in BUFFERING.
        assertEquals(Player.STATE_BUFFERING, activity.player.getPlaybackState());
    }

    @Test
    public void trackButtonOpensTheTrackDialog() throws Exception {
        // playing waits until the media is read, so tracks exist when the dialog opens.
        PlayStreamEPGActivity activity = playing(0);
        activity.findViewById(R.id.player_subtitles).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.trackDialogTitle, shadowOf(dialog).getTitle());
    }

    @Test
    public void remoteCommandsPauseAndPlayUnlessTheControlsAreBlocked() throws Exception {
        PlayStreamEPGActivity activity = playing(0);
        // The pause command goes out as an app-wide broadcast, the way a remote would send it.
        Intent pause = new Intent(PlayStreamEPGActivity.ACTION_COMMAND).putExtra(COMMAND, PAUSE);
        RuntimeEnvironment.getApplication().sendBroadcast(pause);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(PAUSED, activity.playState);

        // With controlsBlocked set, a PLAY command is ignored; clearing it lets the next PLAY
        // through.
        activity.controlsBlocked = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PlayStreamEPGActivity.ACTION_COMMAND).putExtra(COMMAND, PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.getPlayWhenReady());
        activity.controlsBlocked = false;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PlayStreamEPGActivity.ACTION_COMMAND).putExtra(COMMAND, PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void aMovieThatEndsOffersToStartOver() throws Exception {
        // as the movie list starts the player (ItemClickListener.play)
        Intent movie = new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class)
                .putExtra(PLAYER_URL, server.address() + "movie/demo/demo123/201.mp4").putExtra(t("ScKit-c0705bf53dc0774860355c2184955ee3"), "movie");
        player = Robolectric.buildActivity(PlayStreamEPGActivity.class, movie).create();
        PlayStreamEPGActivity activity = player.get();
        // The dialog appears only once playback has reached its end.
        waitWithClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Player.STATE_ENDED, activity.player.getPlaybackState());
        ShadowDialog.getLatestDialog().findViewById(R.id.resume_restart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.startFromBeginning);
        assertTrue(activity.player.getPlayWhenReady());
        // A position under one second shows playback restarted from the beginning rather than
        // resuming at the end.
        assertTrue(activity.player.getCurrentPosition() < 1000);
    }

    @Test
    public void libVlcSubtitlePickSelectsTheTrackAndPlaysOn() throws Exception {
        // Two preferences set before the screen starts; with them the screen plays through
        // vlcPlayer, as the asserts below show.
        PrefsManager.getInstance().putString(t("ScKit-2f472e11932d5e24ebff9778070fdf0210f830b1eb7e3735f2a22aca05d0f268"), t("ScKit-5ca67c1904c6d6c6c87e98babdc11400"));
        PrefsManager.getInstance().putString(t("ScKit-7266981d588254a7298f3ea57c60e9e0ae25e2fd3ec62910aeac5c30dcac54d5"), t("ScKit-9584e5aad731f4be8799cfc9170d8412"));
        PlayStreamEPGActivity activity = play(0);
        // Pausing the activity stops vlcPlayer and resuming starts it again.
        player.start().resume().pause();
        assertFalse(activity.vlcPlayer.isPlaying());
        player.resume();
        assertTrue(activity.vlcPlayer.isPlaying());
        assertEquals(server.address() + "live/demo/demo123/101.ts", activity.vlcPlayer.getMedia().getUri().toString());
        // Gives the media one text track with id 7, so the subtitle dialog has a row to pick.
        activity.vlcPlayer.getMedia().setTracks(new IMedia.Track(IMedia.Track.Type.Text, "7", "English"));
        activity.findViewById(R.id.player_subtitles).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // One text track yields two rows in the dialog.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        long asked = server.requests.stream().filter("live/demo/demo123/101.ts"::equals).count();
        // Picking row 1 pauses vlcPlayer first; one second later the track is selected and the
        // stream is requested again.
        shadowOf(dialog).clickOnItem(1);
        assertFalse(activity.vlcPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("7", activity.vlcPlayer.selectedTracks.get(IMedia.Track.Type.Text));
        // playing on: the stand-in reads the stream again
        waitWithClock(() -> server.requests.stream().filter("live/demo/demo123/101.ts"::equals).count() > asked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTypedAddressIsCheckedAndPlayedAndTheAddressCanBeCopied() throws Exception {
        PlayStreamEPGActivity activity = play(0);
        // the address dialog can't be drawn (its colour is a hidden string): its play button's listener
        EditText typed = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // Empty text sets an error on the field and leaves the dialog open.
        typed.setText("");
        new DialogClickListener(activity, (Object) typed, dialog, 1).onClick(null);
        assertEquals(t("ScKit-d851078f11d9136953973131f853ae82"), String.valueOf(typed.getError()));
        // A full address closes the dialog and plays it, seen as a request for 103.ts.
        typed.setText(server.address() + "live/demo/demo123/103.ts");
        new DialogClickListener(activity, (Object) typed, dialog, 1).onClick(null);
        assertFalse(dialog.isShowing());
        waitWithClock(() -> server.requests.contains("live/demo/demo123/103.ts"));

        // A long click on the address view opens a dialog whose OK button copies the playing
        // address to the clipboard.
        activity.findViewById(R.id.player_url).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.address() + "live/demo/demo123/103.ts", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
