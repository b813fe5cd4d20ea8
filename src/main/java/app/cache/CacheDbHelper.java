package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.guide.CacheRow;

/**
 * The guide cache (file "guide_cache.db"): the programmes of the XMLTV guide, one row each, with
 * their start and stop also kept as epoch seconds for the time lookups. The int the callers pass
 * (2) names this store.
 */
public final class CacheDbHelper extends SQLiteOpenHelper {

    /** The time format of the XMLTV guide's start and stop attributes. */
    public static final String XMLTV_TIME = "yyyyMMddHHmmss Z";

    public CacheDbHelper(Context context, int store) {
        super(context, "guide_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE programmes (channel TEXT, start TEXT, stop TEXT, title TEXT, description TEXT,"
                + " start_ts INTEGER, stop_ts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Epoch seconds of an XMLTV time, or 0 when it can't be read. */
    public static long seconds(String xmltvTime) {
        try {
            return new SimpleDateFormat(XMLTV_TIME, Locale.US).parse(xmltvTime.trim()).getTime() / 1000L;
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    /** Replaces the cached guide with the given programmes. */
    public void savePrograms(List<CacheRow> programmes) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("programmes", null, null);
            for (CacheRow row : programmes) {
                ContentValues values = new ContentValues();
                values.put("channel", row.channel);
                values.put("start", row.start);
                values.put("stop", row.stop);
                values.put("title", row.title);
                values.put("description", row.description);
                values.put("start_ts", seconds(row.start));
                values.put("stop_ts", seconds(row.stop));
                db.insert("programmes", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The time window in which the channel has programmes still to come: the current time and the
     * stop of the channel's last programme, each as ten digits of epoch seconds (twenty digits in
     * all), or "" when the guide holds nothing more for the channel.
     */
    public String getChannelId(String channel) {
        long now = System.currentTimeMillis() / 1000L;
        try (Cursor c = getReadableDatabase().rawQuery("SELECT MAX(stop_ts) FROM programmes WHERE channel = ? AND stop_ts > ?",
                new String[]{String.valueOf(channel), String.valueOf(now)})) {
            if (!c.moveToFirst() || c.isNull(0)) {
                return "";
            }
            return String.format(Locale.US, "%010d%010d", now, c.getLong(0));
        }
    }

    /** The channel's programmes that run between the two epoch-second bounds, earliest first. */
    public ArrayList getListings(String from, String to, String channel) {
        return programmes("channel = ? AND stop_ts > ? AND start_ts <= ? ORDER BY start_ts",
                new String[]{String.valueOf(channel), from.trim(), to.trim()});
    }

    /** The channel's programme that starts at this start time (the guide's programme dialog); type names the list. */
    public ArrayList queryPrograms(String start, String channel, String type) {
        return programmes("start = ? AND channel = ?", new String[]{String.valueOf(start), String.valueOf(channel)});
    }

    /** The programmes the condition (and order) picks, as CacheRows. */
    private ArrayList programmes(String where, String[] args) {
        ArrayList rows = new ArrayList();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT channel, start, stop, title, description FROM programmes"
                + " WHERE " + where, args)) {
            while (c.moveToNext()) {
                CacheRow row = new CacheRow();
                row.channel = c.getString(0);
                row.start = c.getString(1);
                row.stop = c.getString(2);
                row.title = c.getString(3);
                row.description = c.getString(4);
                rows.add(row);
            }
        }
        return rows;
    }
}
