package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.R3almUrl;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import org.json.JSONObject;

import app.strings.StringDecoder;
import app.ui.ActivityFinishReceiver;
import app.ui.LoginClickListener;
import app.ui.LoginDialogListener;
import app.ui.LoginTask;
import check.ServerCheck;
import data.AdConfig;
import model.AdResult;
import prefs.PrefsManager;

/**
 * The login screen: server address, user and password (or an activation code, by login type), the
 * password eye, the login-type chooser, the saved logins and the VPN screen. Its login tasks save
 * the account and go on to the home screen.
 */
public class LoginActivity extends Activity {

    public static EditText serverField;
    public static EditText usernameField;
    public static EditText passwordField;
    public static Button vpnButton;

    public Context context;
    /** The app's private settings (Config.BUNDLE_ID). */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public ProgressDialog progressDialog;
    /** The account store; the login tasks save the signed-in account in it. */
    public AdConfig adConfig;
    /** The saved account that a login read its server address from. */
    public AdResult loadedConfig;

    public View loginForm;
    public ImageView passwordToggle;
    public boolean passwordVisible;
    public ImageView flagView;
    public ImageView iconView;
    public ImageView logoView;

    public String username;
    public String password;
    public String serverUrl;
    /** Name of the account that the login is saved under. */
    public String activeKey;
    /** Appended to every account name that the login screen builds. */
    public String loginSuffix = "";
    /** The active account when the saved-logins dialog opened: Cancel goes back to it. */
    public String savedLogin;

    /** The credential login's reply. */
    public String responseBody;
    /** The server check's outcome. */
    public boolean connectionFailed;

    /** Activation login: the step that runs next and what the steps hand on. */
    public String loginType;
    public JSONObject response;
    public String result;
    public String token;
    public String userId;
    public boolean tokenValid;
    public boolean dataReady;
    public boolean retryLogin;
    public String savedUsername;
    public String savedPassword;

    public ActivityFinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        prefs = getSharedPreferences(Config.BUNDLE_ID, 0);
        adConfig = new AdConfig(this, 0);
        progressDialog = new ProgressDialog(this);
        loginForm = findViewById(R.id.login_form);
        serverField = findViewById(R.id.login_server);
        usernameField = findViewById(R.id.login_username);
        passwordField = findViewById(R.id.login_password);
        passwordToggle = findViewById(R.id.login_password_toggle);
        vpnButton = findViewById(R.id.login_vpn_button);
        // The server address is typed only in the login type that reads it from its field.
        serverField.setVisibility(Config.loginType.equals(StringDecoder.StringDecryptor("ScKit-e8ffbc8b64ec7993878ec2f7a2215c64", "ScKit-ae477dd27c862ce6")) ? View.VISIBLE : View.GONE);
        // The activation login starts with its first step.
        loginType = StringDecoder.StringDecryptor("ScKit-21564a5f90478a980799335668857384", "ScKit-d2c9c6688336751e");
        // The activation login posts to the licence panel's address.
        prefs.edit().putString(StringDecoder.StringDecryptor("ScKit-0ad70c35920064461d0e254169bffce0", "ScKit-dabe40ba833f2542"), R3almUrl._panelUrl).apply();
        // The login button reads the chosen login type; until one is chosen, the chooser's first
        // type is the one in use.
        if (prefs.getString(StringDecoder.StringDecryptor("ScKit-81c5fb03178fc8905e34f33ea737c75c", "ScKit-8d7d455d2ca49e0d"), null) == null) {
            selectLoginType(StringDecoder.StringDecryptor("ScKit-e97bc3249cb7771354c351fa4a9235fa", "ScKit-0847335b67a77f82"));
        }
        passwordToggle.setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.login_switch_button).setOnClickListener(new LoginClickListener(this, 2));
        vpnButton.setOnClickListener(new LoginClickListener(this, 3));
        findViewById(R.id.login_history_button).setOnClickListener(v -> showSavedLogins());
        finishReceiver = new ActivityFinishReceiver(this, 0);
        IntentFilter filter = new IntentFilter(StringDecoder.StringDecryptor("ScKit-f8580ae887178206e36a7ff4cf6a48122f72576e381294b0b4a4a6b530e6f96c", "ScKit-4cc4fc6cc78dcb6e"));
        Methods.registerReceiver(this, finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Signs in under the account name given: the credential login saves the session under it. */
    public void login(String address) {
        activeKey = address;
        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005"), address);
        new LoginTask(this).execute();
    }

    /** Checks that the server answers; on success the typed login is saved and home opens. */
    public void startConnection() {
        new LoginTask(this, (ServerCheck) null).execute();
    }

    /** The art of the login-type chooser. */
    public void bindDialogViews() {
        flagView.setImageResource(R.drawable.login_dialog_art);
        iconView.setImageResource(R.drawable.login_dialog_art);
        logoView.setImageResource(R.drawable.login_dialog_art);
    }

    /** Stores the login type that the login button and the failed-login message read. */
    public void selectLoginType(String type) {
        editor = prefs.edit();
        editor.putString(StringDecoder.StringDecryptor("ScKit-81c5fb03178fc8905e34f33ea737c75c", "ScKit-8d7d455d2ca49e0d"), type);
        editor.putString(StringDecoder.StringDecryptor("ScKit-d51f97da4b9341c488f27ff74fd89bdb", "ScKit-916e02c4370dc005"), type);
        editor.apply();
    }

    public void showLoginForm() {
        loginForm.setVisibility(View.VISIBLE);
        usernameField.requestFocus();
    }

    /** Makes the named saved account the one to sign in with, and fills the form from it. */
    public void loadLogin(String name) {
        activeKey = name;
        AdResult record = adConfig.getRecord(name);
        if (record != null) {
            serverField.setText(Encrypt.decrypt(record.encryptedUrl));
            usernameField.setText(Encrypt.decrypt(record.encryptedUsername));
            passwordField.setText(Encrypt.decrypt(record.encryptedPassword));
        }
    }

    /** Clears the marks and the activation state of an earlier attempt. */
    public void resetLogin() {
        serverField.setError(null);
        usernameField.setError(null);
        passwordField.setError(null);
        loginType = StringDecoder.StringDecryptor("ScKit-21564a5f90478a980799335668857384", "ScKit-d2c9c6688336751e");
        retryLogin = false;
        tokenValid = false;
        dataReady = false;
    }

    /** Goes back to the account that was active before the saved-logins dialog opened. */
    public void restoreLogin(String name) {
        if (name != null) {
            loadLogin(name);
        }
    }

    /** The saved logins: five slots, the saved-accounts screen, and Cancel. */
    public void showSavedLogins() {
        savedLogin = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005"), null);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_saved_logins, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        int[] slots = {R.id.saved_login_1, R.id.saved_login_2, R.id.saved_login_3, R.id.saved_login_4, R.id.saved_login_5};
        for (int i = 0; i < slots.length; i++) {
            view.findViewById(slots[i]).setOnClickListener(new LoginDialogListener(this, dialog, i));
        }
        view.findViewById(R.id.saved_login_accounts).setOnClickListener(new LoginDialogListener(this, dialog, 8));
        view.findViewById(R.id.saved_login_cancel).setOnClickListener(new LoginDialogListener(this, dialog, -1));
        dialog.show();
    }

    public void showAlert(Context ctx, String message) {
        new AlertDialog.Builder(ctx).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
