package com.nathnetwork.fftv.ytextractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's YouTube stream extractor (YouTube can't be reached): it resolves a video
 * id against the server that {@link #server} names (the provider's stand-in server, whose
 * get_video_info answer lists the video's formats by itag) and hands the formats, keyed by itag,
 * to onExtractionComplete; null when the video can't be resolved. Only the members the app calls.
 */
public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    /** The address the video ids are resolved at; empty resolves nothing. */
    public static String server = System.getProperty("ytextractor.server", "");

    private VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
    }

    /** Resolves the video named by the link (a watch address or the bare id) in the background. */
    public void extract(String youtubeLink) {
        execute(youtubeLink);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... links) {
        String link = links[0];
        String id = link.substring(Math.max(link.lastIndexOf('='), link.lastIndexOf('/')) + 1);
        if (server.isEmpty() || id.isEmpty()) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "get_video_info?video_id="
                    + URLEncoder.encode(id, "UTF-8")).openConnection();
            if (connection.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            JSONObject reply = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            videoMeta = new VideoMeta(id, reply.optString("title"));
            JSONArray formats = reply.getJSONArray("formats");
            SparseArray<YtFile> files = new SparseArray<>();
            for (int i = 0; i < formats.length(); i++) {
                JSONObject format = formats.getJSONObject(i);
                files.put(format.getInt("itag"), new YtFile(format.getInt("itag"), format.getString("ext"), format.getString("url")));
            }
            return files;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onExtractionComplete(files, videoMeta);
    }
}
