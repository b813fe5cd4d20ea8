package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.internal.ads.dg;

import java.util.ArrayList;

import app.strings.StringDecoder;
import model.AdResult;

/**
 * The account store: one row per saved account, keyed by its name, holding the encrypted user,
 * password and server address. The int the callers pass is always 0, this store.
 */
public final class AdConfig extends SQLiteOpenHelper {

    private static final String TABLE = "accounts";

    public AdConfig(Context context, int store) {
        super(context, "accounts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE,"
                + " value TEXT, username TEXT, password TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The signed-in account: the record saved under the name the login stored its session with (null when none is). */
    public static AdResult activeAccount(Context context) {
        return dg.i(StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005"),
                StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "ScKit-916e02c4370dc005"), new AdConfig(context, 0));
    }

    /** Saves the login of the named account, adding the account if it is new. */
    public void saveSession(String name, String username, String password, String url) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        values.put("url", url);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE, values, "name = ?", new String[]{name}) == 0) {
            values.put("name", name);
            db.insert(TABLE, null, values);
        }
    }

    /** Forgets the login saved under the name (the settings menu's logout). */
    public void clearSession(String name) {
        getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }

    /** The named account, or null when none is saved under that name. */
    public AdResult getRecord(String name) {
        try (Cursor c = getReadableDatabase().query(TABLE, null, "name = ?", new String[]{name}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            AdResult record = new AdResult();
            record.id = c.getString(c.getColumnIndexOrThrow("id"));
            record.name = c.getString(c.getColumnIndexOrThrow("name"));
            record.value = c.getString(c.getColumnIndexOrThrow("value"));
            record.encryptedUsername = c.getString(c.getColumnIndexOrThrow("username"));
            record.encryptedPassword = c.getString(c.getColumnIndexOrThrow("password"));
            record.encryptedUrl = c.getString(c.getColumnIndexOrThrow("url"));
            return record;
        }
    }

    /** The state saved with the named account (its value), or "" when there is none. */
    public String getStatus(String name) {
        AdResult record = getRecord(name);
        return record == null || record.value == null ? "" : record.value;
    }

    /** Every saved account, oldest first: the saved-accounts list. */
    public ArrayList<AdResult> getAll() {
        ArrayList<AdResult> records = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                records.add(getRecord(c.getString(0)));
            }
        }
        return records;
    }
}
