/*
 * Drives the saved-accounts screen under Robolectric. Each test first stores one login through
 * TestSupport and creates the screen. It then either adds accounts through the add button's type
 * dialog and form, or picks an account through the options dialog. Because the add helper leaves
 * the form as the latest dialog, a test can correct the static url input and press save again.
 * Counts are read from the activity's accounts list and, after a save, from the static list view's
 * adapter.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import model.AdResult;
import prefs.PrefsManager;

/**
 * The saved-accounts screen. Its list rows can't be drawn (the row inflater is looked up by a
 * hidden name), so the screen is only created, and an account is picked as its row click does.
 */
@RunWith(RobolectricTestRunner.class)
public class UsersHistoryActivityTest {

    /** The setting naming the active account. */
    private static final String ACTIVE_ACCOUNT = t("ScKit-58508aa25abb269a6270bb014fe3394e");

    /**
     * The stored login is the first saved account, so a fresh screen starts with one entry at
     * index 0. Accounts added later follow at 1 and 2.
     */
    private static UsersHistoryActivity openWithSavedLogin() {
        storeLogin("demo", "demo123", "http://127.0.0.1:1/");
        return Robolectric.buildActivity(UsersHistoryActivity.class).create().get();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each click opens a new dialog, so latestDialog is read again after every step: first the
     * type chooser from the add button, then the form opened by the first type. The form is filled
     * and saved, but whether it closes is left to the screen.
     */
    private static void addAccount(UsersHistoryActivity activity, String name, String user, String password, String url) {
        activity.findViewById(R.id.users_add_button).performClick();
        latestDialog().findViewById(R.id.user_type_1).performClick();
        Dialog form = latestDialog();
        ((EditText) form.findViewById(R.id.add_user_name)).setText(name);
        ((EditText) form.findViewById(R.id.add_user_username)).setText(user);
        ((EditText) form.findViewById(R.id.add_user_password)).setText(password);
        ((EditText) form.findViewById(R.id.add_user_url)).setText(url);
        form.findViewById(R.id.add_user_save).performClick();
    }

    @Test
    public void addsSecondAccountOnlyWhenFormIsComplete() {
        UsersHistoryActivity activity = openWithSavedLogin();
        assertEquals(1, activity.accounts.size());

        // An empty address keeps the form open, sets an error on the address field and adds
        // nothing. Filling in the same form and saving again gives the second account.
        addAccount(activity, "Family", "family", "family123", "");
        assertTrue(latestDialog().isShowing());
        assertTrue(UsersHistoryActivity.urlInput.getError() != null);
        assertEquals(1, activity.accounts.size());

        UsersHistoryActivity.urlInput.setText("http://127.0.0.1:1/");
        latestDialog().findViewById(R.id.add_user_save).performClick();
        assertEquals(2, activity.accounts.size());
        assertEquals(2, UsersHistoryActivity.listView.getAdapter().getCount());
        // The new account sits after the stored login. Only its name's prefix is checked, and its
        // user and password are kept encrypted.
        AdResult added = activity.accounts.get(1);
        assertTrue(added.name, added.name.startsWith("Family"));
        assertEquals("family", Encrypt.decrypt(added.encryptedUsername));
        assertEquals("family123", Encrypt.decrypt(added.encryptedPassword));
    }

    @Test
    public void switchingMakesAccountActiveAndLoadsItsContent() {
        UsersHistoryActivity activity = openWithSavedLogin();
        addAccount(activity, "Family", "family", "family123", "http://127.0.0.1:1/");
        addAccount(activity, "Lists", "demo", "demo123", "http://127.0.0.1:1/playlist.m3u");
        Class<?>[] updates = {XCUpdateContents.class, M3UUpdateContents.class};
        // Positions 1 and 2 are the two added accounts. A new screen is built for each pass
        // because switching finishes the screen. The plain server address starts the XC update,
        // and the playlist address starts the M3U update.
        for (int position = 1; position <= 2; position++) {
            UsersHistoryActivity screen = Robolectric.buildActivity(UsersHistoryActivity.class).create().get();
            screen.showAccountOptions(position);
            latestDialog().findViewById(R.id.account_switch).performClick();
            assertEquals(screen.accounts.get(position).name, PrefsManager.getInstance().getString(ACTIVE_ACCOUNT, null));
            assertEquals(updates[position - 1].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
