package app.ui;

/** Overload marker: a null of this type passed to ChannelLoadTask's constructor. Picks the series-items load (mode 4) of ChannelLoadTask. */
public final class SearchOptions {
    private SearchOptions() {
    }
}
