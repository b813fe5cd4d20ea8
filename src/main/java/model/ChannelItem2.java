package model;

/** One content record read as a series (first group) or as a poster item (second group). */
public final class ChannelItem2 {
    public String num;
    public String name;
    public String seriesId;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    public String lastModified;
    public String rating;
    public String categoryId;

    public String id;
    public String subtitle;
    public String tag;
    public String imageUrl;
    public String groupId;
    public String order;
    public String added;
    public String type;
    public String details;
    public String extra;
    public String link;
}
