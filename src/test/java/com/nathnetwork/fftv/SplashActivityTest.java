package com.nathnetwork.fftv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.strings.StringDecoder;
import data.AdConfig;
import stubs.server.ProviderServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String ACCOUNT = StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "");
    private static final String REPLY_KEY = StringDecoder.StringDecryptor("ScKit-fb3e6123804b4c4db5b0226d28e2e8d9", "");
    private ProviderServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void storeLogin(String user, String password, String url) {
        Context context = RuntimeEnvironment.getApplication();
        new AdConfig(context, 0).saveSession(ACCOUNT, Encrypt.encrypt(user), Encrypt.encrypt(password), Encrypt.encrypt(url));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Intent nextStarted(SplashActivity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void withoutStoredLoginOpensLoginScreen() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedLoginWithGoodReplyContinuesHomeAndKeepsReply() throws Exception {
        server = new ProviderServer(ProviderServer.defaultData(), 0).start();
        storeLogin("demo", "demo123", server.address());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        String reply = Encrypt.decrypt(activity.getSharedPreferences(Config.BUNDLE_ID, 0).getString(REPLY_KEY, null));
        assertTrue(reply, reply.contains("\"username\":\"demo\""));
    }

    @Test
    public void storedLoginWithWrongPasswordShowsFailure() throws Exception {
        server = new ProviderServer(ProviderServer.defaultData(), 0).start();
        storeLogin("demo", "wrong", server.address());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.splash_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals(activity.getString(R.string.startup_failed), status.getText().toString());
        assertNull(nextStarted(activity));
    }

    @Test
    public void playlistDownloadSavesFileAndContinues() throws Exception {
        server = new ProviderServer(ProviderServer.defaultData(), 0).start();
        storeLogin("demo", "demo123", server.address() + "playlist.m3u");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.getFileStreamPath(StringDecoder.StringDecryptor("ScKit-d575da9de1a4d95ba0753c762e961b86", "")).length() > 0);
    }

    @Test
    public void playlistDownloadWithServerDownShowsFailure() throws Exception {
        server = new ProviderServer(ProviderServer.defaultData(), 0).start();
        String address = server.address();
        server.stop();
        server = null;
        storeLogin("demo", "demo123", address + "playlist.m3u");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.splash_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals(activity.getString(R.string.startup_failed), status.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.splash_progress).getVisibility());
        assertNull(nextStarted(activity));
    }
}
