/*
 * Reacts to a button click in one of two screens, fixed by which constructor built the listener.
 * On the records screen, it writes a fixed label and the formatted path of one of the given files
 * into two text views, then saves the record id and label in the activity's preferences. On the
 * users-history screen, it checks that both inputs are filled, encrypts them, updates the matching
 * database row, closes the dialog and reloads the history.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.UsersHistoryActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;

import validation.FieldValidator;
import app.strings.StringDecoder;

public final class EditRecordClickListener implements View.OnClickListener {

    /**
     * Set to 0 or 1 only by the two constructors, and onClick treats every value other than 0 as
     * the history case.
     */
    public final int mode;
    public final Activity activity;
    /**
     * Plain TextViews in mode 0 and EditTexts in mode 1; onClick casts them back to EditText
     * before validating.
     */
    public final TextView firstField;
    public final TextView secondField;
    /**
     * Holds the File array in mode 0 and the open AlertDialog in mode 1, and onClick casts it
     * according to mode.
     */
    public final Object payload;
    public final String recordId;

    // Mode 0: shows the selected file's details and stores the selection in the preferences
    public EditRecordClickListener(final TextView firstField, final TextView secondField,
                                   final RecordsActivity activity, final String recordId, final File[] fileList) {
        this.mode = 0;
        this.activity = activity;
        this.firstField = firstField;
        this.secondField = secondField;
        this.payload = fileList;
        this.recordId = recordId;
    }

    // Mode 1: validates both inputs and saves them encrypted for the record
    public EditRecordClickListener(final UsersHistoryActivity activity, final EditText firstInput, final EditText secondInput,
                                   final String recordId, final AlertDialog dialogInstance) {
        this.mode = 1;
        this.activity = activity;
        this.firstField = firstInput;
        this.secondField = secondInput;
        this.recordId = recordId;
        this.payload = dialogInstance;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                // The label is shown in firstField and stored below, so the display and the
                // preferences carry the same text. secondField gets the formatted path of element
                // 2, so the array needs at least three files.
                final String label = StringDecoder.StringDecryptor("ScKit-f22ad76fe5b4306727ebe9a73821f1d7e5ec94e0e19929c6263e31a673180eaa", "ScKit-d9b690895b790ef8");
                ((TextView) this.firstField).setText(label);
                ((TextView) this.secondField).setText(Methods.formatPath(String.valueOf((Object) ((File[]) this.payload)[2])));
                final SharedPreferences.Editor editor = ((RecordsActivity) this.activity).preferences.edit();
                final String idKey = StringDecoder.StringDecryptor("ScKit-ad0bfb5c9fa0599e281a27171ae53566", "ScKit-d9b690895b790ef8");
                editor.putString(idKey, this.recordId);
                editor.putString(StringDecoder.StringDecryptor("ScKit-122dbaa6c5d4fd0e3d0290a8119458ffbe2861bbbfb023bd5edc9961ecbd6179", "ScKit-d9b690895b790ef8"), label);
                // apply() updates the preferences in memory at once and writes them to disk in the
                // background.
                editor.apply();
                return;
            }
            default: {
                final EditText firstInput = (EditText) this.firstField;
                // The checks stop at the first empty field, so at most one error is shown per
                // click and nothing is written.
                if (FieldValidator.isEmpty(firstInput)) {
                    firstInput.setError(StringDecoder.StringDecryptor("ScKit-931ab4e2daa243d966b96634424ab91f14a9f5e743a038acce6757a307a11401", "ScKit-d9b690895b790ef8"));
                    return;
                }
                final EditText secondInput = (EditText) this.secondField;
                if (FieldValidator.isEmpty(secondInput)) {
                    secondInput.setError(StringDecoder.StringDecryptor("ScKit-5b36253075f2455559eeb578a373e7d614a9f5e743a038acce6757a307a11401", "ScKit-d9b690895b790ef8"));
                    return;
                }
                final UsersHistoryActivity historyActivity = (UsersHistoryActivity) this.activity;
                final SQLiteOpenHelper dbHelper = historyActivity.usersDatabase;
                // Both values are encrypted before the database is opened, so the stored columns
                // receive Encrypt's output rather than the typed text.
                final String encryptedFirst = Encrypt.encrypt(firstInput.getText().toString());
                final String encryptedSecond = Encrypt.encrypt(secondInput.getText().toString());
                final SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                try {
                    final ContentValues contentValues = new ContentValues();
                    // The record id is written alongside the two values and passed again as the
                    // single where argument.
                    contentValues.put(StringDecoder.StringDecryptor("ScKit-49c21e249610811c034af0b0343f97d2", "ScKit-d9b690895b790ef8"), this.recordId);
                    contentValues.put(StringDecoder.StringDecryptor("ScKit-372228990b7d534999eb304ae3e9c3c8", "ScKit-d9b690895b790ef8"), encryptedFirst);
                    contentValues.put(StringDecoder.StringDecryptor("ScKit-d44d567c0ef5463e21b996d22e2f336d", "ScKit-d9b690895b790ef8"), encryptedSecond);
                    writableDatabase.update(StringDecoder.StringDecryptor("ScKit-80857e2db067f8e40af1c5d7b78cc259", "ScKit-d9b690895b790ef8"), contentValues, StringDecoder.StringDecryptor("ScKit-a14e8e29aea322a372620964269be981", "ScKit-d9b690895b790ef8"), new String[] { this.recordId });
                } finally {
                    // Closed in finally, so the connection is released even when update throws; in
                    // that case the dialog stays open and the history is not reloaded.
                    writableDatabase.close();
                }
                ((AlertDialog) payload).dismiss();
                // Reloading after the dialog closes makes the list show the updated row.
                historyActivity.loadHistory();
                return;
            }
        }
    }
}
