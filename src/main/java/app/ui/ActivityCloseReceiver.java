/*
 * Broadcast receiver for the settings screen whose behavior is picked by a mode number fixed at
 * construction. Mode 0 hands the intent to an ActivityRunnable on the activity's UI thread. Any
 * other mode logs the event and, when the action matches a decoded name, unregisters the
 * activity's receiver, marks it closed and finishes it.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nathnetwork.fftv.SettingsMenuActivity;

import tasks.ActivityRunnable;

import app.strings.StringDecoder;

public final class ActivityCloseReceiver extends BroadcastReceiver {
    public final int WManager;
    public final SettingsMenuActivity activity;

    public ActivityCloseReceiver(SettingsMenuActivity activity, int WManager) {
        this.WManager = WManager;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (WManager) {
            case 0:
                if (activity != null) {
                    // The null check skips the work when no activity was given. The intent and the
                    // code 23 are passed on to ActivityRunnable unchanged.
                    this.activity.runOnUiThread(new ActivityRunnable(this, intent, 23));
                }
                return;
            default:
                Log.e(StringDecoder.decode("ScKit-55eaec62ee7ccb224d016eaf7a1211d9", "ScKit-7d505c130f90ff7d"),
                        StringDecoder.decode("ScKit-55eaec62ee7ccb224d016eaf7a1211d9", "ScKit-7d505c130f90ff7d"));
                if (intent.getAction().equals(StringDecoder.decode("ScKit-ca78ae7f32f26509284387d82cb35073", "ScKit-7d505c130f90ff7d"))) {
                    // The activity's own receiver is unregistered before finish() so it gets no
                    // more broadcasts once closing starts.
                    activity.unregisterReceiver(activity.receiver);
                    activity.closed = true;
                    activity.finish();
                }
        }
    }
}
