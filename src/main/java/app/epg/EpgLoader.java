package app.epg;

import static data.ChannelDatabase.text;

import android.content.Context;
import android.database.Cursor;

import com.nathnetwork.fftv.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;
import data.ChannelDatabase;
import prefs.PrefsManager;

/**
 * Row loader of the live-TV lists (categories, channels, favourite channels) and of the movie
 * rows of the movie screen. Rows are maps keyed by exactly the tokens their readers look up, so a
 * row carries one entry per reader's key.
 */
public final class EpgLoader {

    /** Category id of the Favourites entry; the channel list tests mode 6 against it. */
    public static final String FAVORITES_ID = StringDecoder.StringDecryptor("ScKit-23ba8e37484a8dc4f21b49d44d49125c", "ScKit-f64406b6ebcca5ce");
    /** Category id the channel list gives Favourites when it picks it at start. */
    public static final String FAVORITES_PICK_ID = StringDecoder.StringDecryptor("ScKit-79e50601c9c9c913818434d170f083c6", "ScKit-c3ec8f34dc47c8b5");
    /** Category id of the all-channels entry; the channel list serves it from its cache. */
    public static final String ALL_ID = StringDecoder.StringDecryptor("ScKit-c8cf8c7eaeeeecd6bbacb5132111ce5a", "ScKit-06150f8c7cd6f03d");
    /** Category constant of the channel list's first load: the whole list. */
    public static final String ALL_CONSTANT = StringDecoder.StringDecryptor("ScKit-0b79b1c6c1328caef4f9fe7fd247d5e1", "ScKit-27fe6ccece62e5aa");
    /** Value the category long-press compares with: the Favourites entry opens the user lists. */
    public static final String FAVORITES_LONG_PRESS_ID = StringDecoder.StringDecryptor("ScKit-5c56496e03a885c45f6199d2f3484e84", "ScKit-6859ec4469daa78c");

    private EpgLoader() {
    }

    /** The owner-and-type under which the live lists store favourite channels. */
    public static String liveFavoritesOwnerType() {
        return PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-522bed6b0569d0446560b8bd93d9d117", "ScKit-6859ec4469daa78c"), "")
                + StringDecoder.StringDecryptor("ScKit-9db96d2fa980244199b64c1e1fcc1d06", "ScKit-6859ec4469daa78c");
    }

