package tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.nathnetwork.fftv.util.StateHolder;

import app.ui.ChannelGridFragment;

/**
 * The app's own background task that works for a screen or a holder (merged by the minifier): the
 * owner tells the job. StateHolder: after the OTR service restarted, the pending data of the
 * settings screen is handed on and cleared. ChannelGridFragment: the movie screen requests the info of
 * the focused movie again.
 */
public final class ActivityRef extends AsyncTask<Object, Void, Object> {

    public final Object owner;

    public ActivityRef(Object owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (owner instanceof StateHolder) {
            String data = StateHolder.data;
            StateHolder.data = null;
            return data;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (owner instanceof ChannelGridFragment) {
            // the movie screen: the info of the focused movie is requested again
            ((ChannelGridFragment) owner).requestChannelInfo();
        }
        if (owner instanceof StateHolder) {
            Log.d("ActivityRef", "pending data handed on: " + result);
        }
    }
}
