package app.task;

import android.content.Intent;

import tasks.ActivityRunnable;

/**
 * The app's own merged lambda Runnables that hand a received intent on to the UI thread, created
 * with the code first: the code picks the job (ActivityRunnable's), the owner is the receiver that
 * captured the intent.
 */
public final class PlayerPostTask extends ActivityRunnable {

    public PlayerPostTask(int code, Object owner, Intent intent) {
        super(owner, intent, code);
    }
}
