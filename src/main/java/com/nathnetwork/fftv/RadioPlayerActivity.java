package com.nathnetwork.fftv;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import app.strings.StringDecoder;
import app.ui.PlayerEventListener2;

/**
 * The radio player: plays the chosen radio entry through LibVLC, and plays it again when the
 * player reports that it stopped (PlayerEventListener2).
 */
public class RadioPlayerActivity extends Activity {

    public LibVLC libVLC;
    public MediaPlayer mediaPlayer;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);
        titleView = findViewById(R.id.radio_title);
        // the extras the channel list gives a player: the stream address and its name
        String url = getIntent().getStringExtra(StringDecoder.StringDecryptor("ScKit-ecffc325a9ed7dfec4d13eda6b83c51f", "ScKit-1da4be5add90b3a4"));
        titleView.setText(getIntent().getStringExtra(StringDecoder.StringDecryptor("ScKit-7241f765c76ee6d20bac207444b429f8", "ScKit-1da4be5add90b3a4")));
        libVLC = new LibVLC(this);
        mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.setEventListener(new PlayerEventListener2(this, url));
        playRadio(url);
    }

    public void playRadio(String url) {
        Media media = new Media(libVLC, Uri.parse(url));
        mediaPlayer.setMedia(media);
        media.release();
        mediaPlayer.play();
    }

    /** A stopped stream: it is played again (reconnect). */
    public static void accessInfoMethodRadio(RadioPlayerActivity activity, String url) {
        activity.playRadio(url);
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        libVLC.release();
        super.onDestroy();
    }
}
