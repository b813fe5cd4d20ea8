/*
 * Collects a new VPN profile: onCreate wires the name, server, user and password fields, gives the
 * auth radio group a ServerSelectListener and hands the four buttons to AddConfigClickListener
 * modes 0 to 3, with mode 3 on the file button. openFilePicker asks the system for any openable
 * content. onActivityResult copies what was picked into the app's files directory and puts the
 * copy's path in the static configFilePath. onCreate clears that path first, so a new profile
 * starts without a file.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.strings.StringDecoder;
import app.ui.AddConfigClickListener;
import app.ui.ServerSelectListener;

/**
 * The add-profile screen of the OpenVPN screen: a name, the server, the auth type, a user and
 * password, and a config file chosen with the file picker; the country list; save and close.
 */
public class OpenVPNAddConfigActivity extends Activity {

    /**
     * Request code of the picker; onActivityResult ignores results that come back under any other
     * code.
     */
    private static final int PICK_CONFIG = 1;

    /** The chosen config file, read when the profile is saved. */
    public static String configFilePath;

    public OpenVPNAddConfigActivity context;
    public EditText nameInput;
    public EditText serverInput;
    public EditText usernameInput;
    public EditText passwordInput;
    /**
     * Starts empty and changes only through applyOption.
     */
    public String authType = "";
    public String selectedOption;
    public String name;
    public String server;
    public String username;
    public String password;
    public String configData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openvpn_add_config);
        context = this;
        // a new profile has no config until a file is picked
        configFilePath = null;
        nameInput = findViewById(R.id.vpn_add_name);
        serverInput = findViewById(R.id.vpn_add_server);
        usernameInput = findViewById(R.id.vpn_add_username);
        passwordInput = findViewById(R.id.vpn_add_password);
        // the radio labels are the texts ServerSelectListener matches
        ((RadioButton) findViewById(R.id.vpn_auth_1)).setText(StringDecoder.StringDecryptor("ScKit-10d9fcc29aa8fdb65919031f80cf0ed1", "ScKit-cd1ccda470f75a45"));
        ((RadioButton) findViewById(R.id.vpn_auth_2)).setText(StringDecoder.StringDecryptor("ScKit-52bbfe4069e9a146fd55d5c460686645", "ScKit-cd1ccda470f75a45"));
        ((RadioButton) findViewById(R.id.vpn_auth_3)).setText(StringDecoder.StringDecryptor("ScKit-406acdd762785f36f68f1bb4b4b08dcf", "ScKit-cd1ccda470f75a45"));
        RadioGroup authGroup = findViewById(R.id.vpn_auth_group);
        authGroup.setOnCheckedChangeListener(new ServerSelectListener(this));
        // Checked after the listener is attached, so ServerSelectListener is also told of this
        // default choice.
        authGroup.check(R.id.vpn_auth_1);
        findViewById(R.id.vpn_add_countries).setOnClickListener(new AddConfigClickListener(this, 0));
        findViewById(R.id.vpn_add_save).setOnClickListener(new AddConfigClickListener(this, 1));
        findViewById(R.id.vpn_add_close).setOnClickListener(new AddConfigClickListener(this, 2));
        findViewById(R.id.vpn_add_file).setOnClickListener(new AddConfigClickListener(this, 3));
    }

    /** The auth type the radio group chose. */
    public void applyOption(String option) {
        authType = option;
    }

    public void openFilePicker() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_CONFIG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 with a first result of granted reopens the picker; the length check
        // skips the empty array of a cancelled request.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        }
    }

    /** The picked file is copied into the app's files; configFilePath names the copy. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancelled pick, another request or a result without a URI; configFilePath
        // then keeps whatever it held before.
        if (requestCode != PICK_CONFIG || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A fixed name, so each new pick overwrites the copy of the previous one.
        File copy = new File(getFilesDir(), "picked_config");
        // Try-with-resources closes both streams on success and failure; any exception while
        // opening or copying ends in the catch below.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies up to 8192 bytes per pass until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            configFilePath = copy.getPath();
        } catch (Exception e) {
            // On failure the path is cleared and the partial copy deleted, so configFilePath never
            // names a half-written file.
            configFilePath = null;
            copy.delete();
            Toast.makeText(this, "Could not read the chosen file", Toast.LENGTH_LONG).show();
        }
    }
}
