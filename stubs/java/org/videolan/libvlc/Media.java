package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.interfaces.IMedia;

/**
 * Stand-in for LibVLC's media item (org.videolan.libvlc.Media): it keeps the address, the options
 * added to it and its tracks. A real media item finds its tracks when it is parsed; here a test
 * gives them with setTracks.
 */
public class Media implements IMedia {

    public final LibVLC libVLC;
    public final Uri uri;
    public final List<String> options = new ArrayList<>();
    private final List<IMedia.Track> tracks = new ArrayList<>();
    public boolean released;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Media(LibVLC libVLC, String path) {
        this(libVLC, Uri.parse(path));
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** Stand-in only: the tracks a parsed media item would report. */
    public void setTracks(IMedia.Track... list) {
        tracks.clear();
        for (IMedia.Track t : list) {
            tracks.add(t);
        }
    }

    /** The tracks of one type (IMedia.Track.Type). */
    public IMedia.Track[] getTracks(int type) {
        List<IMedia.Track> out = new ArrayList<>();
        for (IMedia.Track t : tracks) {
            if (t.type == type) {
                out.add(t);
            }
        }
        return out.toArray(new IMedia.Track[0]);
    }

    @Override
    public void release() {
        released = true;
    }
}
