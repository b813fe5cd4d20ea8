package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.strings.StringDecoder;

/**
 * The lock and selection store of the category lists (parental control). Despite its name it
 * ciphers nothing: it is a lookup table. The int picks the table: 1 holds the locked categories of
 * a profile by category id, 0 the selected categories by name. Both lookups answer with the
 * stored marker when a row exists and "" otherwise; the list screens compare the answer with
 * that marker.
 */
public final class CipherHelper extends SQLiteOpenHelper {

    /** The answer of a lookup that found a row; the same token the channel list compares with. */
    public static final String MARKER = StringDecoder.StringDecryptor("ScKit-cf2853e7fd8c22dcd97b64ade90f84a3", "ScKit-6cf3796e21d19228");

    public final int kind;

    public CipherHelper(Context context, int kind) {
        super(context, "locks.db", null, 1);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE locked (category_id TEXT, type TEXT, owner TEXT, UNIQUE (category_id, type, owner))");
        db.execSQL("CREATE TABLE selected (name TEXT, type TEXT, UNIQUE (name, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Kind 1: whether the category id of this content type is locked for the profile. */
    public String lookup(String categoryId, String type, String owner) {
        return exists("SELECT 1 FROM locked WHERE category_id = ? AND type = ? AND owner = ?",
                categoryId, type, owner) ? MARKER : "";
    }

    /** Kind 0: whether the category name of this content type is selected. */
    public String lookupByName(String name, String type) {
        return exists("SELECT 1 FROM selected WHERE name = ? AND type = ?", name, type) ? MARKER : "";
    }

    public void lock(String categoryId, String type, String owner) {
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put("type", type);
        values.put("owner", owner);
        getWritableDatabase().insertWithOnConflict("locked", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void unlock(String categoryId, String type, String owner) {
        getWritableDatabase().delete("locked", "category_id = ? AND type = ? AND owner = ?",
                new String[]{categoryId, type, owner});
    }

    public void select(String name, String type) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type);
        getWritableDatabase().insertWithOnConflict("selected", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void unselect(String name, String type) {
        getWritableDatabase().delete("selected", "name = ? AND type = ?", new String[]{name, type});
    }

    private boolean exists(String sql, String... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                args[i] = "";
            }
        }
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst();
        }
    }
}
