/*
 * Tests the OTR service against a provider server started before and stopped after each test. Both
 * tests take the service intent started by the settings screen, build the service from it with
 * Robolectric and give it one start command. They then wait until lastUpdate is set and count rows
 * in the channel database's live table. With a stored login the count is the data set's five
 * channels; with none it is zero.
 */
package com.nathnetwork.fftv.services;

import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.ListView;

import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.SettingsMenuActivity;
import com.nathnetwork.fftv.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.SettingsDialogClickListener;
import data.ChannelDatabase;
import stubs.server.ProviderServer;

/** The OTR background service, started and restarted from the settings screen: its periodic job refreshes the content. */
@RunWith(RobolectricTestRunner.class)
public class OTRServicesTest {

    private ProviderServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the service as the settings dialog's button does and runs what was started. */
    private static OTRServices restartFromSettings() {
        // The listener built with 8 dismisses the shown dialog and starts the service. The started
        // intent is taken from the application's shadow, not run, until buildService below.
        SettingsMenuActivity settings = Robolectric.buildActivity(SettingsMenuActivity.class).create().get();
        AlertDialog dialog = new AlertDialog.Builder(settings).create();
        dialog.show();
        new SettingsDialogClickListener(settings, dialog, 8).onClick(null);
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OTRServices.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1. The job runs in the background, so
        // callers wait on lastUpdate.
        return Robolectric.buildService(OTRServices.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void restartedServiceJobRefreshesSignedInAccountsContent() throws Exception {
        storeLogin("demo", "demo123", server.address());
        OTRServices service = restartFromSettings();
        waitFor(() -> service.lastUpdate > 0);
        assertEquals(5, DatabaseUtils.queryNumEntries(new ChannelDatabase(service).getReadableDatabase(), "live"));
        // The service is destroyed by hand at the end; buildService leaves it running otherwise.
        service.onDestroy();
    }

    @Test
    public void startedFromTheMenuWithoutSignedInAccountItsJobStoresNothing() throws Exception {
        // the menu's logout entry starts the service before its dialog is answered
        SettingsMenuActivity settings = Robolectric.buildActivity(SettingsMenuActivity.class).create().get();
        ((ListView) settings.findViewById(R.id.settings_menu_list)).performItemClick(null, 15, 15);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OTRServices.class.getName(), started.getComponent().getClassName());
        OTRServices service = Robolectric.buildService(OTRServices.class, started).create().startCommand(0, 1).get();
        waitFor(() -> service.lastUpdate > 0);
        assertEquals(0, DatabaseUtils.queryNumEntries(new ChannelDatabase(service).getReadableDatabase(), "live"));
        service.onDestroy();
    }
}
