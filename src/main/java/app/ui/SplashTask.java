package app.ui;

import com.nathnetwork.fftv.SplashActivity;

import java.util.TimerTask;

/**
 * The splash screen's timer: when it fires, the launch goes on on the UI thread (TaskRunner 8
 * calls SplashActivity.continueLaunch with this task's activity).
 */
public final class SplashTask extends TimerTask {

    public final SplashActivity activity;

    public SplashTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new TaskRunner(this, 8));
    }
}
