/*
 * Checks the two content update activities against a local provider server, one for the server API
 * and one for a playlist. Each test stores a login that points at the server before starting an
 * update. On success the update fills the categories, live, vod and series tables, starts the
 * categories screen and finishes. When the login is rejected, it shows a failure status and toast
 * and stores nothing. A fresh database helper counts the rows each update wrote.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.nextStarted;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import data.ChannelDatabase;
import stubs.server.ProviderServer;

/** The content update screens that a login or an account switch opens. */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {

    private ProviderServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, and the login it stores must use that server's address.
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Counts a table's rows, or only the rows whose type column equals type; a null type counts
     * the whole table.
     */
    private static long count(String table, String type) {
        SQLiteDatabase db = new ChannelDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        return type == null ? DatabaseUtils.queryNumEntries(db, table)
                : DatabaseUtils.queryNumEntries(db, table, "type = ?", new String[]{type});
    }

    @Test
    public void serverUpdateStoresContentAndOpensHome() throws Exception {
        storeLogin("demo", "demo123", server.address());
        // setup() runs create, start and resume, which starts the update. The wait covers the
        // background download until the next screen is started.
        XCUpdateContents activity = Robolectric.buildActivity(XCUpdateContents.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // These counts match the server's data: 3 live, 2 movie and 1 series categories, then 5
        // live, 2 vod and 1 series rows.
        assertEquals(3, count("categories", "live"));
        assertEquals(2, count("categories", "movie"));
        assertEquals(1, count("categories", "series"));
        assertEquals(5, count("live", null));
        assertEquals(2, count("vod", null));
        assertEquals(1, count("series", null));
    }

    @Test
    public void serverUpdateWithWrongPasswordShowsFailure() throws Exception {
        storeLogin("demo", "wrong", server.address());
        XCUpdateContents activity = Robolectric.buildActivity(XCUpdateContents.class).setup().get();
        // The test waits for status text because a failed update starts no screen to wait on.
        waitFor(() -> activity.statusText.getText().length() > 0);
        String failed = activity.getString(R.string.update_contents_failed);
        assertEquals(failed, activity.statusText.getText().toString());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // The progress bar is hidden, nothing is started and the live table stays empty.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(nextStarted(activity));
        assertEquals(0, count("live", null));
    }

    @Test
    public void playlistUpdateStoresItsChannels() throws Exception {
        // The stored address points at the server's playlist.m3u, which the M3U update reads.
        storeLogin("demo", "demo123", server.address() + "playlist.m3u");
        M3UUpdateContents activity = Robolectric.buildActivity(M3UUpdateContents.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The playlist gives 3 live categories and 3 live channels, and no vod rows.
        assertEquals(3, count("categories", "live"));
        assertEquals(3, count("live", null));
        assertEquals(0, count("vod", null));
    }
}
