package tasks;

import android.content.DialogInterface;

import app.ui.TrackSelectionClickListener;

/** After a subtitle pick of the LibVLC subtitle dialog: that track on, play on, close the dialog. */
public final class RetryClickRunnable implements Runnable {
    public final TrackSelectionClickListener listener;
    public final String[] choices;
    public final int index;
    public final DialogInterface dialog;

    public RetryClickRunnable(TrackSelectionClickListener listener, String[] choices, int index, DialogInterface dialog) {
        this.listener = listener;
        this.choices = choices;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        listener.activity.vlcPlayer.selectTrack(choices[index]);
        listener.activity.vlcPlayer.play();
        dialog.dismiss();
    }
}
