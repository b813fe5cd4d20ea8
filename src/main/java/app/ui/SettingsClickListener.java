/*
 * Click handler for a setting on the settings screen, with the action fixed by a mode number. Mode
 * 0 marks the activity to skip saving, applies a decoded setting and shows a label built from two
 * stored preferences. Mode 1 and any other mode step the activity's hours down or up by 0.5. They
 * then recompute offset, redraw the label and save a fixed value. Every mode writes through shared
 * fields on the activity (skipSave, hours, offset) and saves through CredentialsHolder.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.nathnetwork.fftv.SettingsMenuActivity;
import com.nathnetwork.fftv.util.Methods;

import credentials.CredentialsHolder;

import app.strings.StringDecoder;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 runs the apply-and-show action, 1 steps down, and any other value steps up.
     */
    public final int mode;
    public final SettingsMenuActivity activity;
    public final TextView valueView;

    public SettingsClickListener(SettingsMenuActivity activity, TextView valueView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // skipSave is set true only here; both step paths set it back to false.
                activity.skipSave = true;
                Methods.applySetting(activity.context, StringDecoder.decode("ScSma-736ll0549c6q0x19z92695vxp3j33368", "ScKit-1def9d8423862c3c"));
                // Both preferences are read with a null default, and string concatenation turns a
                // missing value into the text "null" in the label.
                valueView.setText(
                        activity.prefs.getString(StringDecoder.decode("ScKit-4455e39daa7bf6976901b5e62d83519e", "ScKit-1def9d8423862c3c"), null) +
                                StringDecoder.decode("ScKit-1b74487fcce9d7d239bd15cff82da2d8", "ScKit-1def9d8423862c3c") +
                                activity.prefs.getString(StringDecoder.decode("ScKit-d4aec2d445ee518a101988ac7cb04e2d", "ScKit-1def9d8423862c3c"), null) +
                                StringDecoder.decode("ScKit-25f5614448034357412c36e5215dc365", "ScKit-1def9d8423862c3c"));
                // A decoded value is saved under the same decoded key the step paths use.
                CredentialsHolder.save(activity.context, StringDecoder.decode("ScUdw-563422k104wm29e1m84026ls908s1320", "ScKit-1def9d8423862c3c"), StringDecoder.decode("ScSma-736ll0549c6q0x19z92695vxp3j33368", "ScKit-1def9d8423862c3c"));
                break;
            }
            case 1: {
                // CASE_DOWN
                activity.skipSave = false;
                // With steps of 0.5, whole values give offset 0 and half values give 30 or -30.
                // From 0.0 down: -0.5 % 1.0 is -0.5, so offset is -30. The label shows
                // "-0", keeping the sign, with the absolute value 30.
                activity.hours -= 0.5;
                if (activity.hours % 1.0 != 0.0) {
                    activity.offset = activity.hours >= 0 ? 30.0 : -30.0;
                } else {
                    activity.offset = 0.0;
                }
                // The (int) cast truncates toward zero, so hours -1.5 and 1.5 display as -1 and 1.
                valueView.setText((activity.hours < 0 && (int) activity.hours == 0 ? "-0" : String.valueOf((int) activity.hours)) +
                        StringDecoder.decode("ScKit-1b74487fcce9d7d239bd15cff82da2d8", "ScKit-1def9d8423862c3c") +
                        Math.abs((int) activity.offset) +
                        StringDecoder.decode("ScKit-25f5614448034357412c36e5215dc365", "ScKit-1def9d8423862c3c"));
                // This saves a fixed value under the same key the reset uses, not the new hours.
                CredentialsHolder.save(activity.context, StringDecoder.decode("ScUdw-563422k104wm29e1m84026ls908s1320", "ScKit-1def9d8423862c3c"), StringDecoder.decode("ScItt-143y9648ye4j8d11862cz7z6y22fji5l", "ScKit-1def9d8423862c3c"));
                break;
            }
            default: {
                // CASE_UP
                activity.skipSave = false;
                // No bound is applied, so repeated clicks move hours without limit. From -1.0 up:
                // hours -0.5, -0.5 % 1.0 is -0.5, offset -30, label "-0" plus separator plus 30.
                // One more click gives 0.0, offset 0, label "0" plus separator plus 0.
                activity.hours += 0.5;
                if (activity.hours % 1.0 != 0.0) {
                    activity.offset = activity.hours >= 0 ? 30.0 : -30.0;
                } else {
                    activity.offset = 0.0;
                }
                // The label is the hours part, a decoded separator, the absolute offset and a
                // decoded suffix, as in the down step.
                valueView.setText((activity.hours < 0 && (int) activity.hours == 0 ? "-0" : String.valueOf((int) activity.hours)) +
                        StringDecoder.decode("ScKit-1b74487fcce9d7d239bd15cff82da2d8", "ScKit-1def9d8423862c3c") +
                        Math.abs((int) activity.offset) +
                        StringDecoder.decode("ScKit-25f5614448034357412c36e5215dc365", "ScKit-1def9d8423862c3c"));
                // This is the same fixed save as the down step, independent of the new hours
                // value.
                CredentialsHolder.save(activity.context, StringDecoder.decode("ScUdw-563422k104wm29e1m84026ls908s1320", "ScKit-1def9d8423862c3c"), StringDecoder.decode("ScItt-143y9648ye4j8d11862cz7z6y22fji5l", "ScKit-1def9d8423862c3c"));
                break;
            }
        }
    }
}
