package app.ui;

import android.content.DialogInterface;

import com.nathnetwork.fftv.PlayStreamEPGActivity;

/**
 * A pick in the player's LibVLC track dialogs: mode 0 lists the tracks of type 1, mode 1 those of
 * type 0 (PlayerControlClickListener's cases 1 and 2); the picked track is selected.
 */
public final class TrackChoiceListener implements DialogInterface.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final int mode;

    public TrackChoiceListener(PlayStreamEPGActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.vlcPlayer.selectTrack(activity.vlcPlayer.getTracks(mode == 0 ? 1 : 0)[which].id);
        dialog.dismiss();
    }
}
