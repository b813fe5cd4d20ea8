/*
 * Handles clicks for several buttons of the records screen, and the action code given at
 * construction chooses what a click does. Action 0 builds a dialog for choosing where recordings
 * are stored. It shows one button per available storage directory, creates the target folders,
 * fills the heading and path from saved preferences, and gives each storage button its own
 * listener along with the text views it may update. Actions 1 and 2 set and apply one of two fixed
 * locations on the activity, and any other code opens ChannelPickerActivity.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ChannelPickerActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.util.Methods;

import compat.DrawableLock;
import androidx.core.content.ContextCompat;
import guide.DialogDismissListener;

import java.io.File;

import app.strings.StringDecoder;

public final class RecordsButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the storage dialog, 1 and 2 choose fixed locations,
     * and anything else starts the channel picker.
     */
    public final int action;
    public final RecordsActivity activity;

    public RecordsButtonListener(RecordsActivity recordsActivity, int action) {
        this.activity = recordsActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        RecordsActivity activity = this.activity;
        int action = this.action;
        switch (action) {
            case 0:
                // The dialog and its layout are built on activityContext rather than directly on
                // the held activity.
                RecordsActivity activity2 = activity.activityContext;
                View inflate = LayoutInflater.from(activity2).inflate(R.layout.parent_directory, (ViewGroup) null);
                final AlertDialog create = new AlertDialog.Builder(activity2).create();
                Window window = create.getWindow();
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(StringDecoder.StringDecryptor("ScKit-dd89391e3a7232509887f1fb514bb588", "ScKit-8fff7b979c4d951f")));
                // The returned view is cast to TextView and used as the dialog heading; a saved
                // preference value may replace its text below.
                TextView textView = (TextView) dg.j(window, colorDrawable, create, inflate, R.id.textalert);
                TextView textView2 = (TextView) inflate.findViewById(R.id.textMsg);
                textView.setText(StringDecoder.StringDecryptor("ScKit-d2f5e0c9d6667ea99bd089f5d9425c68", "ScKit-8fff7b979c4d951f"));
                textView2.setText(StringDecoder.StringDecryptor("ScKit-a59f5f60c7d724f79ef2fabf9b12136adec91a8a2399fa10a5c3685a2d71f81b", "ScKit-8fff7b979c4d951f"));
                Button button = (Button) inflate.findViewById(R.id.dialog_buttonOK);
                Button button2 = (Button) inflate.findViewById(R.id.btnRecSaved);
                Button button3 = (Button) inflate.findViewById(R.id.btnRecMov);
                Button button4 = (Button) inflate.findViewById(R.id.btnRecSD);
                // All three storage buttons start hidden, and the loop shows only those whose
                // directory index exists. For example, a device with two directories shows button2
                // and button3.
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                button4.setVisibility(View.GONE);
                Object lock = DrawableLock.lock;
                File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(activity2, null);
                // These stay empty when the matching directory index is absent. The listeners for
                // buttons 3 and 4 then receive an empty path, but those buttons remain hidden.
                String secondPath = "";
                String thirdPath = "";
                // One button per available storage directory, creating the target folder if needed
                for (int i = 0; i < externalFilesDirs.length; i++) {
                    if (i == 0) {
                        // Index 0 does not use externalFilesDirs[0]; it uses the public Movies
                        // directory instead. mkdir creates only the final directory, and its
                        // result is not checked.
                        String moviesPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
                        File file = new File(moviesPath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        button2.setVisibility(View.VISIBLE);
                    }
                    // concat joins this suffix with no separator added, so the folder path is the
                    // directory path followed directly by the suffix.
                    String suffix = StringDecoder.StringDecryptor("ScKit-3879d0ef9ecb2e53d3f401230b2b5560", "ScKit-81ab6e778bf37a19");
                    if (i == 1) {
                        secondPath = String.valueOf(externalFilesDirs[i]).concat(suffix);
                        File file = new File(secondPath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        button3.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        thirdPath = String.valueOf(externalFilesDirs[i]).concat(suffix);
                        File file = new File(thirdPath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        button4.setVisibility(View.VISIBLE);
                    }
                }
                SharedPreferences sharedPreferences = activity.preferences;
                String pathKey = StringDecoder.StringDecryptor("ScKit-e879838929bc714bf0ab20aecd8594df", "ScKit-81ab6e778bf37a19");
                // The defaults are replaced only when a saved path exists. The heading then uses a
                // second saved key if present, else a fixed fallback, and the message shows the
                // saved path passed through Methods.formatPath.
                if (sharedPreferences.contains(pathKey)) {
                    SharedPreferences sharedPreferences2 = activity.preferences;
                    String decryptedKey = StringDecoder.StringDecryptor("ScKit-5708b5a746642362556a26108f646a7e58831e4b34bf6b5e9acdf46c55f1478c", "ScKit-81ab6e778bf37a19");
                    textView.setText(sharedPreferences2.contains(decryptedKey)
                            ? activity.preferences.getString(decryptedKey, null)
                            : StringDecoder.StringDecryptor("ScKit-3e79946e352118936ec6c3956085f07558831e4b34bf6b5e9acdf46c55f1478c", "ScKit-81ab6e778bf37a19"));
                    textView2.setText(Methods.formatPath(activity.preferences.getString(pathKey, null)));
                }
                // Each storage button gets a different listener type. Buttons 3 and 4 also receive
                // their path and the full directory array, while button 2 gets only the activity,
                // the views and code 4.
                button2.setOnClickListener(new DialogClickListener(activity, textView, textView2, 4));
                button3.setOnClickListener(new PrefSaveClickListener(textView2, textView, activity, secondPath, externalFilesDirs));
                button4.setOnClickListener(new EditRecordClickListener(textView, textView2, activity, thirdPath, externalFilesDirs));
                button.setOnClickListener(new DialogDismissListener(create, 7));
                create.show();
                return;
            case 1:
                String firstSource = StringDecoder.StringDecryptor("ScKit-6fc5a56ffbdaef9d132b3b8f9236fa2d", "ScKit-8fff7b979c4d951f");
                // The field and the call get the same decoded value; case 2 does the same with its
                // own value.
                activity.selectedLocation = firstSource;
                activity.selectLocation(firstSource);
                return;
            case 2:
                String secondSource = StringDecoder.StringDecryptor("ScKit-d82493de318c491379602cb3516a63c5", "ScKit-8fff7b979c4d951f");
                activity.selectedLocation = secondSource;
                activity.selectLocation(secondSource);
                return;
            default:
                ListView listView = RecordsActivity.recordsList;
                activity.getClass();
                // Any action code other than 0, 1 or 2, including a negative one, reaches this
                // branch and starts ChannelPickerActivity from the records screen.
                Intent intent2 = new Intent(activity, ChannelPickerActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                intent2.addFlags(67108864);
                activity.startActivity(intent2);
                return;
        }
    }
}
