/*
 * Routes ExoPlayer callbacks to one of three behaviours chosen by type, acting on the object held
 * in target. Type 0 drives a PlayStreamEPGActivity: it logs, shows or hides its buffering view,
 * records a player state string, and retries a failed stream by switching sourceType and
 * rebuilding the media source. Type 1 calls PlayStreamEPGActivity.onPlaybackStopped on errors and
 * when playback ends. Any other type refreshes a PlaybackController when the timeline, position,
 * repeat mode or playing state changes. Each branch casts target, so a type paired with the wrong
 * object throws ClassCastException; most callbacks are empty.
 */
package app.ui;

import android.view.View;
import android.net.Uri;
import android.util.Log;

import app.strings.StringDecoder;
import playback.PlaybackController;
import prefs.PrefsManager;
import text.StringUtils;

import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.google.android.exoplayer2.*;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {

    /**
     * Selects the branch in every non-empty callback; it is public and not final, so changing it
     * redirects later events.
     */
    public int type;
    /**
     * Cast to PlayStreamEPGActivity for types 0 and 1 and to PlaybackController otherwise, so it
     * must match type.
     */
    public final Object target;

    /**
     * Uses type 2, which falls to the default branch of each switch, giving the PlaybackController
     * behaviour.
     */
    public PlayerEventListener(PlaybackController playbackController) {
        this.type = 2;
        this.target = playbackController;
    }

    /**
     * The caller must pass 0 or 1 with a PlayStreamEPGActivity, or any other value with a
     * PlaybackController.
     */
    public PlayerEventListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onSurfaceSizeChanged(int first, int second) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only the controller branch reacts: it calls update on the instance and then the static
        // refresh with it.
        switch (this.type) {
            case 0:
            case 1:
                return;
            default:
                ((PlaybackController) this.target).update();
                PlaybackController.refresh((PlaybackController) this.target);
                return;
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        int i2 = this.type;
        Object target = this.target;
        switch (i2) {
            case 0:
            case 1:
                return;
            default:
                // An empty timeline, such as after the media is cleared, is skipped, so the
                // controller is neither updated nor refreshed.
                if (timeline.isEmpty()) {
                    return;
                }
                ((PlaybackController) target).update();
                PlaybackController.refresh((PlaybackController) target);
                return;
        }
    }

    @Override
    public final void onCues(com.google.android.exoplayer2.text.CueGroup value) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata value) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        int i = this.type;
        Object target = this.target;
        // Type 0 only logs here; the retry runs in onPlayerError. Type 1 treats this callback as a
        // stop.
        switch (i) {
            case 0:
                Log.d(StringDecoder.decode("ScKit-d0a4d7e3ff6ab08cfb47eadca78ed6c2", "ScKit-134aa9682d2a859b"),
                        StringDecoder.decode("ScKit-6a3c7996ad31ff0a6690a84a889e3e6589b6602746ae82a86fa88dfab576f0a377abc2e9fab4788204bde5d811cb9bcd",
                                "ScKit-134aa9682d2a859b"));
                return;
            case 1:
                PlayStreamEPGActivity.onPlaybackStopped((PlayStreamEPGActivity) target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo value) {
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                Log.d(StringDecoder.decode("ScKit-d0a4d7e3ff6ab08cfb47eadca78ed6c2", "ScKit-134aa9682d2a859b"),
                        StringDecoder.decode("ScKit-6a3c7996ad31ff0a6690a84a889e3e65d363d72851f72afdb3af454ba7b9ff497d1a79271a6dd1bf8a32628d3ec5217d",
                                "ScKit-134aa9682d2a859b"));
                PlayStreamEPGActivity playStreamEPGActivity = (PlayStreamEPGActivity) target;
                String str2 = playStreamEPGActivity.sourceType;
                // Dereferences sourceType so that a null value throws NullPointerException before
                // the switch.
                str2.getClass();
                // Acts as a no-match marker. If sourceType matches none of the three cases, c
                // keeps this value and sourceType is left unchanged, but the source is still
                // rebuilt below.
                char c = 65535;
                // Switching on hashCode and then confirming with equals is the usual expansion of
                // a switch on a String. The hash of the empty string is 0.
                switch (str2.hashCode()) {
                    case 0:
                        if (str2.equals("")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 103407:
                        if (str2.equals(StringDecoder.decode("ScKit-ecd5717593902bf24e0cd14af6e12596", "ScKit-134aa9682d2a859b"))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 106069776:
                        if (str2.equals(StringDecoder.decode("ScKit-8624ec889640e465cbd41e1164fcb500", "ScKit-134aa9682d2a859b"))) {
                            c = 2;
                            break;
                        }
                        break;
                }
                // Switch to the other source type and rebuild the media source
                switch (c) {
                    // An empty sourceType and the value matched by case 2 both move to the value
                    // matched by case 1, and that value moves back. Repeated errors therefore
                    // alternate between the two values.
                    case 0:
                    case 2:
                        playStreamEPGActivity.sourceType = StringDecoder.decode("ScKit-ecd5717593902bf24e0cd14af6e12596", "ScKit-134aa9682d2a859b");
                        break;
                    case 1:
                        playStreamEPGActivity.sourceType = StringDecoder.decode("ScKit-8624ec889640e465cbd41e1164fcb500", "ScKit-134aa9682d2a859b");
                        break;
                }
                // Stops the failed playback before replacing the source. The new source uses the
                // same streamUrl and dataSourceFactory, so sourceType is the only field changed
                // between attempts.
                playStreamEPGActivity.player.stop();
                playStreamEPGActivity.player.setMediaSource(playStreamEPGActivity.buildMediaSource(Uri.parse(playStreamEPGActivity.streamUrl), playStreamEPGActivity.dataSourceFactory));
                String str3 = StringDecoder.decode("ScKit-752504052c49c6830ea024d6e74c7eb4", "ScKit-134aa9682d2a859b");
                String str4 = StringDecoder.decode("ScKit-44150fe9c730c9f91af7087990adecd3", "ScKit-134aa9682d2a859b");
                // If the stored preference equals its default, or StringUtils.matches accepts the
                // key and default, scaling mode 2 is set first. In ExoPlayer that is scale to fit
                // with cropping. Both paths call prepare.
                if (PrefsManager.getInstance().getString(str3, str4).equals(str4) || StringUtils.matches(str3, str4,
                        StringDecoder.decode("ScKit-069076f8fc2ad90cddffd06bb71be967", "ScKit-134aa9682d2a859b"))) {
                    playStreamEPGActivity.player.setVideoScalingMode(2);
                    playStreamEPGActivity.player.prepare();
                } else {
                    playStreamEPGActivity.player.prepare();
                }
                // Starts playback as soon as the rebuilt source is ready, with no user action
                // needed.
                playStreamEPGActivity.player.setPlayWhenReady(true);
                return;
            // Type 1 ends playback on any error instead of retrying.
            case 1:
                PlayStreamEPGActivity.onPlaybackStopped((PlayStreamEPGActivity) target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTracksChanged(Tracks value) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(com.google.android.exoplayer2.trackselection.TrackSelectionParameters value) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean flag) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onCues(List<com.google.android.exoplayer2.text.Cue> list) {
    }

    @Override
    public final void onEvents(Player player, Player.Events value) {
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        int i2 = this.type;
        Object target = this.target;
        // Type 0 only logs. The controller branch calls refresh without update, unlike the
        // timeline and position callbacks.
        switch (i2) {
            case 0:
                Log.d(StringDecoder.decode("ScKit-d0a4d7e3ff6ab08cfb47eadca78ed6c2", "ScKit-134aa9682d2a859b"),
                        StringDecoder.decode("ScKit-f96add2c31fec51c816b05297c18a8c4e379b8dcdc847ab716e520fe9f92e80e13ca63c9f75d9aa43ba1bd6d6204a5a9",
                                "ScKit-134aa9682d2a859b"));
                return;
            case 1:
                return;
            default:
                PlaybackController.refresh((PlaybackController) target);
                return;
        }
    }

    @Override
    public final void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes value) {
    }

    @Override
    public final void onVolumeChanged(float value) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters value) {
    }

    @Override
    public final void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize value) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        int i2 = this.type;
        Object target = this.target;
        switch (i2) {
            case 0:
                // State 2 is buffering. The buffering view appears only when showBuffering is set,
                // but playerState is updated either way.
                if (i == 2) {
                    PlayStreamEPGActivity playStreamEPGActivity = (PlayStreamEPGActivity) target;
                    if (playStreamEPGActivity.showBuffering) {
                        playStreamEPGActivity.bufferingView.setVisibility(View.VISIBLE);
                    }
                    playStreamEPGActivity.playerState = StringDecoder.decode("ScKit-42f29a9ff512c478dd6c137ab049e1bf", "ScKit-134aa9682d2a859b");
                    return;
                } else {
                    // Idle, ready and ended all count as not buffering, so the view is hidden and
                    // playerState is set to its other value.
                    PlayStreamEPGActivity playStreamEPGActivity2 = (PlayStreamEPGActivity) target;
                    playStreamEPGActivity2.bufferingView.setVisibility(View.INVISIBLE);
                    playStreamEPGActivity2.playerState = StringDecoder.decode("ScKit-3d04de2d808a0840d4f012e77f73a7f0", "ScKit-034e797be8be3983");
                    return;
                }
            case 1:
                // State 4 is ended; type 1 reports the stop only then.
                if (i != 4) {
                    return;
                }
                PlayStreamEPGActivity.onPlaybackStopped((PlayStreamEPGActivity) target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands value) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem value, int reason) {
    }

    @Override
    public final void onIsPlayingChanged(boolean flag) {
        int i = this.type;
        Object target = this.target;
        // Only the controller branch reacts, refreshing on every change between playing and not
        // playing.
        switch (i) {
            case 0:
            case 1:
                return;
            default:
                PlaybackController.refresh((PlaybackController) target);
                return;
        }
    }
}
