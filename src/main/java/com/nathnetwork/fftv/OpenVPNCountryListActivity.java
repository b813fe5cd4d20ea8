/*
 * Lists the stored VPN profiles by name. A tap makes MessageDialog select the tapped profile by
 * its id and then closes the screen.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import data.MessageDialog;
import models.VpnConfig;

/** The VPN server list: the stored profiles by name; picking one makes it the profile the VPN screen connects with. */
public class OpenVPNCountryListActivity extends Activity {

    public MessageDialog dbHelper;
    public ArrayList<VpnConfig> configs;
    public ListView serverList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openvpn_country_list);
        dbHelper = new MessageDialog(this, MessageDialog.KIND_VPN);
        configs = dbHelper.getVpnConfigs(false);
        ArrayList<String> names = new ArrayList<>();
        for (VpnConfig config : configs) {
            names.add(config.name);
        }
        serverList = findViewById(R.id.vpn_server_list);
        serverList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // names is filled from configs in the same order, so the tapped position indexes configs
        // directly.
        serverList.setOnItemClickListener((parent, view, position, id) -> {
            dbHelper.select(configs.get(position).id);
            finish();
        });
    }
}
