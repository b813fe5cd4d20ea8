package models;

/** One scheduled recording of the recordings store (data.MessageDialog, kind 3). */
public final class Recording {
    public String id;
    public String channelId;
    public String programStart;
    public String url;
    public String channelName;
    /** The length in whole minutes, as text. */
    public String durationMinutes;
    /** When to start, in the form Methods.getNow() returns. */
    public String startTime;
    /** Scheduled, recording or finished: the state tokens its readers and writers pass. */
    public String state;
}
