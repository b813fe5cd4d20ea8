/*
 * Tests for the routes SplashActivity takes on start. With no stored login it opens the login
 * screen and finishes; with a good login it opens the categories and keeps the server's reply,
 * encrypted, in the BUNDLE_ID preferences; a wrong password shows startup_failed and starts
 * nothing. A login whose address ends in playlist.m3u downloads the playlist to a file and
 * continues, or, with the server stopped, shows the failure and hides the progress. Each test that
 * starts the server leaves it in the field for stopServer().
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.nextStarted;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ProviderServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Preference key under which the encrypted login reply is kept.
     */
    private static final String REPLY_KEY = t("ScKit-fb3e6123804b4c4db5b0226d28e2e8d9");
    /**
     * Null when a test needs no server or has already stopped its own, so stopServer() skips it.
     */
    private ProviderServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void withoutStoredLoginOpensLoginScreen() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        // nextStarted only peeks, so asking twice returns the same intent.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedLoginWithGoodReplyContinuesHomeAndKeepsReply() throws Exception {
        server = startServer();
        storeLogin("demo", "demo123", server.address());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The stored reply is decrypted with Encrypt and must name the demo user.
        String reply = Encrypt.decrypt(activity.getSharedPreferences(Config.BUNDLE_ID, 0).getString(REPLY_KEY, null));
        assertTrue(reply, reply.contains("\"username\":\"demo\""));
    }

    @Test
    public void storedLoginWithWrongPasswordShowsFailure() throws Exception {
        server = startServer();
        storeLogin("demo", "wrong", server.address());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.splash_status);
        // A non-empty status is the sign that startup has ended in failure.
        waitFor(() -> status.getText().length() > 0);
        assertEquals(activity.getString(R.string.startup_failed), status.getText().toString());
        assertNull(nextStarted(activity));
    }

    @Test
    public void playlistDownloadSavesFileAndContinues() throws Exception {
        server = startServer();
        // An address ending in playlist.m3u takes the playlist download path.
        storeLogin("demo", "demo123", server.address() + "playlist.m3u");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The downloaded playlist must be saved as a non-empty file.
        assertTrue(activity.getFileStreamPath(t("ScKit-d575da9de1a4d95ba0753c762e961b86")).length() > 0);
    }

    @Test
    public void playlistDownloadWithServerDownShowsFailure() throws Exception {
        server = startServer();
        String address = server.address();
        // Stopping right after starting leaves an address with nothing listening; nulling the
        // field keeps stopServer() from stopping it twice.
        server.stop();
        server = null;
        storeLogin("demo", "demo123", address + "playlist.m3u");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.splash_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals(activity.getString(R.string.startup_failed), status.getText().toString());
        // On failure the progress view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_progress).getVisibility());
        assertNull(nextStarted(activity));
    }
}
