package app.ui;

import android.content.DialogInterface;

import org.videolan.libvlc.interfaces.IMedia;

/** After the "disabled" pick of the LibVLC subtitle dialog: subtitles off, play on, close the dialog. */
public final class ResumeRunnable implements Runnable {
    public final TrackSelectionClickListener listener;
    public final DialogInterface dialog;

    public ResumeRunnable(TrackSelectionClickListener listener, DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        listener.activity.vlcPlayer.unselectTrackType(IMedia.Track.Type.Text);
        listener.activity.vlcPlayer.play();
        dialog.dismiss();
    }
}
