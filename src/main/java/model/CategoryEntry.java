package model;

/** One provider category with its icon. */
public final class CategoryEntry {
    public String id;
    public String name;
    public String icon;
}
