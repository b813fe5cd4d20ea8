/*
 * Turns the live channels of a category, as ChannelDatabase's queryCategoryItems returns them,
 * into maps for the player's channel list. Each PlayerListItem's twelve fields are paired by
 * position with the twelve decoded keys in KEYS, so the key order and the field order must stay
 * matched. The keys are decoded once, when the class loads, and each loadList call builds a new
 * ChannelDatabase and a new list.
 */
package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;
import models.PlayerListItem;

/**
 * The player's channel list as rows: the live channels of a category, each a map under the same
 * twelve keys PlayStreamEpgTask builds its own rows with (the live columns in order).
 */
public final class ListLoader {

    /**
     * The second argument shared by all twelve key decodings.
     */
    private static final String K = "ScKit-af86794241562ea0";
    /**
     * Position i names element i of the values array in loadList. Adding or reordering a key
     * without changing that array moves later values under the wrong key, and a thirteenth key
     * would index past the twelve-element array.
     */
    private static final String[] KEYS = {
            StringDecoder.StringDecryptor("ScKit-9ce987cc6c832a3cef347a5b74d59d3c", K),
            StringDecoder.StringDecryptor("ScKit-d2696db7d16ca27e929f08520e46af91", K),
            StringDecoder.StringDecryptor("ScKit-c1f9af938f8d3a1a6fb46564aec50fe0", K),
            StringDecoder.StringDecryptor("ScKit-4de4f3f7429b14809a609c2854ed2d8b", K),
            StringDecoder.StringDecryptor("ScKit-21f3701858eeb9569f4b084a174135b6", K),
            StringDecoder.StringDecryptor("ScKit-c500974fb392d007c8fadf393cdb948c", K),
            StringDecoder.StringDecryptor("ScKit-73c9c88a0f3c7911f03c7f8f560647df", K),
            StringDecoder.StringDecryptor("ScKit-62f159fb0f896f1272e092a600eb4679", K),
            StringDecoder.StringDecryptor("ScKit-407e8ad0e909c5748f04d9270860a1ba", K),
            StringDecoder.StringDecryptor("ScKit-5b891ad6ff74706364f65cd94c3e2083", K),
            StringDecoder.StringDecryptor("ScKit-e8279a6853cd0596fbb0a1448a3e5092", K),
            StringDecoder.StringDecryptor("ScKit-84110bd58c495026deb565e3389482f473dd6acaa8aa48b978f52538101b5172", K),
    };

    private ListLoader() {
    }

    /** The rows of the category's channels (search is not used by the player's list). */
    public static ArrayList<HashMap<String, String>> loadList(Context context, boolean search, String kind, String type,
                                                              String categoryId) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // The arguments go in as kind, categoryId, type, which is not loadList's parameter order.
        // No items gives an empty list.
        for (PlayerListItem item : new ChannelDatabase(context).queryCategoryItems(kind, categoryId, type)) {
            // Field order mirrors KEYS; for example, item.third is stored under KEYS[2].
            String[] values = {item.first, item.second, item.third, item.fourth, item.fifth, item.sixth, item.seventh,
                    item.eighth, item.ninth, item.tenth, item.eleventh, item.twelfth};
            HashMap<String, String> row = new HashMap<>();
            for (int i = 0; i < KEYS.length; i++) {
                // A null field stays in the map as a null value under its key.
                row.put(KEYS[i], values[i]);
            }
            rows.add(row);
        }
        return rows;
    }
}
