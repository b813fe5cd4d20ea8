package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.R3almUrl;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import app.strings.StringDecoder;
import app.ui.ActivityCloseReceiver;
import app.ui.MenuItemClickListener;
import app.ui.SettingsMenuAdapter;
import data.AdConfig;
import model.AdResult;
import web.WebRequestTask;

/**
 * The settings menu: a list of entries, each matched by MenuItemClickListener's settings mode on
 * its title, and what the settings listeners (SettingsDialogClickListener, SettingsClickListener,
 * SettingsRadioListener, PreferenceConfirmListener, LogoutConfirmListener, ActivityCloseReceiver)
 * read and call.
 */
public class SettingsMenuActivity extends Activity implements WebRequestTask.Listener {

    /**
     * The PIN field of the parental-control dialog: MenuItemClickListener's settings mode sets it,
     * SettingsDialogClickListener 4 checks it.
     */
    public static EditText codeInput;
    /** The screen's height in pixels; the menu rows size their icons from it. */
    public static int screenSize;

    /** The menu's titles; a click at position i is matched on menuItems[i]. */
    public String[] menuItems = new String[0];
    public SettingsMenuActivity context;
    public Context baseContext;
    public SharedPreferences prefs;
    /** The active account (its name is shown in the account dialog). */
    public AdResult account;
    /** The time-offset dialog's value: whole hours and the minutes part (0 or ±30). */
    public double hours;
    public double offset;
    /** Set by the offset reset, which saves on its own: the dialog's save then writes nothing. */
    public boolean skipSave;
    public Button submitButton;
    public ProgressDialog progressDialog;
    /** Data waiting to be handed on after the OTR service restarts (SettingsDialogClickListener 8). */
    public String pendingData;
    public ListView menuList;
    /** Closes this screen on the close broadcast (ActivityCloseReceiver). */
    public BroadcastReceiver receiver;
    /** Set once the close broadcast has unregistered the receiver. */
    public boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_menu);
        context = this;
        baseContext = this;
        prefs = getSharedPreferences(Config.BUNDLE_ID, 0);
        progressDialog = new ProgressDialog(this);
        account = AdConfig.activeAccount(this);
        screenSize = getResources().getDisplayMetrics().heightPixels;
        // The entries under the texts that MenuItemClickListener's settings mode compares them with.
        menuItems = new String[]{
                StringDecoder.StringDecryptor("ScKit-4b77b4473a82d2c3debd87d432ad56e2", "ScKit-7ca84e4d9ba183c9"),
                getString(R.string.settings_account),
                getString(R.string.settings_options),
                getString(R.string.settings_sync),
                StringDecoder.StringDecryptor("ScKit-e44acb0675c0d92ce36dcaa27a506dff", "ScKit-479659af2a602044"),
                getString(R.string.settings_parental),
                getString(R.string.settings_update),
                getString(R.string.settings_time_offset),
                getString(R.string.settings_speed_test),
                getString(R.string.settings_backup),
                getString(R.string.settings_device_address),
                StringDecoder.StringDecryptor("ScKit-4769843292e5f2ce2a64011a5ceb0cf9", "ScKit-5f57427f3ed92b94"),
                getString(R.string.settings_server),
                getString(R.string.settings_other),
                getString(R.string.settings_about),
                getString(R.string.settings_logout)};
        int[] icons = new int[menuItems.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = R.drawable.menu_icon;
        }
        menuList = findViewById(R.id.settings_menu_list);
        menuList.setAdapter(new SettingsMenuAdapter(this, menuItems, icons));
        menuList.setOnItemClickListener(new MenuItemClickListener(this, 3));
        receiver = new ActivityCloseReceiver(this, 0);
        Methods.registerReceiver(this, receiver, new IntentFilter(
                StringDecoder.StringDecryptor("ScKit-ca78ae7f32f26509284387d82cb35073", "ScKit-7d505c130f90ff7d")));
    }

    @Override
    protected void onDestroy() {
        if (!closed) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /** The licence panel's API base, to which the device-info dialog sends its request. */
    public static String papi() {
        return R3almUrl._panelUrl;
    }

    /** Shows a titled message in a dialog with one button that closes it. */
    public void showMessage(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows a value the menu worked out (an address, a setting) under its kind. */
    public void applyValue(String value, String kind) {
        showMessage(kind, value);
    }

    /** The licence panel answered the device-info request. */
    @Override
    public void onRequestDone(String tag, String body) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        showMessage(tag, body);
    }

    /** The licence panel refused or could not be reached. */
    @Override
    public void onRequestFailed(String tag) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        showMessage(tag, getString(R.string.request_failed));
    }
}
