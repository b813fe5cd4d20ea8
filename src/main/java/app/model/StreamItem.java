package app.model;

/** One movie (VOD stream) of the content store, as the channel list reads it. */
public final class StreamItem {
    public String id;
    public String num;
    public String name;
    public String streamType;
    public String streamId;
    public String icon;
    public String rating;
    public String added;
    public String categoryId;
    public String extension;
    public String customSid;
    public String directSource;
}
