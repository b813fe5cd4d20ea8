/*
 * Lists the saved accounts held in AdConfig and shows the signed-in account's status, read from
 * the encrypted reply of its last login in shared preferences. A saved account's options dialog
 * leads to switchAccount, which makes it the active one and hands over to a content-update screen,
 * or to openEditDialog, which changes its user and password. Adding an account goes through
 * openTypeDialog and then openAddDialog; openAddDialog closes the type dialog if it is still
 * showing and puts the new form's inputs into the static fields. onDestroy clears those static
 * fields.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;
import com.nathnetwork.fftv.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;
import app.ui.EditRecordClickListener;
import app.ui.HistoryListAdapter;
import app.ui.MultiItemAdapter;
import app.ui.UsersHistoryDialogListener;
import app.ui.UsersHistoryFilterListener;
import data.AdConfig;
import model.AdResult;
import prefs.PrefsManager;

/**
 * The saved accounts: the active account's status, the list of saved accounts (pick one to switch
 * to it or to edit its user and password), and a new account by server type.
 */
public class UsersHistoryActivity extends Activity {

    /**
     * These are static: openAddDialog points the four inputs at each new form it shows, and
     * onDestroy sets all five back to null, so the inputs stay null until a form has been shown.
     */
    public static ListView listView;
    public static EditText nameInput;
    public static EditText usernameInput;
    public static EditText passwordInput;
    public static EditText urlInput;

