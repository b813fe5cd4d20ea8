/*
 * Receives libVLC media player events for a radio stream and logs the opening, buffering and
 * stopped events under one shared tag; any other event type is ignored. On a stop, it hands the
 * activity and the stream URL back to RadioPlayerActivity.accessInfoMethodRadio.
 */
package app.ui;

import android.util.Log;

import com.nathnetwork.fftv.RadioPlayerActivity;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

import app.strings.StringDecoder;

public final class PlayerEventListener2 implements MediaPlayer.EventListener {
    public final RadioPlayerActivity activity;
    public final String streamUrl;

    public PlayerEventListener2(RadioPlayerActivity radioPlayerActivity, String str) {
        this.activity = radioPlayerActivity;
        this.streamUrl = str;
    }

    @Override
    public final void onEvent(AbstractVLCEvent event) {
        MediaPlayer.Event event_ = (MediaPlayer.Event) event;
        int i = event_.type;
        String tag = StringDecoder.StringDecryptor("ScKit-c12360480b5da0ecacd49217ebb064f1", "ScKit-03fbc35ca42de7ee");

        // 258: opening, 259: buffering, 262: stopped
        if (i != 258) {
            if (i != 259) {
                if (i == 262) {
                    Log.i(tag, StringDecoder.StringDecryptor("ScKit-cb972a1a940c69a603cdb856dbfa9934", "ScKit-03fbc35ca42de7ee"));
                    // Passes the URL captured at construction, so each listener reports the stream
                    // it was created for; the listener keeps no other state.
                    RadioPlayerActivity.accessInfoMethodRadio(activity, streamUrl);
                }
            } else {
                // A buffering event carries its progress value from getBuffering(), which is
                // appended to the logged message.
                Log.i(tag, StringDecoder.StringDecryptor("ScKit-9049efce97b9681096a6fbefe06177b720e45b01df09a5ac83926b360a878e09", "ScKit-03fbc35ca42de7ee") + event_.getBuffering());
            }
        } else {
            Log.i(tag, StringDecoder.StringDecryptor("ScKit-7ae5cc92e73fe31b824b186b8bda4d24", "ScKit-03fbc35ca42de7ee"));
        }
    }
}
