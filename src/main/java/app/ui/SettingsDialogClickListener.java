/*
 * Handles a button press in a settings dialog, with the mode given at construction choosing the
 * action. Many modes only dismiss the dialog. The others open a content-update screen, check a
 * parental-control PIN, save guide timing values, send a web request, restart a background service
 * and pass pending data to an ActivityRef task, or open player settings. The branches read state
 * held on the SettingsMenuActivity the listener was built with, and the static codeInput field, so
 * the activity must set these before the click.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nathnetwork.fftv.ParentalControlActivity;
import com.nathnetwork.fftv.PlayerSettingsActivity;
import com.nathnetwork.fftv.SettingsMenuActivity;
import com.nathnetwork.fftv.services.OTRServices;
import com.nathnetwork.fftv.updatecontents.EZServerUpdateContents;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;
import com.nathnetwork.fftv.util.StateHolder;

import validation.FieldValidator;
import app.strings.StringDecoder;
import prefs.PrefsManager;
import tasks.ActivityRef;
import text.StringUtils;
import web.WebRequestTask;

public final class SettingsDialogClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. The values 0, 1, 3 and 6, 9 and any unlisted value only dismiss
     * the dialog. The values 2, 4, 5, 7, 8, 10 and 11 do work first.
     */
    public final int mode;

    public final SettingsMenuActivity activity;

    /**
     * Dialog this listener belongs to. Only mode 4 can leave it open, on an empty or wrong PIN, so
     * the entry stays visible for another attempt.
     */
    public final AlertDialog dialog;

    public SettingsDialogClickListener(SettingsMenuActivity settingsMenuActivity, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.activity = settingsMenuActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SettingsMenuActivity settingsMenuActivity = this.activity;
        Intent intent;
        AlertDialog alertDialog = this.dialog;
        switch (mode) {
            case 0:
                alertDialog.dismiss();
                return;
            case 1:
                alertDialog.dismiss();
                return;
            case 2:
                alertDialog.dismiss();
                // The dialog is closed before branching. A stored int of 0 lets an update screen
                // open, and any other value shows a long toast instead.
                int status = PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-1705f6e6b7b9cc6503b5579643d44d8765afb9bfaad461a4208d8f28675203a1", "ScKit-e746cdea025e621b"));
                String defaultValue = StringDecoder.StringDecryptor("ScKit-87ef1a13093495f5b967d927add25e6e", "ScKit-e746cdea025e621b");
                if (status == 0) {
                    String key = StringDecoder.StringDecryptor("ScKit-92ff703e2c36f632ec002d8b820e4097", "ScKit-e746cdea025e621b");
                    // The StringUtils checks are tried in order: XCUpdateContents, then
                    // EZServerUpdateContents, then M3UUpdateContents. The first match wins, and if
                    // none matches nothing opens.
                    if (StringUtils.matches(key, defaultValue, defaultValue)) {
                        Intent xcIntent = new Intent(settingsMenuActivity, XCUpdateContents.class);
                        settingsMenuActivity.startActivity(xcIntent);
                        return;
                    } else if (StringUtils.matches(key, defaultValue, StringDecoder.StringDecryptor("ScKit-ccf69bc00fb41c12aa49a535cae7da3f", "ScKit-b0b3babce4dfb03f"))) {
                        Intent ezIntent = new Intent(settingsMenuActivity, EZServerUpdateContents.class);
                        settingsMenuActivity.startActivity(ezIntent);
                        return;
                    } else if (StringUtils.matches(key, defaultValue, StringDecoder.StringDecryptor("ScKit-c49ab1699a23c54fa626054382c42674", "ScKit-b0b3babce4dfb03f"))) {
                        Intent m3uIntent = new Intent(settingsMenuActivity, M3UUpdateContents.class);
                        settingsMenuActivity.startActivity(m3uIntent);
                        return;
                    } else {
                        return;
                    }
                }
                Toast.makeText(settingsMenuActivity.context, 2132017235, Toast.LENGTH_LONG).show();
                return;
            case 3:
                alertDialog.dismiss();
                return;
            case 4:
                // An empty PIN field gets an inline error, and the dialog stays open.
                if (FieldValidator.isEmpty(SettingsMenuActivity.codeInput)) {
                    SettingsMenuActivity errorContext = settingsMenuActivity.context;
                    SettingsMenuActivity.codeInput.setError(errorContext.getString(2132018098));
                    return;
                }
                String savedKey = StringDecoder.StringDecryptor("ScKit-47f5c98cf21868e7860c092238e5e4a419d5c5c389484d3a99bb62e2e9e05455", "ScKit-e746cdea025e621b");
                String pinKey = StringDecoder.StringDecryptor("ScKit-8e011de3db54b93300a72ba2cb8ec281d10ee0d217f132f89fa38667c289007a", "ScKit-e746cdea025e621b");
                // A PIN held in the activity's own SharedPreferences is copied into PrefsManager
                // under pinKey first, so the comparison below checks it as well.
                if (settingsMenuActivity.prefs.contains(savedKey)) {
                    PrefsManager.getInstance().putString(pinKey, settingsMenuActivity.prefs.getString(savedKey, null));
                }
                SettingsMenuActivity context = settingsMenuActivity.context;
                String defaultPin = Methods.getMasterPin(context);
                // The entry is accepted if it equals either of two values. One is the stored PIN,
                // with a default from StringDecoder used when none is stored. The other is the
                // result of Methods.getMasterPin. On a mismatch a message is shown and intent
                // stays null, so nothing opens and the dialog stays up.
                if (SettingsMenuActivity.codeInput.getText().toString().equals(PrefsManager.getInstance().getString(pinKey, StringDecoder.StringDecryptor("ScKit-6bfac23f4ef3c4d81030a1954193f98b", "ScKit-e746cdea025e621b"))) || SettingsMenuActivity.codeInput.getText().toString().equals(defaultPin)) {
                    intent = new Intent(settingsMenuActivity, ParentalControlActivity.class);
                } else {
                    settingsMenuActivity.showMessage(context.getString(2132018099), StringDecoder.StringDecryptor("ScKit-31d0568b530c743d2fd1038fbe3f22c1", "ScKit-e746cdea025e621b"));
                    intent = null;
                }
                if (intent != null) {
                    settingsMenuActivity.startActivity(intent);
                    alertDialog.dismiss();
                    return;
                }
                return;
            case 5:
                // With skipSave set, the dialog closes without writing anything.
                if (settingsMenuActivity.skipSave) {
                    alertDialog.dismiss();
                    return;
                }
                // hours and offset are cast to int before String.valueOf, so no fractional part
                // reaches the stored text. apply queues the write, and commit then writes
                // synchronously, so both values are stored before the dialog closes.
                SharedPreferences.Editor editor = settingsMenuActivity.prefs.edit().putString(StringDecoder.StringDecryptor("ScKit-944447e3f50f57bea382a42d9c7f485d", "ScKit-e746cdea025e621b"), String.valueOf((int) settingsMenuActivity.hours)).putString(StringDecoder.StringDecryptor("ScKit-30e67c3fb4211a08b772d6904e91365c", "ScKit-e746cdea025e621b"), String.valueOf((int) settingsMenuActivity.offset));
                editor.apply();
                editor.commit();
                alertDialog.dismiss();
                return;
            case 6:
                alertDialog.dismiss();
                return;
            case 7:
                // The progress dialog is shown before the request is built. It is hidden here only
                // if the WebRequestTask constructor throws, and otherwise it is still showing when
                // this method returns.
                settingsMenuActivity.progressDialog.setMessage(StringDecoder.StringDecryptor("ScKit-20a82386791ea6d3f18d9ea29a23dbbcaff8a1661afaf1e3843b2e60b863709ff969f8c86d8ed345a51bf50288b077ec", "ScKit-75d9a8de94605460"));
                settingsMenuActivity.progressDialog.show();
                // The URL joins papi(), a fixed path, a value read from prefs and the encoded
                // Config.appCode. If the prefs value is absent it is null, and concatenation turns
                // it into the text "null".
                String url = SettingsMenuActivity.papi() + StringDecoder.StringDecryptor("ScKit-a0b075ce3244a453e5ce1d31243009888e4879a730cbdfb0d1410d0b9202340e22a2938fd29966f07197b97a3b62d4c1", "ScKit-e746cdea025e621b") + settingsMenuActivity.prefs.getString(StringDecoder.StringDecryptor("ScKit-b695a5865c23e55eead76f27e32ce4a1", "ScKit-e746cdea025e621b"), null) + StringDecoder.StringDecryptor("ScKit-6b916f72dce0c4dfeda81513f2b65fe4", "ScKit-e746cdea025e621b") + Methods.encode(Config.appCode);
                try {
                    new WebRequestTask(settingsMenuActivity, settingsMenuActivity, StringDecoder.StringDecryptor("ScKit-c577a7393fb9d3a9acf5e1c97a44c435", "ScKit-e746cdea025e621b"), url);
                } catch (Exception e) {
                    Log.d(StringDecoder.StringDecryptor("ScKit-50a5baca8057103176aac57a1dc476a5", "ScKit-75d9a8de94605460"), StringDecoder.StringDecryptor("ScKit-5624c382c45db5fdf0e4c6047e6cbba803b9dd38ef6babb0f75d014e30a242565ddd13c1de9d34364e31b76e920914fa372fd8131e3fd19cc3e35b69acd4185f", "ScKit-e746cdea025e621b"));
                    if (settingsMenuActivity.progressDialog.isShowing()) {
                        settingsMenuActivity.progressDialog.dismiss();
                    }
                }
                alertDialog.dismiss();
                return;
            case 8:
                // The OTRServices service is restarted before the pending data is handed over.
                Methods.restartService(settingsMenuActivity.context, OTRServices.class);
                Log.d(StringDecoder.StringDecryptor("ScKit-50a5baca8057103176aac57a1dc476a5", "ScKit-75d9a8de94605460"), StringDecoder.StringDecryptor("ScKit-b1fba73c5ab23c866f88ee476b389e25", "ScKit-75d9a8de94605460") + settingsMenuActivity.pendingData);
                SettingsMenuActivity serviceContext = settingsMenuActivity.context;
                // StateHolder keeps context, activity and data in static fields. These assignments
                // are therefore shared by every StateHolder, and the new instance is only what
                // ActivityRef receives.
                StateHolder stateHolder = new StateHolder();
                StateHolder.context = serviceContext;
                StateHolder.activity = serviceContext;
                StateHolder.data = settingsMenuActivity.pendingData;
                // The task runs only when pendingData is non-null. The dialog closes either way.
                if (StateHolder.data != null) {
                    new ActivityRef(stateHolder).execute(new String[0]);
                }
                alertDialog.dismiss();
                return;
            case 9:
                alertDialog.dismiss();
                return;
            case 10:
                // Modes 10 and 11 open PlayerSettingsActivity with the same extra key but
                // different values, so one screen serves both choices.
                Intent settingsIntent = new Intent(settingsMenuActivity, PlayerSettingsActivity.class);
                settingsIntent.putExtra(StringDecoder.StringDecryptor("ScKit-abf110f44cc30031378412b9f408653d", "ScKit-75d9a8de94605460"), StringDecoder.StringDecryptor("ScKit-f7d5f3a92d3118ee80baba0819a95e65", "ScKit-75d9a8de94605460"));
                settingsMenuActivity.startActivity(settingsIntent);
                alertDialog.dismiss();
                return;
            case 11:
                Intent playerIntent = new Intent(settingsMenuActivity, PlayerSettingsActivity.class);
                playerIntent.putExtra(StringDecoder.StringDecryptor("ScKit-abf110f44cc30031378412b9f408653d", "ScKit-75d9a8de94605460"), StringDecoder.StringDecryptor("ScKit-f7d21a0acf3962470f15542978f602f7", "ScKit-75d9a8de94605460"));
                settingsMenuActivity.startActivity(playerIntent);
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }
}
