package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

/**
 * The live channels of the content database as rows for the tile home's resume job
 * (CategoriesTask): name, category id, stream id and icon, under the keys that job reads.
 */
public final class CustomDatabase {

    private static ChannelDatabase database;

    private CustomDatabase() {
    }

    /** Opens the content database for the rows that follow. */
    public static synchronized void init(Context context) {
        if (database == null) {
            database = new ChannelDatabase(context.getApplicationContext());
        }
    }

    /**
     * The live channels of the category, in channel-number order; every live channel when category
     * names no stored category. search and type are the callers' list options; the resume job asks
     * for the plain list.
     */
    public static synchronized ArrayList getTable(Context context, boolean search, String type, String kind, String category) {
        init(context);
        SQLiteDatabase db = database.getReadableDatabase();
        ArrayList rows = new ArrayList();
        boolean known;
        try (Cursor c = db.rawQuery("SELECT 1 FROM categories WHERE category_id = ?", new String[]{String.valueOf(category)})) {
            known = c.moveToFirst();
        }
        String sql = "SELECT name, category_id, stream_id, stream_icon FROM live" + (known ? " WHERE category_id = ?" : "")
                + " ORDER BY num";
        try (Cursor c = db.rawQuery(sql, known ? new String[]{category} : null)) {
            while (c.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                row.put(StringDecoder.StringDecryptor("ScKit-37c0394a9f80b0ec03312a1844249512", "ScKit-c3bc2a0c15a37bff"), text(c, 0));
                row.put(StringDecoder.StringDecryptor("ScKit-e9cc6a067e5c7f5a6f17de5bfbb78043", "ScKit-c3bc2a0c15a37bff"), text(c, 1));
                row.put(StringDecoder.StringDecryptor("ScKit-5b082fdc1fca3332f45088462251cfc4", "ScKit-f4e9bae4255bd99d"), text(c, 2));
                row.put(StringDecoder.StringDecryptor("ScKit-882aa4573bde76207f30e4f392bacade", "ScKit-f4e9bae4255bd99d"), text(c, 3));
                rows.add(row);
            }
        }
        return rows;
    }

    private static String text(Cursor c, int column) {
        return c.isNull(column) ? "" : c.getString(column);
    }
}
