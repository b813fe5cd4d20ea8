package loaders;

import static data.ChannelDatabase.text;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.strings.StringDecoder;
import data.ChannelDatabase;
import prefs.PrefsManager;

/**
 * Row loader of the channel grids: the Live TV grid and the channel list's series cards. Rows are
 * maps keyed by exactly the tokens their readers look up.
 */
public final class ChannelListLoader {

    /** List type of the channel list's series Favourites entry. */
    public static final String SERIES_FAVORITES_TYPE = StringDecoder.StringDecryptor("ScKit-3d0a2274d9317566a73117be2a015b00", "ScKit-bef17913d1e4580d");

    /** Rows of the last grid load; reset drops them. */
    private static ArrayList<HashMap<String, String>> lastGrid = new ArrayList<>();

    private ChannelListLoader() {
    }

    // ---- Live TV grid ----

    /** Forgets the rows of the last grid load. */
    public static void reset(Context context) {
        lastGrid = new ArrayList<>();
    }

    /** Every live channel of the grid. */
    public static ArrayList<HashMap<String, String>> loadAll(Context context, String type) {
        return lastGrid = gridRows(context, "SELECT * FROM live ORDER BY num", null);
    }

    /** Channels whose name holds text (search), or the channels of the category. */
    public static ArrayList<HashMap<String, String>> loadFiltered(Context context, boolean search, String text, String type,
                                                                  String category) {
        if (search) {
            return lastGrid = gridRows(context, "SELECT * FROM live WHERE name LIKE ? ORDER BY num",
                    new String[]{"%" + (text == null ? "" : text.trim()) + "%"});
        }
        return lastGrid = gridRows(context, "SELECT * FROM live WHERE category_id = ? ORDER BY num", ChannelDatabase.args(category));
    }

    private static ArrayList<HashMap<String, String>> gridRows(Context context, String sql, String[] args) {
        return new ChannelDatabase(context).rows(sql, args, ChannelListLoader::gridRow);
    }

