package threads;

import android.app.Activity;

import app.ui.TaskRunner;

/**
 * The app's own background threads (merged by the minifier): the mode picks the job, the target is
 * the screen it serves. Mode 6: the guide's clock, which updates the clock text on the target's UI
 * thread (TaskRunner 10) once a second until the thread is interrupted.
 */
public final class WorkerThread extends Thread {

    public static final long CLOCK_TICK_MS = 1000L;

    public final Object target;
    public final int mode;

    public WorkerThread(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 6) {
            try {
                while (!isInterrupted()) {
                    ((Activity) target).runOnUiThread(new TaskRunner(this, 10));
                    Thread.sleep(CLOCK_TICK_MS);
                }
            } catch (InterruptedException e) {
                // The guide closed: the clock stops.
            }
        }
    }
}
