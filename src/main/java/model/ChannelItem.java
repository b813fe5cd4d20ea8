/*
 * Plain holder with no logic: every field is text and stays null until a reader sets it.
 */
package model;

/** One content record read as a live channel (first group) or as a titled item (second group). */
public final class ChannelItem {
    /**
     * First group: the twelve live-table columns PlayerListItem lists (stream_id through
     * tv_archive_duration), followed by four per-user fields from userId on.
     */
    public String num;
    public String name;
    public String streamType;
    public String streamId;
    public String streamIcon;
    public String epgChannelId;
    public String added;
    public String categoryId;
    public String customSid;
    public String tvArchive;
    public String directSource;
    public String tvArchiveDuration;
    public String userId;
    public String sortOrder;
    public String favorite;
    public String lastWatched;

    /**
     * Second group, for a titled item; its id is a field of its own, apart from streamId above.
     */
    public String id;
    public String subtitle;
    public String description;
    public String credits;
    public String creator;
    public String genre;
    public String releaseDate;
    public String rating;
    public String duration;
    public String groupId;
    public String order;
    public String backdropUrl;
    public String trailerUrl;
    public String details;
    public String type;
}
