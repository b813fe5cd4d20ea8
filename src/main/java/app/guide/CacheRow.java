package app.guide;

/**
 * One row of the guide cache. A programme of the XMLTV guide fills channel, start, stop, title and
 * description (start and stop as the guide writes them, e.g. "20240101120000 +0000"); a cached
 * watch row fills date, account, title, streamId and category.
 */
public final class CacheRow {
    public String channel;
    public String start;
    public String stop;
    public String title;
    public String description;
    public String date;
    public String account;
    public String streamId;
    public String category;
}
