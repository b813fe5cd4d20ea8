/*
 * Handles the three buttons of a playback dialog: resume at the saved position, restart from the
 * beginning, or, for any other action code, run PlayStreamEpgTask. The first two branches choose a
 * player from a stored preference. They use player when the preference equals its default, and
 * mediaPlayer when StringUtils.matches accepts it. If neither holds, nothing is played, but the
 * dialog still closes.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.nathnetwork.fftv.PlayStreamEPGActivity;

import app.strings.StringDecoder;
import text.StringUtils;
import prefs.PrefsManager;

public final class PlayStreamClickListener implements View.OnClickListener {
    public final int action;
    public final PlayStreamEPGActivity activity;
    public final AlertDialog dialog;

    public PlayStreamClickListener(PlayStreamEPGActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        PlayStreamEPGActivity activity = this.activity;
        String s = StringDecoder.StringDecryptor("ScKit-d6f1c49e2e10d5ee07fadce08d42f090", "ScKit-2ea37d48be2a3658");
        String s1 = StringDecoder.StringDecryptor("ScKit-99afc471708a8abd1d8caf695fe53ae1", "ScKit-2ea37d48be2a3658");
        String s2 = StringDecoder.StringDecryptor("ScKit-6fed1308128343b0e6618cbee6167ff0f5e63af5d7f574d84e77ace3ae100b82", "ScKit-2ea37d48be2a3658");

        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                // seek to the saved position with whichever player is configured
                if (PrefsManager.getInstance().getString(s2, s1).equals(s1)) {
                    activity.player.seekTo(activity.resumePosition);
                    // The seek bar counts whole seconds, so a resumePosition of 90500 ms sets the
                    // progress to 90.
                    activity.seekBar.setProgress(activity.resumePosition / 1000);
                    activity.resumePlayback();
                } else if (StringUtils.matches(s2, s1, s)) {
                    activity.mediaPlayer.setTime(activity.resumePosition);
                    activity.seekBar.setProgress(activity.resumePosition / 1000);
                    activity.resumePlayback();
                }
                dialog.dismiss();
                return;
            case 1:
                // start playback over from the beginning
                if (PrefsManager.getInstance().getString(s2, s1).equals(s1)) {
                    // In this branch startFromBeginning is set before resumePlayback, and the seek
                    // bar is left unchanged.
                    activity.player.seekTo(1L);
                    activity.startFromBeginning = true;
                    activity.resumePlayback();
                } else if (StringUtils.matches(s2, s1, s)) {
                    activity.mediaPlayer.setTime(0L);
                    activity.startFromBeginning = true;
                    activity.resumePlayback();
                }
                dialog.dismiss();
                return;
            default:
                // The task starts before the dialog closes; the clicked view is never read.
                new PlayStreamEpgTask(activity).execute();
                dialog.dismiss();
        }
    }
}
