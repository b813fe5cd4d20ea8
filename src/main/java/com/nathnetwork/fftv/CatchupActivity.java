package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.StringDecoder;
import app.ui.CatchupLoadTask;
import data.AdConfig;
import model.AdResult;

/**
 * A channel's catch-up archive: CatchupLoadTask fetches the programmes the server keeps for the
 * channel (the intent's stream id), lists them and plays the current one in the catch-up player;
 * picking another entry plays that one, and a date narrows the list to that day.
 */
public class CatchupActivity extends Activity {

    /** The intent's extras: the channel's stream id and name. */
    public static final String EXTRA_STREAM_ID = "stream_id";
    public static final String EXTRA_NAME = "name";

    /** The credentials the archive request carries, as the account store keeps them (encrypted). */
    public static final class Account {
        public String username;
        public String password;
        /** The server's address. */
        public String deviceId;
    }

    public Account account = new Account();
    /** The channel's stream id. */
    public String token;
    public SharedPreferences prefs;
    public View loadingView;
    public JSONObject response;
    public JSONArray itemArray = new JSONArray();
    /** The listed entries (time span and description) and, at the same places, their details. */
    public ArrayList<HashMap<String, String>> mainList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> detailList = new ArrayList<>();
    /** The day the list is narrowed to, in the form of the entries' start times; "" for none. */
    public String selectedDate = "";
    public String currentId;
    public String currentName;
    public ListView listView;
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchup);
        prefs = getSharedPreferences(Config.BUNDLE_ID, 0);
        AdResult active = AdConfig.activeAccount(this);
        if (active != null) {
            account.username = active.encryptedUsername;
            account.password = active.encryptedPassword;
            account.deviceId = active.encryptedUrl;
        }
        token = getIntent().getStringExtra(EXTRA_STREAM_ID);
        ((TextView) findViewById(R.id.catchup_channel)).setText(getIntent().getStringExtra(EXTRA_NAME));
        loadingView = findViewById(R.id.catchup_loading);
        messageView = findViewById(R.id.catchup_message);
        listView = findViewById(R.id.catchup_list);
        listView.setOnItemClickListener((parent, view, position, id) ->
                playCatchup(detailList.get(position).get(idKey()), mainList.get(position).get(descriptionKey())));
        findViewById(R.id.catchup_today).setOnClickListener(view -> {
            selectedDate = Methods.getCurrentTime();
            new CatchupLoadTask(this, (Object) null).execute();
        });
        new CatchupLoadTask(this).execute();
    }

    private static String idKey() {
        return StringDecoder.StringDecryptor("ScKit-18950db1418f14dc79c3a08f2ba13ec3", "ScKit-7a74a74782f07e97");
    }

    private static String titleKey() {
        return StringDecoder.StringDecryptor("ScKit-2c2955f759de9677d761809756aead49", "ScKit-0320642bf7510226");
    }

    private static String descriptionKey() {
        return StringDecoder.StringDecryptor("ScKit-5daa1983d5255c1473e4149f2bcc31c7", "ScKit-7a74a74782f07e97");
    }

    /** The entry to start with: the latest programme of the archive. */
    public String getCurrentId() {
        return detailList.get(detailList.size() - 1).get(idKey());
    }

    /** Shows the list and marks the current entry in it. */
    public void playCurrent() {
        messageView.setVisibility(View.GONE);
        listView.setAdapter(new SimpleAdapter(this, mainList, R.layout.row_catchup,
                new String[]{titleKey(), descriptionKey()},
                new int[]{R.id.catchup_row_time, R.id.catchup_row_description}));
        for (int i = 0; i < detailList.size(); i++) {
            if (detailList.get(i).get(idKey()).equals(currentId)) {
                listView.setSelection(i);
            }
        }
    }

    /** Plays the archive entry with this id in the catch-up player. */
    public void playCatchup(String id, String name) {
        if (id == null) {
            return;
        }
        for (HashMap<String, String> entry : detailList) {
            if (!id.equals(entry.get(idKey()))) {
                continue;
            }
            // the entry's start and stop, in the app's time form: the timeline's length
            int seconds = 0;
            String start = "";
            try {
                SimpleDateFormat format = new SimpleDateFormat(Methods.TIME_PATTERN, Locale.US);
                java.util.Date begin = format.parse(entry.get(StringDecoder.StringDecryptor("ScKit-534f069391d751cf38a3498f96120e56", "ScKit-7a74a74782f07e97")));
                seconds = (int) ((format.parse(entry.get(StringDecoder.StringDecryptor("ScKit-8de804c22be89a442612f6f7ad7a60e0", "ScKit-7a74a74782f07e97"))).getTime()
                        - begin.getTime()) / 1000L);
                // the archive address's start: the entry's start, to the minute
                start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(begin);
            } catch (ParseException e) {
                // no timeline length
            }
            String server = String.valueOf(Encrypt.decrypt(account.deviceId));
            if (!server.endsWith("/")) {
                server = server + "/";
            }
            Intent intent = new Intent(this, CatchupPlayerActivity.class);
            intent.putExtra(CatchupPlayerActivity.EXTRA_URL, server + "timeshift/" + Encrypt.decrypt(account.username) + "/"
                    + Encrypt.decrypt(account.password) + "/" + seconds / 60 + "/" + start + "/" + token + ".ts");
            intent.putExtra(CatchupPlayerActivity.EXTRA_TITLE, name);
            intent.putExtra(CatchupPlayerActivity.EXTRA_DURATION, seconds);
            startActivity(intent);
            return;
        }
    }

    /** The archive has nothing to show: the list empties and says so. */
    public static void showNoData(CatchupActivity activity) {
        activity.listView.setAdapter(null);
        activity.messageView.setVisibility(View.VISIBLE);
        activity.messageView.setText(R.string.catchup_no_data);
    }
}
