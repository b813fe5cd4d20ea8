package playback;

import com.google.android.exoplayer2.Player;

/**
 * The catch-up player's playback control (player-controls code that the minifier merged into the
 * app): it keeps whether the player is to play and the position it last read. update reads the
 * position from the player (PlayerEventListener's type 2 calls it on seeks and new timelines);
 * refresh hands the play state to the player.
 */
public class PlaybackController {

    public final Player player;
    public boolean playing = true;
    public long position;

    public PlaybackController(Player player) {
        this.player = player;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void update() {
        position = player.getCurrentPosition();
    }

    public void refresh() {
        player.setPlayWhenReady(playing);
    }

    public static void refresh(PlaybackController controller) {
        controller.refresh();
    }
}
