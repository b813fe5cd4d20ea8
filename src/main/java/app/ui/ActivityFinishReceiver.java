/*
 * Routes an incoming broadcast by the mode fixed at construction. Mode 0 posts a PlayerPostTask,
 * carrying this receiver and the intent, onto the login activity's UI thread. Any other mode logs
 * a string from StringDecoder and finishes the activity when the intent's action matches a second
 * string from StringDecoder.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nathnetwork.fftv.LoginActivity;

import app.strings.StringDecoder;
import app.task.PlayerPostTask;

public final class ActivityFinishReceiver extends BroadcastReceiver {
    public static final int DEFAULT_ACTION = 0;

    public final LoginActivity activity;
    
    public final int action;

    /**
     * The second argument is only a branch selector for onReceive, where 0 (DEFAULT_ACTION) takes
     * the UI-thread task path.
     */
    public ActivityFinishReceiver(LoginActivity subscriptionActivity, int reloadDelay) {
        super();
        this.action = reloadDelay;
        this.activity = subscriptionActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    	switch(this.action) {
        case 0:
        	// With no activity in mode 0, the broadcast is dropped without posting anything.
        	if(activity != null) {
        		activity.runOnUiThread(new PlayerPostTask(21, this, intent));        		
        	}
        	break;
            default:
            	String message = StringDecoder.StringDecryptor("ScKit-2725c637433b2823c7273c73f79e4c04", "ScKit-4cc4fc6cc78dcb6e");
            	Log.e(message, message);
            	
            	// Only a matching action finishes the activity; any other action is just logged.
            	if (intent.getAction().equals(StringDecoder.StringDecryptor("ScKit-f8580ae887178206e36a7ff4cf6a48122f72576e381294b0b4a4a6b530e6f96c", "ScKit-4cc4fc6cc78dcb6e"))) {
                    activity.finish();
                }
        }
    }
}
