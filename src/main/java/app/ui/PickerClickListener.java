/*
 * Drives a date-and-time picker dialog from one click listener class whose buttonId chooses the
 * action. Code 6 builds and shows the dialog, resets the activity's year, month, day, hour and
 * minute state from its initial values, and attaches new listeners with codes 0 to 10 to the year
 * and stepper buttons. Every other code changes one field within its bounds, updates the matching
 * text and string where it has one, and then passes all five strings to applyDateTime. The stepper
 * codes use text views that code 6 stores on the activity, so the dialog has to be opened first.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ChannelPickerActivity;
import com.nathnetwork.fftv.R;

import app.strings.StringDecoder;

/**
 * One instance per button; the same class serves every step direction, the two year choices and
 * the dialog opener.
 */
public final class PickerClickListener implements View.OnClickListener {
    /**
     * Action code: 0/1 step the day down/up, 2/3 the hour, 4/5 the minute, 6 opens the dialog, 7/8
     * choose a year and 9 steps the month down. 10 and any other value fall to month up.
     */
    public final int buttonId;
    public final ChannelPickerActivity activity;

    /**
     * Activity whose picker fields every action reads and writes.
     */
    public PickerClickListener(ChannelPickerActivity channelPickerActivity, int i) {
        this.buttonId =i;
        this.activity = channelPickerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.buttonId;
        ChannelPickerActivity channelPickerActivity = this.activity;
        switch (i) {
            case 0:
                // The day steps down only from values 2 to 31, so it never drops below 1. For
                // example, 2 becomes 1 while 1 stays 1.
                int i2 = channelPickerActivity.dayValue;
                if (i2 > 1 && i2 < 32) {
                    channelPickerActivity.dayValue = i2 - 1;
                    channelPickerActivity.dayText.setText(String.valueOf(channelPickerActivity.dayValue));
                    channelPickerActivity.dayString = String.valueOf(channelPickerActivity.dayValue);
                    // All five strings are passed each time, so the activity always receives the
                    // full date and time, not just the changed part.
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
            case 1:
                int i3 = channelPickerActivity.dayValue;
                // The day steps up to at most 31 whatever the month: 30 becomes 31 and 31 stays.
                if (i3 < 31) {
                    channelPickerActivity.dayValue = i3 + 1;
                    channelPickerActivity.dayText.setText(String.valueOf(channelPickerActivity.dayValue));
                    channelPickerActivity.dayString = String.valueOf(channelPickerActivity.dayValue);
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
            case 2:
                int i4 = channelPickerActivity.hourValue;
                // Hours stay within 0 to 23: stepping down works from 1 to 23, stepping up only
                // below 23.
                if (i4 > 0 && i4 < 24) {
                    channelPickerActivity.hourValue = i4 - 1;
                    channelPickerActivity.hourText.setText(String.valueOf(channelPickerActivity.hourValue));
                    channelPickerActivity.hourString = String.valueOf(channelPickerActivity.hourValue);
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
            case 3:
                int i5 = channelPickerActivity.hourValue;
                if (i5 < 23) {
                    channelPickerActivity.hourValue = i5 + 1;
                    channelPickerActivity.hourText.setText(String.valueOf(channelPickerActivity.hourValue));
                    channelPickerActivity.hourString = String.valueOf(channelPickerActivity.hourValue);
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
            case 4:
                int i6 = channelPickerActivity.minuteValue;
                // Minutes stay within 0 to 59 the same way. For example, 0 stays 0 on a down step
                // and 59 stays 59 on an up step.
                if (i6 > 0 && i6 < 60) {
                    channelPickerActivity.minuteValue = i6 - 1;
                    channelPickerActivity.minuteText.setText(String.valueOf(channelPickerActivity.minuteValue));
                    channelPickerActivity.minuteString = String.valueOf(channelPickerActivity.minuteValue);
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
            case 5:
                int i7 = channelPickerActivity.minuteValue;
                if (i7 < 59) {
                    channelPickerActivity.minuteValue = i7 + 1;
                    channelPickerActivity.minuteText.setText(String.valueOf(channelPickerActivity.minuteValue));
                    channelPickerActivity.minuteString = String.valueOf(channelPickerActivity.minuteValue);
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
            case 6:
                // The dialog is built anew on every click. The activity fields below are
                // reassigned to views of this new dialog, replacing those of any earlier one.
                ChannelPickerActivity context = channelPickerActivity.instance;
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_calendar, null);
                AlertDialog create = new AlertDialog.Builder(context).create();
                // button is used as the btnSelect view of the inflated layout; Cancel is looked up
                // directly below.
                Button button = (Button) dg.j(create.getWindow(), new ColorDrawable(Color.parseColor(StringDecoder.StringDecryptor("ScKit-061f590692a9f4641194b0d428cee653", "ScKit-1a46809b97eb48ec"))), create, inflate, R.id.btnSelect);
                Button button2 =(Button) inflate.findViewById(R.id.btnCancel);
                channelPickerActivity.zoneText = (TextView) inflate.findViewById(R.id.tvTimeZone);
                // The two year buttons come from btnToday and btnTomorrow and are labelled with
                // firstYear and secondYear.
                channelPickerActivity.firstYearButton = (Button) inflate.findViewById(R.id.btnToday);
                channelPickerActivity.secondYearButton = (Button) inflate.findViewById(R.id.btnTomorrow);
                channelPickerActivity.firstYearButton.setText(String.valueOf(channelPickerActivity.firstYear));
                channelPickerActivity.secondYearButton.setText(String.valueOf(channelPickerActivity.secondYear));
                // Field names and view ids cross here. For example, the btnDayUp view is stored as
                // monthDownButton and later gets code 9, so it steps the month down; each button
                // acts by the code it gets below, not by its id.
                channelPickerActivity.monthDownButton = (Button) inflate.findViewById(R.id.btnDayUp);
                channelPickerActivity.monthUpButton = (Button) inflate.findViewById(R.id.btnDayDown);
                channelPickerActivity.dayDownButton = (Button) inflate.findViewById(R.id.btnMonthUp);
                channelPickerActivity.dayUpButton = (Button) inflate.findViewById(R.id.btnMonthDown);
                channelPickerActivity.hourDownButton = (Button) inflate.findViewById(R.id.btnHourUp);
                channelPickerActivity.hourUpButton = (Button) inflate.findViewById(R.id.btnHourDown);
                channelPickerActivity.minuteDownButton = (Button) inflate.findViewById(R.id.btnMinuteUp);
                channelPickerActivity.minuteUpButton = (Button) inflate.findViewById(R.id.btnMinuteDown);
                channelPickerActivity.monthText = (TextView) inflate.findViewById(R.id.tvMonth);
                channelPickerActivity.dayText = (TextView) inflate.findViewById(R.id.tvDay);
                channelPickerActivity.hourText = (TextView) inflate.findViewById(R.id.tvHour);
                channelPickerActivity.minuteText = (TextView) inflate.findViewById(R.id.tvMinute);
                // Each opening resets the year to firstYear and every other value to its initial
                // one, discarding steps made in an earlier dialog.
                channelPickerActivity.yearString = String.valueOf(channelPickerActivity.firstYear);
                // parseInt of String.valueOf returns the same int, so each value equals its
                // initial field.
                channelPickerActivity.monthValue = Integer.parseInt(String.valueOf(channelPickerActivity.initialMonth));
                channelPickerActivity.dayValue = Integer.parseInt(String.valueOf(channelPickerActivity.initialDay));
                channelPickerActivity.hourValue = Integer.parseInt(String.valueOf(channelPickerActivity.initialHour));
                channelPickerActivity.minuteValue = Integer.parseInt(String.valueOf(channelPickerActivity.initialMinute));
                channelPickerActivity.monthString = String.valueOf(channelPickerActivity.initialMonth);
                channelPickerActivity.dayString = String.valueOf(channelPickerActivity.initialDay);
                channelPickerActivity.hourString = String.valueOf(channelPickerActivity.initialHour);
                channelPickerActivity.minuteString = String.valueOf(channelPickerActivity.initialMinute);
                // applyDateTime receives the reset strings before the text views are filled in.
                channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                // monthNames is 0-based, so initialMonth must lie in 1 to 12; for example, 1 reads
                // monthNames[0].
                channelPickerActivity.monthText.setText(channelPickerActivity.monthNames[channelPickerActivity.initialMonth - 1]);
                channelPickerActivity.dayText.setText(String.valueOf(channelPickerActivity.initialDay));
                channelPickerActivity.hourText.setText(String.valueOf(channelPickerActivity.initialHour));
                channelPickerActivity.minuteText.setText(String.valueOf(channelPickerActivity.initialMinute));
                // Codes 7 and 8 choose a year, 9 and 10 step the month, and 0 to 5 step the day,
                // hour and minute.
                channelPickerActivity.firstYearButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 7));
                channelPickerActivity.secondYearButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 8));
                channelPickerActivity.monthDownButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 9));
                channelPickerActivity.monthUpButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 10));
                channelPickerActivity.dayDownButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 0));
                channelPickerActivity.dayUpButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 1));
                channelPickerActivity.hourDownButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 2));
                channelPickerActivity.hourUpButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 3));
                channelPickerActivity.minuteDownButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 4));
                channelPickerActivity.minuteUpButton.setOnClickListener(new PickerClickListener(channelPickerActivity, 5));
                // Select and Cancel each get a ChannelPickerClickHandler holding the dialog, with
                // codes 0 and 1.
                button.setOnClickListener(new ChannelPickerClickHandler(channelPickerActivity, create, 0));
                button2.setOnClickListener(new ChannelPickerClickHandler(channelPickerActivity, create, 1));
                create.show();
                return;
            case 7:
                ChannelPickerActivity channelPickerActivity2 = channelPickerActivity;
                // Choosing a year changes only yearString; no text view is updated.
                String valueOf = String.valueOf(channelPickerActivity2.firstYear);
                channelPickerActivity2.yearString = valueOf;
                channelPickerActivity2.applyDateTime(valueOf, channelPickerActivity2.monthString, channelPickerActivity2.dayString, channelPickerActivity2.hourString, channelPickerActivity2.minuteString);
                return;
            case 8:
                ChannelPickerActivity channelPickerActivity3 = channelPickerActivity;
                String valueOf2 = String.valueOf(channelPickerActivity3.secondYear);
                channelPickerActivity3.yearString = valueOf2;
                channelPickerActivity3.applyDateTime(valueOf2, channelPickerActivity3.monthString, channelPickerActivity3.dayString, channelPickerActivity3.hourString, channelPickerActivity3.minuteString);
                return;
            case 9:
                int i8 = channelPickerActivity.monthValue;
                // The month steps down from 2 to 12, and i8 - 2 is the new month's 0-based name
                // index. For example, 3 becomes 2 and shows monthNames[1].
                if (i8 > 1 && i8 < 13) {
                    channelPickerActivity.monthValue = i8 - 1;
                    channelPickerActivity.monthText.setText(channelPickerActivity.monthNames[i8 - 2]);
                    channelPickerActivity.monthString = String.valueOf(channelPickerActivity.monthValue);
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
            default:
                int i9 = channelPickerActivity.monthValue;
                // The month steps up from 1 to 11, and i9 is the new month's 0-based name index.
                // For example, 5 becomes 6 and shows monthNames[5].
                if (i9 > 0 && i9 < 12) {
                    channelPickerActivity.monthValue = i9 + 1;
                    channelPickerActivity.monthText.setText(channelPickerActivity.monthNames[i9]);
                    channelPickerActivity.monthString = String.valueOf(channelPickerActivity.monthValue);
                    channelPickerActivity.applyDateTime(channelPickerActivity.yearString, channelPickerActivity.monthString, channelPickerActivity.dayString, channelPickerActivity.hourString, channelPickerActivity.minuteString);
                    return;
                }
                return;
        }
    }
}
