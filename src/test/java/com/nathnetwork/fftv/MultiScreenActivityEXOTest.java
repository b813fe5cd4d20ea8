/*
 * Drives the multi-screen activity against a local provider server, signed in with a stored login
 * reply that allows two connections. Before each test, the setup runs the content update activity
 * until it starts its next screen, so the channel content is stored before any test opens the
 * screen. Each test then opens the screen, picks the all-channels group and channels by clicking
 * the lists, and checks the screen state fields, the ExoPlayer or LibVLC players and the server's
 * request log. The helper waitFor alternates real sleeps with main-looper time, because loading
 * and playback run on other threads while their results are posted to the main looper.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.names;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.android.exoplayer2.Player;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;
import com.nathnetwork.fftv.util.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.ChannelAdapter;
import app.ui.ChannelListAdapter;
import app.ui.LiveTvFragment;
import prefs.PrefsManager;
import stubs.server.ProviderServer;

/**
 * The multi-screen over the data set's content, signed in as the account with two connections. The
 * picker's rows can't be drawn (their inflater is looked up by a hidden name), so the screen is only
 * created and the checks read the picker's adapters, the screens' players and the server's log.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenActivityEXOTest {

    /**
     * Both keys are passed to TestSupport.names with adapter items to turn each item into its
     * display string for the list comparisons.
     */
    private static final String GROUP_NAME = t("ScKit-3bd0da8d8524c19ef044b9dd0fce7b2a");
    private static final String CHANNEL_NAME = t("ScKit-fa74dd28115c0c81ac02f402c5c9a160");

    /**
     * A new server is started for each test and stopped after it; its requests list is what
     * waitForRequest polls.
     */
    private ProviderServer server;

    @Before
    public void storeContent() throws Exception {
        server = startServer();
        // The stored reply's max_connections of 2 is the limit that the third-screen test expects
        // in its toast.
        storeLogin("family", "family123", server.address());
        // the login's reply, as LoginTask stores it
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.BUNDLE_ID, 0).edit().putString(t("ScKit-dec1c893741d38e6b5e4b7563fff23fc"),
                Encrypt.encrypt("{\"user_info\":{\"username\":\"family\",\"max_connections\":\"2\"}}")).commit();
        // Only onCreate is run; a started next activity is taken as the sign that the update has
        // stored its content.
        XCUpdateContents update = Robolectric.buildActivity(XCUpdateContents.class).create().get();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
    }

    @After
    public void stopServer() {
        // Pending main-thread work runs while the server is still up, so late callbacks do not hit
        // a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Waits while the clock runs on (the players' own threads wait for it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so a condition that is already true returns
        // at once. Otherwise up to 200 rounds of 25 ms real sleep plus 25 ms looper time, about 5
        // seconds, let background threads progress and their posted work run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Rechecked once more so that a condition that turned true on the last round passes and a
        // false one fails with the message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the screen and waits for its group list. */
    private static MultiScreenActivityEXO open() throws InterruptedException {
        // Only onCreate runs; the group adapter is set once the content has loaded, hence the
        // wait.
        MultiScreenActivityEXO activity = Robolectric.buildActivity(MultiScreenActivityEXO.class).create().get();
        waitFor(() -> activity.groupListView.getAdapter() != null);
        return activity;
    }

    /** Picks the all-channels row of the group list and waits for the channels. */
    private static void listAllChannels(MultiScreenActivityEXO activity) throws InterruptedException {
        // Position 0 is the all-channels row, which the picker test shows first in the group list.
        activity.groupListView.performItemClick(null, 0, 0);
        // the list shown must be the one the pick loaded (an earlier load may still be running)
        waitFor(() -> activity.channelListView.getAdapter() instanceof ChannelListAdapter
                && ((ChannelListAdapter) activity.channelListView.getAdapter()).items == activity.channelItems
                && activity.channelItems.size() > 2);
    }

    private static void touch(View screen) {
        // A down and an up at the same point, 10 ms apart, form a tap; the chosen-channels test
        // shows that the next pick then plays in the touched screen.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void pickChannel(MultiScreenActivityEXO activity, int position) {
        ListView channels = activity.channelListView;
        // The position doubles as the row id, and a null view is passed because rows are never
        // drawn.
        channels.performItemClick(null, position, position);
    }

    private void waitForRequest(String path) throws InterruptedException {
        // Matches an exact entry in the server's request log, such as username, password and
        // stream file.
        waitFor(() -> server.requests.contains(path));
    }

    @Test
    public void opensFromLiveTv() {
        // Menu entry 1 swaps in the Live TV fragment, the same entry the side-menu test checks.
        ORPlayerMainActivity home = Robolectric.buildActivity(ORPlayerMainActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.menu_toggle).performClick();
        ((ListView) home.findViewById(R.id.menu_list)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // the Live TV view stops at a setting read under a hidden key before its multi-screen button
        // gets this listener, so the listener is called as the button would
        LiveTvFragment liveTv = (LiveTvFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The empty body is intended: the loop pops started intents until none are left, so the
        // asserts below see only what the listener calls start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens started before (the content update's home)
        }
        // Index 5 starts the multi-screen and index 1 starts the EPG; the assertNull after each
        // shows that exactly one screen starts per call.
        new app.ui.ItemClickListener(liveTv, 5).onClick(null);
        assertEquals(MultiScreenActivityEXO.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        new app.ui.ItemClickListener(liveTv, 1).onClick(null);
        assertEquals(EPGActivityXMLTV.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickerListsGroupsAndTheChannelsOfAllChannels() throws Exception {
        MultiScreenActivityEXO activity = open();
        // The all-channels row comes first, followed by the data set's groups in their stored
        // order.
        assertEquals(Arrays.asList("All channels", "News", "Sport", "Radio"),
                names(((ChannelAdapter) activity.groupListView.getAdapter()).items, GROUP_NAME));
        listAllChannels(activity);
        // The all-channels pick lists all five channels of the data set in order.
        assertEquals(Arrays.asList("News One", "News Two", "Sport One", "Sport Two", "Radio One"),
                names(((ChannelListAdapter) activity.channelListView.getAdapter()).items, CHANNEL_NAME));
    }

    @Test
    public void chosenChannelsPlayInTheScreensTouchedAndStopStopsOne() throws Exception {
        MultiScreenActivityEXO activity = open();
        listAllChannels(activity);
        // With no screen touched, the first pick fills screen 1; a state of 1 marks a screen in
        // use and 0 a stopped one.
        pickChannel(activity, 0);
        assertEquals(1, activity.screen1State);
        // The server log proves that the player really requested the stream for the channel at
        // position 0.
        waitForRequest("live/family/family123/101.ts");

        touch(activity.screen2View);
        pickChannel(activity, 2);
        assertEquals(1, activity.screen2State);
        // Two screens are in use after the second pick, one for each channel.
        assertEquals(2, activity.activeScreenCount);
        waitForRequest("live/family/family123/103.ts");
        // The media URI is the server address followed by the same path the log recorded.
        assertEquals(server.address() + "live/family/family123/103.ts",
                activity.exoPlayer2.getCurrentMediaItem().localConfiguration.uri.toString());

        // Clicking screen 1's icon stops only that screen: its player goes idle while screen 2
        // stays in use and keeps play-when-ready.
        activity.screen1Icon.performClick();
        assertEquals(0, activity.screen1State);
        assertEquals(Player.STATE_IDLE, activity.exoPlayer1.getPlaybackState());
        assertEquals(1, activity.screen2State);
        assertTrue(activity.exoPlayer2.getPlayWhenReady());
    }

    @Test
    public void aThirdScreenIsRefusedBeyondTheAccountsConnections() throws Exception {
        MultiScreenActivityEXO activity = open();
        listAllChannels(activity);
        // Screens 1 and 2 are filled first, so the third pick on screen 3 is over the limit of 2.
        pickChannel(activity, 0);
        touch(activity.screen2View);
        pickChannel(activity, 1);
        touch(activity.screen3View);
        pickChannel(activity, 2);
        // The refused pick leaves screen 3 at state 0 with no player created and the count
        // unchanged.
        assertEquals(0, activity.screen3State);
        assertNull(activity.exoPlayer3);
        assertEquals(2, activity.activeScreenCount);
        // The toast is the limit string formatted with the account's 2 connections.
        assertEquals(activity.getString(R.string.multi_screen_limit, 2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withLibVlcChosenInThePlayerSettingTheScreenPlaysThroughIt() throws Exception {
        // The player setting is stored before open so the screen reads it when it creates its
        // players.
        PrefsManager.getInstance().putString(t("ScKit-2f472e11932d5e24ebff9778070fdf0210f830b1eb7e3735f2a22aca05d0f268"),
                t("ScKit-5ca67c1904c6d6c6c87e98babdc11400"));
        MultiScreenActivityEXO activity = open();
        listAllChannels(activity);
        pickChannel(activity, 1);
        // The LibVLC player1 plays while exoPlayer1 is never created.
        assertTrue(activity.player1.isPlaying());
        assertNull(activity.exoPlayer1);
        // The channel at position 1 is requested through LibVLC as well, which shows the pick
        // reached the server.
        waitForRequest("live/family/family123/102.ts");
    }

    @Test
    public void singleTapShowsOnlyThePanelOfTheLayoutMode() throws Exception {
        MultiScreenActivityEXO activity = open();
        // the value the tap listener compares for the third panel (the touch listener stores another token)
        activity.layoutMode = t("ScKit-448974c4bae3a8c5c5c93a27e2099649");
        long now = SystemClock.uptimeMillis();
        // The events go straight to the gesture detector, not through a view's dispatch.
        activity.gestureDetector.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.gestureDetector.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // A second of looper time lets any delayed tap handling run before the panels are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the panel of the layout mode set above is visible after the tap.
        assertEquals(View.GONE, activity.panelOne.getVisibility());
        assertEquals(View.VISIBLE, activity.panelThree.getVisibility());
    }
}
