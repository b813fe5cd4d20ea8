package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONArray;

/** The recordings screen; its own issue fills it in. */
public class RecordsActivity extends Activity {
    // shared-file placeholder (issue 13 fills it)
    public static android.widget.ListView listView;

    public SharedPreferences preferences;

    // Members the recordings list's click (MenuItemClickListener mode 2) uses (the
    // recordings issue fills the screen in).
    /** The recordings shown, one JSON object per row. */
    public JSONArray items = new JSONArray();
    public String mediaId;
    public String streamName;
    public String fileUri;
    public String category;
    public String selectedIndex;

    /** Plays the recording at url in the player, under its name. */
    public void openRecord(String name, String url, String type) {
        Intent intent = new Intent(this, PlayStreamEPGActivity.class);
        intent.setDataAndType(Uri.parse(url), type);
        intent.putExtra(Intent.EXTRA_TITLE, name);
        startActivity(intent);
    }
}
