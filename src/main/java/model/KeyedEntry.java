package model;

/** One keyed entry ("owner, separator, id") and its value. */
public final class KeyedEntry {
    public String key;
    public String value;
}
