package org.videolan.libvlc;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;

/**
 * Stand-in for LibVLC's player (org.videolan.libvlc.MediaPlayer, native code that cannot load on
 * the JVM). It decodes nothing; it keeps the player's state (media, playing, time, length, volume)
 * and tells its listener of the state changes a real player reports (opening, playing, paused,
 * stopped), so the app's own code around it runs.
 */
public class MediaPlayer {

    /** A player event: its type, and the buffering percentage of a Buffering event. */
    public static class Event extends AbstractVLCEvent {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;

        private final float buffering;

        public Event(int type) {
            this(type, 0f);
        }

        public Event(int type, float buffering) {
            super(type);
            this.buffering = buffering;
        }

        public float getBuffering() {
            return buffering;
        }
    }

    /** Receives the player's events. */
    public interface EventListener {
        void onEvent(AbstractVLCEvent event);
    }

    public final LibVLC libVLC;
    private Media media;
    private boolean playing;
    private long time;
    private long length = -1;
    private int volume = 100;
    private EventListener listener;
    public boolean released;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        this.media = media;
        this.time = 0;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        fire(new Event(Event.Opening));
        fire(new Event(Event.Buffering, 100f));
        playing = true;
        fire(new Event(Event.Playing));
    }

    public void pause() {
        if (playing) {
            playing = false;
            fire(new Event(Event.Paused));
        }
    }

    public void stop() {
        if (media != null) {
            playing = false;
            time = 0;
            fire(new Event(Event.Stopped));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLength() {
        return length;
    }

    /** Stand-in only: the length a real player learns from the stream. */
    public void setLength(long length) {
        this.length = length;
    }

    public int getVolume() {
        return volume;
    }

    public int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    /** The current media's tracks of one type (IMedia.Track.Type). */
    public IMedia.Track[] getTracks(int type) {
        return media == null ? new IMedia.Track[0] : media.getTracks(type);
    }

    /** The id of the selected track of each type (IMedia.Track.Type); none when a type is off. */
    public final java.util.Map<Integer, String> selectedTracks = new java.util.HashMap<>();

    /** Selects the current media's track with this id; false when it has none. */
    public boolean selectTrack(String id) {
        for (int type = IMedia.Track.Type.Audio; type <= IMedia.Track.Type.Text; type++) {
            for (IMedia.Track track : getTracks(type)) {
                if (track.id.equals(id)) {
                    selectedTracks.put(type, id);
                    return true;
                }
            }
        }
        return false;
    }

    /** Turns off the tracks of one type. */
    public void unselectTrackType(int type) {
        selectedTracks.remove(type);
    }

    public void release() {
        playing = false;
        released = true;
    }

    private void fire(Event event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
