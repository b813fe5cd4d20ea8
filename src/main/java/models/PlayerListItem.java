package models;

/**
 * One live channel as the player's channel list reads it (PlayStreamEpgTask copies the fields into
 * a twelve-key row in this order): first to twelfth are the live table's columns stream_id, num,
 * name, stream_type, stream_icon, epg_channel_id, added, category_id, custom_sid, tv_archive,
 * direct_source and tv_archive_duration.
 */
public final class PlayerListItem {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;
    public String eighth;
    public String ninth;
    public String tenth;
    public String eleventh;
    public String twelfth;
}
