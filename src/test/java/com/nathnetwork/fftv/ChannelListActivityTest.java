/*
 * Checks ChannelListActivity on content that an XC content update pulls from a ProviderServer with
 * a demo login before each test. It covers live categories and their channels, favourites set by
 * long press, the user lists popup, the empty search, sorting, starting the player and resuming
 * it, and the movie, series and live tiles. The screen's list views are static fields, so the
 * helpers reach them through the class. After each load, the helpers poll until a new adapter
 * replaces the old one. Cards are read from the EpgAdapter's items and categories from the
 * activity's categoryList, by the name key each kind of row uses.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.names;
import static com.nathnetwork.fftv.TestSupport.runContentUpdate;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.EpgAdapter;
import listeners.ItemClickListener;
import prefs.PrefsManager;
import stubs.server.ProviderServer;

/**
 * The channel list screen over the data set's content, stored by the content update screen. The
 * screen is created but not drawn: its rows come from getSystemService(token), which gives no
 * inflater, so the checks read what the screen loaded into its lists and adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    /**
     * Keys read through TestSupport.t so that they match the preference keys, row keys and intent
     * extras the screens use.
     */
    private static final String CONTENT_TYPE = t("ScKit-f52ac070155b5ba8c887cd9e79da3db5");
    private static final String RESUME_LAST = t("ScKit-2056345b3e65952f4d4c2f2a89b5bc24bcfd9b5702ebd5dfaa07e4c67945f8c6");
    private static final String LIVE_CATEGORY_NAME = t("ScKit-e1092a75f04850a8c9fbaede2fabaf10");
    private static final String GROUP_NAME = t("ScKit-ec8317fae1559da07527220009a8cb2a");
    private static final String CHANNEL_NAME = t("ScKit-89319cf0c3b8eec84af00f4adadc7f02");
    private static final String MOVIE_NAME = t("ScKit-d74300b04259b0b51ce5961790a2add5");
    private static final String SERIES_NAME = t("ScKit-11037f67ac60ffa7f53d4221235dabae");
    private static final String PLAYER_NAME = t("ScKit-7241f765c76ee6d20bac207444b429f8");
    private static final String PLAYER_ID = t("ScKit-125632bab12a68e35b2058647db5021f");
    private static final String PLAYER_URL = t("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f");

    private ProviderServer server;

    @Before
    public void storeContent() throws Exception {
        // sortMode is static, so it is set before every test to keep an earlier test's sorting
        // from carrying over.
        ChannelListActivity.sortMode = t("ScKit-d5d6824d124b916c232f68e3d41cd149");
        server = startServer();
        storeLogin("demo", "demo123", server.address());
        // The update must end by starting CategoriesActivity, which shows the content was stored
        // before any test opens the list.
        XCUpdateContents update = runContentUpdate();
        assertEquals(CategoriesActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void stopServer() {
        // Pending main-thread work is run before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Opens the screen and waits until its first list of cards is shown. */
    private static ChannelListActivity open() throws InterruptedException {
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        // The wait ends either when the cards are shown or when the screen starts another
        // activity, as it does when it resumes the last channel.
        waitFor(() -> ChannelListActivity.channelListView.getAdapter() instanceof EpgAdapter
                || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** Picks the category at position as a click does, and waits for its cards. */
    private static void pickCategory(int position) throws InterruptedException {
        // The adapter from before the click is kept because a finished load sets a new adapter;
        // the wait compares the two by identity.
        Object before = ChannelListActivity.channelListView.getAdapter();
        ChannelListActivity.categoryListView.performItemClick(null, position, position);
        waitFor(() -> ChannelListActivity.channelListView.getAdapter() != before);
    }

    private static void longPressCard(int position) {
        AdapterView<?> grid = ChannelListActivity.channelListView;
        // The long-click listener is called directly with no row view, and the looper is idled so
        // that its posted work runs.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> cards(String key) {
        return names(((EpgAdapter) ChannelListActivity.channelListView.getAdapter()).items, key);
    }

    @Test
    public void liveCategoriesLoadAndAPickedCategoryShowsItsChannels() throws Exception {
        ChannelListActivity activity = open();
        // Favourites and All channels come ahead of the provider's categories, and the screen
        // opens on all five channels.
        assertEquals(Arrays.asList("Favourites", "All channels", "News", "Sport", "Radio"),
                names(activity.categoryList, LIVE_CATEGORY_NAME));
        assertEquals(Arrays.asList("News One", "News Two", "Sport One", "Sport Two", "Radio One"), cards(CHANNEL_NAME));

        // Position 3 is Sport in the list above; position 1, All channels, brings back all five
        // channels.
        pickCategory(3);
        assertEquals("Sport", activity.categoryTitle.getText().toString());
        assertEquals(Arrays.asList("Sport One", "Sport Two"), cards(CHANNEL_NAME));
        pickCategory(1);
        assertEquals(Arrays.asList("News One", "News Two", "Sport One", "Sport Two", "Radio One"), cards(CHANNEL_NAME));
    }

    @Test
    public void longPressAddsChannelToFavouritesAndSecondLongPressRemovesIt() throws Exception {
        open();
        // Card 1 is News Two, and category 0 is Favourites, which then holds only that channel.
        longPressCard(1);
        pickCategory(0);
        assertEquals(Arrays.asList("News Two"), cards(CHANNEL_NAME));

        // In Favourites, card 0 is News Two, and a second long press on it leaves the category
        // empty.
        longPressCard(0);
        pickCategory(0);
        assertEquals(Arrays.asList(), cards(CHANNEL_NAME));
    }

    @Test
    public void longPressOnFavouritesCategoryOpensTheUserListsOnlyThere() throws Exception {
        ChannelListActivity activity = open();
        // A user list named Kids, with an empty second value, gives the popup one row.
        activity.database.addUserList("Kids", "");
        AdapterView<?> categories = ChannelListActivity.categoryListView;
        // A long press on position 2, News, leaves the popup hidden; only position 0, Favourites,
        // shows it.
        categories.getOnItemLongClickListener().onItemLongClick(categories, null, 2, 2);
        assertEquals(View.GONE, activity.popupLayout.getVisibility());
        categories.getOnItemLongClickListener().onItemLongClick(categories, null, 0, 0);
        assertEquals(View.VISIBLE, activity.popupLayout.getVisibility());
        assertEquals(1, activity.popupListView.getAdapter().getCount());
        // Popup rows are HashMaps whose name key holds the list's name.
        assertEquals("Kids", ((HashMap<?, ?>) activity.popupListView.getAdapter().getItem(0)).get("name"));
    }

    @Test
    public void emptySearchIsRefusedWithAnErrorOnTheField() throws Exception {
        ChannelListActivity activity = open();
        Object shown = ChannelListActivity.channelListView.getAdapter();
        activity.searchInput.setText("");
        // An empty query must set the error on the field and leave the card adapter as the same
        // object as before.
        activity.findViewById(R.id.channel_list_search_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(2132018124), String.valueOf(activity.searchInput.getError()));
        assertEquals(shown, ChannelListActivity.channelListView.getAdapter());
    }

    @Test
    public void sortButtonsReorderTheCards() throws Exception {
        ChannelListActivity activity = open();
        // Two clicks of the secondary sort button reverse the stored order, and a third click
        // restores it. Two clicks of the primary button then give the names in reverse
        // alphabetical order.
        activity.secondarySortButton.performClick();
        activity.secondarySortButton.performClick();
        assertEquals(Arrays.asList("Radio One", "Sport Two", "Sport One", "News Two", "News One"), cards(CHANNEL_NAME));
        activity.secondarySortButton.performClick();
        assertEquals(Arrays.asList("News One", "News Two", "Sport One", "Sport Two", "Radio One"), cards(CHANNEL_NAME));
        activity.primarySortButton.performClick();
        activity.primarySortButton.performClick();
        assertEquals(Arrays.asList("Sport Two", "Sport One", "Radio One", "News Two", "News One"), cards(CHANNEL_NAME));
    }

    @Test
    public void clickedChannelOpensPlayerAndResumeReopensItNextTime() throws Exception {
        ChannelListActivity activity = open();
        // the card adapter of live channels installs this click listener on the grid as it draws a card
        new ItemClickListener(ChannelListActivity.channelListView.getAdapter(), 7)
                .onItemClick(ChannelListActivity.channelListView, null, 2, 2);
        // Card 2 is Sport One, stream 103, so the player intent carries its name, its id and a
        // live address on the server with the login and .ts.
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("Sport One", played.getStringExtra(PLAYER_NAME));
        assertEquals("103", played.getStringExtra(PLAYER_ID));
        assertEquals(server.address() + "live/demo/demo123/103.ts", played.getStringExtra(PLAYER_URL));

        // With resuming turned on, the next list that opens starts the player on the last channel
        // played without any click, which also ends open()'s wait.
        PrefsManager.getInstance().putBoolean(RESUME_LAST, true);
        ChannelListActivity next = open();
        Intent resumed = shadowOf(next).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals("Sport One", resumed.getStringExtra(PLAYER_NAME));
        assertEquals("103", resumed.getStringExtra(PLAYER_ID));
    }

    /** The channel list as the home tile with this id opens it, once its categories are loaded. */
    private static ChannelListActivity fromTile(int tile) throws InterruptedException {
        // A fresh home screen has its tile clicked, and the intent it starts opens the list, so
        // the tile's stored category and list extra reach the list.
        CategoriesActivity home = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        home.findViewById(tile).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), started.getComponent().getClassName());
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class, started).create().get();
        // The wait is on the category adapter, because these screens are checked by their
        // categories first.
        waitFor(() -> ChannelListActivity.categoryListView.getAdapter() != null);
        return list;
    }

    @Test
    public void moviesTileListsMovieGroupsAndSeriesCategoriesListTheirItems() throws Exception {
        ChannelListActivity movies = fromTile(R.id.wide_button);
        List<String> groups = names(movies.categoryList, GROUP_NAME);
        // Action and Drama are the last two movie groups; the rows before them are not checked.
        assertEquals(Arrays.asList("Action", "Drama"), groups.subList(groups.size() - 2, groups.size()));
        pickCategory(groups.indexOf("Action"));
        pickCategory(groups.indexOf("Drama"));
        // Drama holds one movie, Quiet River, stream 202, whose address is under movie/ with the
        // login and ends in .mp4.
        assertEquals(Arrays.asList("Quiet River"), cards(MOVIE_NAME));
        new ItemClickListener(ChannelListActivity.channelListView.getAdapter(), 6)
                .onItemClick(ChannelListActivity.channelListView, null, 0, 0);
        Intent played = shadowOf(movies).getNextStartedActivity();
        assertEquals("Quiet River", played.getStringExtra(PLAYER_NAME));
        assertEquals(server.address() + "movie/demo/demo123/202.mp4", played.getStringExtra(PLAYER_URL));

        // no tile's choice stored, the search's type set to series
        PrefsManager.getInstance().putString(t("ScKit-dda6efec7f9e2b25f3b8de07e895b145"), "");
        // An empty tile category together with the series type makes the next list load series
        // categories; Crime comes last and holds Harbor Lights.
        PrefsManager.getInstance().putString(CONTENT_TYPE, t("ScKit-656b207c863631939e563e97480b35c6"));
        ChannelListActivity series = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        waitFor(() -> ChannelListActivity.categoryListView.getAdapter() != null);
        List<String> categories = names(series.categoryList, GROUP_NAME);
        assertEquals("Crime", categories.get(categories.size() - 1));
        pickCategory(categories.indexOf("Crime"));
        assertEquals(Arrays.asList("Harbor Lights"), cards(SERIES_NAME));

        // the Live TV tile lists the live categories again
        PrefsManager.getInstance().putString(CONTENT_TYPE, "");
        // Clearing the type and opening the list through the Live TV tile brings the live
        // categories back, with Favourites first.
        assertEquals("Favourites", names(fromTile(R.id.category_button_1).categoryList, LIVE_CATEGORY_NAME).get(0));
    }
}
