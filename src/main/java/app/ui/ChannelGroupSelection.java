package app.ui;

/** Overload marker: a null of this type passed to ChannelLoadTask's constructor. Picks the series-categories load (mode 3) of ChannelLoadTask. */
public final class ChannelGroupSelection {
    private ChannelGroupSelection() {
    }
}
