/*
 * Exercises the channel picker against a local provider server, whose login and content are stored
 * before each test so the picker reads its categories and channels from that data. Each test opens
 * the activity through open(), which waits for a background load to give the channel list a
 * ChannelListAdapter. pick() then drives category and channel clicks and waits for a new adapter.
 * Scheduling checks go through the confirm dialog opened by the schedule button, and stored()
 * reads the recordings back from the store. After each test the main looper is drained before the
 * server stops.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.names;
import static com.nathnetwork.fftv.TestSupport.runContentUpdate;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ChannelListAdapter;
import app.ui.PickerClickListener;
import data.MessageDialog;
import models.Recording;
import stubs.server.ProviderServer;

/**
 * The channel picker over the data set's content. It is created but not drawn (its channel rows
 * inflate through getSystemService(token)); the checks read its lists, fields and the store.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPickerActivityTest {

    /**
     * Passed as the fourth argument when the test makes the confirm's store call itself.
     */
    private static final String SCHEDULED = t("ScKit-55847c71a409544605c1562705fcd4ce");

    private ProviderServer server;

    @Before
    public void storeContent() throws Exception {
        // The order matters: the login must carry the running server's address before the content
        // update, which fetches from it and fills the store the picker reads.
        server = startServer();
        storeLogin("demo", "demo123", server.address());
        runContentUpdate();
    }

    @After
    public void stopServer() {
        // Runs any work still posted to the main looper while the server can still answer, and
        // only then stops the server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Opens the picker and waits for the channels of its starting category. */
    private static ChannelPickerActivity open() throws InterruptedException {
        // Only create() runs, so the activity is never started or resumed. The channel load
        // finishes off the main thread, which is why the next line waits.
        ChannelPickerActivity activity = Robolectric.buildActivity(ChannelPickerActivity.class).create().get();
        waitFor(() -> activity.channelList.getAdapter() instanceof ChannelListAdapter);
        return activity;
    }

    /** Picks the category and the channel at these positions as clicks do. */
    private static void pick(ChannelPickerActivity activity, int category, int channel) throws InterruptedException {
        // The adapter from before the click is kept so the wait can tell when the category's
        // channels have replaced it. The comparison is by identity, so any new adapter counts,
        // even one holding the same rows.
        Object before = activity.channelList.getAdapter();
        activity.categoryList.performItemClick(null, category, category);
        waitFor(() -> activity.channelList.getAdapter() != before);
        ListView channels = activity.channelList;
        // The view is null and both position and id are the index, as a row click would pass them.
        channels.performItemClick(null, channel, channel);
    }

    private static AlertDialog openConfirm(ChannelPickerActivity activity) {
        activity.findViewById(R.id.picker_schedule).performClick();
        // Returns the dialog Robolectric recorded most recently, which is the confirm only if no
        // other dialog opened after the click.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<Recording> stored() {
        // Each call queries the recordings kind of the store again, so it sees writes made since
        // the last call.
        return new MessageDialog(RuntimeEnvironment.getApplication(), MessageDialog.KIND_RECORDINGS).queryAll();
    }

    @Test
    public void schedulingStopsAtTheHiddenDatePatternAndTheStoredRecordingIsListed() throws Exception {
        ChannelPickerActivity activity = open();
        assertEquals("News", activity.categoryName);
        assertEquals(List.of("News One", "News Two"), names(activity.channels, "name"));

        // Category position 3 and channel position 0 select Sport One, and the picker keeps that
        // channel's stream id, 103, in channelId.
        pick(activity, 3, 0);
        assertEquals("Sport", activity.categoryField.getText().toString());
        assertEquals(List.of("Sport One", "Sport Two"), names(activity.channels, "name"));
        assertEquals("Sport One", activity.channelField.getText().toString());
        assertEquals("103", activity.channelId);

        // the date and time dialog's background colour is a hidden string
        assertThrows(IllegalArgumentException.class, () -> activity.findViewById(R.id.picker_date_button).performClick());
        // messageField is static, so the length set here is the one the confirm dialog reads.
        ChannelPickerActivity.messageField.setText("30");
        AlertDialog confirm = openConfirm(activity);
        // so is the date pattern the confirm parses the picked date with
        assertThrows(IllegalArgumentException.class, () -> confirm.findViewById(R.id.schedule_ok).performClick());
        // A confirm that throws leaves the dialog open and stores nothing.
        assertTrue(confirm.isShowing());
        assertEquals(0, stored().size());

        // past it, the confirm's store call: the recording is stored and the recordings list shows it
        activity.messageDialog.show("/rec/sport.ts", activity.channelName, activity.channelId, SCHEDULED,
                ChannelPickerActivity.messageField.getText().toString(), activity.year + "-12-16 20:00");
        // The stored address is built from the server address, the login's user and password, and
        // the picked id rather than the path given to show: address + live/demo/demo123/103.ts.
        Recording r = stored().get(0);
        assertEquals(server.address() + "live/demo/demo123/103.ts", r.url);
        // Creating RecordsActivity fills its static recordsList from the store. Each row joins the
        // channel name, the start and the length with two spaces, for example Sport One,
        // year-12-16 20:00, 30 min.
        Robolectric.buildActivity(RecordsActivity.class).create();
        assertEquals("Sport One  " + activity.year + "-12-16 20:00  30 min", RecordsActivity.recordsList.getAdapter().getItem(0));
    }

    @Test
    public void anEmptyLengthOrNoChannelIsRefused() throws Exception {
        ChannelPickerActivity activity = open();
        AlertDialog confirm = openConfirm(activity);
        // With the length field empty, OK sets an error on that field.
        confirm.findViewById(R.id.schedule_ok).performClick();
        assertNotNull(ChannelPickerActivity.messageField.getError());

        ChannelPickerActivity.messageField.setText("30");
        confirm.findViewById(R.id.schedule_ok).performClick();
        // With a length but no channel picked, the channel field gets an empty error text.
        // String.valueOf turns a missing error into "null", so this assertion also proves an error
        // was set.
        assertEquals("", String.valueOf(activity.channelField.getError()));
        assertTrue(confirm.isShowing());
        assertEquals(0, stored().size());

        // Cancel dismisses the dialog without storing anything.
        confirm.findViewById(R.id.schedule_cancel).performClick();
        assertTrue(!confirm.isShowing());
    }

    @Test
    public void dateStepsStayInBoundsAndMoveTheStartTheConfirmJoins() throws Exception {
        ChannelPickerActivity activity = open();
        // what the date dialog sets up before its hidden colour stops it: the day's view and the start's parts
        activity.dayText = new TextView(activity);
        // The start's parts are copied from the picker's current values so that a step can rebuild
        // the date text from them.
        activity.yearString = activity.year;
        activity.monthString = activity.month;
        activity.hourString = activity.hour;
        activity.minuteString = activity.minute;
        activity.dayValue = 31;
        // Step 1 leaves day 31 unchanged, which shows the day can't rise past 31.
        new PickerClickListener(activity, 1).onClick(null);
        assertEquals(31, activity.dayValue);
        // Step 0 lowers the day to 30 and writes it to both day and dayText.
        new PickerClickListener(activity, 0).onClick(null);
        assertEquals("30", activity.day);
        assertEquals("30", activity.dayText.getText().toString());
        // Step 8 moves the year to secondYear.
        new PickerClickListener(activity, 8).onClick(null);
        assertEquals(String.valueOf(activity.secondYear), activity.year);
        // The date field is rebuilt as day/month/year from the stored parts, so after the year
        // step it starts with 30/month/secondYear.
        assertTrue(activity.dateField.getText().toString().startsWith("30/" + activity.month + "/" + activity.secondYear));
    }
}
