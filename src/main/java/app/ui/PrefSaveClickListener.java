/*
 * On a click, shows the formatted path of the second file in label and puts a fixed status string
 * in view. It then stores prefKey and that status in the activity's SharedPreferences under two
 * fixed keys.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;

import app.strings.StringDecoder;

/**
 * Updates the path and status labels and saves the selection to SharedPreferences.
 */
public final class PrefSaveClickListener implements View.OnClickListener {

    public final File[] files;
    public final RecordsActivity activity;
    public final String prefKey;
    public final TextView label;
    public final TextView view;

    public PrefSaveClickListener(TextView label, TextView view, RecordsActivity activity, String prefKey, File[] files) {
        this.activity = activity;
        this.label = label;
        this.files = files;
        this.view = view;
        this.prefKey = prefKey;
    }

    @Override
    public final void onClick(View v) {
        ListView listView = RecordsActivity.recordsList;

        // Requires files to hold at least two elements. String.valueOf turns the File into its
        // path, or into "null" if the element is null.
        String path = Methods.formatPath(String.valueOf(files[1]));
        label.setText(path);

        String status = StringDecoder.StringDecryptor("ScKit-7d35cc8b10e0119b19065b8fbdf916ad8abb3160c044bc4f61d5d9e91be3ad6f", "ScKit-e21c84dbfce352cb");
        view.setText(status);

        // apply writes both strings to memory at once and persists them asynchronously, so the UI
        // thread does not wait on disk.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString(StringDecoder.StringDecryptor("ScKit-ca4cc62cd1ea335419829f649faf013b", "ScKit-e21c84dbfce352cb"), prefKey);
        editor.putString(StringDecoder.StringDecryptor("ScKit-0d0d6a793452a113ff4cde801c7414c8b613c3a9b1d77d2ecd21d9a27355fab1", "ScKit-e21c84dbfce352cb"), status);
        editor.apply();
        editor.apply();
    }
}
