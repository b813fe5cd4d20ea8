package com.nathnetwork.fftv.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.nathnetwork.fftv.SettingsMenuActivity;
import com.nathnetwork.fftv.encryption.Encrypt;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.strings.StringDecoder;
import app.ui.SettingsDialogClickListener;
import data.AdConfig;
import data.ChannelDatabase;
import stubs.server.ProviderServer;

/** The OTR background service, (re)started from the settings screen: its periodic job refreshes the content. */
@RunWith(RobolectricTestRunner.class)
public class OTRServicesTest {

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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Restarts the service as the settings dialog's button does and runs what was started. */
    private static OTRServices restartFromSettings() {
        SettingsMenuActivity settings = Robolectric.buildActivity(SettingsMenuActivity.class).create().get();
        AlertDialog dialog = new AlertDialog.Builder(settings).create();
        dialog.show();
        new SettingsDialogClickListener(settings, dialog, 8).onClick(null);
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OTRServices.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(OTRServices.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void restartedServiceJobRefreshesSignedInAccountsContent() throws Exception {
        new AdConfig(RuntimeEnvironment.getApplication(), 0).saveSession(ACCOUNT, Encrypt.encrypt("demo"),
                Encrypt.encrypt("demo123"), Encrypt.encrypt(server.address()));
        OTRServices service = restartFromSettings();
        waitFor(() -> service.lastUpdate > 0);
        assertTrue(service.lastUpdateStored);
        assertEquals(5, DatabaseUtils.queryNumEntries(new ChannelDatabase(service).getReadableDatabase(), "live"));
        service.onDestroy();
    }

    @Test
    public void jobWithoutSignedInAccountStoresNothing() throws Exception {
        OTRServices service = restartFromSettings();
        waitFor(() -> service.lastUpdate > 0);
        assertFalse(service.lastUpdateStored);
        assertEquals(0, DatabaseUtils.queryNumEntries(new ChannelDatabase(service).getReadableDatabase(), "live"));
        service.onDestroy();
    }
}
