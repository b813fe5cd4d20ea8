package model;

/** One keyed entry of the content store read as "series id, separator, item id". */
public final class PlaylistEntry {
    public String compositeId;
}
