/*
 * Handles the VPN screen's buttons, with the action code choosing the behaviour. Action 0 shows
 * and focuses the input panel, 2 hides it, and any other value opens the add-config screen. Action
 * 1 toggles the VPN: a running one is stopped; otherwise the first stored config is taken and its
 * credentials are checked by auth type. The entered path, username and password are then encrypted
 * and passed as arguments to a query on the database. Finally the VPN is either started at once or
 * its config is downloaded through the activity's request queue, with OpenVpnCallback receiving
 * the result.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.nathnetwork.fftv.OpenVPNActivity;
import com.nathnetwork.fftv.OpenVPNAddConfigActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import requests.ByteArrayRequest;

import java.util.ArrayList;

import models.VpnConfig;
import app.strings.StringDecoder;
import validation.FieldValidator;

public final class OpenVPNClickListener implements View.OnClickListener {

    public final int action;
    public final OpenVPNActivity activity;


    public OpenVPNClickListener(OpenVPNActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                activity.inputPanel.setVisibility(View.VISIBLE);
                // Focus and the cursor reset happen only when the field is not already focused, so
                // repeat clicks keep the current cursor position.
                if(!activity.panelInput.hasFocus()){
                    activity.panelInput.requestFocus();
                    activity.panelInput.setSelection(0);
                }
                break;

            case 1:
                // vpnRunning decides the direction of the toggle.
                if (activity.vpnRunning) {
                    activity.stopVpn();
                } else {
                    // This empty list is replaced at once by the query result.
                    ArrayList<VpnConfig> tlist = new ArrayList<>();
                    tlist = activity.dbHelper.getVpnConfigs(true);
                    if (tlist.isEmpty()) {
                        break;
                    }
                    // The first entry of getVpnConfigs(true) is the config used throughout; an
                    // empty list leaves without starting the VPN.
                    String vpnname = tlist.get(0).configUrl;
                    // For this auth type both username and password must be filled; checking stops
                    // at the first empty one.
                    if (tlist.get(0).authType.equals(StringDecoder.StringDecryptor("ScKit-2f84712b5eed9917f40a4b85b7a7b00f", "ScKit-8ac1e80761bae433"))) {
                        if (FieldValidator.isEmpty(activity.usernameInput)) {
                            activity.usernameInput.setError(StringDecoder.StringDecryptor("ScKit-ea82ebb676fcb23a47cf59127da38ceab1d1050754159ba3bb4c6915f2a7ecca", "ScKit-8ac1e80761bae433"));
                            return;
                        }
                        if (FieldValidator.isEmpty(activity.passwordInput)) {
                            activity.passwordInput.setError(StringDecoder.StringDecryptor("ScKcn-76ns8rq9456051i9f0q989yaylu1pj31c0t3015214415qb0jr5i3508o1i3jxlc", "ScKit-8ac1e80761bae433"));
                            return;
                        }
                    } else if (!tlist.get(0).authType.equals(StringDecoder.StringDecryptor("ScKit-b84a6b23d9dea9df98893b27cda8a92f", "ScKit-8ac1e80761bae433"))
                            && tlist.get(0).authType.equals(StringDecoder.StringDecryptor("ScKit-0a35940c1fb833c8b94907b12c82a466", "ScKit-8ac1e80761bae433"))
                            && FieldValidator.isEmpty(activity.passwordInput)) {
                        activity.passwordInput.setError(StringDecoder.StringDecryptor("ScKcn-76ns8rq9456051i9f0q989yaylu1pj31c0t3015214415qb0jr5i3508o1i3jxlc", "ScKit-8ac1e80761bae433"));
                        return;
                    }
                    SQLiteOpenHelper dbHelper = activity.dbHelper;
                    String configId = tlist.get(0).id;
                    String configPath = activity.configPathInput.getText().toString();
                    String username = activity.usernameInput.getText().toString();
                    String password = activity.passwordInput.getText().toString();
                    // The query gets five bind arguments in the order its placeholders expect: the
                    // three entered values each passed through Encrypt.encrypt, a decoded
                    // constant, and the first config's id.
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    Cursor cursor = db.rawQuery(StringDecoder.StringDecryptor("ScKit-688a8fa458edfd48895fc569d8e75301fb9f0033cdfdd52bba3138999948bc9d8f9bea8456b2fca3b0755e49a46728ebe9d1f3713644968abbfc4b91ffcbe70fa4c9dda024a9ec13d99bde1379bd6085e96b43ebd6073ea7e81ab3f7372a2b8bb3e61e5d190f34d22482370abc5aaa5c", "ScKit-8ac1e80761bae433"),
                            new String[]{Encrypt.encrypt(configPath), Encrypt.encrypt(username), Encrypt.encrypt(password),
                                    StringDecoder.StringDecryptor("ScKit-f2207ef454eee629c496db4f00224e69", "ScKit-8ac1e80761bae433"), configId});
                    // reading the count makes the query run
                    if (cursor.getCount() > 0) {
                        cursor.close();
                    } else {
                        cursor.close();
                    }
                    // The typed path decides the route. If it contains neither marker string, the
                    // VPN starts directly; otherwise the file at the stored config's configUrl is
                    // downloaded. That URL comes from the stored config, not from the typed text.
                    if (!activity.configPathInput.getText().toString().contains(StringDecoder.StringDecryptor("ScKit-b1548e4c7d3e76528ad2a59ba286898b", "ScKit-8ac1e80761bae433"))
                            && !activity.configPathInput.getText().toString().contains(StringDecoder.StringDecryptor("ScKit-dd21e83fc4994df3f236f25155a8b944", "ScKit-8ac1e80761bae433"))) {
                        activity.startVpn();
                    } else {
                        // The same callback class serves both roles: code 2 handles the downloaded
                        // bytes and code 3 handles the error.
                        ByteArrayRequest downloader = new ByteArrayRequest(vpnname, new OpenVpnCallback(activity, 2), new OpenVpnCallback(activity, 3));
                        // The screen's request queue takes the download.
                        activity.requestQueue.add(downloader);
                    }
                }
                break;

            case 2:
                // Hides the panel that case 0 shows.
                activity.inputPanel.setVisibility(View.GONE);
                break;

            default:
                activity.startActivity(new Intent(activity, OpenVPNAddConfigActivity.class));
                break;

        }

    }

}
