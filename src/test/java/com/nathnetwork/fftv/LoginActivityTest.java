/*
 * Drives the login screen against a local provider server, with the static panel address pointed
 * at the same server before the activity is set up. A successful login saves the user, password
 * and address encrypted in adConfig under the active account, and saves the login reply encrypted
 * in shared preferences. It then starts the categories screen and finishes. A failed login keeps
 * the screen open with nothing saved, and empty fields are flagged one at a time before any
 * request is made. Further tests cover the connection check, the VPN button, the activation login
 * task and the finish broadcast.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.nextStarted;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.R3almUrl;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.LoginTask;
import model.AdResult;
import prefs.PrefsManager;
import stubs.server.ProviderServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The setting naming the account a login is saved under, and the saved login reply. */
    private static final String ACTIVE_ACCOUNT = t("ScKit-58508aa25abb269a6270bb014fe3394e");
    private static final String REPLY_KEY = t("ScKit-dec1c893741d38e6b5e4b7563fff23fc");
    /** What the activation login records when the panel gives no readable answer. */
    private static final String NO_ANSWER = t("ScKit-e9ef44a074d933bcd2e39c7b3f50b78e");
    /**
     * The broadcast action that the last test sends to close the login screen.
     */
    private static final String FINISH_ACTION = t("ScKit-f8580ae887178206e36a7ff4cf6a48122f72576e381294b0b4a4a6b530e6f96c");
    /**
     * Started in open(), so stopServer assumes every test calls open() first.
     */
    private ProviderServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginActivity open() throws Exception {
        server = startServer();
        // The static _panelUrl is set before setup so the activity sees the test server's panel/
        // path from its creation onward.
        R3almUrl._panelUrl = server.address() + "panel/";
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(String address, String user, String password) {
        // The input fields are static on LoginActivity, so no instance is passed here.
        LoginActivity.serverField.setText(address);
        LoginActivity.usernameField.setText(user);
        LoginActivity.passwordField.setText(password);
    }

    @Test
    public void loginSavesAccountAndOpensHome() throws Exception {
        LoginActivity activity = open();
        type(server.address(), "demo", "demo123");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The saved record is looked up by the active account name held in PrefsManager. Each of
        // its values is decrypted with Encrypt before the comparison.
        AdResult saved = activity.adConfig.getRecord(PrefsManager.getInstance().getString(ACTIVE_ACCOUNT, null));
        assertEquals("demo", Encrypt.decrypt(saved.encryptedUsername));
        assertEquals("demo123", Encrypt.decrypt(saved.encryptedPassword));
        assertEquals(server.address(), Encrypt.decrypt(saved.encryptedUrl));
        // The reply is stored encrypted under REPLY_KEY in the Config.BUNDLE_ID preferences, and
        // once decrypted it holds the JSON username field.
        String reply = Encrypt.decrypt(activity.getSharedPreferences(Config.BUNDLE_ID, 0).getString(REPLY_KEY, null));
        assertTrue(reply, reply.contains("\"username\":\"demo\""));
    }

    @Test
    public void wrongPasswordDoesNotLogIn() throws Exception {
        LoginActivity activity = open();
        type(server.address(), "demo", "wrong");
        activity.findViewById(R.id.login_button).performClick();
        // The progress dialog is up as soon as the click starts the login, and the wait ends when
        // it is dismissed.
        assertTrue(activity.progressDialog.isShowing());
        waitFor(() -> !activity.progressDialog.isShowing());
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
        assertTrue(activity.adConfig.getAll().isEmpty());
        // without a saved login type the failure still ends quietly
        activity.prefs.edit().remove(t("ScKit-d51f97da4b9341c488f27ff74fd89bdb")).commit();
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void connectionCheckOpensHomeOnlyWhenTheServerAnswers() throws Exception {
        LoginActivity activity = open();
        type(server.address() + "missing", "demo", "demo123");
        // startConnection is called directly. With missing appended to the address, the check
        // starts nothing and saves nothing.
        activity.startConnection();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertNull(nextStarted(activity));
        assertTrue(activity.adConfig.getAll().isEmpty());
        // Only the address changes; the user and password typed earlier are reused.
        LoginActivity.serverField.setText(server.address());
        activity.startConnection();
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(CategoriesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // A check that gets an answer also saves an account.
        assertFalse(activity.adConfig.getAll().isEmpty());
    }

    @Test
    public void vpnButtonOpensTheVpnScreenOnce() throws Exception {
        LoginActivity activity = open();
        LoginActivity.vpnButton.performClick();
        assertEquals(OpenVPNActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes the intent it returns, so null on the second call shows
        // that the click started exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreFlaggedOneAtATime() throws Exception {
        LoginActivity activity = open();
        type("", "demo", "demo123");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.field_validator_server), String.valueOf(LoginActivity.serverField.getError()));
        type(server.address(), "", "demo123");
        activity.findViewById(R.id.login_button).performClick();
        // Each click leaves the other fields filled, so only the empty one is flagged. The user
        // field's error uses the same server message as the address field.
        assertEquals(activity.getString(R.string.field_validator_server), String.valueOf(LoginActivity.usernameField.getError()));
        type(server.address(), "demo", "");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.field_validator_password), String.valueOf(LoginActivity.passwordField.getError()));
        // None of these validation failures ever shows the progress dialog.
        assertFalse(activity.progressDialog.isShowing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void activationCodeIsRefused() throws Exception {
        LoginActivity activity = open();
        // As the login button starts the activation login.
        new LoginTask(activity, (Object) null).execute();
        // The task runs with a null argument, and the test waits for it to set activity.result.
        waitFor(() -> activity.result != null);
        assertEquals(NO_ANSWER, activity.result);
        assertNull(nextStarted(activity));
        assertTrue(activity.adConfig.getAll().isEmpty());
    }

    @Test
    public void finishBroadcastClosesLoginScreen() throws Exception {
        LoginActivity activity = open();
        // setPackage limits delivery to the app itself, and idling the main looper delivers the
        // broadcast to the screen's receiver.
        activity.sendBroadcast(new Intent(FINISH_ACTION).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
