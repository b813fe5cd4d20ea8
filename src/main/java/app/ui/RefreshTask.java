/*
 * Runs one of two deferred actions against a channel grid fragment, chosen by the mode given at
 * construction. Mode 0 reads a stored preference and then either starts an ActivityRef task on the
 * fragment or asks the fragment for channel info. Any other mode sets a boolean preference and
 * injects a centre-button key press.
 */
package app.ui;

import android.view.KeyEvent;
import android.app.Instrumentation;
import android.util.Log;

import prefs.PrefsManager;
import app.strings.StringDecoder;
import prefs.PrefsManager;
import tasks.ActivityRef;
import text.StringUtils;

public final class RefreshTask implements Runnable {

    /**
     * Selects the branch in run. Only 0 takes the preference check, and every other value takes
     * the default branch.
     */
    public final int mode;

    /**
     * Fragment the ActivityRef task is built on, or whose requestChannelInfo is called, in mode 0.
     */
    public final ChannelGridFragment fragment;

    public RefreshTask(ChannelGridFragment channelListFragment, int mode) {
        this.mode = mode;
        this.fragment = channelListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        ChannelGridFragment channelListFragment = this.fragment;
        switch (mode) {
            case 0:
                Log.d(StringDecoder.StringDecryptor("ScKit-ada55bb690bc3ee70d6e7187e49993fd", "ScKit-96b5d2566a782750"), StringDecoder.StringDecryptor("ScKit-0c7ada539bcccceebc41a556e567b8eb9ea9ab1290dfd83d775ac8ac9099fddd", "ScKit-96b5d2566a782750"));
                PrefsManager prefs = PrefsManager.getInstance();
                String key = StringDecoder.StringDecryptor("ScKit-845b97246ca6a375c69dd2162dc51811", "ScKit-96b5d2566a782750");
                String defaultValue = StringDecoder.StringDecryptor("ScKit-807abb9eec1e67ab1c2de493147901c2", "ScKit-96b5d2566a782750");
                String value = prefs.getString(key, defaultValue);
                // The ActivityRef task starts when the stored value still equals its default, and
                // again when the StringUtils check fails. Only a match in that check calls
                // requestChannelInfo instead.
                if (value.equals(defaultValue)) {
                    new ActivityRef(channelListFragment).execute(new Void[0]);
                    return;
                } else if (StringUtils.matches(key, defaultValue, StringDecoder.StringDecryptor("ScKit-dfcf0890c8cd6feeb56d8e18b220b403", "ScKit-96b5d2566a782750"))) {
                    channelListFragment.requestChannelInfo();
                    return;
                } else {
                    new ActivityRef(channelListFragment).execute(new Void[0]);
                    return;
                }
            default:
                // The flag is written first. A DPAD_CENTER down/up pair is then sent through
                // Instrumentation, which waits for the event to be delivered before returning.
                PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-53b9e6bf50243487c92c0e92b142c5c78e576e03e1e9ddcb1e9c7a1df98c6cf455b0f723770b08eb33db5de361da83ee", "ScKit-96b5d2566a782750"), true);
                new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_CENTER);
                return;
        }
    }
}
