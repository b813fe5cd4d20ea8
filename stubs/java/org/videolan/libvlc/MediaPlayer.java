package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;

/**
 * Stand-in for LibVLC's player (org.videolan.libvlc.MediaPlayer, native code that cannot load on
 * the JVM). It decodes nothing; it keeps the player's state (media, playing, time, length, volume)
 * and tells its listener of the state changes a real player reports (opening, playing, paused,
 * stopped), so the app's own code around it runs. An http(s) media is read from its address on a
 * thread of its own, as a real player fetches it: when the data ends the player stops (Stopped),
 * when it can't be read it reports an error (EncounteredError); both arrive on the main thread.
 * A media item with a stream-output option that names a file (":sout=#file{dst=PATH}", or a
 * "dst=PATH" inside any ":sout=" chain) is recorded as LibVLC does it: the bytes read from the
 * media's address are copied into that file.
 */
public class MediaPlayer {

    /** A player event: its type, and the buffering percentage of a Buffering event. */
    public static class Event extends AbstractVLCEvent {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EncounteredError = 0x10a;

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
    /** Counts plays and stops, so a reading thread reports only for the play that started it. */
    private volatile int session;
    private Thread reader;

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
        String scheme = media.getUri().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            int current = ++session;
            String address = media.getUri().toString();
            String target = recordTarget(media);
            reader = new Thread(() -> read(address, target, current), "libvlc-stand-in");
            reader.setDaemon(true);
            reader.start();
        }
    }

    /** The file a ":sout=" option of the media sends the stream to, or null. */
    private static String recordTarget(Media media) {
        for (String option : media.options) {
            int sout = option.indexOf("sout=");
            int dst = option.lastIndexOf("dst=");
            if (sout >= 0 && dst > sout) {
                String path = option.substring(dst + 4);
                int end = path.length();
                for (char stop : new char[]{',', '}'}) {
                    int at = path.indexOf(stop);
                    if (at >= 0 && at < end) {
                        end = at;
                    }
                }
                return path.substring(0, end);
            }
        }
        return null;
    }

    /**
     * Reads the stream to its end while this play lasts, copying it into the recording file when
     * there is one, then reports how it ended.
     */
    private void read(String address, String target, int current) {
        int type = Event.Stopped;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = target == null ? OutputStream.nullOutputStream() : new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while (session == current && (n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            type = Event.EncounteredError;
        }
        int ended = type;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session == current && playing && !released) {
                playing = false;
                fire(new Event(ended));
            }
        });
    }

    /** Ends the current play's reading, and waits until its recording file is written. */
    private void endReading() {
        session++;
        if (reader != null && reader != Thread.currentThread()) {
            try {
                reader.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        reader = null;
    }

    public void pause() {
        if (playing) {
            playing = false;
            fire(new Event(Event.Paused));
        }
    }

    public void stop() {
        endReading();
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
        endReading();
        playing = false;
        released = true;
    }

    private void fire(Event event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
