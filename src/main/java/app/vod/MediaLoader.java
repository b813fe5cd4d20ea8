/*
 * Builds the string-keyed row maps that the movie lists and series rows display, reading the vod
 * and series tables through ChannelDatabase. load picks one movie query by precedence and maps
 * each cursor row with movieRow, while loadList and query map series rows with seriesRow. No state
 * is kept between calls: each call opens its own ChannelDatabase. A reader that expects a key
 * finds it only because these mappers write it, so a key renamed on one side must be renamed on
 * the other. The same column value is often written under several keys, one for each reader.
 */
package app.vod;

import static data.ChannelDatabase.text;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;
import data.ChannelDatabase;
import prefs.PrefsManager;

/**
 * Row loader of the movie lists of the channel list and of the series rows of the series screen.
 * Rows are maps keyed by exactly the tokens their readers look up.
 */
public final class MediaLoader {

    /** List type of the channel list's movie Favourites entry. */
    public static final String FAVORITES_TYPE = StringDecoder.StringDecryptor("ScKit-4a04af293cb6ae9195cd59ed47aae87f", "ScKit-7e93ecc3397881a3");

    /**
     * Only static members are used, so no instance is ever made.
     */
    private MediaLoader() {
    }

    /** The owner-and-type under which the movie list stores favourite movies. */
    public static String movieFavoritesOwnerType() {
        // The stored setting comes first, and an empty string stands in when it is missing; the
        // fixed suffix is always appended. With no setting saved, the result is the suffix alone,
        // which is still a usable favourites key.
        return PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-522bed6b0569d0446560b8bd93d9d117", "ScKit-6859ec4469daa78c"), "")
                + StringDecoder.StringDecryptor("ScKit-6d999249ca07168f3d1f6e31ba07e311", "ScKit-6ad2aeb43da9f893");
    }

    /**
     * Movies of the channel list: those of the category when one is given, the favourite movies
     * for the Favourites list type, else every movie (narrowed to names holding the search text).
     */
    public static ArrayList<HashMap<String, String>> load(Context context, boolean firstLoad, String searchText,
                                                          String playlistId, String type, String category) {
        // Each branch below returns at once, so at most one query runs.
        ChannelDatabase database = new ChannelDatabase(context);
        // A non-empty category wins over everything else: the list type and the search text are
        // not looked at when a category is given.
        if (category != null && category.length() > 0) {
            // The category is bound as a selection argument rather than pasted into the SQL, and
            // the rows come back in num order, as in every other branch.
            return database.rows("SELECT * FROM vod WHERE category_id = ? ORDER BY num", new String[]{category}, MediaLoader::movieRow);
        }
        // The favourites list type comes second: its rows are the vod rows listed as favourites
        // under stream_id for the current owner-and-type key, mapped by the same movieRow.
        if (FAVORITES_TYPE.equals(type)) {
            return ChannelDatabase.rows(database.favoriteRows("vod", "stream_id", movieFavoritesOwnerType()), MediaLoader::movieRow);
        }
        // A search text that is null, empty or only whitespace falls through to the full list
        // below.
        if (searchText != null && searchText.trim().length() > 0) {
            // The trimmed text is wrapped in percent signs for a substring match, so a search for
            // " star " becomes the pattern %star% and matches any name containing "star".
            return database.rows("SELECT * FROM vod WHERE name LIKE ? ORDER BY num", new String[]{"%" + searchText.trim() + "%"},
                    MediaLoader::movieRow);
        }
        // With no category, no favourites type and no search text, every movie is returned in num
        // order.
        return database.rows("SELECT * FROM vod ORDER BY num", null, MediaLoader::movieRow);
    }

