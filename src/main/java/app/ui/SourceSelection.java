package app.ui;

/** Overload marker: a null of this type passed to ChannelLoadTask's constructor. Picks the movie-groups load (mode 7) of ChannelLoadTask. */
public final class SourceSelection {
    private SourceSelection() {
    }
}
