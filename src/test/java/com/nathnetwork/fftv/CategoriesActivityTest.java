/*
 * Checks the home screen, CategoriesActivity. It covers which screen each tile starts, and which
 * category and list extra the channel-list tiles leave behind. It also covers the toast shown with
 * no network, the update screen opened when no content is stored, the size change on focus, and
 * the broadcast that closes the screen. Content is one live category saved through ChannelDatabase
 * before the screen is set up. Strings the app stores or sends are read through TestSupport.t so
 * that they match the screen's own.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import data.ChannelDatabase;
import prefs.PrefsManager;

/**
 * No server is started here, so tiles are checked by the intents they start and not by the screens
 * those intents would open.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    /**
     * CATEGORY_KEY is the preference where channel-list tiles store their category, and LIST_EXTRA
     * tells the list what to show; both are compared with what each click leaves behind.
     */
    private static final String CATEGORY_KEY = t("ScKit-dda6efec7f9e2b25f3b8de07e895b145");
    private static final String LIST_EXTRA = t("ScKit-4e249c79042c8accf06b13e1fd00ad62");
    private static final String LIST_ALL = t("ScKit-a2c2e11acfe8945dd7e9cd0afdf56672");
    private static final String DEFAULT_CATEGORY = t("ScKit-bd24e403ad19c1df767e5ef9070fb814");
    private static final String ACTION = t("ScKit-b3804ac553c457bb9ef7fda680ea9e7b");

    /**
     * One saved live category is enough for the screen to see content as present and stay open
     * instead of starting an update screen.
     */
    private static CategoriesActivity launchWithContent() throws Exception {
        new ChannelDatabase(RuntimeEnvironment.getApplication())
                .saveCategories("live", new JSONArray("[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0}]"));
        return Robolectric.buildActivity(CategoriesActivity.class).setup().get();
    }

    /** The screen the click started (null when none); a tile starts its screen once. */
    private static Intent onlyStarted(CategoriesActivity activity) {
        // Reading a second started intent checks that one click started at most one screen, and it
        // leaves the queue empty for the next tile.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return started;
    }

    @Test
    public void everyTileOpensItsScreen() throws Exception {
        CategoriesActivity activity = launchWithContent();
        // tile, screen; for the channel-list tiles the stored category (category_button_6 leaves it as it was) and the list extra
        Object[][] tiles = {
                {R.id.category_button_1, ChannelListActivity.class, DEFAULT_CATEGORY, LIST_ALL},
                {R.id.wide_button, ChannelListActivity.class, t("ScKit-e117d625f9ecdf19acceafe041c5c165"), LIST_ALL},
                {R.id.category_button_2, SettingsMenuActivity.class},
                {R.id.category_button_3, UsersHistoryActivity.class},
                {R.id.category_button_4, MultiScreenActivityEXO.class},
                {R.id.category_button_5, ChannelListActivity.class, DEFAULT_CATEGORY, LIST_ALL},
                {R.id.category_button_6, ChannelListActivity.class, DEFAULT_CATEGORY, t("ScKit-d7b81ac861317b193f0a716dc9fd38fd")},
                {R.id.menu_button_2, RecordsActivity.class},
                {R.id.menu_button_3, ORPlayerMainActivity.class},
                {R.id.top_button, OpenVPNActivity.class},
                {R.id.menu_button_4, ProgramRemindersActivity.class},
                {R.id.menu_button_5, SearchActivity.class},
                {R.id.menu_button_6, EPGActivityXMLTV.class},
                {R.id.side_button, ChannelListActivity.class, t("ScKit-abb202d4a7bd5d48d337498b948c4d00"), LIST_ALL},
                {R.id.tile_button_1, ChannelListActivity.class, t("ScKit-77feb12a6c993f695fa9a1eb1eb14ccd"), LIST_ALL},
                {R.id.tile_button_2, ChannelListActivity.class, t("ScKit-133117ca163eebca3189e273e58acda7"), LIST_ALL}};
        // Rows are clicked in order on the same activity, and each click's intent is taken off the
        // queue, so the next row sees only its own intent.
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            Intent started = onlyStarted(activity);
            String name = activity.getResources().getResourceEntryName((Integer) tile[0]);
            assertEquals(name, ((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            // resolveActivity returns null for an activity the manifest does not declare, so this
            // catches a tile that points at an undeclared screen.
            assertTrue(name + " is declared", activity.getPackageManager().resolveActivity(started, 0) != null);
            // Only the channel-list rows carry a category and a list extra; rows with two entries
            // check only the screen.
            if (tile.length > 2) {
                // The stored category is read after each click, so category_button_6, which stores
                // none, still shows DEFAULT_CATEGORY left by category_button_5 just before it.
                assertEquals(name, tile[2], PrefsManager.getInstance().getString(CATEGORY_KEY, null));
                assertEquals(name, tile[3], started.getStringExtra(LIST_EXTRA));
            }
        }
        // The device key tile opens nothing: no key was ever stored, so it says so.
        activity.findViewById(R.id.menu_button_1).performClick();
        // No device key was stored, so this tile starts nothing and shows its message instead.
        assertNull(onlyStarted(activity));
        assertEquals(activity.getString(R.string.no_device_key_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineNetworkTilesShowMessageAndOthersStillOpen() throws Exception {
        CategoriesActivity activity = launchWithContent();
        // A null active network makes the screen treat itself as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String separator = t("ScKit-90fc89015cc5767c8fe3d31e2bcffe42");
        for (int id : new int[]{R.id.category_button_1, R.id.category_button_2, R.id.menu_button_6}) {
            // Resetting the toasts before each tile keeps a toast from an earlier tile from
            // passing the check.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertNull(onlyStarted(activity));
            // The expected message is the no-internet text, the app name and the try-again text,
            // joined by the same separator string.
            assertEquals(activity.getString(R.string.no_internet) + separator + Config.appName + separator + activity.getString(R.string.try_again),
                    ShadowToast.getTextOfLatestToast());
        }
        // The key is still unset, which shows that no tile stored a category while offline.
        assertNull(PrefsManager.getInstance().getString(CATEGORY_KEY, null));
        // The search tile still opens while offline.
        activity.findViewById(R.id.menu_button_5).performClick();
        assertEquals(SearchActivity.class.getName(), onlyStarted(activity).getComponent().getClassName());
    }

    @Test
    public void withoutContentOpensTheAccountsUpdateScreenAndCloses() {
        // The two logins differ only in their address: one ends in playlist.m3u and is expected to
        // lead to the M3U update screen, the other to the XC one.
        String[][] cases = {{"http://127.0.0.1:1/", XCUpdateContents.class.getName()},
                {"http://127.0.0.1:1/playlist.m3u", M3UUpdateContents.class.getName()}};
        for (String[] c : cases) {
            storeLogin("demo", "demo123", c[0]);
            // No content was saved in this test, so the screen is expected to start the update
            // screen and finish itself.
            CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
            assertEquals(c[0], c[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void focusZoomsTheTileAndLosingFocusRestoresIt() throws Exception {
        CategoriesActivity activity = launchWithContent();
        // Integer division runs first, so width / 8 is an int; its product with 1.15 is a double
        // that the cast truncates, which is the arithmetic the expected sizes are built with.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        View live = activity.findViewById(R.id.category_button_1);
        View wide = activity.findViewById(R.id.wide_button);
        assertTrue(live.requestFocus());
        assertEquals((int) (width / 8 * 1.15), live.getLayoutParams().width);
        assertEquals((int) (width / 8 * 1.15), live.getLayoutParams().height);
        // Moving focus to the wide tile restores the first tile to width / 8 in both directions
        // and grows the wide tile; the wide tile's height grows from width / 8, not from its
        // width.
        assertTrue(wide.requestFocus());
        assertEquals(width / 8, live.getLayoutParams().width);
        assertEquals(width / 8, live.getLayoutParams().height);
        assertEquals((int) (width / 1.5 * 1.15), wide.getLayoutParams().width);
        assertEquals((int) (width / 8 * 1.15), wide.getLayoutParams().height);
    }

    @Test
    public void actionBroadcastWarnsThenClosesOrClosesAtOnce() throws Exception {
        CategoriesActivity warned = launchWithContent();
        // setPackage makes the broadcast explicit to this app so that the screen's receiver gets
        // it; with the extra set to 1, the screen shows a toast first.
        warned.sendBroadcast(new Intent(ACTION).setPackage(warned.getPackageName())
                .putExtra(t("ScKit-912ea85718607e960778ea8d8aaea568"), "1"));
        // idle() runs the receiver's posted work on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(t("ScKit-db6fae4fccf6420a5ffaa4d9b67fa19ad931716c20a6810e7ccfcb976a36ffefed2c89b8824ab2b4c73cabec47bc4cc3"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(warned.isFinishing());
        // Five seconds of looper time pass before the warned screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(warned.isFinishing());

        // A second screen gets the broadcast without the extra and finishes as soon as the looper
        // idles.
        CategoriesActivity closed = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        closed.sendBroadcast(new Intent(ACTION).setPackage(closed.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.isFinishing());
    }
}