    /** One movie under the keys of the channel list's movie readers. */
    public static HashMap<String, String> movieRow(Cursor c) {
        // Each column is read once into a local so that the values written under several keys stay
        // identical.
        String id = text(c, "stream_id");
        String name = text(c, "name");
        String icon = text(c, "stream_icon");
        HashMap<String, String> row = new HashMap<>();
        // The stream id goes under several keys (here, at 427, 438 and 440), one for each reader;
        // dropping one breaks the reader that looks it up.
        row.put(StringDecoder.StringDecryptor("ScKit-0a3c543780bfafa12205938c8145007a", "ScKit-27fe6ccece62e5aa"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-7cbd8b8e58d065e8ffff5756200237ce", "ScKit-89de3df00faa67ad"), text(c, "num"));
        row.put(StringDecoder.StringDecryptor("ScKit-d74300b04259b0b51ce5961790a2add5", "ScKit-82167037373e76b6"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-60c28d3ce50f7feaa79f4de7ce16a8b7", "ScKit-a01d0a734f52df89"), text(c, "stream_type"));
        row.put(StringDecoder.StringDecryptor("ScKit-22fca5d2d671a74c156b858f47bc0188", "ScKit-82167037373e76b6"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-5e0220dc2bc35b58b3c8acda412495f4", "ScKit-89de3df00faa67ad"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-71ac112efe1583445c92dece53471e06", "ScKit-89de3df00faa67ad"), text(c, "rating"));
        row.put(StringDecoder.StringDecryptor("ScKit-e61f67d787e3f41be53db2fa42605ca9", "ScKit-25998053c7dcda65"), text(c, "added"));
        row.put(StringDecoder.StringDecryptor("ScKit-501900b3e345027f058913c024be1d1f", "ScKit-9dc8a643de723400"), text(c, "category_id"));
        row.put(StringDecoder.StringDecryptor("ScKit-b029c9efd455b753510bbd46c5ef3e1667da1878cf16957997b2bd6e5a311ed4", "ScKit-25998053c7dcda65"), text(c, "container_extension"));
        row.put(StringDecoder.StringDecryptor("ScKit-bfca909c83e4d71cd45e89d51c20afc6", "ScKit-25998053c7dcda65"), text(c, "custom_sid"));
        row.put(StringDecoder.StringDecryptor("ScKit-1fd11747fb45a24b6cbf71d05e405eac", "ScKit-a01d0a734f52df89"), text(c, "direct_source"));
        // movie card (name, poster, id of the badge)
        row.put(StringDecoder.StringDecryptor("ScKit-0c7975599fe53bdc5aef1e40ccef498e", "ScKit-7b3c58ec97547dac"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-13dc57eccad9c54d9ecf2eb090b5f99e", "ScKit-e30197befd789aca"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-f37d44c30b4c17e89229aa7745b0768a", "ScKit-e9e3d7ef4a3abdde"), id);
        // favourite toggle and keyed-entry id
        row.put(StringDecoder.StringDecryptor("ScKit-15c83f3769042fb6159c01f85ed0dbeb", "ScKit-6859ec4469daa78c"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-08202bd679e94df35aee31e74272aac6", "ScKit-6859ec4469daa78c"), name);
        return row;
    }

    /**
     * Series rows of the series screen: every series, or those whose name holds the text (or whose
     * category is the text) when a search is asked for. The other arguments name the list.
     */
    public static ArrayList<HashMap<String, String>> loadList(Context context, boolean search, String text, String source,
                                                              String type, String category) {
        // Only the search flag and the text reach searchRows on the series table; the remaining
        // arguments are not passed on.
        return new ChannelDatabase(context).searchRows("series", search, text, MediaLoader::seriesRow);
    }

    /** The series with this id, as a one-row list (empty when unknown). */
    public static ArrayList<HashMap<String, String>> query(Context context, String id) {
        // The id is bound as a selection argument, and seriesRow maps the match, so the single row
        // has the same keys as a list row.
        return new ChannelDatabase(context).rows("SELECT * FROM series WHERE series_id = ?", ChannelDatabase.args(id), MediaLoader::seriesRow);
    }

    /** One series under the keys of the series screen's row, focus-panel and click readers. */
    public static HashMap<String, String> seriesRow(Cursor c) {
        // These four values feed several keys each below, for example the id under nine keys, so
        // they are read once and reused.
        String id = text(c, "series_id");
        String name = text(c, "name");
        String cover = text(c, "cover");
        String category = text(c, "category_id");
        HashMap<String, String> row = new HashMap<>();
        // nested row copy: category (match key), then the series fields
        row.put(StringDecoder.StringDecryptor("ScKit-3a56d31bd813faf69fd2d2bd73d287c8", "ScKit-0114907b897e76a6"), category);
        row.put(StringDecoder.StringDecryptor("ScKit-0c73a6d0d48ed3985de61343b82a51a9", "ScKit-db32d97e3dee6157"), text(c, "num"));
        row.put(StringDecoder.StringDecryptor("ScKit-eb573c26a3f1227815075799947f961d", "ScKit-db32d97e3dee6157"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-e806d2af2b8d46ac325650d7eb26d060", "ScKit-db32d97e3dee6157"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-d7e183bd43458ee87fd22563f45889be", "ScKit-db32d97e3dee6157"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-0f8c93625a865aa672fe01c9c08f45da", "ScKit-98ea30c103cbaa83"), text(c, "plot"));
        row.put(StringDecoder.StringDecryptor("ScKit-692590ebb6d24674fa2f9e1a18942e7f", "ScKit-98ea30c103cbaa83"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-6f64c304e3eabd287cf7416149af5fca", "ScKit-98ea30c103cbaa83"), text(c, "cast"));
        row.put(StringDecoder.StringDecryptor("ScKit-4b336de7756ff3a8830228f4a9f4729e", "ScKit-98ea30c103cbaa83"), text(c, "director"));
        row.put(StringDecoder.StringDecryptor("ScKit-46f1cf799eba52c0732975b23d16a380", "ScKit-98ea30c103cbaa83"), text(c, "genre"));
        row.put(StringDecoder.StringDecryptor("ScKit-dbbed1b005a0b237a62b31bca3bb2806", "ScKit-98ea30c103cbaa83"), text(c, "releaseDate"));
        row.put(StringDecoder.StringDecryptor("ScKit-de82f8dd32d3cce1c082cbe6614b5b9b", "ScKit-98ea30c103cbaa83"), text(c, "last_modified"));
        row.put(StringDecoder.StringDecryptor("ScKit-18ff6046eb6216b171fcf1a15d49a9fd", "ScKit-98ea30c103cbaa83"), text(c, "rating"));
        row.put(StringDecoder.StringDecryptor("ScKit-e0450d6687d15c294df62d8c695c0a52", "ScKit-98ea30c103cbaa83"), text(c, "backdrop_path"));
        row.put(StringDecoder.StringDecryptor("ScKit-a320364a891b0fe1413a08812d178619c0b6b64b932f9a8748a098819d3ba8e8", "ScKit-98ea30c103cbaa83"), text(c, "youtube_trailer"));
        row.put(StringDecoder.StringDecryptor("ScKit-d26c0d7c2e12df51d766d0d00270d6fb", "ScKit-98ea30c103cbaa83"), id);
        // focus panel: title, posters, selected id, genre, cast, duration, rating, detail
        row.put(StringDecoder.StringDecryptor("ScKit-29ed6478a14c72d305ee4e3ec2c3b672", "ScKit-b694d07e390b7f30"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-03291a832713d8206072d6b2870940e0", "ScKit-0aa5cd78881c3fb1"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-300f1ac9a498c1742c4cc0b58e06203e", "ScKit-0aa5cd78881c3fb1"), text(c, "backdrop_path"));
        row.put(StringDecoder.StringDecryptor("ScKit-28fad0d70d7ebda370f757e5a184fd69", "ScKit-0aa5cd78881c3fb1"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-1ab56aaef6e14783e808872565752bab", "ScKit-0aa5cd78881c3fb1"), text(c, "genre"));
        row.put(StringDecoder.StringDecryptor("ScKit-d971080b3e1098179877aaa717f88c4a", "ScKit-0aa5cd78881c3fb1"), text(c, "cast"));
        row.put(StringDecoder.StringDecryptor("ScKit-07b0491bebb2bb63e479f90f319e06fe", "ScKit-0aa5cd78881c3fb1"), text(c, "releaseDate"));
        row.put(StringDecoder.StringDecryptor("ScKit-af7d51110aa90c1d696bc70e83c8ca56", "ScKit-87f46c18d2cd2760"), text(c, "rating"));
        row.put(StringDecoder.StringDecryptor("ScKit-afa617ef8c30ceb94af330330c1d932c", "ScKit-964bf7b458e190ed"), text(c, "plot"));
        // row click (favourite toggle or series screen) and long press
        row.put(StringDecoder.StringDecryptor("ScKit-32135f924d50156f22dcec967f55141f", "ScKit-a48f39a6411b3882"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-54294dc7c0bb94618b5aa5f6ad9a758a", "ScKit-254948dd63bff585"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-fef4693b711cf9888046d7436c9e6742", "ScKit-a48f39a6411b3882"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-4b0a4405ecfcbb94f57fc7e16000b47a34023972bb9fb207d07d8c14fa5fd7c3", "ScKit-0c11b0d73b0fdf19"), text(c, "plot"));
        row.put(StringDecoder.StringDecryptor("ScKit-a9792c31cfc5e517fbc9687d764a6ccd", "ScKit-0c11b0d73b0fdf19"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-5a8676a00e487b0916f7d362fb5b8b5c", "ScKit-0c11b0d73b0fdf19"), category);
        row.put(StringDecoder.StringDecryptor("ScKit-b95b9ba47ab9e25ab4d1e02bbae10040", "ScKit-0c11b0d73b0fdf19"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-234ce7daaad7ad0c4e7bc3ab0edf7513", "ScKit-fb64a45b7d501362"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-88e74cac201da9a149e96924a9f601a0", "ScKit-fb64a45b7d501362"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-3eff97af2bb7effebbb356407b701455", "ScKit-fb64a45b7d501362"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-5cd3e4807eab93cb1acd98b654bab181", "ScKit-940a6bf67f1160a9"), id);
        return row;
    }
}
