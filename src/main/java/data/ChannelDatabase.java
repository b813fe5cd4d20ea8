package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.CategoryItem;
import app.model.SavedEntry;
import app.model.StreamItem;
import app.strings.StringDecoder;
import model.AccountRecord;
import model.CategoryEntry;
import model.ChannelItem2;
import model.ItemInfo;
import model.KeyedEntry;
import model.PlaylistEntry;
import models.PlayerListItem;

/**
 * The provider's content (categories, live channels, movies, series) as the content-update screens
 * download it, read by the list screens. Column names are the provider's public field names.
 */
public class ChannelDatabase extends SQLiteOpenHelper {

    public static final String[] CATEGORY_COLUMNS = {"category_id", "category_name", "parent_id"};
    public static final String[] LIVE_COLUMNS = {"stream_id", "num", "name", "stream_type", "stream_icon",
            "epg_channel_id", "added", "category_id", "custom_sid", "tv_archive", "direct_source", "tv_archive_duration"};
    public static final String[] VOD_COLUMNS = {"stream_id", "num", "name", "stream_type", "stream_icon", "rating",
            "added", "category_id", "container_extension", "custom_sid", "direct_source"};
    public static final String[] SERIES_COLUMNS = {"series_id", "num", "name", "cover", "plot", "cast", "director",
            "genre", "releaseDate", "last_modified", "rating", "category_id", "backdrop_path", "youtube_trailer"};

    public ChannelDatabase(Context context) {
        super(context, "content.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (category_id TEXT, category_name TEXT, parent_id TEXT, type TEXT, position INTEGER)");
        db.execSQL("CREATE TABLE live (stream_id TEXT PRIMARY KEY, num INTEGER, name TEXT, stream_type TEXT, stream_icon TEXT,"
                + " epg_channel_id TEXT, added TEXT, category_id TEXT, custom_sid TEXT, tv_archive TEXT, direct_source TEXT,"
                + " tv_archive_duration TEXT)");
        db.execSQL("CREATE TABLE vod (stream_id TEXT PRIMARY KEY, num INTEGER, name TEXT, stream_type TEXT, stream_icon TEXT,"
                + " rating TEXT, added TEXT, category_id TEXT, container_extension TEXT, custom_sid TEXT, direct_source TEXT)");
        db.execSQL("CREATE TABLE series (series_id TEXT PRIMARY KEY, num INTEGER, name TEXT, cover TEXT, plot TEXT, cast TEXT,"
                + " director TEXT, genre TEXT, releaseDate TEXT, last_modified TEXT, rating TEXT, category_id TEXT,"
                + " backdrop_path TEXT, youtube_trailer TEXT)");
        createListTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** True when a content update has stored at least one category or live channel. */
    public boolean hasContent() {
        SQLiteDatabase db = getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, "categories") + DatabaseUtils.queryNumEntries(db, "live") > 0;
    }

    /** Removes the provider content of an earlier update. */
    public void clearContent() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("categories", null, null);
            db.delete("live", null, null);
            db.delete("vod", null, null);
            db.delete("series", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the categories of one kind (live, movie or series) in the order given. */
    public void saveCategories(String type, JSONArray categories) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("categories", "type = ?", new String[]{type});
            for (int i = 0; i < categories.length(); i++) {
                ContentValues values = values(categories.optJSONObject(i), CATEGORY_COLUMNS);
                values.put("type", type);
                values.put("position", i);
                db.insert("categories", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveLive(JSONArray streams) {
        saveRows("live", LIVE_COLUMNS, streams);
    }

    public void saveMovies(JSONArray streams) {
        saveRows("vod", VOD_COLUMNS, streams);
    }

    public void saveSeries(JSONArray series) {
        saveRows("series", SERIES_COLUMNS, series);
    }

    private void saveRows(String table, String[] columns, JSONArray rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < rows.length(); i++) {
                db.insertWithOnConflict(table, null, values(rows.optJSONObject(i), columns), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues values(JSONObject row, String[] columns) {
        ContentValues values = new ContentValues();
        for (String column : columns) {
            Object value = row == null ? null : row.opt(column);
            if (value == null || value == JSONObject.NULL) {
                values.putNull(column);
            } else {
                values.put(column, String.valueOf(value));
            }
        }
        return values;
    }

    // ---- Favourites, keyed entries, user lists and saved entries (the list screens' own tables) ----

    /** Answer of isFavorite for a stored favourite: the marker the channel list compares with. */
    public static final String FAVORITE_MARKER = StringDecoder.StringDecryptor("ScKit-3fad571a831e668669d046757b57443f", "ScKit-6859ec4469daa78c");
    /** Answer of hasFavorites when the owner has any: the marker the category lists compare with. */
    public static final String HAS_FAVORITES_MARKER = StringDecoder.StringDecryptor("ScKit-fe24bda93d74d9d971bd69d56c39e573", "ScKit-7262deb093fea366");

    /** The saved entries read last; the channel list clears and refills this list in place. */
    public ArrayList savedEntries = new ArrayList();

    private static void createListTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites (item_id TEXT, owner_type TEXT, UNIQUE (item_id, owner_type))");
        db.execSQL("CREATE TABLE IF NOT EXISTS entries (key TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_lists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, detail TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS saved (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, value TEXT, added TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS orders (type TEXT PRIMARY KEY, value TEXT)");
    }

    private SQLiteDatabase listDb() {
        SQLiteDatabase db = getWritableDatabase();
        createListTables(db);
        return db;
    }

    /** The values as query arguments, null as "". */
    public static String[] args(String... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i] == null ? "" : values[i];
        }
        return out;
    }

    /** The column's text in the cursor's current row, or "" when the row has no such column or it is null. */
    public static String text(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if (index < 0 || c.isNull(index)) {
            return "";
        }
        return c.getString(index);
    }

    /** Builds one list element from the row the cursor stands on. */
    public interface RowReader<T> {
        T read(Cursor c);
    }

    /** Every row of the cursor, each built by reader; the cursor is closed after. */
    public static <T> ArrayList<T> rows(Cursor c, RowReader<T> reader) {
        ArrayList<T> items = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                items.add(reader.read(c));
            }
        } finally {
            c.close();
        }
        return items;
    }

