package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.SharedPreferences;

/** The recordings screen; its own issue fills it in. */
public class RecordsActivity extends Activity {

    public SharedPreferences preferences;

    // Members the recordings list's click (MenuItemClickListener mode 2) uses (added by W2; the
    // recordings issue fills the screen in).
    /** The recordings shown, one JSON object per row. */
    public org.json.JSONArray items = new org.json.JSONArray();
    public String mediaId;
    public String streamName;
    public String fileUri;
    public String category;
    public String selectedIndex;

    /** Plays the recording at url in the player, under its name. */
    public void openRecord(String name, String url, String type) {
        android.content.Intent intent = new android.content.Intent(this, PlayStreamEPGActivity.class);
        intent.setDataAndType(android.net.Uri.parse(url), type);
        intent.putExtra(android.content.Intent.EXTRA_TITLE, name);
        startActivity(intent);
    }
}
