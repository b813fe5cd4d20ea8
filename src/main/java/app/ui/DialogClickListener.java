/*
 * Handles button clicks from several dialogs, choosing the behaviour by the action code given at
 * construction. The actions are: starting a backup from an entered name, playing a stream from a
 * typed URL, copying a stream URL to the clipboard, deleting a program reminder, and resetting the
 * recordings folder. Each branch casts the stored activity, target and extra to the types it
 * expects, so the action code must match the objects passed in or the cast throws
 * ClassCastException. Each branch either dismisses its dialog, sets an error on an input field, or
 * updates the folder labels and preferences.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nathnetwork.fftv.BackupActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.ProgramRemindersActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.util.Methods;

import java.net.URL;

import app.strings.StringDecoder;
import text.StringUtils;
import validation.FieldValidator;
import prefs.PrefsManager;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 each have their own case, and any other value
     * runs the recordings-folder reset.
     */
    public final int action;
    public final Activity activity;
    /**
     * Either a dialog to dismiss or, for the folder reset, a TextView label; it is typed as
     * KeyEvent.Callback because both Dialog and View implement it.
     */
    public final KeyEvent.Callback target;
    /**
     * Holds what each action needs: a Button, an EditText, a URL string, a reminder id or a path
     * TextView.
     */
    public final Object extra;

    public DialogClickListener(Activity activity, KeyEvent.Callback target, Object extra, int action) {
        this.action = action;
        this.activity = activity;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Fills the same fields as the other constructor, with the arguments in a different order, for
     * callers that hold an AlertDialog.
     */
    public DialogClickListener(Activity activity, Object extra, AlertDialog target, int action) {
        this.action = action;
        this.activity = activity;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        Activity activity = this.activity;
        Object extra = this.extra;
        KeyEvent.Callback target = this.target;

        switch (this.action) {
            case 0:
                BackupActivity backupActivity = (BackupActivity) activity;
                AlertDialog alertDialog = (AlertDialog) target;
                Button button = (Button) extra;

                // An empty name keeps the dialog open and shows an error so the user can try
                // again.
                if (FieldValidator.isEmpty(BackupActivity.nameInput)) {
                    BackupActivity.nameInput.setError(backupActivity.context.getString(R.string.error_field_required));
                    return;
                } else {
                    backupActivity.backupName = BackupActivity.nameInput.getText().toString();
                    alertDialog.dismiss();
                    // All three buttons are disabled before the task starts, so no other backup or
                    // restore can be started from them while it runs; nothing in this class
                    // enables them again.
                    backupActivity.backupButton.setEnabled(false);
                    button.setEnabled(false);
                    backupActivity.restoreButton.setEnabled(false);
                    // With keepTask set, the new task is stored on the activity, replacing any
                    // earlier one; otherwise it is started with no reference kept.
                    if (backupActivity.keepTask) {
                        backupActivity.backupTask = null;
                        backupActivity.backupTask = new BackupTask(backupActivity);
                        backupActivity.backupTask.execute();
                        return;
                    } else {
                        new BackupTask(backupActivity, (BackupTaskOption) null).execute();
                        return;
                    }
                }

            case 1:
                PlayStreamEPGActivity activity1 = (PlayStreamEPGActivity) activity;
                EditText editText1 = (EditText) extra;
                AlertDialog alertDialog1 = (AlertDialog) target;



                // Empty input and input that fails both URL checks get the same error on the
                // field.
                if (!editText1.getText().toString().equals("")) {
                    String s1 = editText1.getText().toString();

                    SharedPreferences sharedPreferences = Methods.sharedPreferences;
                    if (!TextUtils.isEmpty(s1)) {
                        // accept a web URL, or input that becomes a well-formed network URL
                        boolean valid = Patterns.WEB_URL.matcher(s1).matches();
                        String url = s1;
                        // If the normalized form passes, the normalized string is played rather
                        // than the raw input; a parse failure leaves valid false.
                        if (!valid) {
                            String candidate = StringUtils.normalizeUrl(s1, "");
                            if (URLUtil.isNetworkUrl(candidate)) {
                                try {
                                    new URL(candidate);
                                    url = candidate;
                                    valid = true;
                                } catch (Exception e) {
                                    // not a well-formed URL
                                }
                            }
                        }
                        if (valid) {
                            // streamUrl is assigned before playStream(currentStream) is called,
                            // and the dialog closes only after playback has been started.
                            activity1.streamUrl = url;
                            activity1.playStream(activity1.currentStream);
                            alertDialog1.dismiss();
                            return;
                        }
                    }
                    editText1.setError(StringDecoder.StringDecryptor("ScKit-d851078f11d9136953973131f853ae82", "ScKit-1cb99585b001783f"));
                    return;
                } else {
                    editText1.setError(StringDecoder.StringDecryptor("ScKit-d851078f11d9136953973131f853ae82", "ScKit-1cb99585b001783f"));
                    return;
                }
            case 2:
                PlayStreamEPGActivity activity2 = (PlayStreamEPGActivity) activity;
                AlertDialog alertDialog2 = (AlertDialog) target;
                String streamURL = (String) extra;

                // The dialog closes first, then the URL passed as extra is copied to the clipboard
                // under a fixed label.
                alertDialog2.dismiss();
                FieldValidator.copyToClipboard(activity2.context, StringDecoder.StringDecryptor("ScKit-613b37cc9f22a2ee32d61c5da53549064f6b147faeab4602acd087745b28ad0c", "ScKit-1cb99585b001783f"), streamURL);
                return;
            case 3:
                ProgramRemindersActivity programRemindersActivity = (ProgramRemindersActivity) activity;
                String id = (String) extra;
                AlertDialog alertDialog3 = (AlertDialog) target;

                SQLiteDatabase writableDatabase = programRemindersActivity.dbHelper.getWritableDatabase();
                try {
                    // Deletes the rows that match the reminder id, passed as the only selection
                    // argument; the finally block closes the database even if the delete throws.
                    writableDatabase.delete(StringDecoder.StringDecryptor("ScKit-0d25a8ce82906064a3f9107dbd56873d", "ScKit-1cb99585b001783f"), StringDecoder.StringDecryptor("ScKit-146bb67c5244ecbecf5aea7cb6b2d332", "ScKit-1cb99585b001783f"), new String[]{id});
                } finally {
                    writableDatabase.close();
                }
                // After the delete, a stored flag is set to true and the list is reloaded before
                // the dialog closes.
                PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-df2cbb0fd22a3828ee1fd06a078a63d339f51b178c0c2ae96eaa61fe9e32e8690b98d77e6c3a7864ab34e78c8e09a1e9", "ScKit-1cb99585b001783f"), true);
                programRemindersActivity.refreshReminders();
                alertDialog3.dismiss();
                return;
            default:
                // Reached for every action code other than 0 to 3.
                RecordsActivity recordsActivity = (RecordsActivity) activity;
                TextView textView = (TextView) target;
                TextView textView2 = (TextView) extra;

                // reset the recordings folder to the public Movies directory
                textView.setText(StringDecoder.StringDecryptor("ScKit-c251c333467c9a86bae863d35949429f4f6b147faeab4602acd087745b28ad0c", "ScKit-1cb99585b001783f"));
                // The raw path is saved to preferences, while the label shows it through
                // Methods.formatPath.
                String s2 = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
                textView2.setText(Methods.formatPath(s2));
                SharedPreferences.Editor edit = recordsActivity.preferences.edit();
                edit.putString(StringDecoder.StringDecryptor("ScKit-7d5b51c87028c3b2632cab00d8394ca9", "ScKit-1cb99585b001783f"), s2);
                edit.putString(StringDecoder.StringDecryptor("ScKit-9670eddc43e5dbfb9e0bd3f9618f5e974f6b147faeab4602acd087745b28ad0c", "ScKit-1cb99585b001783f"), StringDecoder.StringDecryptor("ScKit-c251c333467c9a86bae863d35949429f4f6b147faeab4602acd087745b28ad0c", "ScKit-1cb99585b001783f"));
                // apply writes both values in the background; the labels already show the new
                // values.
                edit.apply();
        }
    }
}
