/*
 * Robolectric tests for the settings menu and the listeners its dialogs use. open() only creates
 * the activity, and click() performs an item click on the menu list by position, then idles the
 * main looper so the started screen or shown dialog can be read. The dialog tests inflate the
 * dialog layouts themselves, show plain AlertDialogs and attach SettingsClickListener,
 * SettingsDialogClickListener, SettingsRadioListener or PreferenceConfirmListener with the mode
 * numbers the menu gives them. They then check saved preferences, started intents and the latest
 * AlertDialog; some store a login or start the provider server first.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.R3almUrl;
import com.nathnetwork.fftv.speedtest.SpeedTestActivity;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;
import com.nathnetwork.fftv.util.Methods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.PreferenceConfirmListener;
import app.ui.SettingsClickListener;
import app.ui.SettingsDialogClickListener;
import app.ui.SettingsRadioListener;
import data.AdConfig;
import stubs.server.ProviderServer;

/**
 * The settings menu. Its rows can't be drawn (the row inflater is looked up by a hidden name), so
 * the screen is only created and its entries are clicked by position; the menu's own dialogs stop
 * at Color.parseColor(token), so their buttons' listeners are wired as the menu wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuActivityTest {

    /**
     * Created only, not started or resumed, which is enough for item clicks and broadcasts.
     */
    private static SettingsMenuActivity open() {
        return Robolectric.buildActivity(SettingsMenuActivity.class).create().get();
    }

    /**
     * Position and id are both the entry number; the idle lets the click's dialog or started
     * screen appear before the caller looks.
     */
    private static void click(SettingsMenuActivity activity, int entry) {
        ListView menu = activity.findViewById(R.id.settings_menu_list);
        menu.performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuListsItsEntriesAndEachOpensWhatItNames() {
        SettingsMenuActivity activity = open();
        // Sixteen entries, positions 0 to 15; 15 is logout, used further down.
        assertEquals(16, ((ListView) activity.findViewById(R.id.settings_menu_list)).getAdapter().getCount());
        // Paired by index with screens: 8 opens the speed test, 9 backup, 11 the language picker,
        // 13 the other settings.
        int[] entries = {8, 9, 11, 13};
        Class<?>[] screens = {SpeedTestActivity.class, BackupActivity.class, LanguagePickerActivity.class, OtherSettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            // getNextStartedActivity removes the intent it returns, so each step reads only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Entry 14 shows the about text as the message of an AlertDialog.
        click(activity, 14);
        assertEquals(activity.getString(R.string.about_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the dialogs of the other entries take their background from a hidden colour
        assertThrows(IllegalArgumentException.class, () -> click(activity, 7));
    }

    @Test
    public void dialogButtonsOpenTheContentUpdateAndThePlayerSettings() {
        // Mode 2 dismisses the dialog it was given and starts the content update; mode 11 starts
        // the player settings with an extra under a hidden key.
        SettingsMenuActivity activity = open();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("update").show();
        new SettingsDialogClickListener(activity, dialog, 2).onClick(null);
        assertFalse(dialog.isShowing());
        assertEquals(XCUpdateContents.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A created but unshown dialog is enough for mode 11.
        new SettingsDialogClickListener(activity, new AlertDialog.Builder(activity).create(), 11).onClick(null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSettingsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(t("ScKit-f7d21a0acf3962470f15542978f602f7"), player.getStringExtra(t("ScKit-abf110f44cc30031378412b9f408653d")));
    }

    @Test
    public void timeOffsetStepsByHalfAnHourAndIsSaved() {
        // Each offset click moves activity.hours by half an hour from 0: three ups and one down
        // give 0.5, 1.0, 1.5, 1.0, and a further up gives 1.5, shown as "1", a separator, "30" and
        // a suffix.
        SettingsMenuActivity activity = open();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_time_offset, null);
        TextView label = dialogView.findViewById(R.id.item_list_title);
        // Mode 1 steps down and mode 2 up; both write the current offset into label.
        dialogView.findViewById(R.id.offset_down).setOnClickListener(new SettingsClickListener(activity, label, 1));
        dialogView.findViewById(R.id.offset_up).setOnClickListener(new SettingsClickListener(activity, label, 2));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).show();
        // The save listener needs the dialog, so it is attached after the dialog is shown.
        dialogView.findViewById(R.id.offset_save).setOnClickListener(new SettingsDialogClickListener(activity, dialog, 5));

        dialogView.findViewById(R.id.offset_up).performClick();
        dialogView.findViewById(R.id.offset_up).performClick();
        dialogView.findViewById(R.id.offset_up).performClick();
        dialogView.findViewById(R.id.offset_down).performClick();
        assertEquals(1.0, activity.hours, 0);
        dialogView.findViewById(R.id.offset_up).performClick();
        assertEquals("1" + t("ScKit-1b74487fcce9d7d239bd15cff82da2d8") + "30" + t("ScKit-25f5614448034357412c36e5215dc365"),
                label.getText().toString());
        dialogView.findViewById(R.id.offset_save).performClick();
        // Mode 5 saves the offset as separate hour and minute strings, "1" and "30" for 1.5 hours,
        // then dismisses the dialog.
        assertEquals("1", activity.prefs.getString(t("ScKit-944447e3f50f57bea382a42d9c7f485d"), null));
        assertEquals("30", activity.prefs.getString(t("ScKit-30e67c3fb4211a08b772d6904e91365c"), null));
        assertFalse(dialog.isShowing());
        // the guide's times move by the saved 1:30; the reset takes them back
        SimpleDateFormat local = new SimpleDateFormat(Methods.TIME_PATTERN, Locale.US);
        long six = 1704132000000L; // 2024-01-01 18:00 UTC
        // 90 × 60000 ms is 5,400,000 ms, the saved 1 hour 30 minutes, so 18:00 UTC should come out
        // as 19:30 UTC in local time.
        assertEquals(local.format(new Date(six + 90 * 60000L)), Methods.normalizeTime("20240101180000 +0000"));
        // Mode 0 resets the offset, after which normalizeTime returns the unshifted time.
        new SettingsClickListener(activity, label, 0).onClick(null);
        assertEquals(local.format(new Date(six)), Methods.normalizeTime("20240101180000 +0000"));
    }

    @Test
    public void optionsGroupSavesTheCheckedChoice() {
        SettingsMenuActivity activity = open();
        // The listener is attached before the button is checked, so setChecked fires
        // onCheckedChanged and saves the choice.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_settings_options, null);
        ((RadioGroup) dialogView.findViewById(R.id.option_group_1)).setOnCheckedChangeListener(new SettingsRadioListener(activity, dialogView, 0));
        ((RadioButton) dialogView.findViewById(R.id.option_1_off)).setChecked(true);
        // the checked button's label is compared with a hidden text, so the second value is saved
        assertEquals(t("ScKit-7d2a07a8d04453d2f7c57a376776e92f"), activity.prefs.getString(t("ScKit-e4f05b9d3208a87783553b628512271d"), null));
    }

    @Test
    public void syncButtonsSaveTheStateAndShowIt() {
        // The same dialog and status view take both calls: mode 1 shows the disabled text, mode 0
        // shows the enabled text, saves the state and shows an AlertDialog titled sync activated.
        SettingsMenuActivity activity = open();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_sync, null);
        TextView status = dialogView.findViewById(R.id.sync_status);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).show();
        new PreferenceConfirmListener(activity, dialog, status, 1).onClick(null);
        assertEquals(activity.getString(R.string.sync_disabled), status.getText().toString());
        new PreferenceConfirmListener(activity, dialog, status, 0).onClick(null);
        assertEquals(activity.getString(R.string.sync_enabled), status.getText().toString());
        assertEquals(t("ScKit-56c66a40959f01c8411bf016a5f71190"), activity.prefs.getString(t("ScKit-660d60c129eb7d2eb8e732a838f9d3d4"), null));
        assertEquals(activity.getString(R.string.sync_activated), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void parentalControlAsksForThePinAndOpensOnlyForTheRightOne() {
        SettingsMenuActivity activity = open();
        // The listener reads the PIN from this static field, so it is set before any submit.
        SettingsMenuActivity.codeInput = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("pin").show();
        SettingsDialogClickListener submit = new SettingsDialogClickListener(activity, dialog, 4);

        // An empty field gets the pin_required error and shows no screen.
        submit.onClick(null);
        assertEquals(activity.getString(R.string.pin_required), String.valueOf(SettingsMenuActivity.codeInput.getError()));
        SettingsMenuActivity.codeInput.setText("wrong");
        // A wrong PIN starts nothing and shows an AlertDialog titled pin_incorrect.
        submit.onClick(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.pin_incorrect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Methods.getMasterPin gives the PIN the listener accepts; it opens parental control and
        // dismisses the dialog.
        SettingsMenuActivity.codeInput.setText(Methods.getMasterPin(activity));
        submit.onClick(null);
        assertEquals(ParentalControlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void licenceRequestGoesToThePanelAndItsRefusalShows() throws Exception {
        ProviderServer server = startServer();
        try {
            // The panel address is a static field, set to the server plus "panel/" so mode 7's
            // request reaches the test server.
            R3almUrl._panelUrl = server.address() + "panel/";
            SettingsMenuActivity activity = open();
            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("info").show();
            new SettingsDialogClickListener(activity, dialog, 7).onClick(null);
            // The progress dialog shows while the request runs, and its hiding marks the reply's
            // arrival.
            assertTrue(activity.progressDialog.isShowing());
            waitFor(() -> !activity.progressDialog.isShowing());
            assertEquals(activity.getString(R.string.request_failed),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The first request the server recorded is the panel one.
            assertTrue(server.requests.get(0).startsWith("panel/"));
            assertFalse(activity.progressDialog.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void logoutAfterConfirmationForgetsTheLoginAndOpensTheLoginScreen() {
        // The login only has to exist so that logout has an account to forget.
        storeLogin("demo", "demo123", "http://127.0.0.1:1/");
        SettingsMenuActivity activity = open();
        click(activity, 15);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leaves the activity open and the account in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        assertNotNull(AdConfig.activeAccount(activity));

        click(activity, 15);
        // The positive button finishes the menu, opens the login screen and clears the active
        // account; the idle runs the work it posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AdConfig.activeAccount(activity));
    }

    @Test
    public void closeBroadcastClosesTheMenu() {
        SettingsMenuActivity activity = open();
        // setPackage limits the broadcast to this app; the menu's receiver sets closed and
        // finishes.
        activity.sendBroadcast(new Intent(t("ScKit-ca78ae7f32f26509284387d82cb35073")).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.closed);
        assertTrue(activity.isFinishing());
    }
}
