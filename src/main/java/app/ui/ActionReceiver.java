/*
 * Receives broadcasts for a categories screen and acts according to the integer mode fixed at
 * construction. Mode 0 wraps the intent in an ActivityRunnable with selector 14 and runs it on the
 * activity's UI thread. Any other mode logs, then reacts only to one specific action. If that
 * intent carries a particular extra, it shows a long toast and schedules a follow-up on the main
 * looper five seconds later. Without the extra, it finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.nathnetwork.fftv.CategoriesActivity;

import app.strings.StringDecoder;
import tasks.ActivityRunnable;

public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Chooses the branch in onReceive: 0 forwards the intent to the UI thread, and every other
     * value takes the action check.
     */
    public final int type;
    public final CategoriesActivity activity;

    public ActionReceiver(CategoriesActivity categoriesActivity, int type) {
        super();
        this.type = type;
        this.activity = categoriesActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int type = this.type;
        Activity activity = this.activity;

        switch (type) {
            case 0:
                if (activity != null) {
                    // The runnable gets this receiver and the incoming intent; 14 is passed
                    // through as its selector.
                    activity.runOnUiThread(new ActivityRunnable(this, intent, 14));
                }
                break;

            default:
                String tag = StringDecoder.StringDecryptor(
                        "ScKit-38078bd6a749ae10097d41cfb1fce024",
                        "ScKit-3aa6f27f1522cbeb");
                // The same decoded string is used as both the log tag and the message.
                Log.e(tag, tag);

                String action = intent.getAction();

                if (action.equals(StringDecoder.StringDecryptor(
                        "ScKit-b3804ac553c457bb9ef7fda680ea9e7b",
                        "ScKit-3aa6f27f1522cbeb"))) {
                    if (intent.hasExtra(StringDecoder.StringDecryptor(
                            "ScKit-912ea85718607e960778ea8d8aaea568",
                            "ScKit-3aa6f27f1522cbeb"))) {

                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(
                                context,
                                StringDecoder.StringDecryptor(
                                        "ScKit-db6fae4fccf6420a5ffaa4d9b67fa19ad931716c20a6810e7ccfcb976a36ffefed2c89b8824ab2b4c73cabec47bc4cc3",
                                        "ScKit-3aa6f27f1522cbeb"),
                                1).show();

                        // The follow-up is posted with a 5000 ms delay on the main looper, so the
                        // toast is visible before it runs.
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new androidx.activity.e_2(this, 27),
                                5000L);

                    } else {
                        // A matching action without the extra closes the screen at once; any other
                        // action falls through and is ignored.
                        activity.finish();
                    }
                }
                break;
        }
    }
}
