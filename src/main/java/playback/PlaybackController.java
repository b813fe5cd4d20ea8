package playback;

// shared-file placeholder (issue 8 fills it)
public class PlaybackController {

    public void setPlaying(boolean playing) {
    }

    public void refresh() {
    }
}
