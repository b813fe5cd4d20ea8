package app.task;

import android.content.Intent;

import app.ui.ActivityFinishReceiver;

/**
 * The app's own merged lambda Runnables that hand a received intent on to the UI thread: the code
 * picks the job, the owner is the receiver that captured the intent.
 */
public final class PlayerPostTask implements Runnable {

    public final int code;
    public final Object owner;
    public final Intent intent;

    public PlayerPostTask(int code, Object owner, Intent intent) {
        this.code = code;
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        switch (code) {
            case 21: {
                // The login screen's receiver, on the UI thread: the intent is handled as the
                // receiver's finishing mode handles it.
                ActivityFinishReceiver receiver = (ActivityFinishReceiver) owner;
                new ActivityFinishReceiver(receiver.activity, 1).onReceive(receiver.activity, intent);
                break;
            }
            default:
                break;
        }
    }
}
