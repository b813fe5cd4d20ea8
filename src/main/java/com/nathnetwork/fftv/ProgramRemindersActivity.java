/*
 * Lists the reminders the store returns, one row each, and offers to delete the one picked.
 * onCreate binds the views and the row click, then fills the list. refreshReminders swaps the
 * shared reminders list and the adapter together, so a clicked position indexes the same rows the
 * adapter shows. confirmDelete builds the delete dialog and passes the reminder's id on.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.DialogClickListener;
import data.MessageDialog;

/**
 * The programme reminders kept from the guide: one row each (title, start and end); picking a
 * row asks whether to delete the reminder (DialogClickListener 3).
 */
public class ProgramRemindersActivity extends Activity {

    public MessageDialog dbHelper;
    public ArrayList<HashMap<String, String>> reminders = new ArrayList<>();
    public ListView listView;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_reminders);
        dbHelper = new MessageDialog(this, MessageDialog.KIND_REMINDERS);
        listView = findViewById(R.id.reminders_list);
        emptyView = findViewById(R.id.reminders_empty);
        // The lambda reads the reminders field when the click happens, so it sees whichever list
        // refreshReminders last assigned.
        listView.setOnItemClickListener((parent, view, position, id) -> confirmDelete(reminders.get(position)));
        refreshReminders();
    }

    /** Lists the stored reminders again. */
    public void refreshReminders() {
        // Assigned before the adapter is built so that row positions and the list stay in step.
        reminders = dbHelper.reminders();
        listView.setAdapter(new SimpleAdapter(this, reminders, R.layout.row_reminder,
                new String[]{"title", "start", "stop"}, new int[]{R.id.reminder_title, R.id.reminder_start, R.id.reminder_stop}));
        emptyView.setVisibility(reminders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks whether to delete the reminder; Delete removes it (DialogClickListener 3). */
    public AlertDialog confirmDelete(HashMap<String, String> reminder) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_reminder, null);
        ((TextView) view.findViewById(R.id.reminder_dialog_title)).setText(reminder.get("title"));
        // The dialog is created before either button is wired, because the delete listener and the
        // cancel lambda both take it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.reminder_dialog_delete).setOnClickListener(new DialogClickListener(this, reminder.get("id"), dialog, 3));
        view.findViewById(R.id.reminder_dialog_cancel).setOnClickListener(button -> dialog.dismiss());
        dialog.show();
        // The dialog is returned as well as shown, though onCreate's click ignores the returned
        // value.
        return dialog;
    }
}
