package app.ui;

/** Overload marker: a null of this type passed to ChannelLoadTask's constructor. Picks the movie-items load (the default mode) of ChannelLoadTask. */
public final class HistorySelection {
    private HistorySelection() {
    }
}
