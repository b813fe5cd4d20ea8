package app.model;

/** A label shown next to a category name in the channel list: the category id and its text. */
public final class ChannelLabel {
    public String id;
    public String text;
}
