package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import models.Recording;

/**
 * The store of the app's scheduled items (recordings, reminders, VPN configurations), one SQLite
 * file, "schedule.db"; kind picks the store a caller works with (3: recordings). Each scheduled
 * item carries a state, which the callers pass in as they read and change it. Kind 2 is the
 * programme reminders: a reminder keeps the channel's stream id, the programme's title and its
 * start and end as the guide shows them.
 */
public class MessageDialog extends SQLiteOpenHelper {

    public static final int KIND_RECORDINGS = 3;
    public static final int KIND_REMINDERS = 2;

    public final Context context;
    public final int kind;

    public MessageDialog(Context context, int kind) {
        super(context, "schedule.db", null, 1);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recordings (id TEXT PRIMARY KEY, channel_id TEXT, program_start TEXT, url TEXT,"
                + " channel_name TEXT, duration_mins TEXT, start_time TEXT, state TEXT)");
        db.execSQL(REMINDERS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The recordings in the given state, oldest start first. */
    public ArrayList<Recording> query(String state) {
        ArrayList<Recording> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("recordings", new String[]{"id", "channel_id", "program_start",
                "url", "channel_name", "duration_mins", "start_time"}, "state = ?", new String[]{state}, null, null,
                "start_time")) {
            while (c.moveToNext()) {
                Recording r = new Recording();
                r.id = c.getString(0);
                r.channelId = c.getString(1);
                r.programStart = c.getString(2);
                r.url = c.getString(3);
                r.channelName = c.getString(4);
                r.durationMinutes = c.getString(5);
                r.startTime = c.getString(6);
                list.add(r);
            }
        }
        return list;
    }

    /** Puts the recording with this id into the given state. */
    public void update(String state, String id) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        getWritableDatabase().update("recordings", values, "id = ?", new String[]{id});
    }

    /** Schedules a recording in the given state. */
    public void addRecording(Recording r, String state) {
        ContentValues values = new ContentValues();
        values.put("id", r.id);
        values.put("channel_id", r.channelId);
        values.put("program_start", r.programStart);
        values.put("url", r.url);
        values.put("channel_name", r.channelName);
        values.put("duration_mins", r.durationMinutes);
        values.put("start_time", r.startTime);
        values.put("state", state);
        getWritableDatabase().insertWithOnConflict("recordings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static final String REMINDERS_TABLE = "CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " stream_id TEXT, title TEXT, start TEXT, stop TEXT)";

    /** Keeps a reminder of a programme of the guide. */
    public void addReminder(String streamId, String title, String start, String stop) {
        ContentValues values = new ContentValues();
        values.put("stream_id", streamId);
        values.put("title", title);
        values.put("start", start);
        values.put("stop", stop);
        getWritableDatabase().insert("reminders", null, values);
    }

    /** The reminders, earliest start first, each a row of id, stream_id, title, start and stop. */
    public ArrayList<java.util.HashMap<String, String>> reminders() {
        ArrayList<java.util.HashMap<String, String>> rows = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, stream_id, title, start, stop FROM reminders ORDER BY start, id", null)) {
            while (c.moveToNext()) {
                java.util.HashMap<String, String> row = new java.util.HashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.put(c.getColumnName(i), c.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** Shows a message (a reminder's programme starting now) in a dialog. */
    public void show(String title, String message) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
