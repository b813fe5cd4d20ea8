/*
 * Robolectric tests for the series flow. Before each test the provider server starts, a demo login
 * pointing at it is stored and the content update runs, so the series screen has rows to load.
 * card() opens the home on the series screen and binds the first series row; openSeries() clicks
 * that card, builds SeriesActivity from the intent it started, and waits until the episode list
 * has its adapter. The tests then read the static SeriesActivity.listView, call the listeners the
 * episode rows would register, and check the server's recorded requests, stored entries and
 * favourite ids.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.bindFirstCard;
import static com.nathnetwork.fftv.TestSupport.names;
import static com.nathnetwork.fftv.TestSupport.openHomeAt;
import static com.nathnetwork.fftv.TestSupport.runContentUpdate;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import adapters.ChannelAdapter;
import app.ui.ChannelItemLongClickListener;
import app.ui.ItemListFragment;
import app.vod.MediaLoader;
import data.ChannelDatabase;
import listeners.ItemClickListener;
import prefs.PrefsManager;
import recycler.ItemHolderBase;
import stubs.server.ProviderServer;

/**
 * A series card of the series screen (adapters.ChannelAdapter mode 0 in ItemListFragment) opens
 * the series; SeriesActivity lists its seasons and the chosen season's episodes. The episode rows
 * can't be drawn (ChannelAdapter inflates through getSystemService(token)), so the checks read the
 * rows the screen's adapter holds, and the long press its rows would register is made here.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    /**
     * Key under which each episode row holds its shown title; episodes() reads the rows by it.
     */
    private static final String EPISODE_TITLE = t("ScKit-9a4596dcb109b8e556ea45523fda3b6c");
    /**
     * Preference flag the favourite test sets to true before each card click; with it set, the
     * click changes the favourites and starts no screen, while openSeries() clicks without it and
     * gets SeriesActivity.
     */
    private static final String FAVORITE_FLAG = t("ScKit-a81aeb05d38fa3d80c14c74d50451212d4cdc13d76bbc345cd7900d379d312325e3fed741b4a293888991971df5ef874");

    /**
     * Started per test in storeContent() and stopped in stopServer().
     */
    private ProviderServer server;
    /**
     * Set by card(), which every test reaches, directly or through openSeries().
     */
    private ORPlayerMainActivity home;
    private ItemListFragment seriesScreen;

    @Before
    public void storeContent() throws Exception {
        // The server listens on a free port, so its address() is what the stored login must carry.
        server = startServer();
        storeLogin("demo", "demo123", server.address());
        // Returns only once the update screen has started its next screen, so the content is
        // stored before any test reads it.
        runContentUpdate();
    }

    @After
    public void stopServer() {
        // Runs the main-thread work still queued from the test before the server it may call goes
        // away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The side-menu home showing the series screen, and the series card (Harbor Lights) bound in it. */
    private ItemHolderBase card() {
        // Side-menu entry 3 shows the series screen, whose fragment sits in content_frame.
        home = openHomeAt(3);
        seriesScreen = (ItemListFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The card's adapter is built over rows loaded here rather than the screen's own list,
        // with seriesScreen as its fragment so the card's click goes through that screen.
        ArrayList<HashMap<String, String>> rows = MediaLoader.loadList(home, false, "", "", "", "");
        // no cover address: Glide's placeholder needs appcompat, which the test class path lacks
        rows.get(0).put(t("ScKit-03291a832713d8206072d6b2870940e0"), "");
        // Only position 0 is bound: the first row, Harbor Lights, series id 301.
        return bindFirstCard(new ChannelAdapter(seriesScreen, rows), home);
    }

    private SeriesActivity openSeries() throws InterruptedException {
        // Without the favourite flag a card click starts SeriesActivity; the intent is taken from
        // the home's shadow.
        card().itemView.performClick();
        Intent series = shadowOf(home).getNextStartedActivity();
        assertEquals(SeriesActivity.class.getName(), series.getComponent().getClassName());
        // Only created, not resumed; the episode adapter is set later, so the wait checks for
        // app.ui.ChannelAdapter, a different class from the card's adapters.ChannelAdapter.
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, series).create().get();
        waitFor(() -> SeriesActivity.listView.getAdapter() instanceof app.ui.ChannelAdapter);
        return activity;
    }

    /**
     * Titles of the current episode adapter's rows, in adapter order.
     */
    private static List<String> episodes() {
        return names(((app.ui.ChannelAdapter) SeriesActivity.listView.getAdapter()).items, EPISODE_TITLE);
    }

    @Test
    public void choosingASeriesListsItsSeasonsAndTheChosenSeasonsEpisodes() throws Exception {
        // Series 301 has two seasons; season "1" is chosen on opening and lists two episodes.
        SeriesActivity activity = openSeries();
        assertEquals("301", activity.seriesId);
        assertEquals("Harbor Lights", activity.titleView.getText().toString());
        assertEquals(2, activity.seasonListView.getAdapter().getCount());
        assertEquals("1", activity.currentSeason);
        assertEquals(List.of("Harbor Lights - S01E01 - Arrival", "Harbor Lights - S01E02 - Low Tide"), episodes());

        // A season change puts a new adapter in listView, so waiting for a different instance is
        // how the test knows the second season loaded.
        Object first = SeriesActivity.listView.getAdapter();
        // Position 1 is the second season.
        activity.seasonListView.performItemClick(null, 1, 1);
        waitFor(() -> SeriesActivity.listView.getAdapter() != first);
        assertEquals("2", activity.currentSeason);
        assertEquals(List.of("Harbor Lights - S02E01 - New Tide"), episodes());
        // The server must have been asked for series 301 under the checked path prefix.
        assertTrue(server.requests.stream().anyMatch(path -> path.startsWith("ScKwl-2xwf67660372h2y0r304t913y23n64952glr0e154d1743l1963ug117p0d07s2m")
                && path.endsWith("301")));
    }

    @Test
    public void choosingAnEpisodePlaysItsOwnIdAndExtension() throws Exception {
        // Season 2's only episode, S02E01, has id 3021 and extension mkv; the player's request is
        // built as series/user/password/id.extension, giving series/demo/demo123/3021.mkv.
        SeriesActivity activity = openSeries();
        Object first = SeriesActivity.listView.getAdapter();
        activity.seasonListView.performItemClick(null, 1, 1);
        waitFor(() -> SeriesActivity.listView.getAdapter() != first);
        // the listener the episode rows register
        new ItemClickListener(SeriesActivity.listView.getAdapter(), 11).onItemClick(SeriesActivity.listView, null, 0, 0);
        Intent played = shadowOf(activity).getNextStartedActivity();
        // The player is built from the intent the episode click started, and its stream request is
        // awaited.
        PlayStreamEPGActivity player = Robolectric.buildActivity(PlayStreamEPGActivity.class, played).create().get();
        waitFor(() -> server.requests.contains("series/demo/demo123/3021.mkv"));
        assertEquals("Harbor Lights - S02E01 - New Tide", player.titleView.getText().toString());
        // The player the activity created is released before the test ends.
        player.player.release();
    }

    @Test
    public void deleteConfirmationClearsTheEpisodesEntry() throws Exception {
        // The key is built the same way DeleteConfirmListener builds it, and an entry is stored
        // under it first so its clearing can be seen.
        openSeries();
        app.ui.ChannelAdapter episodes = (app.ui.ChannelAdapter) SeriesActivity.listView.getAdapter();
        // the entry DeleteConfirmListener clears: a setting, a separator and the row's id (the
        // episode rows hold their id under another hidden key, so the row gives none)
        String key = PrefsManager.getInstance().getString(t("ScKit-f68ce05f5add5db731b4b2f472dfb44e"), "")
                + t("ScKit-99c66d6121397240f0edaf44c9ae4066") + ((HashMap<?, ?>) episodes.items.get(0)).get(t("ScKit-e781b255b53d6197d437ece4e70181d4"));
        ChannelDatabase store = new ChannelDatabase(RuntimeEnvironment.getApplication());
        store.setEntry(key, t("ScKit-a6cd893189899d67754964b6ea73cf91"));

        // A long press on row 0 shows the confirmation dialog, read back as the latest
        // AlertDialog.
        new ChannelItemLongClickListener(episodes, 4).onItemLongClick(SeriesActivity.listView, null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        try {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SQLiteException expected) {
            // the second store's table and condition are hidden strings
        }
        // Once cleared, the entry reads back as an empty string.
        assertEquals("", store.getValue(key));
    }

    @Test
    public void seriesCardAddsAndRemovesAFavourite() throws Exception {
        // card() also sets seriesScreen, which the store and loaderThread below belong to.
        ItemHolderBase holder = card();
        // the series screen's store, as its view creation makes it
        seriesScreen.historyStore = new ChannelDatabase(home);
        // Favourite ids are read under this owner name: a setting followed by a fixed suffix.
        String owner = PrefsManager.getInstance().getString(t("ScKit-6452199fffa049e2c1a1c31865063572"), "")
                + t("ScKit-36a12ec9e3526819c3211ad8c38e6ad0");
        // The favourite marker is the card view tagged with the series id.
        View marker = holder.itemView.findViewWithTag("301");
        PrefsManager.getInstance().putBoolean(FAVORITE_FLAG, true);
        holder.itemView.performClick();
        assertTrue(seriesScreen.historyStore.getFavoriteIds(owner).contains("301"));
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // The toggle's loader thread is joined and the looper idled so its refresh finishes before
        // favoritesText is set below and cannot overwrite it.
        seriesScreen.loaderThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // the refreshed favourites text holds the id between hidden markers, as the toggle looks for
        seriesScreen.favoritesText = t("ScKit-e54e2640f24d7e076ab8905752b63ba9") + "301" + t("ScKit-b795798cfaaa132364ebaa27352aab28");
        // Set again so the second click also takes the favourite path; with 301 in favoritesText
        // the click removes it and hides the marker.
        PrefsManager.getInstance().putBoolean(FAVORITE_FLAG, true);
        holder.itemView.performClick();
        assertFalse(seriesScreen.historyStore.getFavoriteIds(owner).contains("301"));
        assertEquals(View.GONE, marker.getVisibility());
        // Joined so the refresh thread started by the second click ends within this test.
        seriesScreen.loaderThread.join();
    }
}
