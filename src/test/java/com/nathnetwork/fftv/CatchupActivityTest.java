/*
 * Checks CatchupActivity and its hand-off to CatchupPlayerActivity against a ProviderServer
 * started for each test with a demo login. Stream 101 has archive entries and stream 102 has none.
 * Each test opens the activity with a stream id in the intent and waits until the loading view
 * turns invisible, which marks the archive as answered and the lists as filled. The first test
 * follows the addresses built for the newest entry and the first entry into the player. The second
 * test checks the no-data message. The third runs CatchupLoadTask directly after changing
 * selectedDate.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static com.nathnetwork.fftv.TestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.CatchupLoadTask;
import stubs.server.ProviderServer;

/** A channel's catch-up archive from the stand-in server: the data set's News One keeps one, News Two none. */
@RunWith(RobolectricTestRunner.class)
public class CatchupActivityTest {

    /**
     * Keys of an archive row, read through TestSupport.t so that they match the keys the activity
     * stores its rows under.
     */
    private static final String ID = t("ScKit-18950db1418f14dc79c3a08f2ba13ec3");
    private static final String START = t("ScKit-534f069391d751cf38a3498f96120e56");
    private static final String DESCRIPTION = t("ScKit-5daa1983d5255c1473e4149f2bcc31c7");

    private ProviderServer server;

    /**
     * Each test gets a fresh server and stores the demo login with that server's address, so every
     * archive address the activity builds points at this server.
     */
    @Before
    public void signIn() throws Exception {
        server = startServer();
        storeLogin("demo", "demo123", server.address());
    }

    /**
     * Stopping the server after every test frees it for the next test's startServer.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setup() runs create, start and resume, which starts the archive load; the wait then spins
     * until the activity hides its loading view.
     */
    private static CatchupActivity open(String streamId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchupActivity.class)
                .putExtra(CatchupActivity.EXTRA_STREAM_ID, streamId).putExtra(CatchupActivity.EXTRA_NAME, "News");
        CatchupActivity activity = Robolectric.buildActivity(CatchupActivity.class, intent).setup().get();
        waitFor(() -> activity.loadingView.getVisibility() == View.INVISIBLE);
        return activity;
    }

    /** "yyyy-MM-dd HH:mm:ss" as the archive address carries it: "yyyy-MM-dd:HH-mm". */
    private static String minute(String time) {
        // Example: 2024-01-01 18:00:00 gives 2024-01-01 (characters 0 to 9), then 18:00
        // (characters 11 to 15) with its colon turned into a dash, so the result is
        // 2024-01-01:18-00.
        return time.substring(0, 10) + ":" + time.substring(11, 16).replace(':', '-');
    }

    @Test
    public void archiveIsListedAndTheLatestEntryPlaysInTheCatchupPlayer() throws Exception {
        CatchupActivity activity = open("101");
        // The newest request the server saw must be the archive request for this stream, which
        // ends in the stream's id.
        assertTrue(server.requests.get(server.requests.size() - 1).endsWith("101"));
        // yesterday's last programme has always ended
        assertTrue(activity.listView.getAdapter().getCount() >= 1);
        assertEquals("News One Evening Report: The day's main stories.", activity.mainList.get(0).get(DESCRIPTION));

        // Opening the activity starts the player on the last row of detailList without any click,
        // so that row's start time is what the address carries.
        HashMap<String, String> latest = activity.detailList.get(activity.detailList.size() - 1);
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatchupPlayerActivity.class.getName(), played.getComponent().getClassName());
        // the entry's length in minutes, its start to the minute, the channel
        String url = played.getStringExtra(CatchupPlayerActivity.EXTRA_URL);
        // The address is the server's address, the timeshift path and the login, followed by the
        // length in minutes, the start minute and the stream id with .ts.
        assertTrue(url, url.startsWith(server.address() + "timeshift/demo/demo123/"));
        assertTrue(url, url.endsWith("/" + minute(latest.get(START)) + "/101.ts"));
        // the catch-up player plays it from the server
        CatchupPlayerActivity player = Robolectric.buildActivity(CatchupPlayerActivity.class, played).create().get();
        // waitWithClock moves time forward while it waits, which lets the player finish buffering;
        // either READY or ENDED means the server's answer was read.
        waitWithClock(() -> player.player.getPlaybackState() == Player.STATE_READY || player.player.getPlaybackState() == Player.STATE_ENDED);
        // The server logs request paths without its own address, so the address prefix is cut off
        // before the lookup.
        assertTrue(server.requests.contains(url.substring(server.address().length())));
        player.player.release();

        // A click on row 0 builds the address of the first entry in detailList and starts the
        // player again.
        activity.listView.performItemClick(null, 0, 0);
        played = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.address() + "timeshift/demo/demo123/360/" + minute(activity.detailList.get(0).get(START)) + "/101.ts",
                played.getStringExtra(CatchupPlayerActivity.EXTRA_URL));
        // The 360 minutes in the address match the duration extra of 6 * 3600 = 21600 seconds.
        assertEquals(6 * 3600, played.getIntExtra(CatchupPlayerActivity.EXTRA_DURATION, 0));
    }

    @Test
    public void emptyArchiveShowsNoData() throws Exception {
        CatchupActivity activity = open("102");
        // Stream 102 keeps no archive, so the message view shows the no-data text, no adapter is
        // set and no player is started.
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(activity.getString(R.string.catchup_no_data), activity.messageView.getText().toString());
        assertNull(activity.listView.getAdapter());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void filteringByDateKeepsNothingWithoutADateAndStopsAtItsTokenPattern() throws Exception {
        CatchupActivity activity = open("101");
        // With an empty selectedDate no row matches the day, so a direct load leaves mainList
        // empty.
        activity.selectedDate = "";
        // The cast of null to Object selects which constructor of CatchupLoadTask is called.
        new CatchupLoadTask(activity, (Object) null).loadCatchupData();
        assertEquals(0, activity.mainList.size());
        // the day comparison parses with a date pattern that is a token
        activity.selectedDate = activity.itemArray.getJSONObject(0).getString(START);
        assertThrows(IllegalArgumentException.class, () -> new CatchupLoadTask(activity, (Object) null).loadCatchupData());
    }
}
