package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import models.Recording;
import models.VpnConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.StringDecoder;

/**
 * The store of the app's scheduled items (recordings, reminders, VPN configurations), one SQLite
 * file, "schedule.db"; kind picks the store a caller works with (0: VPN profiles, 3: recordings). Each scheduled
 * item carries a state, which the callers pass in as they read and change it. Kind 2 is the
 * programme reminders: a reminder keeps the channel's stream id, the programme's title and its
 * start and end as the guide shows them.
 */
public class MessageDialog extends SQLiteOpenHelper {

    public static final int KIND_RECORDINGS = 3;
    public static final int KIND_VPN = 0;

    /** The VPN profiles: the downloaded server list (custom 0) and the added profiles (custom 1). */
    static final String VPN_TABLE = "CREATE TABLE vpn_configs (id TEXT PRIMARY KEY, name TEXT, server TEXT, auth_type TEXT,"
            + " username TEXT, password TEXT, config TEXT, custom INTEGER, selected INTEGER DEFAULT 0)";
    /** A profile's keys, as AddConfigClickListener names them: id, name, server, auth type, user, password, config. */
    static final String[][] VPN_KEYS = {
            {"id", StringDecoder.StringDecryptor("ScKit-52aec6d242b1f8fd04c04b9158781f12", "ScKit-ba45796c4e3eb4e1")},
            {"name", StringDecoder.StringDecryptor("ScKit-cd9eda2913c3f54314824e39ca6eedfb", "ScKit-3a603840cae0b453")},
            {"server", StringDecoder.StringDecryptor("ScKit-b9cf056eaed30b475448e0a108f6ef36", "ScKit-3a603840cae0b453")},
            {"auth_type", StringDecoder.StringDecryptor("ScKit-c404a18ff225ea819afc1b3782af645b", "ScKit-3a603840cae0b453")},
            {"username", StringDecoder.StringDecryptor("ScKit-fa568d500a7ea5fb83db854f3de94f99", "ScKit-3a603840cae0b453")},
            {"password", StringDecoder.StringDecryptor("ScKit-fbcf0ee067a86fcfc90ea7dcc7081ecb", "ScKit-3a603840cae0b453")},
            {"config", StringDecoder.StringDecryptor("ScKit-c2b74ea6aabca8ce8700f7e43ed13918", "ScKit-ba45796c4e3eb4e1")}};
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
        db.execSQL(VPN_TABLE);
        db.execSQL(REMINDERS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The recordings in the given state, oldest start first. */
    public ArrayList<Recording> query(String state) {
        return recordings("state = ?", new String[]{state});
    }

    /** Every recording with its state, oldest start first. */
    public ArrayList<Recording> queryAll() {
        return recordings(null, null);
    }

    private ArrayList<Recording> recordings(String where, String[] args) {
        ArrayList<Recording> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("recordings", new String[]{"id", "channel_id", "program_start",
                "url", "channel_name", "duration_mins", "start_time", "state"}, where, args, null, null, "start_time")) {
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
        r.url = listeners.ItemClickListener.streamUrl(context, "live", channelId, "ts", "");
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

    // ---- VPN profiles (kind 0) ----

    /** Stores the downloaded server list in place of the previous one; the chosen server stays chosen. */
    public void showList(JSONArray servers, Context context) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("vpn_configs", "custom = 0 AND selected = 0", null);
        insertProfiles(db, servers, 0);
    }

    /** Stores the profiles the user added. */
    public void saveEntries(JSONArray profiles, Context context) {
        insertProfiles(getWritableDatabase(), profiles, 1);
    }

    private static void insertProfiles(SQLiteDatabase db, JSONArray profiles, int custom) {
        for (int i = 0; i < profiles.length(); i++) {
            JSONObject profile = profiles.optJSONObject(i);
            ContentValues values = new ContentValues();
            for (String[] key : VPN_KEYS) {
                values.put(key[0], profile.optString(key[1], ""));
            }
            values.put("custom", custom);
            if (db.update("vpn_configs", values, "id = ?", new String[]{values.getAsString("id")}) == 0) {
                db.insert("vpn_configs", null, values);
            }
        }
    }

    /** The profiles, servers before added ones; with chosenFirst the chosen profile comes first. */
    public ArrayList<VpnConfig> getVpnConfigs(boolean chosenFirst) {
        ArrayList<VpnConfig> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("vpn_configs", new String[]{"id", "name", "server", "auth_type",
                "username", "password", "config"}, null, null, null, null, (chosenFirst ? "selected DESC, " : "") + "custom, name")) {
            while (c.moveToNext()) {
                VpnConfig config = new VpnConfig();
                config.id = c.getString(0);
                config.name = c.getString(1);
                config.server = c.getString(2);
                config.authType = c.getString(3);
                config.username = c.getString(4);
                config.password = c.getString(5);
                config.configUrl = c.getString(6);
                list.add(config);
            }
        }
        return list;
    }

    /** Makes the profile with this id the chosen one. */
    public void select(String id) {
        getWritableDatabase().execSQL("UPDATE vpn_configs SET selected = (id = ?)", new Object[]{id});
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