    /** Every row the query on the content tables gives, each built by reader. */
    public <T> ArrayList<T> rows(String sql, String[] args, RowReader<T> reader) {
        return rows(getReadableDatabase().rawQuery(sql, args), reader);
    }

    /**
     * Every row of table in number order or, for a search with text, those whose name holds the
     * text or whose category is the text; each built by reader.
     */
    public <T> ArrayList<T> searchRows(String table, boolean search, String text, RowReader<T> reader) {
        if (search && text != null && text.trim().length() > 0) {
            return rows("SELECT * FROM " + table + " WHERE name LIKE ? OR category_id = ? ORDER BY num",
                    new String[]{"%" + text.trim() + "%", text.trim()}, reader);
        }
        return rows("SELECT * FROM " + table + " ORDER BY num", null, reader);
    }

    /** The rows of table whose idColumn is stored as a favourite under ownerType, in the order they were added. */
    public Cursor favoriteRows(String table, String idColumn, String ownerType) {
        return listDb().rawQuery("SELECT t.* FROM " + table + " t JOIN favorites f ON f.item_id = t." + idColumn
                + " WHERE f.owner_type = ? ORDER BY f.rowid", args(ownerType));
    }

    /** The owner with the type appended, the key favourites are stored under. */
    private static String ownerType(String owner, String type) {
        return (owner == null ? "" : owner) + (type == null ? "" : type);
    }

    /** Whether the item is a favourite of owner and type: FAVORITE_MARKER, or "" when not. */
    public String isFavorite(String itemId, String owner, String type) {
        try (Cursor c = listDb().rawQuery("SELECT 1 FROM favorites WHERE item_id = ? AND owner_type = ?",
                args(itemId, ownerType(owner, type)))) {
            return c.moveToFirst() ? FAVORITE_MARKER : "";
        }
    }

    /** Stores the item as a favourite; ownerType is the owner with the type appended. */
    public void addFavorite(String itemId, String ownerType) {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId == null ? "" : itemId);
        values.put("owner_type", ownerType == null ? "" : ownerType);
        listDb().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeFavorite(String itemId, String owner, String type) {
        listDb().delete("favorites", "item_id = ? AND owner_type = ?", args(itemId, ownerType(owner, type)));
    }

    /** Whether owner has any favourite stored under ownerType: HAS_FAVORITES_MARKER, or "". */
    public String hasFavorites(String owner, String ownerType) {
        try (Cursor c = listDb().rawQuery("SELECT 1 FROM favorites WHERE owner_type = ?", args(ownerType))) {
            return c.moveToFirst() ? HAS_FAVORITES_MARKER : "";
        }
    }

    /** The item ids stored as favourites under ownerType, oldest first. */
    public ArrayList<String> getFavoriteIds(String ownerType) {
        return rows(listDb().rawQuery("SELECT item_id FROM favorites WHERE owner_type = ? ORDER BY rowid", args(ownerType)),
                c -> c.getString(0));
    }

