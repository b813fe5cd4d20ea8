/*
 * Saves a two-way choice to the settings activity's preferences whenever a radio button in a group
 * is checked. The index fixed at construction picks the preference key: 0 to 3 each have their own
 * key, and any other index shares a fifth. The checked button's label picks the value. A label
 * equal to one fixed string stores one value, and any other label stores a second. All five keys
 * take the same pair of values, written through FieldValidator.saveString.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nathnetwork.fftv.SettingsMenuActivity;

import validation.FieldValidator;
import app.strings.StringDecoder;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Selects which preference key the choice is saved under. For example, 2 saves under the
     * second key tested in the switch, and 7 falls to the default key.
     */
    public final int index;
    /**
     * Supplies the prefs that every branch writes to.
     */
    public final SettingsMenuActivity activity;
    /**
     * Root view searched for the checked button. It must contain the RadioButton whose id the
     * group reports.
     */
    public final View view;
    
    public SettingsRadioListener(final SettingsMenuActivity activity, final View view, final int index) {
        this.index = index;
        this.activity = activity;
        this.view = view;
    }
    
    /**
     * n is the id of the newly checked button. It is looked up in view rather than in group and
     * then cast, so it has to resolve to a RadioButton under view. When the group is cleared it
     * reports -1, which matches no view.
     */
    @Override
    public final void onCheckedChanged(final RadioGroup group, final int n) {
        switch (this.index) {
            case 3: {
                // A label equal to the fixed string stores the first value. Every other label
                // stores the second value below, so exactly one write happens per change.
                if (((RadioButton)this.view.findViewById(n)).getText().equals(StringDecoder.StringDecryptor("ScKit-a7d33e4d14778852e7b77f11986753e3", "ScKit-bc930b03c05222cd"))) {
                    FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-ef0207353e5f7a2f950b1f3f0064d4d8d15957eb172e21ca1f7cd313321b14f1", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-d4fd7b4820176eaec6cf1143402f83d6", "ScKit-bc930b03c05222cd"));
                    return;
                }
                FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-ef0207353e5f7a2f950b1f3f0064d4d8d15957eb172e21ca1f7cd313321b14f1", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-7d2a07a8d04453d2f7c57a376776e92f", "ScKit-57b423fed2ecfa21"));
                return;
            }
            // Same label test as index 3, saved under the index 2 key.
            case 2: {
                if (((RadioButton)this.view.findViewById(n)).getText().equals(StringDecoder.StringDecryptor("ScKit-a7d33e4d14778852e7b77f11986753e3", "ScKit-bc930b03c05222cd"))) {
                    FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-fc69e29841fb2844fb69b00b692990ea0156456fc9bfeb34eb8c165d4e52fcae", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-d4fd7b4820176eaec6cf1143402f83d6", "ScKit-bc930b03c05222cd"));
                    return;
                }
                FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-fc69e29841fb2844fb69b00b692990ea0156456fc9bfeb34eb8c165d4e52fcae", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-7d2a07a8d04453d2f7c57a376776e92f", "ScKit-57b423fed2ecfa21"));
                return;
            }
            // Same label test, saved under the index 1 key.
            case 1: {
                if (((RadioButton)this.view.findViewById(n)).getText().equals(StringDecoder.StringDecryptor("ScKit-a7d33e4d14778852e7b77f11986753e3", "ScKit-bc930b03c05222cd"))) {
                    FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-698f5883e58037fcc9113c0f5ff5685c", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-d4fd7b4820176eaec6cf1143402f83d6", "ScKit-bc930b03c05222cd"));
                    return;
                }
                FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-698f5883e58037fcc9113c0f5ff5685c", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-7d2a07a8d04453d2f7c57a376776e92f", "ScKit-57b423fed2ecfa21"));
                return;
            }
            // Same label test, saved under the index 0 key.
            case 0: {
                if (((RadioButton)this.view.findViewById(n)).getText().equals(StringDecoder.StringDecryptor("ScKit-a7d33e4d14778852e7b77f11986753e3", "ScKit-bc930b03c05222cd"))) {
                    FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-e4f05b9d3208a87783553b628512271d", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-d4fd7b4820176eaec6cf1143402f83d6", "ScKit-bc930b03c05222cd"));
                    return;
                }
                FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-e4f05b9d3208a87783553b628512271d", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-7d2a07a8d04453d2f7c57a376776e92f", "ScKit-57b423fed2ecfa21"));
                return;
            }
            // Any index other than 0 to 3 lands here and shares this one key, so two such
            // listeners overwrite each other's choice.
            default: {
                if (((RadioButton)this.view.findViewById(n)).getText().equals(StringDecoder.StringDecryptor("ScKit-a7d33e4d14778852e7b77f11986753e3", "ScKit-bc930b03c05222cd"))) {
                    FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-1faa9047d750ef668920eb4278b13ce6", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-d4fd7b4820176eaec6cf1143402f83d6", "ScKit-bc930b03c05222cd"));
                    return;
                }
                FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-1faa9047d750ef668920eb4278b13ce6", "ScKit-bc930b03c05222cd"), StringDecoder.StringDecryptor("ScKit-7d2a07a8d04453d2f7c57a376776e92f", "ScKit-57b423fed2ecfa21"));
                return;
            }
        }
    }
}
