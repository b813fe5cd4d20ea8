package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nathnetwork.fftv.util.Config;

import java.util.ArrayList;

import org.json.JSONArray;

import app.strings.StringDecoder;
import app.ui.ParentalControlLoadTask;
import app.ui.ParentalPinClickListener;

/**
 * Parental control: the on/off state of the control, the PIN, and the live, series and movie
 * categories, each of which can be locked (ParentalControlLoadTask lists them, a row click locks or
 * unlocks it).
 */
public class ParentalControlActivity extends Activity {

    /** The PIN fields of the change-PIN dialog (ParentalPinClickListener sets, PinDialogClickListener reads). */
    public static EditText currentPinInput;
    public static EditText newPinInput;
    public static EditText pinInput;

    public ParentalControlActivity context;
    public SharedPreferences prefs;
    public TextView statusText;
    public Button okButton;
    public ProgressBar progressBar;
    public ListView liveListView;
    public ListView seriesListView;
    public ListView movieListView;
    public ArrayList liveItems = new ArrayList();
    public ArrayList seriesItems = new ArrayList();
    public ArrayList movieItems = new ArrayList();
    public JSONArray liveItemsJson;
    public JSONArray seriesItemsJson;
    public JSONArray movieItemsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control);
        context = this;
        prefs = getSharedPreferences(Config.BUNDLE_ID, 0);
        statusText = findViewById(R.id.parental_status);
        progressBar = findViewById(R.id.parental_progress);
        liveListView = findViewById(R.id.parental_live_list);
        seriesListView = findViewById(R.id.parental_series_list);
        movieListView = findViewById(R.id.parental_movie_list);
        // The control's state under the key and values ParentalPinClickListener 0 flips between.
        String stateKey = StringDecoder.StringDecryptor("ScKit-6ebf4a493fc5f34fef15af7067f01624", "ScKit-599cd07c2a4e7053");
        String active = StringDecoder.StringDecryptor("ScKit-5a3d17dc1394148515ece9fdfcba67e9", "ScKit-599cd07c2a4e7053");
        if (!prefs.contains(stateKey)) {
            prefs.edit().putString(stateKey, active).apply();
        }
        statusText.setText(prefs.getString(stateKey, active).equals(active) ? R.string.parental_active : R.string.parental_locked);
        findViewById(R.id.parental_toggle).setOnClickListener(new ParentalPinClickListener(this, 0));
        findViewById(R.id.parental_change_pin).setOnClickListener(new ParentalPinClickListener(this, 1));
        // Mode 1 loads the series, then the movies, then the live categories.
        new ParentalControlLoadTask(this, (Object) null).execute();
    }

    /** Shows a message in a dialog with one button that closes it. */
    public static void showMessage(ParentalControlActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
