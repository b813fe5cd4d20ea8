/*
 * Runs as an AsyncTask that reads every settings file the activity supplies and turns it into one
 * JSON object. doInBackground writes that object to a file and returns it, or null on any failure.
 * onPostExecute then runs on the UI thread and reports the result. The activity's backupName and
 * backupFolder() must be ready before execute(), because they are read on the background thread.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.nathnetwork.fftv.BackupActivity;
import com.nathnetwork.fftv.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;

/**
 * Writes a backup of the app's settings (BackupActivity.settingsFiles) as JSON, under the name the
 * user typed, into the backup folder; then enables the screen's buttons again and shows where the
 * backup went.
 */
public final class BackupTask extends AsyncTask<Void, Void, File> {

    public final BackupActivity activity;

    public BackupTask(BackupActivity activity) {
        this.activity = activity;
    }

    public BackupTask(BackupActivity activity, BackupTaskOption option) {
        this(activity);
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            JSONObject backup = new JSONObject();
            SharedPreferences[] files = activity.settingsFiles();
            // Each file's values go under its index as the key ("0", "1", …), so the order of
            // settingsFiles() is what ties each object back to its file.
            for (int i = 0; i < files.length; i++) {
                JSONObject values = new JSONObject();
                for (Map.Entry<String, ?> entry : files[i].getAll().entrySet()) {
                    // Each entry keeps its Java type name with its value. For example, a Boolean
                    // true becomes {"type":"Boolean","value":true}, which records the type next to
                    // each value.
                    values.put(entry.getKey(), new JSONObject().put("type", entry.getValue().getClass().getSimpleName())
                            .put("value", entry.getValue()));
                }
                backup.put(String.valueOf(i), values);
            }
            // For a typed name of "evening", this gives evening.json in the backup folder; a file
            // already there under that name is overwritten.
            File file = new File(activity.backupFolder(), activity.backupName + ".json");
            Files.write(file.toPath(), backup.toString().getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (Exception e) {
            // Any failure (reading, building the JSON or writing) ends as null, which
            // onPostExecute shows as backup_failed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The buttons are re-enabled whether the backup succeeded or not.
        activity.backupButton.setEnabled(true);
        activity.restoreButton.setEnabled(true);
        if (file == null) {
            activity.statusText.setText(R.string.backup_failed);
        } else {
            activity.statusText.setText(activity.getString(R.string.backup_written, file.getName()));
        }
    }
}
