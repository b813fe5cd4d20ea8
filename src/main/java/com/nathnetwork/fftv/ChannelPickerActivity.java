/*
 * Collects what a scheduled recording needs and hands the work to helper classes that read and
 * write this activity's public fields directly. The lists, the picked category and channel, and
 * the date and time strings are therefore shared state. onCreate binds the views and seeds the
 * date from the current clock through applyDateTime. It then attaches the date dialog and the
 * schedule button, and starts ChannelLoadTask2 last, once every view it fills exists. confirm only
 * builds the dialog and leaves the storing to ChannelPickerClickHandler.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nathnetwork.fftv.util.Config;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

import app.strings.StringDecoder;
import app.ui.ChannelLoadTask2;
import app.ui.ChannelPickerClickHandler;
import app.ui.PickerClickListener;
import data.AdConfig;
import data.ChannelDatabase;
import data.MessageDialog;
import model.AdResult;

/**
 * Schedules a recording: a category, then a channel of it (ChannelLoadTask2), a date and time
 * (PickerClickListener) and the recording's length; the confirm dialog (ChannelPickerClickHandler)
 * stores it in the recordings store.
 */
public class ChannelPickerActivity extends Activity {

    /**
     * Both this field and pickerActivity are set to this activity in onCreate, so a helper can
     * reach it through either one.
     */
    public ChannelPickerActivity instance;
    public ChannelPickerActivity pickerActivity;
    public SharedPreferences preferences;
    public ChannelDatabase store;
    /** The active account; the favourites of the category list are its own. */
    public AdResult profile;
    public MessageDialog messageDialog;

    // The lists (ChannelLoadTask2).
    public View progressBar;
    public ListView categoryList;
    public ListView channelList;
    public ArrayList categories = new ArrayList();
    public JSONArray categoriesJson = new JSONArray();
    public ArrayList channels = new ArrayList();
    public JSONArray channelsJson = new JSONArray();
    public String categoryId;
    public String categoryName;
    public String sourceKey;

    // The pick and the form (ChannelPickerClickHandler).
    public static EditText messageField;
    public TextView categoryField;
    public TextView channelField;
    public TextView dateField;
    public String channelName;
    public String channelId;
    public String savedPrefix;
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;

    // The date and time dialog (PickerClickListener).
    public String[] monthNames = new DateFormatSymbols().getMonths();
    public int firstYear;
    public int secondYear;
    public int initialMonth;
    public int initialDay;
    public int initialHour;
    public int initialMinute;
    public int monthValue;
    public int dayValue;
    public int hourValue;
    public int minuteValue;
    public String yearString;
    public String monthString;
    public String dayString;
    public String hourString;
    public String minuteString;
    public TextView zoneText;
    public TextView monthText;
    public TextView dayText;
    public TextView hourText;
    public TextView minuteText;
    public Button firstYearButton;
    public Button secondYearButton;
    public Button monthDownButton;
    public Button monthUpButton;
    public Button dayDownButton;
    public Button dayUpButton;
    public Button hourDownButton;
    public Button hourUpButton;
    public Button minuteDownButton;
    public Button minuteUpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_picker);
        instance = this;
        pickerActivity = this;
        // Mode 0 is MODE_PRIVATE, the same private settings file that Config.BUNDLE_ID names
        // elsewhere in the app.
        preferences = getSharedPreferences(Config.BUNDLE_ID, 0);
        store = new ChannelDatabase(this);
        // The active account as AdConfig resolves it; this class does not check it for null.
        profile = AdConfig.activeAccount(this);
        messageDialog = new MessageDialog(this, MessageDialog.KIND_RECORDINGS);
        progressBar = findViewById(R.id.picker_progress);
        categoryList = findViewById(R.id.picker_categories);
        channelList = findViewById(R.id.picker_channels);
        categoryField = findViewById(R.id.picker_category);
        channelField = findViewById(R.id.picker_channel);
        dateField = findViewById(R.id.picker_date);
        // messageField is static, so it keeps pointing at this view after the activity is gone;
        // onDestroy clears it.
        messageField = findViewById(R.id.picker_minutes);
        // the texts the confirm takes as "nothing picked yet"
        categoryField.setText(StringDecoder.StringDecryptor("ScKit-0e7a7c339cee65e3e8dc010598a56889", "ScKit-6ee7b09df10dc128"));
        channelField.setText(StringDecoder.StringDecryptor("ScKit-3e1743ac0173b17f6aa55af2a99be596", "ScKit-6ee7b09df10dc128"));

        // The dialog starts from now; the year is this one or the next.
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);
        secondYear = firstYear + 1;
        // Calendar.MONTH counts from 0, so the +1 gives 1 to 12: a clock in March reads 2 and is
        // stored as 3.
        initialMonth = now.get(Calendar.MONTH) + 1;
        initialDay = now.get(Calendar.DAY_OF_MONTH);
        initialHour = now.get(Calendar.HOUR_OF_DAY);
        initialMinute = now.get(Calendar.MINUTE);
        // The values go in as plain numbers without zero padding, so 9:05 is shown and stored as
        // "9" and "5".
        applyDateTime(String.valueOf(firstYear), String.valueOf(initialMonth), String.valueOf(initialDay),
                String.valueOf(initialHour), String.valueOf(initialMinute));

        // The date button opens the date and time dialog through PickerClickListener with mode 6;
        // that dialog calls applyDateTime with the chosen values.
        findViewById(R.id.picker_date_button).setOnClickListener(new PickerClickListener(this, 6));
        findViewById(R.id.picker_schedule).setOnClickListener(v -> confirm());
        // This runs last because the load task fills categoryList and channelList and uses
        // progressBar, all of which are bound above.
        new ChannelLoadTask2(this).execute();
    }

    @Override
    protected void onDestroy() {
        // Another instance of this activity may already have replaced the static field with its
        // own view. The field is cleared only when it still belongs to this activity, so that
        // newer instance keeps working.
        if (messageField != null && messageField.getContext() == this) {
            messageField = null;
        }
        super.onDestroy();
    }

    /** The date and time the recording starts: the parts the confirm joins, and the date shown. */
    public void applyDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        // The shown form is day/month/year hour:minute. For example, day 3, month 7, year y, hour
        // 9 and minute 5 give "3/7/y 9:5".
        dateField.setText(day + "/" + month + "/" + year + " " + hour + ":" + minute);
    }

    /** The confirm dialog: Schedule stores the recording, Cancel closes it. */
    public void confirm() {
        // With a null root the layout's root parameters are not applied; the AlertDialog supplies
        // the window instead.
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_schedule, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
        ((TextView) content.findViewById(R.id.schedule_summary)).setText(channelField.getText() + "  " + dateField.getText());
        // Schedule uses mode 3 and Cancel uses mode 2. Both handlers get the dialog so that they
        // can close it.
        content.findViewById(R.id.schedule_ok).setOnClickListener(new ChannelPickerClickHandler(this, dialog, 3));
        content.findViewById(R.id.schedule_cancel).setOnClickListener(new ChannelPickerClickHandler(this, dialog, 2));
        dialog.show();
    }
}
