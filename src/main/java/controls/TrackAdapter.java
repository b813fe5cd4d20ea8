package controls;

/**
 * A track list of the player controls' settings popup (RecordActionListener's default branch,
 * which the minifier merged in from the control view's own row click).
 */
public class TrackAdapter {
    /** The control view whose settings popup shows the list. */
    public TrackControls host;
}