    /** Live categories: Favourites, all channels, then the provider's categories in order. */
    public static ArrayList<HashMap<String, String>> loadCategories(Context context) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(categoryRow(FAVORITES_ID, context.getString(R.string.add_favorites)));
        rows.add(categoryRow(ALL_ID, context.getString(R.string.all_channels)));
        rows.addAll(new ChannelDatabase(context).rows("SELECT category_id, category_name FROM categories WHERE type = ? ORDER BY position",
                new String[]{"live"}, c -> categoryRow(c.getString(0), c.getString(1))));
        return rows;
    }

    private static HashMap<String, String> categoryRow(String id, String name) {
        HashMap<String, String> row = new HashMap<>();
        // read by the channel list's task
        row.put(StringDecoder.StringDecryptor("ScKit-c7068af31b4e0d2b88da2c4eaac8b940", "ScKit-c3ec8f34dc47c8b5"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-e1092a75f04850a8c9fbaede2fabaf10", "ScKit-c3ec8f34dc47c8b5"), name);
        // read by the category long-press
        row.put(StringDecoder.StringDecryptor("ScKit-0b1dc4e0b14cf142a1bd55a55ca038e2", "ScKit-6859ec4469daa78c"),
                FAVORITES_ID.equals(id) ? FAVORITES_LONG_PRESS_ID : id);
        // read by the category row adapter
        row.put(StringDecoder.StringDecryptor("ScKit-d0fceb6c604f1d8efd8abb2da8c3fc60", "ScKit-f2af68792d82c03c"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-ff72335b26a765c1711bfc16b4ee5f84", "ScKit-f2af68792d82c03c"), name);
        // read by the channel picker's task
        row.put(StringDecoder.StringDecryptor("ScKit-633edb903cb8b218a55a24e9373d55e7", "ScKit-f2b18259f83f684b"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-3fe716d142b13c7218091de4d1444124", "ScKit-f2b18259f83f684b"), name);
        // read by the guide's category buttons (TaskRunner 9)
        row.put(StringDecoder.StringDecryptor("ScKit-5062ad6f2010b36f7972a28fe185a250", "ScKit-c66d9159a4736f1c"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-893ac42bee448678c9fdb730ff2e42db", "ScKit-c66d9159a4736f1c"), name);
        return row;
    }

    /**
     * Live channels. A search text finds channels by name in every category; otherwise the first
     * load and the all-channels constant give every channel, the Favourites ids the favourite
     * channels, and any other value the channels of that category.
     */
    public static ArrayList<HashMap<String, String>> loadChannels(Context context, boolean firstLoad, String searchText,
                                                                  String playlistId, String categoryId) {
        if (searchText != null && searchText.trim().length() > 0) {
            return channelRows(context, "SELECT * FROM live WHERE name LIKE ? ORDER BY num",
                    new String[]{"%" + searchText.trim() + "%"});
        }
        if (firstLoad || ALL_CONSTANT.equals(categoryId) || ALL_ID.equals(categoryId)) {
            return channelRows(context, "SELECT * FROM live ORDER BY num", null);
        }
        if (FAVORITES_ID.equals(categoryId) || FAVORITES_PICK_ID.equals(categoryId)) {
            return loadPlaylistChannels(context, playlistId);
        }
        return channelRows(context, "SELECT * FROM live WHERE category_id = ? ORDER BY num", ChannelDatabase.args(categoryId));
    }

    /** The favourite live channels, in the order they were added. */
    public static ArrayList<HashMap<String, String>> loadPlaylistChannels(Context context, String playlistId) {
        return ChannelDatabase.rows(new ChannelDatabase(context).favoriteRows("live", "stream_id", liveFavoritesOwnerType()),
                EpgLoader::liveRow);
    }

    private static ArrayList<HashMap<String, String>> channelRows(Context context, String sql, String[] args) {
        return new ChannelDatabase(context).rows(sql, args, EpgLoader::liveRow);
    }

    /** One live channel under the keys of the channel-list readers. */
    public static HashMap<String, String> liveRow(Cursor c) {
        String id = text(c, "stream_id");
        String name = text(c, "name");
        String icon = text(c, "stream_icon");
        HashMap<String, String> row = new HashMap<>();
        // channel card (name, logo, id of the favourite badge)
        row.put(StringDecoder.StringDecryptor("ScKit-89319cf0c3b8eec84af00f4adadc7f02", "ScKit-dbd6a49dbd41c9ee"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-75c3a848ec306255cb4d95425f6e5c3d", "ScKit-dbd6a49dbd41c9ee"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-3afc6299f7598d925cf9f1b64d8ecce8", "ScKit-f9102369962e7ecd"), id);
        // favourite toggle (id, name)
        row.put(StringDecoder.StringDecryptor("ScKit-15c83f3769042fb6159c01f85ed0dbeb", "ScKit-6859ec4469daa78c"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-08202bd679e94df35aee31e74272aac6", "ScKit-6859ec4469daa78c"), name);
        row.put("num", text(c, "num"));
        // the channel picker's and the guide's pick (name and stream id)
        row.put("stream_id", id);
        row.put("name", name);
        row.put("category_id", text(c, "category_id"));
        row.put("direct_source", text(c, "direct_source"));
        row.put("epg_channel_id", text(c, "epg_channel_id"));
        // guide timeline row (EpgAdapter's guide mode): the guide's channel id, which its programmes name
        String guideId = text(c, "epg_channel_id");
        for (String key : new String[]{StringDecoder.StringDecryptor("ScKit-8c5bff76bcd380432be4ca0df34623cc", "ScKit-b4d3c3e8aab3bce3"),
                StringDecoder.StringDecryptor("ScKit-2d9e0b466000eaa0a12d18dd03fcb159", "ScKit-1324471a803885cf"),
                StringDecoder.StringDecryptor("ScKit-6e17177b4e19201aed98d1c8320e88dd", "ScKit-ebbc35a7fd0ad2ed"),
                StringDecoder.StringDecryptor("ScKit-e29e91eb48c3b714277816df3dd7615f", "ScKit-1b5e14c3aff7ed2a")}) {
            row.put(key, guideId);
        }
        // the guide's channel column (EpgAdapter2's category rows): logo and name
        row.put(StringDecoder.StringDecryptor("ScKit-5efd106ee4d780fdbc64b4705aaf59ac", "ScKit-6d2ff25a71fba489"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-49c899a3b919d09115af52d9b1a95bed", "ScKit-4a941966bcfcd4a5"), name);
        return row;
    }

    /**
     * Movie rows of the movie screen: every movie, or those whose name holds the text when one
     * is given. The other arguments name the list and are not needed here.
     */
    public static ArrayList<HashMap<String, String>> load(Context context, boolean search, String text, String source,
                                                          String type, String category) {
        return new ChannelDatabase(context).searchRows("vod", search, text, EpgLoader::movieRow);
    }

    /** The movie with this id, as a one-row list (empty when unknown). */
    public static ArrayList<HashMap<String, String>> loadById(Context context, String id) {
        return new ChannelDatabase(context).rows("SELECT * FROM vod WHERE stream_id = ?", ChannelDatabase.args(id), EpgLoader::movieRow);
    }

    /** One movie under the twelve keys of the movie screen's rows and its focus panel's keys. */
    public static HashMap<String, String> movieRow(Cursor c) {
        String id = text(c, "stream_id");
        String name = text(c, "name");
        String icon = text(c, "stream_icon");
        String rating = text(c, "rating");
        HashMap<String, String> row = new HashMap<>();
        row.put(StringDecoder.StringDecryptor("ScKit-bfb2f9e86a72a9fd541009ed1ff5fcab", "ScKit-28384f11242273eb"), text(c, "num"));
        row.put(StringDecoder.StringDecryptor("ScKit-8201a55b7fbcdb2d17fd91608568d063", "ScKit-28384f11242273eb"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-8bbb7a60342485bf1ce3f455d668b8c7", "ScKit-28384f11242273eb"), text(c, "stream_type"));
        row.put(StringDecoder.StringDecryptor("ScKit-dbe85938f23966eaa71e0275e2d3d397", "ScKit-28384f11242273eb"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-ce392ee35d711e11bd41c497cc8ce0ad", "ScKit-28384f11242273eb"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-1e589902edf2c9392886eaded32c2570", "ScKit-28384f11242273eb"), rating);
        row.put(StringDecoder.StringDecryptor("ScKit-4c7aa0e6bf53de5cb8cb1f324d7858aa", "ScKit-6d44a17aaa81b773"), text(c, "added"));
        row.put(StringDecoder.StringDecryptor("ScKit-c853b4845d92de94856ad09ddc4986a2", "ScKit-6d44a17aaa81b773"), text(c, "category_id"));
        row.put(StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-d5d255897cf6be50859e211c5602cf29f9a515dc098a4b1b9381001092d7acb9", "ScKit-6d44a17aaa81b773"), text(c, "container_extension"));
        row.put(StringDecoder.StringDecryptor("ScKit-3d03de51250bfae58ad17225bd392c73", "ScKit-6d44a17aaa81b773"), text(c, "custom_sid"));
        row.put(StringDecoder.StringDecryptor("ScKit-8f0d4853672b260332fac2312afa6954", "ScKit-6d44a17aaa81b773"), text(c, "direct_source"));
        // header-style name and image keys of the same screen
        row.put(StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-b559e1e7ad0485a6680153a020b36a59", "ScKit-d1d500a9825fd0e9"), icon);
        // focus panel: title, rating, poster and the two request parts
        row.put(StringDecoder.StringDecryptor("ScKit-29ed6478a14c72d305ee4e3ec2c3b672", "ScKit-b694d07e390b7f30"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-af7d51110aa90c1d696bc70e83c8ca56", "ScKit-87f46c18d2cd2760"), rating);
        row.put(StringDecoder.StringDecryptor("ScKit-ce4ebfdda5915f6beed400b6e821ff85", "ScKit-87f46c18d2cd2760"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-e8529c8f670ce1da3c5d95ea839338df", "ScKit-87f46c18d2cd2760"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-3b54bd3192f8f785bb57adf13d91d45b", "ScKit-87f46c18d2cd2760"), id);
        // card long press: id and name
        row.put(StringDecoder.StringDecryptor("ScKit-3eff97af2bb7effebbb356407b701455", "ScKit-fb64a45b7d501362"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-88e74cac201da9a149e96924a9f601a0", "ScKit-fb64a45b7d501362"), name);
        // search screen's movie card (CategoryAdapter kind 0): image, tag, title
        row.put(StringDecoder.StringDecryptor("ScKit-ef4823bbca22394ff75d9f5c7d807f20", "ScKit-8fef63e3778677b4"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-ee0ac15ba6a4eb89fb6c5474c921ef78", "ScKit-41bde03854bcbea6"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-0570061b71bcf5f18339503e924553d4", "ScKit-41bde03854bcbea6"), name);
        // movie card click (MovieItemClickListener): name, id, icon, own address, extension
        row.put(StringDecoder.StringDecryptor("ScKit-b93d37655855be961edf5efb108d7fa0", "ScKit-ebab5c64d54237e2"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-6fb89a011d4543b4232b1af39a7c58f3", "ScKit-05e11529e54dad73"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-4af00ea28645cc0d2c3c67eac9506c9f", "ScKit-a71f7a198d38265d"), text(c, "direct_source"));
        row.put(StringDecoder.StringDecryptor("ScKit-e833d38ef0b54ff52f40c04abd86254e570d6b9e30ab7612daa2d828ea23f2d1", "ScKit-a71f7a198d38265d"), text(c, "container_extension"));
        return row;
    }

    // ---- Home and search rows of movies and series ----

    /** The home screen's movie row: the movies most recently added first. */
    public static ArrayList<HashMap<String, String>> loadList(Context context, boolean search, String type, String source,
                                                              String argument, String extra) {
        return homeMovies(context, "SELECT * FROM vod ORDER BY CAST(added AS INTEGER) DESC, num", null);
    }

    /** The movie with this id as a one-row list (empty when unknown), for the home's continue row. */
    public static ArrayList<HashMap<String, String>> findById(Context context, String id) {
        return homeMovies(context, "SELECT * FROM vod WHERE stream_id = ?", ChannelDatabase.args(id));
    }

    /** The home screen's series row: the series most recently changed first. */
    public static ArrayList<HashMap<String, String>> loadFavorites(Context context, boolean search, String type, String source,
                                                                   String argument, String extra) {
        return homeSeries(context, "SELECT * FROM series ORDER BY CAST(last_modified AS INTEGER) DESC, num", null);
    }

    /** Series whose name holds the text (the search screen), or every series without one. */
    public static ArrayList<HashMap<String, String>> loadSeries(Context context, boolean search, String text, String source,
                                                                String type, String extra) {
        if (search && text != null && text.trim().length() > 0) {
            return homeSeries(context, "SELECT * FROM series WHERE name LIKE ? ORDER BY num", new String[]{"%" + text.trim() + "%"});
        }
        return homeSeries(context, "SELECT * FROM series ORDER BY num", null);
    }

    /** The series with this id as a one-row list (empty when unknown), for the home's history row. */
    public static ArrayList<HashMap<String, String>> findSeriesById(Context context, String id) {
        return homeSeries(context, "SELECT * FROM series WHERE series_id = ?", ChannelDatabase.args(id));
    }

    private static ArrayList<HashMap<String, String>> homeMovies(Context context, String sql, String[] args) {
        return new ChannelDatabase(context).rows(sql, args, EpgLoader::homeMovieRow);
    }

    /** One movie under the movie screen's keys and those of the home rows, focus panel and movie opening. */
    private static HashMap<String, String> homeMovieRow(Cursor c) {
        HashMap<String, String> row = movieRow(c);
        String id = text(c, "stream_id");
        String name = text(c, "name");
        String icon = text(c, "stream_icon");
        String extension = text(c, "container_extension");
        String direct = text(c, "direct_source");
        // home continue row (StartupTask copies these twelve)
        String[] continueKeys = {StringDecoder.StringDecryptor("ScKit-51352aa707ead73337136f03c5139f3d", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-77f5cce38cdb2b83ac15ba1b331430e7", "ScKit-8ba3a59c7d16f82c"),
                StringDecoder.StringDecryptor("ScKit-c0d4d0d268324ad51afa31fae15a0adc", "ScKit-12f4999c774d3a24"), StringDecoder.StringDecryptor("ScKit-4482c433d664a36726e3ca04a2e9f562", "ScKit-17d528bad38b2f25"),
                StringDecoder.StringDecryptor("ScKit-a3211bc05120ec917c40d83e5590904e", "ScKit-17d528bad38b2f25"), StringDecoder.StringDecryptor("ScKit-4dcb155ec203d3bddec5c7f48610013c", "ScKit-8ba3a59c7d16f82c"),
                StringDecoder.StringDecryptor("ScKit-c81ae1b5aa26aec3d12ca74d28149ad9", "ScKit-8ba3a59c7d16f82c"), StringDecoder.StringDecryptor("ScKit-0040a12baa8d38d8f4bff797cb083867", "ScKit-32ef695ea0115e3b"),
                StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff"),
                StringDecoder.StringDecryptor("ScKit-feaf1643c04e2404ecd1aca3f20357099a95fac1179c9f945473b2dc4b04acc4", "ScKit-32ef695ea0115e3b"),
                StringDecoder.StringDecryptor("ScKit-b254db8bce7a5767051ab810aba10432", "ScKit-20390bd193f8447c"), StringDecoder.StringDecryptor("ScKit-d35cc49549236e8fdee67b7842682b93", "ScKit-20390bd193f8447c")};
        String[] continueValues = {text(c, "num"), name, text(c, "stream_type"), id, icon, text(c, "rating"),
                text(c, "added"), text(c, "category_id"), id, extension, text(c, "custom_sid"), direct};
        for (int i = 0; i < continueKeys.length; i++) {
            row.put(continueKeys[i], continueValues[i]);
        }
        // home poster card (CategoryAdapter2): title, tag, image
        row.put(StringDecoder.StringDecryptor("ScKit-edf96d94b9c204c3e495ff538cce23ad", "ScKit-9b91e7a9cb49a7f5"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-6cb5833b6068aee831072e4e9900d895", "ScKit-5e204ac91d7d6b5e"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-4ae50ed28053bff6c98bc71bc4cb4944", "ScKit-434e498b4c51d2af"), icon);
        // home focus panel (HomeFragment.populatePoster): title, poster, id, container
        row.put(StringDecoder.StringDecryptor("ScKit-be1fcab90d34d0e65b963f4c3e2fdaeb", "ScKit-66de964a191274f8"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-fc1549ff84bb7af2a1e2fef26f50a425", "ScKit-66de964a191274f8"), icon);
        row.put(StringDecoder.StringDecryptor("ScKit-f0703f7002fe63de781ca8008c88a91d", "ScKit-66de964a191274f8"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-0109bf34cb384673169c8b4390aa37d7", "ScKit-66de964a191274f8"), extension);
        // home movie opening (HomeFragment.openMovie): title, template, id, address, extension, container
        row.put(StringDecoder.StringDecryptor("ScKit-4e06b3fd0391c84abb5855fcf10e7f87", "ScKit-2ebd9fce622036f8"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-1b3023c5583f3ef35458dcaf7680a5e7", "ScKit-2ebd9fce622036f8"), "");
        row.put(StringDecoder.StringDecryptor("ScKit-c83f0a05cb2d72dc1c80161fb692dc7e", "ScKit-2ebd9fce622036f8"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-2766d2e0ac304549d72cff23b94231f5", "ScKit-2ebd9fce622036f8"), direct);
        row.put(StringDecoder.StringDecryptor("ScKit-abbad61e4a5a4106b7bf7d75041e0dd0d218de7554d9da2ec53dd6102c3b255f", "ScKit-ca7a34691553275d"), extension);
        row.put(StringDecoder.StringDecryptor("ScKit-ce97e42ae95de235b10b62d2b5111656", "ScKit-ca7a34691553275d"), extension);
        return row;
    }

    private static ArrayList<HashMap<String, String>> homeSeries(Context context, String sql, String[] args) {
        return new ChannelDatabase(context).rows(sql, args, EpgLoader::homeSeriesRow);
    }

    /** One series under the keys of the home rows, details panel, series opening and search card. */
    private static HashMap<String, String> homeSeriesRow(Cursor c) {
        HashMap<String, String> row = new HashMap<>();
        String id = text(c, "series_id");
        String name = text(c, "name");
        String cover = text(c, "cover");
        String plot = text(c, "plot");
        String cast = text(c, "cast");
        String director = text(c, "director");
        String genre = text(c, "genre");
        String released = text(c, "releaseDate");
        String rating = text(c, "rating");
        String backdrop = text(c, "backdrop_path");
        // home history row (StartupTask copies these sixteen)
        String[] historyKeys = {StringDecoder.StringDecryptor("ScKit-51352aa707ead73337136f03c5139f3d", "ScKit-e67b355c5ecc66ff"), StringDecoder.StringDecryptor("ScKit-77f5cce38cdb2b83ac15ba1b331430e7", "ScKit-8ba3a59c7d16f82c"),
                StringDecoder.StringDecryptor("ScKit-a38e05007ca6b0bf5cccabfa7b1b4c1a", "ScKit-2eca150dab2fc043"), StringDecoder.StringDecryptor("ScKit-ab14e6bdaa37fe4c57aa945871a43d18", "ScKit-64d34f13a1d49121"),
                StringDecoder.StringDecryptor("ScKit-a7f5aa4d8af60bbde138b831f03af827", "ScKit-64d34f13a1d49121"), StringDecoder.StringDecryptor("ScKit-24c030138637ee5ef0d08a1cdab0a616", "ScKit-64d34f13a1d49121"),
                StringDecoder.StringDecryptor("ScKit-29c29d4b5b904fab7b20da9fd3c019d3", "ScKit-4a48cb6de14981c4"), StringDecoder.StringDecryptor("ScKit-4a5e2f475bb66ce1b7c366c4de9cbaa9", "ScKit-4a48cb6de14981c4"),
                StringDecoder.StringDecryptor("ScKit-d34cabcb08118b3cb4d16fabd9430cd2", "ScKit-4a48cb6de14981c4"), StringDecoder.StringDecryptor("ScKit-b1c3ffe43a0142a0e9932c725cd3c05f", "ScKit-4e9abbb58a2e9e2a"),
                StringDecoder.StringDecryptor("ScKit-4dcb155ec203d3bddec5c7f48610013c", "ScKit-8ba3a59c7d16f82c"), StringDecoder.StringDecryptor("ScKit-c81ae1b5aa26aec3d12ca74d28149ad9", "ScKit-8ba3a59c7d16f82c"),
                StringDecoder.StringDecryptor("ScKit-b2b53be54f564950d33f2af09f6eac67", "ScKit-4e9abbb58a2e9e2a"), StringDecoder.StringDecryptor("ScKit-3532c5b906ba8d5c885c43f618b5db77", "ScKit-720ad21ece997653"),
                StringDecoder.StringDecryptor("ScKit-1be31914dc13608449f3a6468799eca8531c32b441cddfe19ccd475f615b71c4", "ScKit-720ad21ece997653"),
                StringDecoder.StringDecryptor("ScKit-2782fe38d5b1580b910d557f76733110", "ScKit-e67b355c5ecc66ff")};
        String[] historyValues = {text(c, "num"), name, id, cover, plot, cast, director, genre, released,
                text(c, "last_modified"), rating, rating, text(c, "category_id"), backdrop, text(c, "youtube_trailer"), id};
        for (int i = 0; i < historyKeys.length; i++) {
            row.put(historyKeys[i], historyValues[i]);
        }
        // search screen's series card (adapters.ChannelAdapter mode 0): name, image, id
        row.put(StringDecoder.StringDecryptor("ScKit-29ed6478a14c72d305ee4e3ec2c3b672", "ScKit-b694d07e390b7f30"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-03291a832713d8206072d6b2870940e0", "ScKit-0aa5cd78881c3fb1"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-234ce7daaad7ad0c4e7bc3ab0edf7513", "ScKit-fb64a45b7d501362"), id);
        // home list card (CategoryAdapter3): title, tag, image
        row.put(StringDecoder.StringDecryptor("ScKit-e185d914dec39aa1c47004134694dc54", "ScKit-ea986c9a8af43a8d"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-699e890a97cda24a7559c3e3f17fc252", "ScKit-ea986c9a8af43a8d"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-f6373a4d30aaef6716040eb52fc3d6b7", "ScKit-ea986c9a8af43a8d"), cover);
        // home details panel (HomeFragment.showDetails)
        row.put(StringDecoder.StringDecryptor("ScKit-4176bba9d8e24296c2fa9adae5b476b5", "ScKit-dc0867ecbcb5374a"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-99a109590b06aaf654086bce45ac22b4", "ScKit-dc0867ecbcb5374a"), genre);
        row.put(StringDecoder.StringDecryptor("ScKit-c150b4050323e0f47070b76adbe51774", "ScKit-dc0867ecbcb5374a"), released);
        row.put(StringDecoder.StringDecryptor("ScKit-aa156e7c28d785e167af09d9c072651d", "ScKit-dc0867ecbcb5374a"), cast);
        row.put(StringDecoder.StringDecryptor("ScKit-dcc59ae3e46ab9d27e25ae475ae193cd", "ScKit-dc0867ecbcb5374a"), released);
        row.put(StringDecoder.StringDecryptor("ScKit-3e6037a6a2fa96f3a9b5c482bd4d4fab", "ScKit-dc0867ecbcb5374a"), "");
        row.put(StringDecoder.StringDecryptor("ScKit-a771803aeb469d102ab2b63804caaaa7", "ScKit-dc0867ecbcb5374a"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-1ed249b31b69c61a9254c58f11f613f9", "ScKit-dc0867ecbcb5374a"), backdrop);
        row.put(StringDecoder.StringDecryptor("ScKit-0ace8aed366bd0833bc9be7af67f7cb3", "ScKit-dc0867ecbcb5374a"), rating);
        // home series opening (HomeFragment.openSeries)
        row.put(StringDecoder.StringDecryptor("ScKit-0aa79e9d24935130822bea30d61b890a", "ScKit-4593779b9c96ba89"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-56e3df2af746ce6bc7005371992bec81", "ScKit-89749c6d6eba9fd0"), released);
        row.put(StringDecoder.StringDecryptor("ScKit-6dfa46bf1822eaa58e9139171e0b1a63", "ScKit-89749c6d6eba9fd0"), "");
        row.put(StringDecoder.StringDecryptor("ScKit-4a97bd0b166a35b88f27803c3c959547", "ScKit-89749c6d6eba9fd0"), cast);
        row.put(StringDecoder.StringDecryptor("ScKit-22b6ce4957d70d2ade79c1e75fa8a80f", "ScKit-89749c6d6eba9fd0"), director);
        row.put(StringDecoder.StringDecryptor("ScKit-02a3bd94ab26f1321e336b947f170df6", "ScKit-89749c6d6eba9fd0"), genre);
        row.put(StringDecoder.StringDecryptor("ScKit-cb53687809bfd0f4368755eac42154e9", "ScKit-89749c6d6eba9fd0"), cover);
        row.put(StringDecoder.StringDecryptor("ScKit-9125d8b9ebfc5dc62c76e8d3dc8e8e9c", "ScKit-89749c6d6eba9fd0"), id);
        row.put(StringDecoder.StringDecryptor("ScKit-0fe8884275825f9f69f2756e3819576d", "ScKit-89749c6d6eba9fd0"), plot);
        row.put(StringDecoder.StringDecryptor("ScKit-98e870ed32f53e6d18fc292c29940f9d", "ScKit-89749c6d6eba9fd0"), name);
        row.put(StringDecoder.StringDecryptor("ScKit-6ede35ded53edeecc437239d60e49b67e0f58929682dcc81101d117f9b9e1abd", "ScKit-89749c6d6eba9fd0"), backdrop);
        return row;
    }
}
