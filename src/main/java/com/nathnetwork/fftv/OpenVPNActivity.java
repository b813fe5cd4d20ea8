package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nathnetwork.fftv.encryption.Encrypt;

import java.io.File;
import java.util.ArrayList;

import app.strings.StringDecoder;
import app.ui.OpenVPNClickListener;
import app.ui.OpenVpnCallback;
import data.AdConfig;
import data.MessageDialog;
import f5.VpnConnection;
import loaders.ChannelListLoader;
import model.AdResult;
import models.VpnConfig;

/**
 * The OpenVPN screen: the stored profiles (the server list downloaded from the account's server and the added
 * ones), the login panel, connect and disconnect, and the add-profile screen.
 */
public class OpenVPNActivity extends Activity implements VpnConnection.StateListener {

    /** The name under which OpenVpnCallback 2 saves a downloaded config. */
    public static final String CONFIG_FILE = StringDecoder.StringDecryptor("ScKit-fed03c3a0d975758baf5b4b58c0b5277", "ScKit-1a3e5b0df8051524");

    public OpenVPNActivity context;
    public MessageDialog dbHelper;
    public View inputPanel;
    public EditText panelInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText configPathInput;
    public TextView infoText;
    public TextView statusText;
    public ListView configList;
    public boolean vpnRunning;
    /** Set by OpenVpnCallback 1 when the server list request failed. */
    public int errorFlag;
    public VpnConnection connection;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openvpn);
        context = this;
        dbHelper = new MessageDialog(this, MessageDialog.KIND_VPN);
        inputPanel = findViewById(R.id.vpn_input_panel);
        usernameInput = findViewById(R.id.vpn_username);
        passwordInput = findViewById(R.id.vpn_password);
        configPathInput = findViewById(R.id.vpn_config_path);
        panelInput = usernameInput;
        infoText = findViewById(R.id.vpn_info);
        statusText = findViewById(R.id.vpn_status);
        configList = findViewById(R.id.vpn_list);
        findViewById(R.id.vpn_login).setOnClickListener(new OpenVPNClickListener(this, 0));
        findViewById(R.id.vpn_connect).setOnClickListener(new OpenVPNClickListener(this, 1));
        findViewById(R.id.vpn_panel_done).setOnClickListener(new OpenVPNClickListener(this, 2));
        findViewById(R.id.vpn_add).setOnClickListener(new OpenVPNClickListener(this, 3));
        // the server list comes from the signed-in account's server
        AdResult account = AdConfig.activeAccount(this);
        String server = account == null ? "" : Encrypt.decrypt(account.encryptedUrl);
        requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
        requestQueue.add(new StringRequest(server + "vpn_servers",
                new OpenVpnCallback(this, 0), new OpenVpnCallback(this, 1)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        onListLoaded();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /** Shows the stored profiles, the chosen one first (OpenVpnCallback 0 calls it once the server list is stored). */
    public void onListLoaded() {
        ArrayList<String> names = new ArrayList<>();
        for (VpnConfig config : dbHelper.getVpnConfigs(true)) {
            names.add(config.name);
        }
        configList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** The server list could not be had: the stored profiles stay. */
    public void onRequestError() {
        infoText.setText(R.string.vpn_list_failed);
    }

    /** The downloaded config is saved: its path goes into the path field and the VPN starts with it. */
    public void onFileSaved() {
        configPathInput.setText(getFileStreamPath(CONFIG_FILE).getPath());
        startVpn();
    }

    /** Connects with the chosen profile: the config file at the path field's path when there is one, else the profile's own. */
    public void startVpn() {
        VpnConfig config = dbHelper.getVpnConfigs(true).get(0);
        String path = configPathInput.getText().toString();
        String profile = new File(path).isFile() ? ChannelListLoader.loadContent(path) : config.configUrl;
        connection = VpnConnection.start(profile, usernameInput.getText().toString(), passwordInput.getText().toString(), this);
    }

    public void stopVpn() {
        connection.stop();
    }

    /** The connection's state, as the VPN service reports it. */
    @Override
    public void updateState(String state, String message) {
        vpnRunning = state.equals("CONNECTED") || state.equals("CONNECTING");
        statusText.setText(message.isEmpty() ? state : state + " " + message);
    }
}
