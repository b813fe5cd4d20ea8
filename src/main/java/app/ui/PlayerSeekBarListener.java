/*
 * Listens to a seek bar on the EPG playback screen and, in mode 0, turns its position into a seek
 * on the player backend selected by stored settings. Bar progress is in seconds and is multiplied
 * by 1000 for the millisecond seek, so progress 90 seeks to 90000 ms. While the bar is dragged,
 * onProgressChanged seeks only for user changes and only when a first setting matches one of two
 * values. On release, onStopTrackingTouch seeks without that first check. Both paths pick
 * ExoPlayer or libVLC by matching a player setting and then call updateControls. Modes other than
 * 0 only write a debug log.
 */
package app.ui;

import android.util.Log;
import android.widget.SeekBar;

import com.nathnetwork.fftv.PlayStreamEPGActivity;

import org.videolan.libvlc.MediaPlayer;

import app.strings.StringDecoder;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 enables seeking; every other value only logs.
     */
    public final int type;
    public final PlayStreamEPGActivity activity;

    public PlayerSeekBarListener(PlayStreamEPGActivity playStreamEPGActivity, int type) {
        this.type = type;
        this.activity = playStreamEPGActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        int type = this.type;
        String message = StringDecoder.StringDecryptor(
                "ScKit-a633f594d128f9f910d4d15616bb0eaf526a4926e5f2b182bef10c06400af177af53200efe1f60b5c2a917d5072d5f35243bc8d8acc8c9ca3909df2a409bb372",
                "ScKit-6ee0157bd9124fb2");
        String literalTag = StringDecoder.StringDecryptor(
                "ScKit-6df846691dd82dc5d6476b30af7fecb8",
                "ScKit-6ee0157bd9124fb2");

        switch (type) {
            case 0:
                if (fromUser) {
                    PlayStreamEPGActivity playStreamEPGActivity = this.activity;
                    // The bar is read through the activity instead of using progressValue. Times
                    // 1000 turns seconds into the milliseconds both players take; for example, 125
                    // becomes 125000.
                    int progress = playStreamEPGActivity.seekBar.getProgress() * 1000;
                    // Stored on the activity, and both player calls below read this same field.
                    playStreamEPGActivity.seekPosition = progress;

                    String settingName = StringDecoder.StringDecryptor(
                            "ScKit-b6b07358d8c92a22582ed37d91a63bd6",
                            "ScKit-6ee0157bd9124fb2");
                    String settingFallback = StringDecoder.StringDecryptor(
                            "ScKit-73d57b2c02dfd8f9f4fd25c24a8ec1c7",
                            "ScKit-6ee0157bd9124fb2");

                    // First gate: seeking during a drag happens only when this setting matches
                    // either decoded value. Otherwise the drag only records seekPosition.
                    if (text.StringUtils.matches(settingName, settingFallback, StringDecoder.StringDecryptor(
                            "ScKit-f310a89f2fa160ad5c7d63af7f0664f5",
                            "ScKit-6ee0157bd9124fb2"))
                            || text.StringUtils.matches(settingName, settingFallback, StringDecoder.StringDecryptor(
                            "ScKit-d03f225e31f60729a749d7387daafe7f",
                            "ScKit-6ee0157bd9124fb2"))) {

                        String playerSettingName = StringDecoder.StringDecryptor(
                                "ScKit-58a750f1003faf1138b0949512e3eef5d07907f2a5f18bfc8484335de5f8e15b",
                                "ScKit-dd2b6c7f936cff9e");
                        String playerSettingFallback = StringDecoder.StringDecryptor(
                                "ScKit-5e560e21abf41e234bc2c897143c3ccb",
                                "ScKit-dd2b6c7f936cff9e");

                        // This branch is taken when the player setting matches its own fallback
                        // value, and it seeks through ExoPlayer.
                        if (text.StringUtils.matches(playerSettingName, playerSettingFallback, playerSettingFallback)) {
                            com.google.android.exoplayer2.ExoPlayer player = playStreamEPGActivity.player;
                            // A null player skips the seek, but updateControls below still runs.
                            if (player != null) {
                                player.seekTo(playStreamEPGActivity.seekPosition);
                            }
                        } else if (text.StringUtils.matches(playerSettingName, playerSettingFallback, StringDecoder.StringDecryptor(
                                "ScKit-e1f27e9e3b8e2f55e4253a33ed6e18ca",
                                "ScKit-dd2b6c7f936cff9e"))) {
                            MediaPlayer mediaPlayer = playStreamEPGActivity.mediaPlayer;
                            if (mediaPlayer != null) {
                                mediaPlayer.setTime(playStreamEPGActivity.seekPosition);
                            }
                        }
                        // Runs after either backend branch, and also when neither player setting
                        // matches.
                        playStreamEPGActivity.updateControls();
                    }
                }
                break;

            case 1:
                // Modes other than 0 ignore the position and only write a debug log.
                Log.d(literalTag, message);
                break;

            default:
                Log.d(literalTag, message);
                break;
        }
    }

    /**
     * Nothing happens on touch start; seeking is driven by progress changes and by release.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int type = this.type;
        String message = StringDecoder.StringDecryptor(
                "ScKit-643c34069548d3669614e0fbe8ad1f2ca8b71adcb50792befe0a8d81b6b526326f69fd64682fbf1e4ce80606d0352d07",
                "ScKit-dd2b6c7f936cff9e");
        String literalTag = StringDecoder.StringDecryptor(
                "ScKit-65bc9d2225939295d6a1f74ddf51e277",
                "ScKit-dd2b6c7f936cff9e");

        switch (type) {
            case 0:
                String settingName = StringDecoder.StringDecryptor(
                        "ScKit-58a750f1003faf1138b0949512e3eef5d07907f2a5f18bfc8484335de5f8e15b",
                        "ScKit-dd2b6c7f936cff9e");
                String settingFallback = StringDecoder.StringDecryptor(
                        "ScKit-5e560e21abf41e234bc2c897143c3ccb",
                        "ScKit-dd2b6c7f936cff9e");

                // Unlike onProgressChanged, release skips the first setting gate and leaves
                // seekPosition unchanged.
                boolean matchesFallback = text.StringUtils.matches(settingName, settingFallback, settingFallback);
                PlayStreamEPGActivity playStreamEPGActivity = this.activity;

                if (matchesFallback) {
                    if (playStreamEPGActivity.player != null) {
                        // Seeks straight from the bar's current progress, for example 30 to 30000
                        // ms.
                        playStreamEPGActivity.player.seekTo(playStreamEPGActivity.seekBar.getProgress() * 1000);
                    }
                } else if (text.StringUtils.matches(settingName, settingFallback, StringDecoder.StringDecryptor(
                        "ScKit-e1f27e9e3b8e2f55e4253a33ed6e18ca",
                        "ScKit-dd2b6c7f936cff9e"))) {
                    // The libVLC path uses the same seconds-to-milliseconds conversion before
                    // setTime.
                    int progress = playStreamEPGActivity.seekBar.getProgress() * 1000;
                    if (playStreamEPGActivity.mediaPlayer != null) {
                        playStreamEPGActivity.mediaPlayer.setTime(progress);
                    }
                }

                String theme = PlayStreamEPGActivity.THEME;
                // Runs on every release in mode 0, whether or not either backend matched.
                playStreamEPGActivity.updateControls();
                break;

            case 1:
                // Other modes ignore the release and only write a debug log.
                Log.d(literalTag, message);
                break;

            default:
                Log.d(literalTag, message);
                break;
        }
    }
}
