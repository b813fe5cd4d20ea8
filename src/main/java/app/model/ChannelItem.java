package app.model;

/** One live channel of the content store, as the channel list reads it. */
public final class ChannelItem {
    public String id;
    public String num;
    public String name;
    public String streamType;
    public String streamId;
    public String icon;
    public String epgId;
    public String added;
    public String customSid;
    public String archive;
    public String directSource;
    public String archiveDuration;
    public String playlist;
    public String favorite;
    public String position;
    public String categoryId;
}
