/*
 * Reads the playlist line by line, pairing each #EXTINF line with the next line that is neither
 * blank nor a comment, which becomes the channel's stream address. Groups become numbered
 * categories in first-seen order, and channels are numbered by their position.
 */
package com.nathnetwork.fftv.updatecontents;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.ApiRequester;

/**
 * Content update of a playlist account: downloads the signed-in account's M3U playlist (its
 * address is the account's server address), stores its groups as live categories and its entries
 * as live channels, and goes on to the home screen.
 */
public class M3UUpdateContents extends XCUpdateContents {

    /**
     * Matches key="value" pairs such as tvg-logo="..."; a value cannot contain a double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z0-9-]+)=\"([^\"]*)\"");

    @Override
    protected boolean download(String playlistUrl, String user, String password) {
        String body = new ApiRequester(1).request(playlistUrl);
        // A reply without the #EXTM3U header fails the update, so the stored content is left as it
        // was.
        if (body == null || !body.trim().startsWith("#EXTM3U")) {
            return false;
        }
        Map<String, String> groups = new LinkedHashMap<>();
        JSONArray categories = new JSONArray();
        JSONArray channels = new JSONArray();
        // Holds the latest #EXTINF line until its address line arrives. A second #EXTINF line
        // before any address replaces the first.
        String info = null;
        try {
            for (String line : body.split("\\r?\\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    info = line;
                } else if (!line.isEmpty() && !line.startsWith("#") && info != null) {
                    Map<String, String> attributes = new LinkedHashMap<>();
                    Matcher m = ATTRIBUTE.matcher(info);
                    while (m.find()) {
                        attributes.put(m.group(1), m.group(2));
                    }
                    // A missing or empty group-title puts the channel under "Other".
                    String group = attributes.containsKey("group-title") && !attributes.get("group-title").isEmpty()
                            ? attributes.get("group-title") : "Other";
                    if (!groups.containsKey(group)) {
                        // Ids count from 1 by first appearance: groups News, Sports, News give 1,
                        // 2, 1.
                        groups.put(group, String.valueOf(groups.size() + 1));
                        categories.put(new JSONObject().put("category_id", groups.get(group))
                                .put("category_name", group).put("parent_id", "0"));
                    }
                    // For example, the name is the text after the last comma, so #EXTINF:-1
                    // tvg-id="x",BBC One gives "BBC One".
                    int number = channels.length() + 1;
                    channels.put(new JSONObject()
                            .put("stream_id", String.valueOf(number))
                            .put("num", number)
                            .put("name", info.substring(info.lastIndexOf(',') + 1).trim())
                            .put("stream_type", "live")
                            .put("stream_icon", attributes.containsKey("tvg-logo") ? attributes.get("tvg-logo") : "")
                            .put("epg_channel_id", attributes.containsKey("tvg-id") ? attributes.get("tvg-id") : "")
                            .put("category_id", groups.get(group))
                            .put("tv_archive", "0")
                            .put("direct_source", line));
                    // Cleared, so an address line with no #EXTINF before it is skipped.
                    info = null;
                }
            }
        } catch (JSONException e) {
            return false;
        }
        // Cleared only once the whole playlist has parsed.
        database.clearContent();
        database.saveCategories("live", categories);
        database.saveLive(channels);
        return true;
    }
}
