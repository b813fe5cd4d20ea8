package controls;

/** A track list whose pick is named in the settings list: kind 0 is the audio tracks. */
public class SelectableTrackAdapter extends TrackAdapter {
    public int kind;
    public TrackControls owner;
}
