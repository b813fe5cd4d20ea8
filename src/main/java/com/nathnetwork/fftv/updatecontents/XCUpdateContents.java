package com.nathnetwork.fftv.updatecontents;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.CategoriesActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Methods;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.strings.StringDecoder;
import data.AdConfig;
import data.ChannelDatabase;
import model.AdResult;
import network.ApiRequester;

/**
 * Content update of a server account: downloads the signed-in account's categories, live
 * channels, movies and series from its server's player API, stores them in the content database
 * and goes on to the home screen. A failed download is shown on this screen.
 */
public class XCUpdateContents extends Activity {

    public ProgressBar progressBar;
    public TextView statusText;
    public ChannelDatabase database;
    /** The signed-in account: the one the login saved its session under. */
    public AdResult account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_contents);
        progressBar = findViewById(R.id.update_progress);
        statusText = findViewById(R.id.update_status);
        database = new ChannelDatabase(this);
        AdConfig accounts = new AdConfig(this, 0);
        account = dg.i(StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005"),
                StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "ScKit-916e02c4370dc005"), accounts);
        accounts.close();
        if (account == null || account.encryptedUrl == null) {
            onUpdateFailed(R.string.update_contents_no_account);
            return;
        }
        new UpdateTask(this, Encrypt.decrypt(account.encryptedUrl), Encrypt.decrypt(account.encryptedUsername),
                Encrypt.decrypt(account.encryptedPassword)).execute();
    }

    /**
     * Runs on a background thread: downloads and stores the content. False when a request fails or
     * its reply is not the expected list.
     */
    protected boolean download(String server, String user, String password) {
        return download(database, server, user, password);
    }

    /** The download into the given content database; the OTR service runs it in the background too. */
    public static boolean download(ChannelDatabase database, String server, String user, String password) {
        String api = (server.endsWith("/") ? server : server + "/") + "player_api.php?username=" + encode(user)
                + "&password=" + encode(password) + "&action=";
        JSONArray liveCategories = fetchList(api + "get_live_categories");
        JSONArray liveStreams = fetchList(api + "get_live_streams");
        JSONArray vodCategories = fetchList(api + "get_vod_categories");
        JSONArray vodStreams = fetchList(api + "get_vod_streams");
        JSONArray seriesCategories = fetchList(api + "get_series_categories");
        JSONArray series = fetchList(api + "get_series");
        if (liveCategories == null || liveStreams == null || vodCategories == null || vodStreams == null
                || seriesCategories == null || series == null) {
            return false;
        }
        database.clearContent();
        database.saveCategories("live", liveCategories);
        database.saveLive(liveStreams);
        database.saveCategories("movie", vodCategories);
        database.saveMovies(vodStreams);
        database.saveCategories("series", seriesCategories);
        database.saveSeries(series);
        return true;
    }

    /** The reply of a list request, or null when the request fails or the reply is no list. */
    protected static JSONArray fetchList(String url) {
        String body = new ApiRequester(1).request(url);
        if (body == null) {
            return null;
        }
        try {
            return new JSONArray(body);
        } catch (JSONException e) {
            return null;
        }
    }

    protected static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The content is stored: on to the home screen. */
    public void onUpdateFinished() {
        startActivity(new Intent(this, CategoriesActivity.class));
        finish();
    }

    public void onUpdateFailed(int message) {
        progressBar.setVisibility(View.GONE);
        statusText.setText(message);
        Methods.showMessage(this, getString(message));
    }

    /** Runs the screen's download off the UI thread and reports back on it. */
    public static final class UpdateTask extends AsyncTask<Void, Void, Boolean> {
        private final XCUpdateContents screen;
        private final String server;
        private final String user;
        private final String password;

        public UpdateTask(XCUpdateContents screen, String server, String user, String password) {
            this.screen = screen;
            this.server = server;
            this.user = user;
            this.password = password;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return server != null && screen.download(server, user, password);
        }

        @Override
        protected void onPostExecute(Boolean stored) {
            if (stored) {
                screen.onUpdateFinished();
            } else {
                screen.onUpdateFailed(R.string.update_contents_failed);
            }
        }
    }
}
