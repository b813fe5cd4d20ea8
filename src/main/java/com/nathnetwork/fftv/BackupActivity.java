package com.nathnetwork.fftv;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Button;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Backup and restore of the app's settings. Its own issue fills it in; here it opens and names
 * itself.
 */
public class BackupActivity extends Activity {

    // shared-file placeholder (issue 12 fills it)
    public static EditText nameInput;
    // shared-file placeholder (issue 12 fills it)
    public Context context;
    // shared-file placeholder (issue 12 fills it)
    public String backupName;
    // shared-file placeholder (issue 12 fills it)
    public Button backupButton;
    // shared-file placeholder (issue 12 fills it)
    public Button restoreButton;
    // shared-file placeholder (issue 12 fills it)
    public boolean keepTask;
    // shared-file placeholder (issue 12 fills it)
    public app.ui.BackupTask backupTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_backup);
    }
}
