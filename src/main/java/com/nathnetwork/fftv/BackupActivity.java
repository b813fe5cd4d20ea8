/*
 * Saves the app's two settings files to a named JSON file and reads such a file back. The backup
 * button opens a name dialog whose OK button starts the write through DialogClickListener mode 0.
 * The restore button lists the backup folder and restores the picked file. Both sides depend on
 * settingsFiles keeping the same order, because that order decides which file each part of the
 * backup goes back into.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

import app.ui.BackupTask;
import app.ui.DialogClickListener;

/**
 * Backup and restore of the app's settings: a backup is written under a name the user types
 * (DialogClickListener 0 starts BackupTask), a restore reads a chosen backup back.
 */
public class BackupActivity extends Activity {

    /** The name field of the backup dialog (DialogClickListener 0 reads it). */
    public static EditText nameInput;

    /**
     * The activity itself, kept for the listeners and tasks that take it.
     */
    public BackupActivity context;
    public String backupName;
    public Button backupButton;
    public Button restoreButton;
    public TextView statusText;
    /** Whether the running backup is kept on the activity (backupTask). */
    public boolean keepTask;
    /**
     * The running backup, held here when keepTask is set.
     */
    public BackupTask backupTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        // Assigned before any button can be pressed, so listeners that read context never see
        // null.
        context = this;
        statusText = findViewById(R.id.backup_status);
        backupButton = findViewById(R.id.backup_button);
        restoreButton = findViewById(R.id.restore_button);
        backupButton.setOnClickListener(v -> askName());
        restoreButton.setOnClickListener(v -> chooseBackup());
    }

    /** The folder the backups are written to. */
    public File backupFolder() {
        // mkdirs runs on each call, so both backup and restore find the folder even on first use;
        // a folder that already exists is left unchanged.
        File folder = new File(getExternalFilesDir(null), "backups");
        folder.mkdirs();
        return folder;
    }

    /** The settings files that a backup holds: the app's settings and the shared settings store. */
    public SharedPreferences[] settingsFiles() {
        // The index of each file in this array is the key of its part in a backup ("0" then "1"),
        // so reordering the array would restore each part into the wrong file.
        return new SharedPreferences[]{getSharedPreferences(getPackageName(), Context.MODE_PRIVATE),
                getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE)};
    }

    private void askName() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_backup_name, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // Stored in the static field before the dialog shows, so the OK listener can read the
        // typed name.
        nameInput = view.findViewById(R.id.backup_name_input);
        Button okButton = view.findViewById(R.id.backup_name_ok);
        okButton.setOnClickListener(new DialogClickListener(this, (Object) okButton, dialog, 0));
        dialog.show();
    }

    private void chooseBackup() {
        // list() gives null when the folder cannot be read, which is handled the same way as an
        // empty folder.
        String[] names = backupFolder().list();
        if (names == null || names.length == 0) {
            statusText.setText(R.string.backup_none);
            return;
        }
        // Sorting gives a stable, name-ordered menu, and which indexes this same sorted array.
        Arrays.sort(names);
        new AlertDialog.Builder(this).setTitle(R.string.backup_choose)
                .setItems(names, (dialog, which) -> restore(new File(backupFolder(), names[which])))
                .show();
    }

    /** Reads a backup back into the settings it was written from. */
    public void restore(File file) {
        try {
            JSONObject backup = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // Keys that are not in the backup are left as they are: nothing is cleared before
            // writing.
            SharedPreferences[] files = settingsFiles();
            for (int i = 0; i < files.length; i++) {
                JSONObject values = backup.getJSONObject(String.valueOf(i));
                SharedPreferences.Editor editor = files[i].edit();
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONObject entry = values.getJSONObject(key);
                    // Each entry holds its type name and its value; any type other than the four
                    // listed is restored as a string.
                    switch (entry.getString("type")) {
                        case "Boolean":
                            editor.putBoolean(key, entry.getBoolean("value"));
                            break;
                        case "Integer":
                            editor.putInt(key, entry.getInt("value"));
                            break;
                        case "Long":
                            editor.putLong(key, entry.getLong("value"));
                            break;
                        case "Float":
                            // JSON has no float type, so the value is read as a double and
                            // narrowed.
                            editor.putFloat(key, (float) entry.getDouble("value"));
                            break;
                        default:
                            editor.putString(key, entry.getString("value"));
                    }
                }
                // Each file is committed on its own, so a failure in the second part leaves the
                // first one already restored.
                editor.commit();
            }
            statusText.setText(getString(R.string.backup_restored, file.getName()));
        } catch (Exception e) {
            // Any failure, such as unreadable JSON, a missing part or a wrong value type, ends
            // with this single status message.
            statusText.setText(R.string.backup_failed);
        }
    }
}
