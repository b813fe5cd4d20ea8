package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Backup and restore of the app's settings. Its own issue fills it in; here it opens and names
 * itself.
 */
public class BackupActivity extends Activity {

    // shared-file placeholder (issue 12 fills it)
    public static android.widget.EditText nameInput;
    public android.content.Context context;
    public String backupName;
    public android.widget.Button backupButton, restoreButton;
    public boolean keepTask;
    public app.ui.BackupTask backupTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_backup);
    }
}
