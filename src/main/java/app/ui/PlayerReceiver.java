/*
 * Handles broadcasts for an ORPlayerMainActivity in one of two ways, fixed by the mode given at
 * construction. Mode 0 reads a type extra and, for one type, shows a blocking dialog filled from
 * three text extras with two buttons wired to DialogButtonListener. Any other mode logs each
 * broadcast, finishes the activity for one action, and for another writes a preference and swaps
 * the content frame to a new LiveTvFragment.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.R;

import app.strings.StringDecoder;
import prefs.PrefsManager;

public final class PlayerReceiver extends BroadcastReceiver {

    /**
     * The receiver uses this activity for its dialog context, for finishing it and for its
     * fragment manager.
     */
    public final ORPlayerMainActivity activity;

    public final int mode;


    public PlayerReceiver(ORPlayerMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                String TYPE = StringDecoder.StringDecryptor("ScKit-55a0c19d0654bbe1852faf2c72133779", "ScKit-96e5148263492e5f");
                // Intents without the type extra are ignored in this mode.
                if (intent.hasExtra(TYPE)) {
                    String type = intent.getStringExtra(TYPE);
                    if (type.equals(StringDecoder.StringDecryptor("ScKit-05641f94015ef1ccfd31e966a14e47d8", "ScKit-96e5148263492e5f"))) {
                        // The intent must carry this extra, or equals is called on null and
                        // throws.
                        String uniqueId = intent.getStringExtra(StringDecoder.StringDecryptor("ScKit-8e894950d480c4eed716dbf5c93d160b", "ScKit-96e5148263492e5f"));
                        // The comparison result is not used.
                        uniqueId.equals(StringDecoder.StringDecryptor("ScKit-6ff292bc9ad39ed1c930a64a6fcd6c75", "ScKit-96e5148263492e5f"));
                    } else if (type.equals(StringDecoder.StringDecryptor("ScKit-5e0b591faedc1f67ea61012c6107ca1e", "ScKit-96e5148263492e5f"))) {
                        // Skipping the dialog while the activity is finishing keeps a window from
                        // being attached to an activity that is closing.
                        if (!activity.isFinishing()) {
                            String message = intent.getStringExtra(StringDecoder.StringDecryptor("ScKit-d0af8e101b9d2f9045fdb04e34858d54", "ScKit-96e5148263492e5f"));
                            String message2 = intent.getStringExtra(StringDecoder.StringDecryptor("ScKit-3b561dbaf2f831100d5871b5ced3b446", "ScKit-96e5148263492e5f"));
                            String current_device = intent.getStringExtra(StringDecoder.StringDecryptor("ScKit-8d452e84e4d698834ce2258cef351b08", "ScKit-96e5148263492e5f"));
                            AlertDialog alertDialogBlocked;
                            View dialogView;
                            // The dialog layout is inflated with the activity's stored context and
                            // no parent view.
                            dialogView = LayoutInflater.from(activity.activityContext).inflate(R.layout.settings_blocked_dialog, null);
                            AlertDialog.Builder alert = new AlertDialog.Builder(activity.activityContext);
                            alertDialogBlocked = alert.create();
                            // The returned view is cast to TextView and takes the first message.
                            TextView alertError = (TextView) dg.j(alertDialogBlocked.getWindow(), new ColorDrawable(Color.parseColor(StringDecoder.StringDecryptor("ScKit-4f20f8d6cf719218a298fe184c9b3e98", "ScKit-96e5148263492e5f"))), alertDialogBlocked, dialogView, R.id.alertError);
                            TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
                            TextView alertReject = dialogView.findViewById(R.id.alertReject);

                            alertError.setText(message);
                            alertMessage.setText(message2);
                            alertReject.setText(current_device);
                            Button alertClose = dialogView.findViewById(R.id.alertClose);
                            // Each button's listener gets the activity and this same dialog, plus
                            // its own mode number: 3 for close and 4 for confirm.
                            alertClose.setOnClickListener(new DialogButtonListener(activity, alertDialogBlocked, 3));
                            Button fc = dialogView.findViewById(R.id.btnConfirmCode_1);
                            fc.setOnClickListener(new DialogButtonListener(activity, alertDialogBlocked, 4));
                            // The close button is made focusable and asked to take focus before
                            // the dialog is shown.
                            alertClose.setFocusable(true);
                            alertClose.requestFocus();
                            alertDialogBlocked.show();
                        }
                    }
                }
                break;
            default:
                String TAG = StringDecoder.StringDecryptor("ScKit-2f70de0bf18a985dc3c91ad0443d70a7", "ScKit-96e5148263492e5f");
                // Every broadcast in this mode is logged at error level, with the tag also used as
                // the message, before any action check.
                Log.e(TAG, TAG);
                // The intent must carry an action, or getAction returns null and equals throws.
                // The two action checks are separate ifs, not else-if.
                if (intent.getAction().equals(StringDecoder.StringDecryptor("ScKit-4b541e205477a48b51ecc64733ba2425", "ScKit-96e5148263492e5f"))) {
                    activity.finish();
                }

                if (intent.getAction().equals(StringDecoder.StringDecryptor("ScKit-5bc90a6acc95b0ae01e4ac14a09fc712be2bb5682a5f9ea8dc5e112fcaf512ab", "ScKit-96e5148263492e5f"))) {
                    String theme = ORPlayerMainActivity.THEME;

                    // The preference is written before LiveTvFragment is created.
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-eaaea75566e4620a5e67b037d31a3e40", "ScKit-96e5148263492e5f"), StringDecoder.StringDecryptor("ScKit-2bc0fd63ac833199f8b7d5f9ec38bd75", "ScKit-96e5148263492e5f"));
                    // The new transaction is stored on the activity's fragmentTransaction field,
                    // and each matching broadcast puts a fresh LiveTvFragment into content_frame.
                    androidx.fragment.app.FragmentManager fragmentManager = activity.fragmentProvider.getSupportFragmentManager();
                    (activity.fragmentTransaction = fragmentManager.beginTransaction()).replace(R.id.content_frame, new LiveTvFragment());
                    // commit schedules the replacement rather than running it at once, and it
                    // throws IllegalStateException if the activity has already saved its state.
                    activity.fragmentTransaction.commit();
                }
                break;
        }
    }
}