    /** The live channels stored as favourites of owner under type. */
    public ArrayList<model.ChannelItem> getFavoriteChannels(String type, String owner) {
        return rows(favoriteRows("live", "stream_id", ownerType(owner, type)), c -> {
            model.ChannelItem item = new model.ChannelItem();
            item.id = text(c, "stream_id");
            item.num = text(c, "num");
            item.name = text(c, "name");
            item.streamType = text(c, "stream_type");
            item.streamId = text(c, "stream_id");
            item.streamIcon = text(c, "stream_icon");
            item.epgChannelId = text(c, "epg_channel_id");
            item.added = text(c, "added");
            item.categoryId = text(c, "category_id");
            item.customSid = text(c, "custom_sid");
            item.tvArchive = text(c, "tv_archive");
            item.directSource = text(c, "direct_source");
            item.tvArchiveDuration = text(c, "tv_archive_duration");
            item.userId = owner;
            item.sortOrder = text(c, "num");
            item.favorite = FAVORITE_MARKER;
            item.lastWatched = "";
            return item;
        });
    }

    /** The series stored as favourites of owner under type. */
    public ArrayList<ChannelItem2> getFavoriteSeries(String type, String owner) {
        return rows(favoriteRows("series", "series_id", ownerType(owner, type)), c -> {
            ChannelItem2 item = new ChannelItem2();
            item.id = text(c, "series_id");
            item.num = text(c, "num");
            item.name = text(c, "name");
            item.seriesId = text(c, "series_id");
            item.cover = text(c, "cover");
            item.plot = text(c, "plot");
            item.cast = text(c, "cast");
            item.director = text(c, "director");
            item.genre = text(c, "genre");
            item.releaseDate = text(c, "releaseDate");
            item.lastModified = text(c, "last_modified");
            item.rating = text(c, "rating");
            item.categoryId = text(c, "category_id");
            return item;
        });
    }

