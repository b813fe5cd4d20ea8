package app.model;

/** One saved (recently watched) entry: its label and value. */
public final class SavedEntry {
    public String label;
    public String value;
}
