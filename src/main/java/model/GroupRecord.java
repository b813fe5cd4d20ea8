package model;

/** One channel group (a live category) as the multi-screen picker's group list reads it. */
public final class GroupRecord {
    public String id;
    public String name;
    public String image;
}
