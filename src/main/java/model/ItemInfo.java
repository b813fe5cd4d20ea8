package model;

/** One user list (custom category): id, name and detail. */
public final class ItemInfo {
    public String id;
    public String name;
    public String detail;
}
