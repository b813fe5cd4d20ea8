/*
 * Reacts to ExoPlayer events for one catchup stream owned by a CatchupPlayerActivity. On a
 * playback error it stops the activity's player, builds a new MediaSource from the stored URL and
 * prepares the player again. On a playback-parameter change it writes a verbose log line. The
 * listener owns no player of its own. It reads the activity's player and dataSourceFactory fields
 * directly, so both must be set before any error is delivered.
 */
package app.ui;

import android.net.Uri;
import android.util.Log;

import com.nathnetwork.fftv.CatchupPlayerActivity;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import app.strings.StringDecoder;

/**
 * Player listener for one catchup stream. Only onPlayerError and onPlaybackParametersChanged do anything; every other callback is left
 * empty.
 */
public final class CatchupPlayerListener implements Player.Listener {
    /**
     * Host activity whose player and dataSourceFactory are reused on every restart. The listener
     * keeps a strong reference to it for as long as the listener itself is registered.
     */
    public final CatchupPlayerActivity activity;
    /**
     * Kept as a string and parsed again with Uri.parse on each error. Because setMediaSource
     * resets the position, each restart begins at the stream's default position, not where
     * playback failed.
     */
    public final String streamUrl;

    public CatchupPlayerListener(CatchupPlayerActivity activity, String streamUrl) {
        super();
        this.activity = activity;
        this.streamUrl = streamUrl;
    }

    @Override  // Player.Listener
    public final void onSurfaceSizeChanged(int first, int second) {
    }

    @Override  // Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override  // Player.Listener
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override  // Player.Listener
    public final void onCues(CueGroup cues) {
    }

    @Override  // Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata metadata) {
    }

    /**
     * ExoPlayer also calls this with null when an error is cleared. The restart logic lives only
     * in onPlayerError, so nothing happens here in either case.
     */
    @Override  // Player.Listener
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override  // Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo info) {
    }

    @Override  // Player.Listener
    public final void onIsLoadingChanged(boolean flag) {
    }

    @Override  // Player.Listener
    public final void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override  // Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override  // Player.Listener
    public final void onPlayerError(PlaybackException error) {
        // The tag and message are produced at runtime by StringDecoder.StringDecryptor. The tag
        // arguments are identical to the ones used in onPlaybackParametersChanged, so both log
        // lines share one tag.
        Log.v(StringDecoder.StringDecryptor("ScKit-a6482e3d48f88f6161f6fc12f500503e", "ScKit-d5de672a14f8b1c2"), StringDecoder.StringDecryptor("ScKit-c9d5ee46073ecd0ac079016c938388247244c2cf6170bda74266a4c74c298c1e", "ScKit-d5de672a14f8b1c2"));
        // Restart playback of the same stream after an error
        CatchupPlayerActivity activity = this.activity;
        // stop() comes first so the player drops the failed source and returns to the idle state
        // before a replacement is installed.
        activity.player.stop();
        // A fresh MediaSource is built through the activity's static factory on every call, using
        // the shared dataSourceFactory. No retry count is kept, so each new error repeats this
        // whole sequence.
        MediaSource mediaSource = CatchupPlayerActivity.buildMediaSource(Uri.parse(this.streamUrl), activity.dataSourceFactory);
        activity.player.setMediaSource(mediaSource);
        // prepare() is needed after setMediaSource before the player leaves idle and starts
        // loading. playWhenReady is not touched, so whether playback resumes depends on the value
        // it already had.
        activity.player.prepare();
    }

    @Override  // Player.Listener
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override  // Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override  // Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean flag) {
    }

    @Override  // Player.Listener
    public final void onRenderedFirstFrame() {
    }

    /**
     * This is the older list-based cue callback, kept next to the CueGroup overload above. Neither
     * one renders subtitles here.
     */
    @Override  // Player.Listener
    public final void onCues(List<Cue> list) {
    }

    @Override  // Player.Listener
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override  // Player.Listener
    public final void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override  // Player.Listener
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override  // Player.Listener
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override  // Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes attributes) {
    }

    @Override  // Player.Listener
    public final void onVolumeChanged(float value) {
    }

    @Override  // Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        // Only logs. The new speed and pitch values in parameters are never read or applied.
        Log.v(StringDecoder.StringDecryptor("ScKit-a6482e3d48f88f6161f6fc12f500503e", "ScKit-d5de672a14f8b1c2"), StringDecoder.StringDecryptor("ScKit-c50e06db779bd6459c4a6ddf2a28c871e11a14eb58b4e279182a5659baa3e575dacbccfd79fe02e252b391a364d568f6", "ScKit-d5de672a14f8b1c2"));
    }

    @Override  // Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters size) {
    }

    @Override  // Player.Listener
    public final void onPlaybackStateChanged(int value) {
    }

    @Override  // Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override  // Player.Listener
    public final void onMediaItemTransition(MediaItem item, int reason) {
    }

    @Override  // Player.Listener
    public final void onIsPlayingChanged(boolean flag) {
    }
}
