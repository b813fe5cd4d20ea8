package org.videolan.libvlc.interfaces;

import android.net.Uri;

/** Stand-in for LibVLC's media interface (org.videolan.libvlc.interfaces.IMedia) and its Track. */
public interface IMedia {

    Uri getUri();

    void release();

    /** One elementary stream of a media item. */
    class Track {

        /** The track types as LibVLC numbers them. */
        public static final class Type {
            public static final int Unknown = -1;
            public static final int Audio = 0;
            public static final int Video = 1;
            public static final int Text = 2;

            private Type() {
            }
        }

        public final int type;
        public final String id;
        public final String name;

        public Track(int type, String id, String name) {
            this.type = type;
            this.id = id;
            this.name = name;
        }
    }
}