    /** Adds a keyed entry ("owner, separator, id"); false when it was already stored. */
    public boolean addEntry(String key) {
        ContentValues values = new ContentValues();
        values.put("key", key == null ? "" : key);
        values.put("value", key == null ? "" : key);
        return listDb().insertWithOnConflict("entries", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /** Removes the keyed entry; the number of rows removed. */
    public int removeEntry(String key) {
        return listDb().delete("entries", "key = ?", args(key));
    }

    public int countEntries(String key) {
        try (Cursor c = listDb().rawQuery("SELECT COUNT(*) FROM entries WHERE key = ?", args(key))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The value stored under the keyed entry, or "" when none is. */
    public String getValue(String key) {
        try (Cursor c = listDb().rawQuery("SELECT value FROM entries WHERE key = ?", args(key))) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    public ArrayList<KeyedEntry> getKeyedEntries() {
        return rows(listDb().rawQuery("SELECT key, value FROM entries ORDER BY rowid", null), c -> {
            KeyedEntry entry = new KeyedEntry();
            entry.key = c.getString(0);
            entry.value = c.isNull(1) ? "" : c.getString(1);
            return entry;
        });
    }

    public ArrayList<PlaylistEntry> getPlaylistEntries() {
        return rows(listDb().rawQuery("SELECT key FROM entries ORDER BY rowid", null), c -> {
            PlaylistEntry entry = new PlaylistEntry();
            entry.compositeId = c.getString(0);
            return entry;
        });
    }

    /** The user lists (custom categories), oldest first. */
    public ArrayList<ItemInfo> getUserLists() {
        return rows(listDb().rawQuery("SELECT id, name, detail FROM user_lists ORDER BY id", null), c -> {
            ItemInfo info = new ItemInfo();
            info.id = c.getString(0);
            info.name = c.isNull(1) ? "" : c.getString(1);
            info.detail = c.isNull(2) ? "" : c.getString(2);
            return info;
        });
    }

    public long addUserList(String name, String detail) {
        ContentValues values = new ContentValues();
        values.put("name", name == null ? "" : name);
        values.put("detail", detail == null ? "" : detail);
        return listDb().insert("user_lists", null, values);
    }

    public void deleteItem(String id) {
        listDb().delete("user_lists", "id = ?", args(id));
    }

    /** Adds a saved (recently watched) entry. */
    public void addSavedEntry(String label, String value) {
        ContentValues values = new ContentValues();
        values.put("label", label == null ? "" : label);
        values.put("value", value == null ? "" : value);
        values.put("added", String.valueOf(System.currentTimeMillis()));
        listDb().insert("saved", null, values);
    }

    /** The saved entries, newest first; also kept in savedEntries. */
    public ArrayList getSavedEntries() {
        ArrayList<SavedEntry> entries = rows(listDb().rawQuery("SELECT id, label, value, added FROM saved ORDER BY id DESC", null), c -> {
            SavedEntry entry = new SavedEntry();
            entry.label = c.isNull(1) ? "" : c.getString(1);
            entry.value = c.isNull(2) ? "" : c.getString(2);
            return entry;
        });
        savedEntries = entries;
        return entries;
    }

    /** The stored category order of a content type, or "" when none is stored. */
    public String getOrder(String type) {
        try (Cursor c = listDb().rawQuery("SELECT value FROM orders WHERE type = ?", args(type))) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    public void setOrder(String type, String value) {
        ContentValues values = new ContentValues();
        values.put("type", type == null ? "" : type);
        values.put("value", value == null ? "" : value);
        listDb().insertWithOnConflict("orders", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // ---- Provider content read as records by the list screens ----

    private ArrayList<CategoryItem> categoryItems(String type) {
        return rows("SELECT category_id, category_name, parent_id FROM categories WHERE type = ? ORDER BY position", args(type), c -> {
            CategoryItem item = new CategoryItem();
            item.categoryId = text(c, "category_id");
            item.categoryName = text(c, "category_name");
            item.parentId = text(c, "parent_id");
            return item;
        });
    }

    private ArrayList<AccountRecord> categoryRecords(String type) {
        ArrayList<AccountRecord> records = new ArrayList<>();
        for (CategoryItem item : categoryItems(type)) {
            AccountRecord record = new AccountRecord();
            record.id = item.categoryId;
            record.name = item.categoryName;
            record.value = item.parentId;
            record.extra = item.parentId;
            record.info = item.parentId;
            records.add(record);
        }
        return records;
    }

    /** The series categories (the channel list's series mode). */
    public ArrayList getCategories() {
        return categoryItems("series");
    }

    /** The movie categories (the channel list's movie groups). */
    public ArrayList getGroupCategories() {
        return categoryItems("movie");
    }

    public ArrayList<AccountRecord> getDefaultCategories() {
        return categoryRecords("live");
    }

    public ArrayList<AccountRecord> getPrimaryCategories() {
        return categoryRecords("movie");
    }

    public ArrayList<AccountRecord> getSecondaryCategories() {
        return categoryRecords("series");
    }

    /** The movie categories, read by the movie screen's category list. */
    public ArrayList<AccountRecord> getAccounts() {
        return categoryRecords("movie");
    }

    /** The series categories with an (empty) icon, read by the series screen's category list. */
    public ArrayList<CategoryEntry> getCategoryEntries() {
        ArrayList<CategoryEntry> entries = new ArrayList<>();
        for (CategoryItem item : categoryItems("series")) {
            CategoryEntry entry = new CategoryEntry();
            entry.id = item.categoryId;
            entry.name = item.categoryName;
            entry.icon = "";
            entries.add(entry);
        }
        return entries;
    }

    /** How many live channels, movies and series the category holds. */
    public int countFor(String type, String categoryId) {
        int count = 0;
        for (String table : new String[]{"live", "vod", "series"}) {
            try (Cursor c = getReadableDatabase().rawQuery(
                    "SELECT COUNT(*) FROM " + table + " WHERE category_id = ?", args(categoryId))) {
                if (c.moveToFirst()) {
                    count += c.getInt(0);
                }
            }
        }
        return count;
    }

    /** The live channels, in the provider's order. */
    public ArrayList getChannels(String playlistId, String owner) {
        return rows("SELECT * FROM live ORDER BY num", null, c -> {
            app.model.ChannelItem item = new app.model.ChannelItem();
            item.id = text(c, "stream_id");
            item.num = text(c, "num");
            item.name = text(c, "name");
            item.streamType = text(c, "stream_type");
            item.streamId = text(c, "stream_id");
            item.icon = text(c, "stream_icon");
            item.epgId = text(c, "epg_channel_id");
            item.added = text(c, "added");
            item.customSid = text(c, "custom_sid");
            item.archive = text(c, "tv_archive");
            item.directSource = text(c, "direct_source");
            item.archiveDuration = text(c, "tv_archive_duration");
            item.playlist = playlistId == null ? "" : playlistId;
            item.favorite = "";
            item.position = text(c, "num");
            item.categoryId = text(c, "category_id");
            return item;
        });
    }

    /** The movies, in the provider's order. */
    public ArrayList getStreams(String playlistId, String owner) {
        return rows("SELECT * FROM vod ORDER BY num", null, c -> {
            StreamItem item = new StreamItem();
            item.id = text(c, "stream_id");
            item.num = text(c, "num");
            item.name = text(c, "name");
            item.streamType = text(c, "stream_type");
            item.streamId = text(c, "stream_id");
            item.icon = text(c, "stream_icon");
            item.rating = text(c, "rating");
            item.added = text(c, "added");
            item.categoryId = text(c, "category_id");
            item.extension = text(c, "container_extension");
            item.customSid = text(c, "custom_sid");
            item.directSource = text(c, "direct_source");
            return item;
        });
    }

    // ---- The player's channel list (PlayStreamEPGActivity; rows as models.PlayerListItem) ----

    /** The live channels stored as favourites of owner under type, in the order they were added. */
    public ArrayList<PlayerListItem> queryItems(String type, String owner) {
        return rows(favoriteRows("live", "stream_id", ownerType(owner, type)), ChannelDatabase::playerItem);
    }

    /** The live channels of a category, in the provider's order (kind and type name the list asked for). */
    public ArrayList<PlayerListItem> queryCategoryItems(String kind, String categoryId, String type) {
        return rows("SELECT * FROM live WHERE category_id = ? ORDER BY num", args(categoryId), ChannelDatabase::playerItem);
    }

    /** The live channel with this stream id, or null. */
    public PlayerListItem findItem(String streamId) {
        ArrayList<PlayerListItem> items = rows("SELECT * FROM live WHERE stream_id = ?", args(streamId), ChannelDatabase::playerItem);
        return items.isEmpty() ? null : items.get(0);
    }

    private static PlayerListItem playerItem(Cursor c) {
        PlayerListItem item = new PlayerListItem();
        item.first = text(c, "stream_id");
        item.second = text(c, "num");
        item.third = text(c, "name");
        item.fourth = text(c, "stream_type");
        item.fifth = text(c, "stream_icon");
        item.sixth = text(c, "epg_channel_id");
        item.seventh = text(c, "added");
        item.eighth = text(c, "category_id");
        item.ninth = text(c, "custom_sid");
        item.tenth = text(c, "tv_archive");
        item.eleventh = text(c, "direct_source");
        item.twelfth = text(c, "tv_archive_duration");
        return item;
    }

    // ---- Home rows and the tile home's resume job ----

    /** The movies stored as favourites of owner under type, as the home's movie favourites row reads them. */
    public ArrayList<ChannelItem2> loadTempItems(String type, String owner) {
        return rows(favoriteRows("vod", "stream_id", ownerType(owner, type)), c -> {
            ChannelItem2 item = new ChannelItem2();
            item.id = text(c, "stream_id");
            item.num = text(c, "num");
            item.name = text(c, "name");
            item.subtitle = text(c, "rating");
            item.tag = text(c, "stream_type");
            item.imageUrl = text(c, "stream_icon");
            item.groupId = text(c, "category_id");
            item.categoryId = item.groupId;
            item.order = text(c, "num");
            item.added = text(c, "added");
            item.type = "movie";
            item.details = text(c, "custom_sid");
            item.extra = text(c, "container_extension");
            item.link = text(c, "direct_source");
            return item;
        });
    }

    /** The series stored as favourites of owner under type, as the home's series favourites row reads them. */
    public ArrayList<model.ChannelItem> loadCachedItems(String type, String owner) {
        return rows(favoriteRows("series", "series_id", ownerType(owner, type)), c -> {
            model.ChannelItem item = new model.ChannelItem();
            item.id = text(c, "series_id");
            item.num = text(c, "num");
            item.name = text(c, "name");
            item.subtitle = text(c, "cover");
            item.description = text(c, "plot");
            item.credits = text(c, "cast");
            item.creator = text(c, "director");
            item.genre = text(c, "genre");
            item.releaseDate = text(c, "releaseDate");
            item.rating = text(c, "rating");
            item.duration = text(c, "last_modified");
            item.groupId = text(c, "category_id");
            item.categoryId = item.groupId;
            item.order = text(c, "num");
            item.backdropUrl = text(c, "backdrop_path");
            item.trailerUrl = text(c, "youtube_trailer");
            item.details = text(c, "cover");
            item.type = "series";
            return item;
        });
    }

    /** The name of the stored category with this id, or "" when there is none. */
    public String getChannelId(String categoryId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category_name FROM categories WHERE category_id = ?",
                args(categoryId))) {
            return c.moveToFirst() ? text(c, "category_name") : "";
        }
    }
}
