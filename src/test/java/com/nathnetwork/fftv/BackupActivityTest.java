/*
 * Drives BackupActivity through a full backup and restore round trip under Robolectric. Settings
 * of three types go into the activity's own preferences file, and one value goes into
 * PrefsManager. The backup dialog is confirmed first with an empty name and then with a real one.
 * After both stores are wiped, the first entry of the restore list must bring all four values
 * back. The backup runs off the main thread, so the test waits for the button to be enabled again
 * before it checks the status text and the file.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsManager;

/** Backup and restore of the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    @Test
    public void backupIsWrittenUnderItsNameAndReadBack() throws Exception {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).create().get();
        SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName(), 0);
        // commit() writes at once, so the values are stored before the backup reads them; one
        // string, one boolean and one int cover each stored type.
        settings.edit().putString("offset", "2").putBoolean("flag", true).putInt("count", 7).commit();
        // A value kept through PrefsManager rather than the activity's own file checks that the
        // backup also reaches that store.
        PrefsManager.getInstance().putString("shared", "kept");

        activity.backupButton.performClick();
        // nameInput is static on BackupActivity, so it is reached through the class; an empty name
        // must be refused with the field's error before any file is written.
        BackupActivity.nameInput.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.backup_name_ok).performClick();
        assertEquals(activity.getString(R.string.error_field_required), String.valueOf(BackupActivity.nameInput.getError()));
        BackupActivity.nameInput.setText("evening");
        ShadowDialog.getLatestDialog().findViewById(R.id.backup_name_ok).performClick();
        // The button is disabled while the backup is written and enabled again when it ends, which
        // is what the wait below keys on.
        assertFalse(activity.backupButton.isEnabled());
        waitFor(() -> activity.backupButton.isEnabled());
        assertEquals(activity.getString(R.string.backup_written, "evening.json"), activity.statusText.getText().toString());
        assertTrue(new File(activity.backupFolder(), "evening.json").isFile());

        // Both stores are cleared, so every value asserted after the restore can only have come
        // from the backup file.
        settings.edit().clear().commit();
        PrefsManager.getInstance().remove("shared");
        activity.restoreButton.performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the only backup written in this test, evening.json.
        shadowOf(choice).clickOnItem(0);
        assertEquals("2", settings.getString("offset", null));
        assertTrue(settings.getBoolean("flag", false));
        assertEquals(7, settings.getInt("count", 0));
        assertEquals("kept", PrefsManager.getInstance().getString("shared", null));
        assertEquals(activity.getString(R.string.backup_restored, "evening.json"), activity.statusText.getText().toString());
    }
}
