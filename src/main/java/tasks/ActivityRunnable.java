package tasks;

import android.content.Intent;

import app.ui.ActionReceiver;
import app.ui.ActivityCloseReceiver;
import app.ui.ActivityFinishReceiver;
import app.ui.PlaybackActionReceiver;

/**
 * The app's own merged lambda Runnables that hand a received intent on to the UI thread: the owner
 * is the receiver that captured the intent, the code picks the job.
 * 14: the tile home's receiver (ActionReceiver); the intent is handled as the receiver's action
 * mode handles it.
 * 21: the login screen's receiver (ActivityFinishReceiver, created as PlayerPostTask); the intent
 * is handled as the receiver's finishing mode handles it.
 * 22: the player's receiver (PlaybackActionReceiver, created as PlayerPostTask); the intent is
 * handled as the receiver's command mode handles it.
 * 23: the settings menu's receiver (ActivityCloseReceiver); the intent is handled as the
 * receiver's closing mode handles it.
 */
public class ActivityRunnable implements Runnable {

    public final Object owner;
    public final Intent intent;
    public final int code;

    public ActivityRunnable(Object owner, Intent intent, int code) {
        this.owner = owner;
        this.intent = intent;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 14: {
                ActionReceiver receiver = (ActionReceiver) owner;
                new ActionReceiver(receiver.activity, 1).onReceive(receiver.activity, intent);
                break;
            }
            case 21: {
                ActivityFinishReceiver receiver = (ActivityFinishReceiver) owner;
                new ActivityFinishReceiver(receiver.activity, 1).onReceive(receiver.activity, intent);
                break;
            }
            case 22: {
                PlaybackActionReceiver receiver = (PlaybackActionReceiver) owner;
                new PlaybackActionReceiver(receiver.activity, 1).onReceive(receiver.activity, intent);
                break;
            }
            case 23: {
                ActivityCloseReceiver receiver = (ActivityCloseReceiver) owner;
                new ActivityCloseReceiver(receiver.activity, 1).onReceive(receiver.activity, intent);
                break;
            }
            default:
                break;
        }
    }
}
