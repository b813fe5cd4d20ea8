/*
 * Tests parental control over content stored by a full content update, with the demo login set
 * against a local provider server. The screen is only created, and the checks read its live, movie
 * and series item lists, its stored prefs and its status text. Locking a movie category is checked
 * through a separate ChannelListActivity that lists the categories after each click. The PIN test
 * sets the screen's static input fields itself and calls PinDialogClickListener directly, with a
 * plain dialog standing in for the one it closes.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.names;
import static com.nathnetwork.fftv.TestSupport.runContentUpdate;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.nathnetwork.fftv.util.Methods;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.PinDialogClickListener;
import prefs.PrefsManager;
import stubs.server.ProviderServer;

/**
 * Parental control over the data set's content. The category rows can't be drawn (the row
 * inflater is looked up by a hidden name), so the checks read the rows the screen loaded; the
 * change-PIN dialog stops at Color.parseColor(token), so its buttons' listener is driven as the
 * dialog wires it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlActivityTest {

    /**
     * NAME reads category names from the screen's items and GROUP_NAME from the channel list's
     * items; STATE and PIN are the pref keys for the on/off state and the stored PIN.
     */
    private static final String NAME = t("ScKit-c6bb1fde4cc2123a6ade727e8952373d");
    private static final String GROUP_NAME = t("ScKit-ec8317fae1559da07527220009a8cb2a");
    private static final String STATE = t("ScKit-6ebf4a493fc5f34fef15af7067f01624");
    private static final String PIN = t("ScKit-71fcf5cf57d4567ef2ed4d23c72b461d8f64e34314390a3e93c4edc0247f125b");

    private ProviderServer server;

    @Before
    public void storeContent() throws Exception {
        server = startServer();
        storeLogin("demo", "demo123", server.address());
        // Each test reads the categories that this update stores.
        runContentUpdate();
    }

    @After
    public void stopServer() {
        // Pending main-thread work runs while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static ParentalControlActivity open() throws InterruptedException {
        // Only onCreate runs; the live list's adapter is set after loading, hence the wait.
        ParentalControlActivity activity = Robolectric.buildActivity(ParentalControlActivity.class).create().get();
        waitFor(() -> activity.liveListView.getAdapter() != null);
        return activity;
    }

    private static List<String> movieGroups() throws InterruptedException {
        // The setting is stored before the channel list is created, so it lists the categories the
        // test calls movie groups; names reads them from its categoryList.
        PrefsManager.getInstance().putString(t("ScKit-f52ac070155b5ba8c887cd9e79da3db5"), t("ScKit-6545439881851aefb2ac82d5ddb30f41"));
        ChannelListActivity movies = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        // categoryListView is a static field, read through the class.
        waitFor(() -> ChannelListActivity.categoryListView.getAdapter() != null);
        return names(movies.categoryList, GROUP_NAME);
    }

    @Test
    public void listsTheCategoriesAndALockedOneLeavesTheChannelList() throws Exception {
        ParentalControlActivity activity = open();
        List<String> movies = names(activity.movieItems, NAME);
        // The movie rows begin with two fixed entries taken from string resources, followed by the
        // categories.
        assertEquals(List.of(activity.getString(R.string.add_favorites), activity.getString(R.string.parental_second_entry),
                "Action", "Drama"), movies);
        assertTrue(names(activity.liveItems, NAME).containsAll(List.of("News", "Sport")));
        assertEquals(List.of("Crime"), names(activity.seriesItems, NAME));
        assertTrue(movieGroups().contains("Drama"));

        // A click toggles the lock on the clicked category: the first click hides Drama from the
        // channel list while Action stays listed, and the second click shows it again.
        activity.movieListView.performItemClick(null, movies.indexOf("Drama"), 0);
        assertFalse(movieGroups().contains("Drama"));
        assertTrue(movieGroups().contains("Action"));
        activity.movieListView.performItemClick(null, movies.indexOf("Drama"), 0);
        assertTrue(movieGroups().contains("Drama"));
    }

    @Test
    public void switchingTheControlFlipsItsStoredState() throws Exception {
        ParentalControlActivity activity = open();
        // The stored state is read before the toggle so the test can show that the click changed
        // it.
        String before = activity.prefs.getString(STATE, null);
        assertEquals(activity.getString(R.string.parental_active), activity.statusText.getText().toString());
        // the state is saved and its label set; the label's colour is a hidden string and throws
        assertThrows(IllegalArgumentException.class, () -> activity.findViewById(R.id.parental_toggle).performClick());
        assertEquals(activity.getString(R.string.parental_locked), activity.statusText.getText().toString());
        // The saved state differs from the one read before the click.
        assertFalse(before.equals(activity.prefs.getString(STATE, null)));
    }

    @Test
    public void newPinIsSavedOnlyAfterTheRightCurrentPin() throws Exception {
        ParentalControlActivity activity = open();
        // The dialog's view is never built, so the static inputs that the listener reads are set
        // here by hand.
        ParentalControlActivity.currentPinInput = new EditText(activity);
        ParentalControlActivity.newPinInput = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("pin").show();
        // The listener is given this plain dialog to close; the test calls its index 0 the ok
        // button.
        PinDialogClickListener ok = new PinDialogClickListener(activity, dialog, 0);

        // An empty current PIN is flagged on its input.
        ok.onClick(null);
        assertTrue(ParentalControlActivity.currentPinInput.getError() != null);
        ParentalControlActivity.currentPinInput.setText("0000x");
        ParentalControlActivity.newPinInput.setText("2468");
        // A wrong current PIN keeps the dialog open and stores no PIN.
        ok.onClick(null);
        assertTrue(dialog.isShowing());
        assertFalse(activity.prefs.contains(PIN));

        // The master PIN is accepted as the current one: the dialog closes and the new PIN is
        // stored.
        ParentalControlActivity.currentPinInput.setText(Methods.getMasterPin(activity));
        ok.onClick(null);
        assertFalse(dialog.isShowing());
        assertEquals("2468", activity.prefs.getString(PIN, null));
        // The latest alert is a new one, shown after the PIN is saved.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
