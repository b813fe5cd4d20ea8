/*
 * Tests the OpenVPN screen, its add-profile screen and its server-list screen against a local
 * provider server with a stored demo login. The served server list is read from the server's data
 * file, its placeholder is replaced with the server address, and the list is stored through
 * MessageDialog, so the list screen and the VPN screen read it from the database. The connect path
 * is split in two: one test checks input validation up to the SQLite exception, and another queues
 * the config download itself with OpenVpnCallback handlers and waits for the status text. The
 * add-profile tests go through the form, the file picker result and the saved VpnConfig rows.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.OpenVpnCallback;
import data.MessageDialog;
import models.VpnConfig;
import requests.ByteArrayRequest;
import stubs.server.ProviderServer;

/**
 * The OpenVPN screen, its add-profile screen and its server list. The server-list reply
 * can't be decoded (its cipher is named by a hidden string) and the connect button's SQL is a hidden
 * string, so the tests hand on the served list and run the download as the code would past those
 * steps.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenVPNActivityTest {

    /**
     * A new server is started for each test and stopped after it; its request log shows whether
     * the screen asked for the server list.
     */
    private ProviderServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        TestSupport.storeLogin("demo", "demo123", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The server list as the stand-in server serves it, stored as OpenVpnCallback 0 stores it. */
    private void storeServedList() throws Exception {
        // Replacing {server} with the address points the config URLs in the list at the local
        // server, which the download test depends on.
        String list = new String(Files.readAllBytes(ProviderServer.defaultData().resolve("vpn_servers.json")), StandardCharsets.UTF_8);
        new MessageDialog(RuntimeEnvironment.getApplication(), 0).showList(new JSONArray(list.replace("{server}", server.address())),
                RuntimeEnvironment.getApplication());
    }

    private static String rowText(ListAdapter adapter, int position) {
        // A row's text is its item's toString, which the tests compare against server and profile
        // names.
        return String.valueOf(adapter.getItem(position));
    }

    /** Picks the named server in the server list screen. */
    private static void choose(String name) {
        // setup runs the whole lifecycle so the list is filled before clicking. Every row with a
        // matching name is clicked, and a pick must finish the screen.
        OpenVPNCountryListActivity list = Robolectric.buildActivity(OpenVPNCountryListActivity.class).setup().get();
        for (int i = 0; i < list.serverList.getAdapter().getCount(); i++) {
            if (rowText(list.serverList.getAdapter(), i).equals(name)) {
                list.serverList.performItemClick(null, i, i);
            }
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void screenAsksTheServerForServersAndListsThem() throws Exception {
        OpenVPNActivity activity = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        // The request alone shows the screen asked for the list. The short real sleep and idle let
        // the reply be handled, yet the list stays empty with no error flag.
        waitFor(() -> server.requests.contains("vpn_servers"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.errorFlag);
        assertEquals(0, activity.configList.getAdapter().getCount());

        storeServedList();
        // Once the served list has been stored, onListLoaded reloads from the database and shows
        // both servers in stored order.
        activity.onListLoaded();
        assertEquals(2, activity.configList.getAdapter().getCount());
        assertEquals("Germany", rowText(activity.configList.getAdapter(), 0));
        assertEquals("Netherlands", rowText(activity.configList.getAdapter(), 1));
    }

    @Test
    public void serverListFailureShowsMessage() throws Exception {
        // The login is replaced with one whose address is port 1 on the local host, where no
        // server is expected, so the list request fails.
        TestSupport.storeLogin("demo", "demo123", "http://127.0.0.1:1/");
        OpenVPNActivity activity = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        // A failed request sets errorFlag to 1 and shows the failure string in the info text.
        waitFor(() -> activity.errorFlag == 1);
        assertEquals(activity.getString(R.string.vpn_list_failed), activity.infoText.getText().toString());
    }

    @Test
    public void connectWithoutAStoredProfileStartsNothing() {
        OpenVPNActivity activity = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        // With no profile stored, connect neither flags the username nor opens a connection.
        activity.findViewById(R.id.vpn_connect).performClick();
        assertNull(activity.usernameInput.getError());
        assertNull(activity.connection);
    }

    @Test
    public void connectChecksLoginThenStopsAtItsSql() throws Exception {
        storeServedList();
        // Picking a server in the list screen stores it, so the VPN screen then shows it as its
        // first row.
        choose("Netherlands");
        OpenVPNActivity activity = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        assertEquals("Netherlands", rowText(activity.configList.getAdapter(), 0));
        // The login button opens the input panel and gives its input the focus.
        activity.findViewById(R.id.vpn_login).performClick();
        assertEquals(View.VISIBLE, activity.inputPanel.getVisibility());
        assertTrue(activity.panelInput.hasFocus());

        // An empty username is flagged, and no connection is made.
        activity.findViewById(R.id.vpn_connect).performClick();
        assertNotNull(activity.usernameInput.getError());
        assertNull(activity.connection);

        activity.usernameInput.setText("vpnuser");
        activity.passwordInput.setText("vpnpass");
        // With all three fields filled, the click gets past validation and throws from its SQL.
        activity.configPathInput.setText(t("ScKit-b1548e4c7d3e76528ad2a59ba286898b") + "config");
        assertThrows(SQLiteException.class, () -> activity.findViewById(R.id.vpn_connect).performClick());
        // The done button hides the input panel again.
        activity.findViewById(R.id.vpn_panel_done).performClick();
        assertEquals(View.GONE, activity.inputPanel.getVisibility());
    }

    @Test
    public void downloadedConfigIsSavedAndConnects() throws Exception {
        storeServedList();
        choose("Netherlands");
        OpenVPNActivity activity = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        // The first chosen config is Netherlands, and its configUrl points at the local server
        // after the placeholder swap.
        VpnConfig chosen = activity.dbHelper.getVpnConfigs(true).get(0);
        // the download of the connect button's else branch, past its SQL
        Volley.newRequestQueue(activity.getApplicationContext(), new HurlStack())
                .add(new ByteArrayRequest(chosen.configUrl, new OpenVpnCallback(activity, 2), new OpenVpnCallback(activity, 3)));
        // Callback 2 handles the downloaded bytes and callback 3 any error; success is judged by a
        // status text beginning with CONNECTED.
        waitFor(() -> activity.statusText.getText().toString().startsWith("CONNECTED"));
        // The saved file's path is copied into the config path input, and its content comes from
        // the served config.
        File saved = activity.getFileStreamPath(OpenVPNActivity.CONFIG_FILE);
        assertEquals(saved.getPath(), activity.configPathInput.getText().toString());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("remote 127.0.0.1"));
        assertTrue(activity.vpnRunning);

        // Connect while running disconnects: the status becomes DISCONNECTED and vpnRunning turns
        // false.
        activity.findViewById(R.id.vpn_connect).performClick();
        waitFor(() -> activity.statusText.getText().toString().equals("DISCONNECTED"));
        assertFalse(activity.vpnRunning);
    }

    @Test
    public void addProfileRefusesEmptyNameAndSavesCompleteProfile() throws Exception {
        OpenVPNActivity vpn = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        // The add button opens the add-profile screen; its intent is reused for both add screens
        // below.
        vpn.findViewById(R.id.vpn_add).performClick();
        Intent opened = shadowOf(vpn).getNextStartedActivity();
        assertEquals(OpenVPNAddConfigActivity.class.getName(), opened.getComponent().getClassName());

        OpenVPNAddConfigActivity add = Robolectric.buildActivity(OpenVPNAddConfigActivity.class, opened).setup().get();
        // The third auth option sets authType before the form is checked.
        add.findViewById(R.id.vpn_auth_3).performClick();
        assertEquals(t("ScKit-6bcf608aaa7f57e34c2ca96e756a40b2"), add.authType);
        // Saving with an empty name flags the name input and leaves the screen open.
        add.findViewById(R.id.vpn_add_save).performClick();
        assertNotNull(add.nameInput.getError());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.vpn_add_file).performClick();
        // The file button asks for a result with GET_CONTENT; a file written to the cache is
        // returned as a file URI.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File chosen = new File(add.getCacheDir(), "home.ovpn");
        Files.write(chosen.toPath(), "remote 127.0.0.1 1194\n".getBytes(StandardCharsets.UTF_8));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        add.nameInput.setText("Home");
        add.serverInput.setText("10.0.0.1");
        add.usernameInput.setText("me");
        add.passwordInput.setText("secret");
        // With name, server, username, password and a picked file present, saving finishes the
        // screen.
        add.findViewById(R.id.vpn_add_save).performClick();
        assertTrue(add.isFinishing());

        VpnConfig saved = vpn.dbHelper.getVpnConfigs(false).get(0);
        assertEquals("Home", saved.name);
        assertEquals("10.0.0.1Home", saved.id);
        assertEquals("me", saved.username);
        assertEquals("remote 127.0.0.1 1194\n", saved.configUrl);
        // onListLoaded reloads the list so the new profile appears as a row.
        vpn.onListLoaded();
        assertEquals("Home", rowText(vpn.configList.getAdapter(), 0));

        // a second profile saved without a file has no config
        OpenVPNAddConfigActivity second = Robolectric.buildActivity(OpenVPNAddConfigActivity.class, opened).setup().get();
        second.findViewById(R.id.vpn_auth_3).performClick();
        second.nameInput.setText("Work");
        second.serverInput.setText("10.0.0.2");
        second.usernameInput.setText("me");
        second.passwordInput.setText("secret");
        second.findViewById(R.id.vpn_add_save).performClick();
        assertTrue(second.isFinishing());
        // Both profiles are stored; only the one with a picked file has config text.
        assertEquals(2, vpn.dbHelper.getVpnConfigs(false).size());
        for (VpnConfig config : vpn.dbHelper.getVpnConfigs(false)) {
            assertEquals(config.name.equals("Work") ? "" : "remote 127.0.0.1 1194\n", config.configUrl);
        }
    }

    @Test
    public void addProfileOpensServerListWherePickingChoosesServer() throws Exception {
        storeServedList();
        OpenVPNAddConfigActivity add = Robolectric.buildActivity(OpenVPNAddConfigActivity.class).setup().get();
        // The countries button opens the server-list screen.
        add.findViewById(R.id.vpn_add_countries).performClick();
        assertEquals(OpenVPNCountryListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        choose("Netherlands");
        // A pick made in the list screen stores that server as the first chosen config, with the
        // id from the served list.
        assertEquals("vpn-nl", new MessageDialog(add, 0).getVpnConfigs(true).get(0).id);
        // The close button finishes the add screen.
        add.findViewById(R.id.vpn_add_close).performClick();
        assertTrue(add.isFinishing());
    }
}
