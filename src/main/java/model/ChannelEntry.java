package model;

/**
 * One live channel as the multi-screen picker's channel list reads it (LoadListTask copies the
 * fields into a twelve-key row). url is the channel's own source, empty when the provider's address
 * is to be built from the account.
 */
public final class ChannelEntry {
    public String id;
    public String title;
    public String name;
    public String info;
    public String startTime;
    public String endTime;
    public String iconUrl;
    public String groupId;
    public String category;
    public String date;
    public String quality;
    public String url;
}
