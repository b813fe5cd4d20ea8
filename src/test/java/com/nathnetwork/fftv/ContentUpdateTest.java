package com.nathnetwork.fftv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.strings.StringDecoder;
import data.AdConfig;
import data.ChannelDatabase;
import stubs.server.ProviderServer;

/** The content update screens that a login or an account switch opens. */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {

    /** The name the login saves its account under when no other is active. */
    private static final String ACCOUNT = StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "");
    private ProviderServer server;

    @Before
    public void startServer() throws Exception {
        server = new ProviderServer(ProviderServer.defaultData(), 0).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void storeLogin(String user, String password, String url) {
        new AdConfig(RuntimeEnvironment.getApplication(), 0)
                .saveSession(ACCOUNT, Encrypt.encrypt(user), Encrypt.encrypt(password), Encrypt.encrypt(url));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    private static long count(String table, String type) {
        SQLiteDatabase db = new ChannelDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        return type == null ? DatabaseUtils.queryNumEntries(db, table)
                : DatabaseUtils.queryNumEntries(db, table, "type = ?", new String[]{type});
    }

    @Test
    public void serverUpdateStoresContentAndOpensHome() throws Exception {
        storeLogin("demo", "demo123", server.address());
        XCUpdateContents activity = Robolectric.buildActivity(XCUpdateContents.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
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
        waitFor(() -> activity.statusText.getText().length() > 0);
        String failed = activity.getString(R.string.update_contents_failed);
        assertEquals(failed, activity.statusText.getText().toString());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(nextStarted(activity));
        assertEquals(0, count("live", null));
    }

    @Test
    public void playlistUpdateStoresItsChannels() throws Exception {
        storeLogin("demo", "demo123", server.address() + "playlist.m3u");
        M3UUpdateContents activity = Robolectric.buildActivity(M3UUpdateContents.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(3, count("categories", "live"));
        assertEquals(3, count("live", null));
        assertEquals(0, count("vod", null));
    }
}