    /** One live channel under the keys of the grid tile and the favourite toggle. */
    private static HashMap<String, String> gridRow(Cursor c) {
        String id = text(c, "stream_id");
        String name = text(c, "name");
        HashMap<String, String> row = new HashMap<>();
        // grid tile: id (also the badge tag), image, name
        row.put(StringDecoder.StringDecryptor("ScKit-ca0bfd64c41727231bc96a7a00dfe452", "ScKit-b47f40afbfe0ff52"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-1e594f854435e28376f6f655e5bf9cdf", "ScKit-5db916297ecdb4c7"), text(c, "stream_icon"));
        row.put(StringDecoder.StringDecryptor("ScKit-5106bdc6a1dabf7b1de224a67e871c07", "ScKit-5db916297ecdb4c7"), name);
        // favourite toggle: id, name
        row.put(StringDecoder.StringDecryptor("ScKit-15c83f3769042fb6159c01f85ed0dbeb", "ScKit-6859ec4469daa78c"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-08202bd679e94df35aee31e74272aac6", "ScKit-6859ec4469daa78c"), name);
        row.put("num", text(c, "num"));
        row.put("category_id", text(c, "category_id"));
        row.put("direct_source", text(c, "direct_source"));
        return row;
    }

    // ---- Channel list: series cards ----

    /** The owner-and-type under which the series list stores favourite series. */
    public static String seriesFavoritesOwnerType() {
        return PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-73df34dc97eacfb37a9f9f4b43457aa2", "ScKit-e2337a6db1691376"), "")
                + StringDecoder.StringDecryptor("ScKit-aecd3ccdaf03bc7d14a6e39af4ca92af", "ScKit-e2337a6db1691376");
    }

    /**
     * Series of the channel list: the favourite series for the Favourites list type; those of the
     * category when a category other than the list type is given; else every series, narrowed to
     * names holding the search text.
     */
    public static ArrayList<HashMap<String, String>> loadChannels(Context context, boolean firstLoad, String searchText,
                                                                  String playlistId, String type, String category) {
        ChannelDatabase database = new ChannelDatabase(context);
        if (SERIES_FAVORITES_TYPE.equals(type)) {
            return ChannelDatabase.rows(database.favoriteRows("series", "series_id", seriesFavoritesOwnerType()),
                    ChannelListLoader::seriesCard);
        }
        if (category != null && category.length() > 0 && !category.equals(type)) {
            return database.rows("SELECT * FROM series WHERE category_id = ? ORDER BY num", new String[]{category},
                    ChannelListLoader::seriesCard);
        }
        if (searchText != null && searchText.trim().length() > 0) {
            return database.rows("SELECT * FROM series WHERE name LIKE ? ORDER BY num", new String[]{"%" + searchText.trim() + "%"},
                    ChannelListLoader::seriesCard);
        }
        return database.rows("SELECT * FROM series ORDER BY num", null, ChannelListLoader::seriesCard);
    }

    private static HashMap<String, String> seriesCard(Cursor c) {
        String id = text(c, "series_id");
        String name = text(c, "name");
        String cover = text(c, "cover");
        HashMap<String, String> row = new HashMap<>();
        row.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), text(c, "num"));
        row.put(StringDecoder.StringDecryptor("ScKit-11037f67ac60ffa7f53d4221235dabae", "ScKit-91c720bad8f92674"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-233ad26a30d9ca3c3fb52055dbd4e8e9", "ScKit-91c720bad8f92674"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-73dbb3e462c3dfb4fd89f1b2b28fecc7", "ScKit-91c720bad8f92674"), text(c, "plot"));
        row.put(StringDecoder.StringDecryptor("ScKit-2434ff4446679227bbbb8aea6bf40f42", "ScKit-62c89f3a2becdb23"), text(c, "cast"));
        row.put(StringDecoder.StringDecryptor("ScKit-33bcb427bcfbcb1cf9655da082c5e76c", "ScKit-62c89f3a2becdb23"), text(c, "director"));
        row.put(StringDecoder.StringDecryptor("ScKit-6576da69aa86adaffb816adff9fb306c", "ScKit-62c89f3a2becdb23"), text(c, "genre"));
        row.put(StringDecoder.StringDecryptor("ScKit-cf8d87520f6427d2576c06dbbe308fc4", "ScKit-62c89f3a2becdb23"), text(c, "releaseDate"));
        row.put(StringDecoder.StringDecryptor("ScKit-e2ad7aa5d0fee9b219625525f1e079dd", "ScKit-c2140076a57bd1fc"), text(c, "last_modified"));
        row.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), text(c, "rating"));
        row.put(StringDecoder.StringDecryptor("ScKit-108ce1f5645fd7c433422a1b01086b06", "ScKit-c2140076a57bd1fc"), text(c, "backdrop_path"));
        row.put(StringDecoder.StringDecryptor("ScKit-d2aa4b707b8dd7cbc895eee4777513b1", "ScKit-c2140076a57bd1fc"), text(c, "youtube_trailer"));
        row.put(StringDecoder.StringDecryptor("ScKit-d694eb2fb56490a93b6e3d1fecb7036fe915032a29bc44b73f7b75a606efd3d2", "ScKit-6c7def3696a20467"), "");
        row.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), text(c, "category_id"));
        // series card (name, poster, id of the badge)
        row.put(StringDecoder.StringDecryptor("ScKit-669f676dcfc3617c9c50608722728d36", "ScKit-bca769b8d881dd3e"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-b353a42513e5569cb318e4edf5663f16", "ScKit-bca769b8d881dd3e"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-1439f0d39b90e29af070493938966383", "ScKit-af37114c989f8e46"), id);
        // long press: keyed-entry id and the stored favourite value
        row.put(StringDecoder.StringDecryptor("ScKit-ce83bfa80c80fb22d6f6145d7f3997c3", "ScKit-e2337a6db1691376"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-5d6119e9b79633345716c544edaeae4c", "ScKit-e2337a6db1691376"), id);
        return row;
    }

    // ---- Home live row, search and player channel rows ----

    /** Key of a channel row's own stream address (the playlist's direct source), read by the card click. */
    public static final String DIRECT_SOURCE_KEY = "direct_source";

    /** The live channels of the home screen's channel row: every stored live channel, in number order. */
    public static ArrayList<HashMap<String, String>> load(Context context, String type) {
        return channelRows(context, "SELECT * FROM live ORDER BY num", null);
    }

    /**
     * Live channels as rows: those whose name holds text when search is set; otherwise those of the
     * category when it names a stored category, else every live channel. source is the caller's
     * list option.
     */
    public static ArrayList<HashMap<String, String>> load(Context context, boolean search, String text, String source,
                                                          String category) {
        if (search) {
            return channelRows(context, "SELECT * FROM live WHERE name LIKE ? ORDER BY num",
                    new String[]{"%" + (text == null ? "" : text.trim()) + "%"});
        }
        boolean known;
        try (Cursor c = new ChannelDatabase(context).getReadableDatabase().rawQuery("SELECT 1 FROM categories WHERE category_id = ?",
                new String[]{String.valueOf(category)})) {
            known = c.moveToFirst();
        }
        return known ? channelRows(context, "SELECT * FROM live WHERE category_id = ? ORDER BY num", new String[]{category})
                : channelRows(context, "SELECT * FROM live ORDER BY num", null);
    }

    private static ArrayList<HashMap<String, String>> channelRows(Context context, String sql, String[] args) {
        return new ChannelDatabase(context).rows(sql, args, ChannelListLoader::channelRow);
    }

    /** One live channel under the keys of the home, search and player channel readers. */
    private static HashMap<String, String> channelRow(Cursor c) {
        String id = text(c, "stream_id");
        String name = text(c, "name");
        String icon = text(c, "stream_icon");
        HashMap<String, String> row = new HashMap<>();
        // channel card (PosterAdapter): title, tag (the stream id), image
        row.put(StringDecoder.StringDecryptor("ScKit-bd7c143984ce9acecb5bd44e20fcb234", "ScKit-bda437a8c112c428"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-bf4eda5f0c7429dc35785c54361a5985", "ScKit-bda437a8c112c428"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-73ea3379c25aee0550c45c6b9c0b9745", "ScKit-db9aa42efac91e31"), icon);
        // home focus (FocusChangeListener kind 0): name, and the guide channel of the now/next panel
        row.put(StringDecoder.StringDecryptor("ScKit-8927af7734dc1d72633a2a355e9d41b8", "ScKit-f40f5dd656c728d3"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-33ab0e745493bd23bd78b8baada249b1", "ScKit-f40f5dd656c728d3"), text(c, "epg_channel_id"));
        // search's recent rows (PlaylistLoadTask): name and icon
        row.put(StringDecoder.StringDecryptor("ScKit-f4b6b42d6d20aed31b4f268a3f95899a", "ScKit-43716a8b44569bb0"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-b2721379a9df40a51a8bf896af8ed693", "ScKit-43716a8b44569bb0"), icon);
        // player's channel switch (OverlayHideTask): stream id to find, name to match
        row.put(StringDecoder.StringDecryptor("ScKit-cfa1d19f73ca976273ae509466829ee9", "ScKit-913f1d4d16be01d7"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-076413b4aeb486e0abcee6de8bcd15bd", "ScKit-913f1d4d16be01d7"), name);
        row.put(DIRECT_SOURCE_KEY, text(c, "direct_source"));
        // the channel picker's pick (name and stream id)
        row.put("name", name);
        row.put("stream_id", id);
        return row;
    }

    /**
     * A guide date for display: "yyyy-MM-dd" (optionally followed by a time) or epoch seconds
     * become "EEE dd MMM"; anything else is returned as it is, and null as "".
     */
    public static String format(String date) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = date.matches("\\d{9,11}")
                    ? new Date(Long.parseLong(date) * 1000L)
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return new SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(parsed);
        } catch (ParseException | NumberFormatException e) {
            return date;
        }
    }

    /** A row's text as a resource-name part: letters and digits kept, everything else "_". */
    public static String normalizeName(String name) {
        return name == null ? "" : name.replaceAll("[^A-Za-z0-9]", "_");
    }

    /** The text of the file at path (the add-profile screen's chosen config), or "" when it can't be read. */
    public static String loadContent(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
