package model;

/**
 * One provider category (not an account) as the category lists read it: its id, its name and its
 * third column (the parent id), which the callers read as value, extra or info.
 */
public final class AccountRecord {
    public String id;
    public String name;
    public String value;
    public String extra;
    public String info;
}
