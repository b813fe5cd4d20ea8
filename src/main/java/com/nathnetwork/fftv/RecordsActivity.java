package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nathnetwork.fftv.services.RecordingServices;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;
import app.ui.MenuItemClickListener;
import app.ui.RecordActionListener;
import app.ui.RecordsButtonListener;
import data.MessageDialog;
import models.Recording;

/**
 * The recordings: the store's scheduled and finished recordings, the recordings folder, and the
 * channel picker that schedules a new one. A click plays a recording's file; a long press offers
 * play (or, while it is not finished, stop) and delete.
 */
public class RecordsActivity extends Activity {

    /** State of a finished recording (TaskRunner 13 sets it at the recording's end). */
    static final String STATE_DONE = StringDecoder.StringDecryptor("ScKit-df4be39a52d90aa95aaea72904176d67", "ScKit-555771a7901bcaf4");
    /** State of a recording waiting for its start (the state TaskRunner 13 looks for). */
    static final String SCHEDULED = StringDecoder.StringDecryptor("ScKit-dafb8e69dc89636c1cafccb88c5a7529", "ScKit-fdd22a052f419b05");
    /** The name RecordActionListener 1 takes as "stop and delete" rather than "play". */
    static final String STOP_ACTION = StringDecoder.StringDecryptor("ScKit-97bc5e7d6547d7f89109b1b126dabd80", "ScKit-c5e8d3b687d202df");

    public static ListView recordsList;

    public RecordsActivity activityContext;
    public SharedPreferences preferences;
    public MessageDialog dbHelper;
    public String selectedLocation;
    public String listSource;

    // Members the recordings list's click (MenuItemClickListener mode 2) uses.
    /** The recordings shown, one JSON object per row. */
    public JSONArray items = new JSONArray();
    public String mediaId;
    public String streamName;
    public String fileUri;
    public String category;
    public String selectedIndex;

    // The recording a long press picked, as RecordActionListener 1 plays it.
    public String channelName;
    public String streamUrl;
    public String channelLogo;
    public String epgChannelId;
    public String streamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        activityContext = this;
        preferences = getSharedPreferences(Config.BUNDLE_ID, 0);
        dbHelper = new MessageDialog(this, MessageDialog.KIND_RECORDINGS);
        recordsList = findViewById(R.id.records_list);
        findViewById(R.id.records_folder).setOnClickListener(new RecordsButtonListener(this, 0));
        findViewById(R.id.records_source_1).setOnClickListener(new RecordsButtonListener(this, 1));
        findViewById(R.id.records_source_2).setOnClickListener(new RecordsButtonListener(this, 2));
        findViewById(R.id.records_add).setOnClickListener(new RecordsButtonListener(this, 3));
        recordsList.setOnItemClickListener(new MenuItemClickListener(this, 2));
        recordsList.setOnItemLongClickListener((parent, view, position, id) -> {
            showActions(position);
            return true;
        });
        refreshList(listSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList(listSource);
    }

    /** Shows the list of the chosen source. */
    public void selectLocation(String location) {
        listSource = location;
        refreshList(location);
    }

    /** Reads the recordings store into the rows and shows them. */
    public void refreshList(String source) {
        items = new JSONArray();
        ArrayList<String> labels = new ArrayList<>();
        for (Recording r : dbHelper.queryAll()) {
            try {
                JSONObject row = new JSONObject();
                row.put(StringDecoder.StringDecryptor("ScKit-be34c19e83af2e9602f26e32715a96b1", "ScKit-ec97e34b28e1ff46"), r.channelName);
                row.put(StringDecoder.StringDecryptor("ScKit-44f9f10e5e2ecae26b1ebe364364671a", "ScKit-ec97e34b28e1ff46"), r.programStart);
                row.put(StringDecoder.StringDecryptor("ScKit-9da330f8a6b47d400e80890b00b8d6ae", "ScKit-401c7a7e9e5be566"), r.channelName);
                row.put(StringDecoder.StringDecryptor("ScKit-35beb8bab8a651959c8efd6a523b9a57", "ScKit-6ee5af5a85022478"), r.state);
                row.put(StringDecoder.StringDecryptor("ScKit-7df5826de191a577e173eab6b9b2a80d", "ScKit-ec97e34b28e1ff46"), "video/mp2t");
                row.put("id", r.id);
                row.put("channel_id", r.channelId);
                items.put(row);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            labels.add(r.channelName + "  " + r.startTime + "  " + r.durationMinutes + " min");
        }
        recordsList.setAdapter(new ArrayAdapter<>(this, R.layout.row_record, R.id.record_row_text, labels));
        // the recording service's check starts and ends the recordings not finished yet
        if (!dbHelper.query(SCHEDULED).isEmpty()) {
            Methods.startService(this, RecordingServices.class);
        }
    }

    /** The long-press dialog of a row: play (stop while not finished) and delete. */
    public void showActions(int position) {
        JSONObject row = items.optJSONObject(position);
        String name = row.optString(StringDecoder.StringDecryptor("ScKit-9da330f8a6b47d400e80890b00b8d6ae", "ScKit-401c7a7e9e5be566"));
        String path = row.optString(StringDecoder.StringDecryptor("ScKit-44f9f10e5e2ecae26b1ebe364364671a", "ScKit-ec97e34b28e1ff46"));
        boolean done = STATE_DONE.equals(row.optString(StringDecoder.StringDecryptor("ScKit-35beb8bab8a651959c8efd6a523b9a57", "ScKit-6ee5af5a85022478")));
        channelName = name;
        streamUrl = Uri.fromFile(new File(path)).toString();
        channelLogo = "";
        epgChannelId = row.optString("channel_id");
        streamId = row.optString("id");
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_record_actions, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
        ((TextView) content.findViewById(R.id.record_action_title)).setText(name);
        TextView play = content.findViewById(R.id.record_action_play);
        play.setText(done ? R.string.records_play : R.string.records_stop);
        play.setOnClickListener(new RecordActionListener(this, done ? name : STOP_ACTION, path, dialog, 1));
        content.findViewById(R.id.record_action_delete).setOnClickListener(new RecordActionListener(this, name, path, dialog, 0));
        dialog.show();
    }

    /** Plays the recording at url in the player, under its name. */
    public void openRecord(String name, String url, String type) {
        Intent intent = new Intent(this, PlayStreamEPGActivity.class);
        intent.setDataAndType(Uri.parse(url), type);
        intent.putExtra(StringDecoder.StringDecryptor("ScKit-bb37f594f521442e0915024037e4139d", "ScKit-c5e8d3b687d202df"), name);
        startActivity(intent);
    }
}
