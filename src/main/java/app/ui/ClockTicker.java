/*
 * Runs one of two jobs chosen by the action code given at construction. With action 0 it queues
 * the fragment's refresh runnable on the fragment's handler to run again in one second, then
 * writes the current date and time into the fragment's title and subtitle views. The subtitle
 * format is picked by the fragment's selected mode. Any other code sets a boolean preference to
 * true and then sends a center key press through Instrumentation.
 */
package app.ui;

import android.view.KeyEvent;
import android.app.Instrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.strings.StringDecoder;
import prefs.PrefsManager;

public final class ClockTicker implements Runnable {
    public final int action;
    public final LiveTvFragment controller;

    public ClockTicker(LiveTvFragment controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Reschedule every second and refresh the displayed date and time
                LiveTvFragment liveTvFragment = this.controller;
                // Queuing the next run before the views are updated sets the interval to about
                // 1000 ms from now, and the cycle goes on only while each run posts again.
                liveTvFragment.handler.postDelayed(liveTvFragment.refreshRunnable, 1000);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-5fdddf47a091834c1be44dabb17d7658e5348637b09656cc76231ce729c2ae43", "ScKit-2eefb45baefb8175"));
                // selectedMode must not be null, since equals is called on it; when it matches the
                // fixed mode string the first format is used, otherwise the second.
                SimpleDateFormat simpleDateFormat2 = liveTvFragment.selectedMode.equals(StringDecoder.StringDecryptor("ScKit-68f85975b5462e34c6225e692d35ae99", "ScKit-2eefb45baefb8175")) ? new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-59bcfc9c2236dbfefcae75504bb43647", "ScKit-2eefb45baefb8175")) : new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-65abfd31c9d606e23e96f09b56f99380", "ScKit-2eefb45baefb8175"));
                liveTvFragment.titleTextView.setText(simpleDateFormat.format(new Date()));
                liveTvFragment.subtitleTextView.setText(simpleDateFormat2.format(new Date()));
                return;
            default:
                // The preference is written before the key press; sendKeyDownUpSync blocks until
                // the events are handled and cannot be called from the main thread.
                PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-7a7a95e34278e2959151c130f3e43498e72ae2547ed190d15d0ce200f814e03f71f21796010484470bfd1288ce078d8f", "ScKit-2eefb45baefb8175"), true);
                // Simulate a DPAD center key press
                new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_CENTER);
                return;
        }
    }
}
