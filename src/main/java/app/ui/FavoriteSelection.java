package app.ui;

/** Overload marker: a null of this type passed to ChannelLoadTask's constructor. Picks the live-categories load (mode 5) of ChannelLoadTask. */
public final class FavoriteSelection {
    private FavoriteSelection() {
    }
}
