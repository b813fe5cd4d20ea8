/*
 * Handles clicks on the catchup player's control buttons, with the action code fixed at
 * construction: 0 toggles play and pause, 1 seeks forward and any other value seeks back. The
 * listener reads and writes the activity's fields directly (playState, seekPosition, seekBar,
 * handler) and calls back into it to apply seeks and schedule controlsRunnable.
 */
package app.ui;

import android.view.View;

import com.nathnetwork.fftv.CatchupPlayerActivity;

import playback.PlaybackController;
import app.strings.StringDecoder;
import text.StringUtils;

public final class PlayerControlListener implements View.OnClickListener {
    public final CatchupPlayerActivity playerActivity;
    public final int action; // 0 ise OYNATMA, 1 ise İLERİ, aksi halde GERİ

    public PlayerControlListener(CatchupPlayerActivity playerActivity, int action) {
        this.playerActivity = playerActivity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: // oynatma/duraklatma işlemi yapan parçacık
                String decoded = StringDecoder.StringDecryptor("ScKit-4e93ad58f3ffec16e2b65f28374bc3b8", "ScKit-44d29ce4a4f52fd5");
                // playState must be non-null here, since equals is called on it.
                boolean equals = (playerActivity.playState).equals(decoded);
                String secondOption = StringDecoder.StringDecryptor("ScKit-f892c3ff2fb4ef7a673c8fbf8323e69d", "ScKit-44d29ce4a4f52fd5");
                String firstOption = StringDecoder.StringDecryptor("ScKit-9c62687e6aa39f01faf1c4e0b852d264", "ScKit-44d29ce4a4f52fd5");
                String setting = StringDecoder.StringDecryptor("ScKit-a221e11d69c665f341d769e57ac64716df2e59f5a5dd9e2b6968da9a0086599d", "ScKit-44d29ce4a4f52fd5");

                // Each branch stores the state that sends the next click to the other branch, so
                // repeated clicks alternate between playing and pausing.
                if (equals) {
                    // The setting, tested with StringUtils.matches against the two options, picks
                    // whether playbackController or player is driven; if neither test passes, only
                    // the state, icon and timer change.
                    if (StringUtils.matches(setting, firstOption, firstOption)) {
                        PlaybackController controller = playerActivity.playbackController;
                        controller.setPlaying(true);
                        controller.refresh();
                    } else if (StringUtils.matches(setting, firstOption, secondOption)) {
                        // play() is called only when the player is not already playing.
                        if (!playerActivity.player.isPlaying()) playerActivity.player.play();
                    }

                    playerActivity.playState = StringDecoder.StringDecryptor("ScKit-ca26a71d97d6656b124094080144d82d", "ScKit-44d29ce4a4f52fd5");
                    playerActivity.playPauseButton.setBackgroundResource(2131232131);

                    // Cancels any pending controlsRunnable; the pause branch schedules it again
                    // instead.
                    if (playerActivity.controlsRunnable != null)
                        playerActivity.handler.removeCallbacks(playerActivity.controlsRunnable);
                } else {
                    if (StringUtils.matches(setting, firstOption, firstOption)) {
                        if (playerActivity.playbackController != null) {
                            playerActivity.playbackController.setPlaying(false);
                            playerActivity.playbackController.refresh();
                        }
                    } else if (StringUtils.matches(setting, firstOption, secondOption)) {
                        if (playerActivity.player.isPlaying()) playerActivity.player.pause();
                    }

                    playerActivity.playState = decoded;
                    playerActivity.playPauseButton.setBackgroundResource(2131232132);

                    playerActivity.scheduleControlsRunnable();
                }
                break;

                // ileri sarma işlemi yapan parçacık
            case 1:
                // Moves the position 60 units forward, e.g. 120 becomes 180; seekPosition is not
                // bounded here, while the seek bar clamps the progress it shows to its range.
                playerActivity.seekPosition=playerActivity.seekPosition+60;
                playerActivity.seekBar.setProgress(playerActivity.seekPosition);
                // Applies the new position to the current stream.
                playerActivity.applySeek(playerActivity.currentStream);

                playerActivity.scheduleControlsRunnable();
                break;

                // geri sarma işlemi yapan parçacık
            default:
                // Moves 60 units back, so 30 becomes -30.
                playerActivity.seekPosition=playerActivity.seekPosition-60;
                playerActivity.seekBar.setProgress(playerActivity.seekPosition);
                playerActivity.applySeek(playerActivity.currentStream);

                playerActivity.scheduleControlsRunnable();
                break;
        }
    }
}
