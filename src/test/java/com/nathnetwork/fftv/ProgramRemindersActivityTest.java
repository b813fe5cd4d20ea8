/*
 * Stores programme reminders by pressing the Remind action of the guide's programme dialog, then
 * checks the reminders screen lists them, shows its empty view when there are none, and reacts to
 * a pick. remind builds the click listener over an EpgAdapter from a new channel list, since the
 * dialog itself is not built.
 */
package com.nathnetwork.fftv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteException;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.EpgAdapter;
import guide.ProgramDialogClickListener;

/**
 * Reminders kept from the guide's programme dialog. The dialog can't be built here (its adapter and
 * colour come from tokens), so its Remind button is driven with an adapter the channel list builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramRemindersActivityTest {

    /** Presses Remind in the programme dialog of a programme (the dialog's eleven details). */
    private static void remind(String title, String start, String stop) {
        // The adapter needs a context from a created channel list and is given an empty item list.
        EpgAdapter adapter = new EpgAdapter(0, Robolectric.buildActivity(ChannelListActivity.class).create().get(), new ArrayList());
        // Title sits at indexes 1 and 2, the channel id at 4, start at 7 and stop at 8; the other
        // slots are empty.
        String[] details = {"", title, title, "", "news.one", "", "", start, stop, "", ""};
        // The dialog passed in is never shown; 1 selects the Remind action.
        new ProgramDialogClickListener(adapter, details, new AlertDialog.Builder(adapter.context).create(), 1).onClick(null);
    }

    @Test
    public void remindStoresAReminderThatTheScreenLists() {
        remind("News One Evening Report", "18:00", "00:00");
        // The confirmation toast ends with the programme title.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("News One Evening Report"));
        remind("News One Morning Show", "06:00", "12:00");

        ProgramRemindersActivity activity = Robolectric.buildActivity(ProgramRemindersActivity.class).setup().get();
        assertEquals(2, activity.listView.getAdapter().getCount());
        // The reminder stored second comes first, so rows are not listed in insertion order.
        HashMap<?, ?> first = (HashMap<?, ?>) activity.listView.getAdapter().getItem(0);
        assertEquals("News One Morning Show", first.get("title"));
        assertEquals("06:00", first.get("start"));
        assertEquals("12:00", first.get("stop"));
    }

    @Test
    public void withoutRemindersTheScreenSaysSo() {
        ProgramRemindersActivity activity = Robolectric.buildActivity(ProgramRemindersActivity.class).setup().get();
        // With nothing stored the list is empty and emptyView is visible.
        assertEquals(0, activity.listView.getAdapter().getCount());
        assertEquals(android.view.View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void pickingAReminderAsksToDeleteItAndDeleteRunsTheTokenSql() {
        remind("News One Evening Report", "18:00", "00:00");
        ProgramRemindersActivity activity = Robolectric.buildActivity(ProgramRemindersActivity.class).setup().get();
        // Picking a row opens a dialog titled with that reminder's programme.
        activity.listView.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("News One Evening Report", ((TextView) dialog.findViewById(R.id.reminder_dialog_title)).getText().toString());
        // DialogClickListener 3 deletes with a table and condition that are tokens: the statement is refused
        assertThrows(SQLiteException.class, () -> dialog.findViewById(R.id.reminder_dialog_delete).performClick());
        // After the failed delete and a refresh, the reminder is still stored.
        activity.refreshReminders();
        assertEquals(1, activity.listView.getAdapter().getCount());
    }
}
