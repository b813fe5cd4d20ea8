package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.R3almUrl;
import com.nathnetwork.fftv.util.Config;

import data.AdConfig;
import model.AdResult;
import web.WebRequestTask;

/**
 * The settings menu. Its own issue fills in the menu; here it opens and holds what the settings
 * listeners (MenuItemClickListener's settings mode, SettingsDialogClickListener,
 * SettingsClickListener, SettingsRadioListener, PreferenceConfirmListener, LogoutConfirmListener)
 * read and call.
 */
public class SettingsMenuActivity extends Activity implements WebRequestTask.Listener {

    /**
     * The PIN field of the parental-control dialog: MenuItemClickListener's settings mode sets it,
     * SettingsDialogClickListener 4 checks it.
     */
    public static EditText codeInput;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_menu);
        context = this;
        baseContext = this;
        prefs = getSharedPreferences(Config.BUNDLE_ID, 0);
        progressDialog = new ProgressDialog(this);
        account = AdConfig.activeAccount(this);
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
