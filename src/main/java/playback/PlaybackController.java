package playback;

// shared-file placeholder (issue 9 fills it)
public class PlaybackController {
    public void update() {
    }

    public static void refresh(PlaybackController controller) {
    }
}
