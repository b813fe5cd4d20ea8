package controls;

import com.google.android.exoplayer2.Tracks;

/** One track row of a track list: its group, its index in the group and its name. */
public final class TrackInfo {
    public Tracks.Group group;
    public int trackIndex;
    public String trackName;
}
