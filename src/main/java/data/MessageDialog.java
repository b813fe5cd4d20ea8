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
 * item carries a state, which the callers pass in as they read and change it.
 */
public class MessageDialog extends SQLiteOpenHelper {

    public static final int KIND_RECORDINGS = 3;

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

    /** Every recording with its state, oldest start first. */
    public ArrayList<Recording> queryAll() {
        ArrayList<Recording> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("recordings", new String[]{"id", "channel_id", "program_start",
                "url", "channel_name", "duration_mins", "start_time", "state"}, null, null, null, null, "start_time")) {
            while (c.moveToNext()) {
                Recording r = new Recording();
                r.id = c.getString(0);
                r.channelId = c.getString(1);
                r.programStart = c.getString(2);
                r.url = c.getString(3);
                r.channelName = c.getString(4);
                r.durationMinutes = c.getString(5);
                r.startTime = c.getString(6);
                r.state = c.getString(7);
                list.add(r);
            }
        }
        return list;
    }

    /**
     * Schedules a recording from the channel picker: its file (which also identifies it), the
     * channel's name and stream id, its state, its length in minutes and its start
     * (Methods.getNow() form). It records the channel's live stream address on the active account's server.
     */
    public void show(String file, String channelName, String channelId, String state, String durationMinutes,
                     String startTime) {
        Recording r = new Recording();
        r.id = file;
        r.programStart = file;
        r.channelName = channelName;
        r.channelId = channelId;
        model.AdResult account = AdConfig.activeAccount(context);
        r.url = account == null ? "" : com.nathnetwork.fftv.encryption.Encrypt.decrypt(account.encryptedUrl) + "live/"
                + com.nathnetwork.fftv.encryption.Encrypt.decrypt(account.encryptedUsername) + "/"
                + com.nathnetwork.fftv.encryption.Encrypt.decrypt(account.encryptedPassword) + "/" + channelId + ".ts";
        r.durationMinutes = durationMinutes;
        r.startTime = startTime;
        addRecording(r, state);
    }

    /** Deletes the recording whose file is path (the recordings store of this helper). */
    public void deleteRecording(String table, String path) {
        getWritableDatabase().delete("recordings", "program_start = ?", new String[]{path});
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
}
