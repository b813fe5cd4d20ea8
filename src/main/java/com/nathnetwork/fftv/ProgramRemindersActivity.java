package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The programme reminders list. Its own issue fills it in; here it opens and names itself.
 */
public class ProgramRemindersActivity extends Activity {

    // shared-file placeholder (issue 9 fills it)
    public android.database.sqlite.SQLiteOpenHelper dbHelper;

    // shared-file placeholder (issue 9 fills it)
    public void refreshReminders() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_program_reminders);
    }
}