    /** The account store (also used as a plain SQLite helper by the edit dialog). */
    public AdConfig usersDatabase;
    /** Server type of the account being added, set by the type dialog. */
    public String selectedType;
    public AlertDialog typeDialog;
    public ListView statusList;
    /**
     * Kept in the same order as the list rows that loadHistory builds, so a row position is also
     * an index into this list for showAccountOptions.
     */
    public ArrayList<AdResult> accounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_history);
        usersDatabase = new AdConfig(this, 0);
        listView = findViewById(R.id.users_list);
        statusList = findViewById(R.id.users_status_list);
        findViewById(R.id.users_add_button).setOnClickListener(v -> openTypeDialog());
        loadStatus();
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static fields outlive the activity, so clearing them drops this screen's views once it
        // is destroyed.
        listView = null;
        nameInput = null;
        usernameInput = null;
        passwordInput = null;
        urlInput = null;
    }

    /** Reads the saved accounts into the list. */
    public void loadHistory() {
        // Replaces the list read before, so accounts and the adapter's rows stay index-aligned
        // after each reload.
        accounts = usersDatabase.getAll();
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (AdResult account : accounts) {
            HashMap<String, String> row = new HashMap<>();
            // Each row holds the account's name and its address still encrypted; the address is
            // decrypted only when the account is switched to.
            row.put(StringDecoder.StringDecryptor("ScKit-b229a370df038ea8c8f71c414a872ffd", "ScKit-f81ce464e5c59e54"), account.name);
            row.put(StringDecoder.StringDecryptor("ScKit-2e6fbcbc4751a9dddbb1fc6d490795b4", "ScKit-45b00e727e953723"), account.encryptedUrl);
            rows.add(row);
        }
        listView.setAdapter(new HistoryListAdapter(this, this, rows));
    }

    /** The signed-in account's status, from the reply of its last login. */
    public void loadStatus() {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // Encrypt.decrypt gives null both when no reply was stored and when the stored text can't
        // be decrypted; either way no status row is built.
        String reply = Encrypt.decrypt(getSharedPreferences(Config.BUNDLE_ID, 0)
                .getString(StringDecoder.StringDecryptor("ScKit-dec1c893741d38e6b5e4b7563fff23fc", "ScKit-916e02c4370dc005"), null));
        if (reply != null) {
            try {
                // optJSONObject gives null when the reply has no user_info object, and then the
                // status list is shown empty.
                JSONObject info = new JSONObject(reply).optJSONObject("user_info");
                if (info != null) {
                    HashMap<String, String> row = new HashMap<>();
                    row.put(StringDecoder.decode("ScKit-1cbbc6b22a8094b66cc7505e4c2e0e85", "ScKit-e9c65aec5be5ef18"), info.optString("username"));
                    row.put(StringDecoder.decode("ScTbx-90r18s5i5v52u2o2253o0d0290i85468", "ScKit-e9c65aec5be5ef18"), info.optString("exp_date"));
                    row.put(StringDecoder.decode("ScDqv-1226839a6v8352p15jtoa8nl66901kc3", "ScKit-e9c65aec5be5ef18"), info.optString("max_connections"));
                    row.put(StringDecoder.decode("ScKit-cdd432b830b02a86dae643be2c81e802", "ScKit-e9c65aec5be5ef18"), info.optString("exp_date"));
                    row.put(StringDecoder.decode("ScKit-44f7642e4c67e7e8b80b7b3388361c04", "ScKit-f90ecd80ef67de49"), info.optString("status"));
                    rows.add(row);
                }
            } catch (JSONException e) {
                // Not an account reply: no status to show.
            }
        }
        // The adapter is set even when rows is empty, so the status list is cleared rather than
        // left with old rows.
        statusList.setAdapter(new MultiItemAdapter(5, this, rows));
    }

    /** The server types of a new account. */
    public void openTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_type, null);
        typeDialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.user_type_1).setOnClickListener(new UsersHistoryFilterListener(this, 0));
        view.findViewById(R.id.user_type_2).setOnClickListener(new UsersHistoryFilterListener(this, 1));
        view.findViewById(R.id.user_type_3).setOnClickListener(new UsersHistoryFilterListener(this, 2));
        view.findViewById(R.id.user_type_4).setOnClickListener(new UsersHistoryFilterListener(this, 3));
        view.findViewById(R.id.user_type_close).setOnClickListener(new UsersHistoryFilterListener(this, 4));
        typeDialog.show();
    }

    /** The new-account form for the chosen server type. */
    public static void openAddDialog(UsersHistoryActivity activity) {
        // typeDialog is null if openTypeDialog never ran; otherwise a dialog that is still showing
        // is closed before the form replaces it.
        if (activity.typeDialog != null && activity.typeDialog.isShowing()) {
            activity.typeDialog.dismiss();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_user, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        nameInput = view.findViewById(R.id.add_user_name);
        usernameInput = view.findViewById(R.id.add_user_username);
        passwordInput = view.findViewById(R.id.add_user_password);
        urlInput = view.findViewById(R.id.add_user_url);
        // One listener class serves the cancel, close and save buttons, told apart by the indexes
        // 0 to 2, and each listener is given this dialog.
        view.findViewById(R.id.add_user_cancel).setOnClickListener(new UsersHistoryDialogListener(activity, dialog, 0));
        view.findViewById(R.id.add_user_close).setOnClickListener(new UsersHistoryDialogListener(activity, dialog, 1));
        view.findViewById(R.id.add_user_save).setOnClickListener(new UsersHistoryDialogListener(activity, dialog, 2));
        dialog.show();
    }

    /** A saved account picked in the list: switch to it, edit it, or cancel. */
    public void showAccountOptions(int position) {
        // position must be a valid index into accounts as the last loadHistory read them; a
        // position past the end throws IndexOutOfBoundsException.
        AdResult account = accounts.get(position);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_account_options, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.account_options_name)).setText(account.name);
        view.findViewById(R.id.account_switch).setOnClickListener(v -> {
            // The options dialog is closed before switchAccount finishes this activity or
            // openEditDialog shows the edit dialog.
            dialog.dismiss();
            switchAccount(account);
        });
        view.findViewById(R.id.account_edit).setOnClickListener(v -> {
            dialog.dismiss();
            openEditDialog(account);
        });
        view.findViewById(R.id.account_cancel).setOnClickListener(new UsersHistoryDialogListener(this, dialog, 3));
        dialog.show();
    }

    /** New user and password for a saved account. */
    public void openEditDialog(AdResult account) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_account, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        EditText user = view.findViewById(R.id.edit_account_username);
        EditText pass = view.findViewById(R.id.edit_account_password);
        // A value that can't be decrypted comes back as null, and setText(null) leaves the field
        // empty.
        user.setText(Encrypt.decrypt(account.encryptedUsername));
        pass.setText(Encrypt.decrypt(account.encryptedPassword));
        // The listener is given the input views rather than their text, so it reads what is typed
        // when Save is pressed, along with the account's id.
        view.findViewById(R.id.edit_account_save).setOnClickListener(new EditRecordClickListener(this, user, pass, account.id, dialog));
        view.findViewById(R.id.edit_account_cancel).setOnClickListener(new UsersHistoryDialogListener(this, dialog, 0));
        dialog.show();
    }

    /**
     * Makes the account the active one (the name the login saved the session under) and loads its
     * content: a playlist account by its playlist, any other by its server.
     */
    public void switchAccount(AdResult account) {
        // Stores the name under the same key string that SplashActivity passes as the first
        // argument to dg.i when it looks up the stored login.
        PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005"), account.name);
        String address = Encrypt.decrypt(account.encryptedUrl);
        // An address that contains .m3u in any letter case, such as one ending in list.M3U, goes
        // to M3UUpdateContents; a plain server address, or a null one from a failed decryption,
        // goes to XCUpdateContents.
        Class<?> update = address != null && address.toLowerCase().contains(".m3u") ? M3UUpdateContents.class : XCUpdateContents.class;
        startActivity(new Intent(this, update));
        // Finishing removes this screen from the back stack, so going back does not return to the
        // old account's list.
        finish();
    }
}
