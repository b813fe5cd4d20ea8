/*
 * Checks the XMLTV guide screen against a local provider server started for each test. Setup
 * stores the login and runs the XC content update until it moves on to the categories screen, so
 * the guide reads content already stored. open creates the guide and waits on the main looper
 * until its channel list has an adapter. It then interrupts the guide's refresh thread. waitFor
 * keeps each IllegalArgumentException thrown while idling instead of failing, and one test checks
 * those messages.
 */
package com.nathnetwork.fftv.epg;

import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.nathnetwork.fftv.CatchupActivity;
import com.nathnetwork.fftv.CategoriesActivity;
import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.epg.EpgLoader;
import app.guide.CacheRow;
import app.ui.EpgAdapter;
import app.ui.EpgAdapter2;
import guide.ProgramDialogClickListener;
import stubs.server.ProviderServer;

/**
 * The guide over the data set's content and XMLTV guide. Its timeline rows and the programme dialog
 * can't be built here (EpgAdapter's guide mode makes a date format from a token, TaskRunner 9's time
 * bar and 10's clock too): the checks read what the screen loaded, and drive the dialog's buttons
 * with an adapter the channel list can build.
 */
@RunWith(RobolectricTestRunner.class)
public class EPGActivityXMLTVTest {

    /**
     * Name of the start-intent extra that carries the stream address to the player. Its value
     * comes from TestSupport.t and is compared as it stands.
     */
    private static final String PLAYER_URL = t("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f");

    /**
     * A new server for each test. Its requests are printed when a wait times out and are checked
     * for the guide request.
     */
    private ProviderServer server;
    /** The hidden-string faults the screen's steps threw while the test waited. */
    private final List<Throwable> stopped = new ArrayList<>();

    @Before
    public void storeContent() throws Exception {
        server = startServer();
        storeLogin("demo", "demo123", server.address());
        // The update fills the store the guide reads. It is done when it starts the categories
        // screen; that intent is checked and consumed here.
        XCUpdateContents update = Robolectric.buildActivity(XCUpdateContents.class).create().get();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        assertEquals(CategoriesActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, keeping what the steps threw. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 25 ms, about 5 seconds, sleeping before each idle so background
        // threads can post their results. An IllegalArgumentException from a posted step is kept
        // in stopped and the loop goes on; any other exception fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalArgumentException e) {
                stopped.add(e);
            }
        }
        // The failure message lists the kept exceptions and the server's requests, which shows how
        // far loading got.
        assertTrue("timed out " + stopped + server.requests, condition.getAsBoolean());
    }

    private EPGActivityXMLTV open() throws InterruptedException {
        EPGActivityXMLTV activity = Robolectric.buildActivity(EPGActivityXMLTV.class).create().get();
        waitFor(() -> activity.channelList.getAdapter() != null);
        // The refresh thread is interrupted only after the first load has put an adapter on the
        // channel list.
        activity.refreshThread.interrupt();
        return activity;
    }

    @Test
    public void guideLoadsTheChannelsAgainstAnHourTimelineWithTheirProgrammes() throws Exception {
        EPGActivityXMLTV activity = open();
        List<String> buttons = new ArrayList<>();
        for (int i = 0; i < activity.categoryBar.getChildCount(); i++) {
            buttons.add(((Button) activity.categoryBar.getChildAt(i)).getText().toString());
        }
        // Favourites and All channels come before the data set's three categories, and the guide
        // opens on the all-channels id.
        assertEquals(Arrays.asList("Favourites", "All channels", "News", "Sport", "Radio"), buttons);
        assertEquals(EpgLoader.ALL_ID, EPGActivityXMLTV.categoryId);
        // the time bar's, the clock's and the timeline rows' date patterns are tokens
        assertTrue(stopped.size() >= 2);
        for (Throwable e : stopped) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Illegal pattern character"));
        }
        assertTrue(server.requests.contains("xmltv.php"));

        // Five channels appear in both the adapter and the JSON, laid against 24 one-hour slots
        // whose width equals an hour's width.
        assertEquals(5, ((EpgAdapter2) activity.channelList.getAdapter()).getCount());
        assertEquals(5, EPGActivityXMLTV.channelsJson.length());
        assertEquals(24, EPGActivityXMLTV.hourSlots);
        assertEquals(EPGActivityXMLTV.slotWidth, EPGActivityXMLTV.hourWidth);
        List<String> channels = new ArrayList<>();
        // Every kept programme must end after now, in seconds. Only three of the five channels
        // have any programmes, and they are listed in order of first appearance.
        for (Object row : activity.programmes) {
            CacheRow programme = (CacheRow) row;
            if (!channels.contains(programme.channel)) {
                channels.add(programme.channel);
            }
            long stop = app.cache.CacheDbHelper.seconds(programme.stop);
            assertTrue(programme.title, stop > System.currentTimeMillis() / 1000L);
        }
        assertEquals(Arrays.asList("news.one", "news.two", "sport.one"), channels);
    }

    @Test
    public void categoryButtonShowsItsChannelsAndAChannelListsItsProgrammes() throws Exception {
        EPGActivityXMLTV activity = open();
        // Child 3 is Sport, after Favourites, All channels and News. Its two channels load in the
        // background, so the test waits for the count.
        activity.categoryBar.getChildAt(3).performClick();
        waitFor(() -> activity.channels.size() == 2);
        assertEquals("Sport", EPGActivityXMLTV.categoryName);
        assertEquals("Sport One", activity.channels.get(0).get("name"));

        // Clicking the first channel fills the programme list with that channel's rows.
        activity.channelList.performItemClick(null, 0, 0);
        assertTrue(activity.programmeRows.size() > 0);
        assertTrue(activity.programmeList.getAdapter() instanceof EpgAdapter2);
    }

    @Test
    public void playOpensThePlayerWithTheChannelsLiveAddress() throws Exception {
        open();
        // the link the programme dialog plays: the channel's live address from the guide's channels
        EpgAdapter.findChannelId("news.two");
        String link = server.address() + "live/demo/demo123/102.ts";
        assertEquals(link, EpgAdapter.channelLink);

        // the dialog's Play button, with an adapter of the kind the channel list builds
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        // Element 2 of the array is the link to play. The listener starts PlayStreamEPGActivity
        // from the channel list activity that owns the adapter, passing the link as an extra.
        EpgAdapter adapter = new EpgAdapter(0, list, new ArrayList());
        new ProgramDialogClickListener(adapter, new String[]{"News Two Evening Report", "News Two Evening Report", link, "", ""},
                new android.app.AlertDialog.Builder(list).create(), 0).onClick(null);
        Intent played = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(link, played.getStringExtra(PLAYER_URL));
    }

    @Test
    public void longPressOnAChannelOpensItsCatchup() throws Exception {
        EPGActivityXMLTV activity = open();
        // The long-click listener is called directly on row 0, and the first channel's stream id,
        // 101, is passed to the catch-up screen.
        activity.channelList.getOnItemLongClickListener().onItemLongClick(activity.channelList, null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatchupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra(CatchupActivity.EXTRA_STREAM_ID));
    }
}
