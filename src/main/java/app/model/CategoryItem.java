package app.model;

/** One provider category as the channel list reads it. */
public final class CategoryItem {
    public String categoryId;
    public String categoryName;
    public String parentId;
}
