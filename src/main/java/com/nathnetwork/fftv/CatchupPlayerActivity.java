package com.nathnetwork.fftv;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import app.strings.StringDecoder;
import app.ui.CatchupPlayerListener;
import app.ui.DelayedHideRunnable;
import app.ui.PlayerControlListener;
import app.ui.PlayerEventListener;
import app.ui.ProgressSeekListener;
import app.ui.StreamTapListener;
import playback.PlaybackController;

/**
 * The catch-up player: plays one archived programme (the address in the intent) with play/pause,
 * forward and back buttons and a timeline seek bar. A tap shows the controls; they hide again
 * after their delay, and the programme's info panel hides after its own.
 */
public class CatchupPlayerActivity extends Activity {

    /** The intent's extras: the archive address and the programme's title. */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    /** The programme's length in seconds: the timeline's length. */
    public static final String EXTRA_DURATION = "duration";
    /** How long the controls and the info panel stay up, in ms. */
    public static final long CONTROLS_DELAY = 3000L;

    public ExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    public PlaybackController playbackController;
    public String currentStream;
    /** The play/pause state, one of PlayerControlListener's two state values. */
    public String playState = StringDecoder.StringDecryptor("ScKit-ca26a71d97d6656b124094080144d82d", "ScKit-44d29ce4a4f52fd5");
    public Handler handler = new Handler();
    public Runnable controlsRunnable;
    public Handler hideHandler = new Handler();
    public DelayedHideRunnable hideRunnable;
    /** The position chosen on the timeline, in seconds from the programme's start. */
    public int seekPosition;
    public int minProgress;
    public double progressScale = 1.0;
    public SeekBar seekBar;
    public TextView positionText;
    public View playPauseButton;
    public View controlsLayout;
    public View controlsView;
    public View infoLayout;
    public View focusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchup_player);
        currentStream = getIntent().getStringExtra(EXTRA_URL);
        controlsLayout = findViewById(R.id.catchup_controls);
        controlsView = controlsLayout;
        infoLayout = findViewById(R.id.catchup_info);
        focusView = findViewById(R.id.catchup_play_pause);
        playPauseButton = focusView;
        seekBar = findViewById(R.id.catchup_seek_bar);
        positionText = findViewById(R.id.catchup_position);
        seekBar.setMax(getIntent().getIntExtra(EXTRA_DURATION, 0));
        ((TextView) findViewById(R.id.catchup_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));

        playPauseButton.setOnClickListener(new PlayerControlListener(this, 0));
        findViewById(R.id.catchup_forward).setOnClickListener(new PlayerControlListener(this, 1));
        findViewById(R.id.catchup_back).setOnClickListener(new PlayerControlListener(this, 2));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, 0));
        GestureDetector detector = new GestureDetector(this, new StreamTapListener(this, 0));
        findViewById(R.id.catchup_root).setOnTouchListener((view, event) -> detector.onTouchEvent(event));

        dataSourceFactory = new DefaultHttpDataSource.Factory();
        player = new ExoPlayer.Builder(this).build();
        playbackController = new PlaybackController(player);
        player.addListener(new PlayerEventListener(playbackController));
        player.addListener(new CatchupPlayerListener(this, currentStream));
        player.setMediaSource(buildMediaSource(Uri.parse(currentStream), dataSourceFactory));
        player.prepare();
        player.play();
        controlsLayout.setVisibility(View.GONE);
        hideHandler.postDelayed(new DelayedHideRunnable(this, 1), CONTROLS_DELAY);
    }

    /** The archive address as a media source of the player. */
    public static MediaSource buildMediaSource(Uri uri, DataSource.Factory factory) {
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    /** The controls were shown by a tap: they hide again after their delay. */
    public void onControlsShown() {
        scheduleControlsRunnable();
    }

    /** (Re)starts the delay after which the controls hide. */
    public void scheduleControlsRunnable() {
        if (controlsRunnable != null) {
            handler.removeCallbacks(controlsRunnable);
        }
        controlsRunnable = new DelayedHideRunnable(this, 0);
        handler.postDelayed(controlsRunnable, CONTROLS_DELAY);
    }

    /** Moves the stream to the chosen position (the buttons). */
    public void applySeek(String stream) {
        seekTo(player);
    }

    /** Moves the player to the chosen position (the timeline, on release). */
    public void seekTo(ExoPlayer target) {
        target.seekTo(seekPosition * 1000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        hideHandler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}
