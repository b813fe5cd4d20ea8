/*
 * Handles clicks on the player settings screen, where the index fixed at construction picks the
 * action. The actions are saving the primary or the secondary radio-button choices, closing the
 * screen, or restoring defaults for either group. The listener reads and writes public fields of
 * the PlayerSettingsActivity it holds, so that activity owns both the buttons and the current
 * selections. Each click first decodes every option value and preference key, then the switch uses
 * them. A save copies the checked buttons into fields and then writes those fields under their
 * keys; a reset writes fixed values and checks the matching buttons.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.nathnetwork.fftv.PlayerSettingsActivity;

import app.strings.StringDecoder;

public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * Index 0 and 1 save, 2 and 3 close the screen, and 4 resets the primary defaults. Every other
     * value, negative ones included, resets the secondary defaults.
     */
    public final int index;
    public final PlayerSettingsActivity activity;

    public SettingsClickListener2(PlayerSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every option value and preference key is decoded on each click, before the switch,
        // including those the chosen branch never uses; all later cases read these locals.
        String variantFifth = StringDecoder.StringDecryptor("ScKit-e4e3d9b83983b9779b4e11bb9f38530a","ScKit-5fe2e8f70c28abf7");
        String variantThird = StringDecoder.StringDecryptor("ScKit-f4a43b959194f4ee23467c342a009d7f","ScKit-5fe2e8f70c28abf7");
        String variantSecond = StringDecoder.StringDecryptor("ScKit-7f7726b0815ae62b4e608a76902ea460","ScKit-5fe2e8f70c28abf7");
        String variantFirst = StringDecoder.StringDecryptor("ScKit-8e52424862ab736710faed74d47bd6fa","ScKit-5fe2e8f70c28abf7");
        String toggleSecond = StringDecoder.StringDecryptor("ScKit-79a5ae2d7c06b260de6e240dff4e490c","ScKit-5fe2e8f70c28abf7");
        String levelSecond = StringDecoder.StringDecryptor("ScKit-b4036584cb9b4b92f49c685e812d9194","ScKit-5fe2e8f70c28abf7");
        String levelThird = StringDecoder.StringDecryptor("ScKit-ab6869a5916532bfaae6782d85845c76","ScKit-5fe2e8f70c28abf7");
        String levelFirst = StringDecoder.StringDecryptor("ScKit-5954f16dbd3a7c0ca83b10245e5fb217","ScKit-5fe2e8f70c28abf7");
        String modeSecond = StringDecoder.StringDecryptor("ScKit-ac7d11349ffe2304a134b03cbdf64c42","ScKit-5fe2e8f70c28abf7");
        String primaryModeKey = StringDecoder.StringDecryptor("ScKit-5eaf1deb02c59657b5b575e0ade41c68f89340e7e2906b54ba9841f01affff1b","ScKit-5fe2e8f70c28abf7");
        String primaryToggleKey = StringDecoder.StringDecryptor("ScKit-31972de7a1dffd08c01522c33540140d0945a07896db59cbd38e49a957fb53ae","ScKit-5fe2e8f70c28abf7");
        String primaryLevelKey = StringDecoder.StringDecryptor("ScKit-36a3911c9cfa2df421b768c28edac06af89340e7e2906b54ba9841f01affff1b","ScKit-5fe2e8f70c28abf7");
        String secondaryExtraToggleKey = StringDecoder.StringDecryptor("ScKit-dfb8924ac985ad78d400698772c6ca0a","ScKit-5fe2e8f70c28abf7");
        String secondaryModeKey = StringDecoder.StringDecryptor("ScKit-374f629dad1e4d5d5231786e02f65375f89340e7e2906b54ba9841f01affff1b","ScKit-5fe2e8f70c28abf7");
        String secondaryToggleKey = StringDecoder.StringDecryptor("ScKit-daf016b343397296167750dc790d719b969720f09671b1c86be0bf4c42fe7584","ScKit-4cc340463aa1b21f");
        String secondaryLevelKey = StringDecoder.StringDecryptor("ScKit-56a36c5bbba1ac7ace950eb7104820236c0a6605a2b52628c3f462be436a1d9f","ScKit-4cc340463aa1b21f");
        String levelFourth = StringDecoder.StringDecryptor("ScKit-28946240b1e7c14e17757c64deeb5360","ScKit-4cc340463aa1b21f");
        String levelFifth = StringDecoder.StringDecryptor("ScKit-307d1244687fc4f3e30ee21b289cf5bb","ScKit-4cc340463aa1b21f");
        String variantFourth = StringDecoder.StringDecryptor("ScKit-dd039546793bcbe86959844df8711505","ScKit-4cc340463aa1b21f");
        // variantKey is the one key used for both the primary and the secondary variant, so
        // whichever of cases 0, 1, 4 or default runs last decides the stored variant.
        String variantKey = StringDecoder.StringDecryptor("ScKit-b5d020b61258c36a6c4f6d568f35a7ad","ScKit-4cc340463aa1b21f");
        String toggleFirst = StringDecoder.StringDecryptor("ScKit-8db740c42a0e76907692ec6f40e7a019","ScKit-4cc340463aa1b21f");
        switch (this.index) {
            case 0:
                // Save the primary selections and close the screen
                if (this.activity.primaryModeFirstButton.isChecked()) {
                    this.activity.primaryMode=levelFirst;
                }
                if (this.activity.primaryModeSecondButton.isChecked()) {
                    this.activity.primaryMode=modeSecond;
                }
                if (this.activity.primaryModeThirdButton.isChecked()) {
                    this.activity.primaryMode=StringDecoder.StringDecryptor("ScKit-28ce59a9ed257eea6200e5acdfa596ba","ScKit-45d03a37e38461c1");
                }
                if (this.activity.primaryModeFourthButton.isChecked()) {
                    this.activity.primaryMode=StringDecoder.StringDecryptor("ScKit-ed3026ff127157b6118abdf93fe0fe93","ScKit-45d03a37e38461c1");
                }
                if (this.activity.primaryModeFifthButton.isChecked()) {
                    this.activity.primaryMode=StringDecoder.StringDecryptor("ScKit-ff2b3be59d99a1f5e58315d8f2c2ac25","ScKit-45d03a37e38461c1");
                }
                if (this.activity.primaryModeSixthButton.isChecked()) {
                    this.activity.primaryMode=StringDecoder.StringDecryptor("ScKit-1b44510d315cb353b9aafac3a28e19fe","ScKit-45d03a37e38461c1");
                }
                // Level, toggle and variant use the same decoded values as the secondary branch,
                // so matching buttons in both groups store the same strings.
                if (this.activity.primaryLevelFirstButton.isChecked()) {
                    this.activity.primaryLevel=levelFirst;
                }
                if (this.activity.primaryLevelSecondButton.isChecked()) {
                    this.activity.primaryLevel=levelSecond;
                }
                if (this.activity.primaryLevelThirdButton.isChecked()) {
                    this.activity.primaryLevel=levelThird;
                }
                if (this.activity.primaryLevelFourthButton.isChecked()) {
                    this.activity.primaryLevel=levelFourth;
                }
                if (this.activity.primaryLevelFifthButton.isChecked()) {
                    this.activity.primaryLevel=levelFifth;
                }
                if (this.activity.primaryToggleFirstButton.isChecked()) {
                    this.activity.primaryToggle=toggleFirst;
                }
                if (this.activity.primaryToggleSecondButton.isChecked()) {
                    this.activity.primaryToggle=toggleSecond;
                }
                if (this.activity.primaryVariantFirstButton.isChecked()) {
                    this.activity.primaryVariant=variantFirst;
                }
                if (this.activity.primaryVariantSecondButton.isChecked()) {
                    this.activity.primaryVariant=variantSecond;
                }
                if (this.activity.primaryVariantThirdButton.isChecked()) {
                    this.activity.primaryVariant=variantThird;
                }
                if (this.activity.primaryVariantFourthButton.isChecked()) {
                    this.activity.primaryVariant=variantFourth;
                }
                if (this.activity.primaryVariantFifthButton.isChecked()) {
                    this.activity.primaryVariant=variantFifth;
                }
                // The editor is opened only after all fields are set, so it stores the activity's
                // fields as just updated, including any group left unchanged from an earlier
                // click.
                SharedPreferences.Editor editor = this.activity.preferences.edit();
                editor.putString(primaryLevelKey, this.activity.primaryLevel);
                editor.putString(primaryToggleKey, this.activity.primaryToggle);
                editor.putString(variantKey, this.activity.primaryVariant);
                editor.putString(primaryModeKey, this.activity.primaryMode);
                editor.apply();
                editor.commit();
                // finish comes after the write is issued, so the screen closes only once the
                // primary values have been handed to the editor.
                this.activity.finish();
                break;
            case 1:
                // Save the secondary selections, the screen stays open
                if (this.activity.secondaryModeFirstButton.isChecked()) {
                    this.activity.secondaryMode=StringDecoder.StringDecryptor("ScKit-750ac61c327fb1eb771b7418422e75a8","ScKit-4cc340463aa1b21f");
                }
                if (this.activity.secondaryModeSecondButton.isChecked()) {
                    this.activity.secondaryMode=StringDecoder.StringDecryptor("ScKit-8f9dc7431ec42580ff09b0099ddf8784","ScKit-4cc340463aa1b21f");
                }
                if (this.activity.secondaryModeThirdButton.isChecked()) {
                    this.activity.secondaryMode=StringDecoder.StringDecryptor("ScKit-b2828de1adb62a06eb0db84126f46dc4","ScKit-4cc340463aa1b21f");
                }
                if (this.activity.secondaryModeFourthButton.isChecked()) {
                    this.activity.secondaryMode=StringDecoder.StringDecryptor("ScKit-22752a78ea6a35252cd9e736830c42b1","ScKit-4cc340463aa1b21f");
                }
                if (this.activity.secondaryModeFifthButton.isChecked()) {
                    this.activity.secondaryMode=StringDecoder.StringDecryptor("ScKit-1b8a852ecc4fc9a985c6737b52ff6bae","ScKit-45d03a37e38461c1");
                }
                if (this.activity.secondaryLevelFirstButton.isChecked()) {
                    this.activity.secondaryLevel=levelFirst;
                }
                if (this.activity.secondaryLevelSecondButton.isChecked()) {
                    this.activity.secondaryLevel=levelSecond;
                }
                if (this.activity.secondaryLevelThirdButton.isChecked()) {
                    this.activity.secondaryLevel=levelThird;
                }
                if (this.activity.secondaryLevelFourthButton.isChecked()) {
                    this.activity.secondaryLevel=levelFourth;
                }
                if (this.activity.secondaryLevelFifthButton.isChecked()) {
                    this.activity.secondaryLevel=levelFifth;
                }
                if (this.activity.secondaryToggleFirstButton.isChecked()) {
                    this.activity.secondaryToggle=toggleFirst;
                }
                if (this.activity.secondaryToggleSecondButton.isChecked()) {
                    this.activity.secondaryToggle=toggleSecond;
                }
                if (this.activity.secondaryVariantFirstButton.isChecked()) {
                    this.activity.secondaryVariant=variantFirst;
                }
                if (this.activity.secondaryVariantSecondButton.isChecked()) {
                    this.activity.secondaryVariant=variantSecond;
                }
                if (this.activity.secondaryVariantThirdButton.isChecked()) {
                    this.activity.secondaryVariant=variantThird;
                }
                if (this.activity.secondaryVariantFourthButton.isChecked()) {
                    this.activity.secondaryVariant=variantFourth;
                }
                if (this.activity.secondaryVariantFifthButton.isChecked()) {
                    this.activity.secondaryVariant=variantFifth;
                }
                // The second extra-toggle button is checked before the first, so when both report
                // checked, the first button's value is the one kept.
                if (this.activity.secondaryExtraToggleSecondButton.isChecked()) {
                    this.activity.secondaryExtraToggle=toggleSecond;
                }
                if (this.activity.secondaryExtraToggleFirstButton.isChecked()) {
                    this.activity.secondaryExtraToggle=toggleFirst;
                }
                // Five keys are written here against four in case 0, because the extra toggle has
                // no primary counterpart.
                SharedPreferences.Editor editor2 = this.activity.preferences.edit();
                editor2.putString(secondaryLevelKey, this.activity.secondaryLevel);
                editor2.putString(secondaryToggleKey, this.activity.secondaryToggle);
                editor2.putString(variantKey, this.activity.secondaryVariant);
                editor2.putString(secondaryModeKey, this.activity.secondaryMode);
                editor2.putString(secondaryExtraToggleKey, this.activity.secondaryExtraToggle);
                editor2.apply();
                editor2.commit();
                break;
            // Cases 2 and 3 both close the screen without writing anything, so button changes made
            // since the last save are not stored.
            case 2:
                this.activity.finish();
                break;
            case 3:
                this.activity.finish();
                break;
            case 4:
                // Restore the primary defaults
                SharedPreferences.Editor editor_4= this.activity.preferences.edit();
                editor_4.putString(primaryLevelKey, levelFourth);
                editor_4.putString(primaryToggleKey, toggleFirst);
                editor_4.putString(variantKey, variantFourth);
                editor_4.putString(primaryModeKey, modeSecond);
                editor_4.apply();
                editor_4.commit();
                // Only the buttons are changed here; the activity's primary fields keep their old
                // values until the next case 0 click reads the buttons again.
                this.activity.primaryToggleFirstButton.setChecked(true);
                this.activity.primaryVariantFourthButton.setChecked(true);
                this.activity.primaryModeSecondButton.setChecked(true);
                this.activity.primaryLevelFourthButton.setChecked(true);
                break;
            default:
                // Restore the secondary defaults
                SharedPreferences.Editor editor_5 = this.activity.preferences.edit();
                editor_5.putString(secondaryLevelKey, levelFifth);
                editor_5.putString(secondaryToggleKey, toggleFirst);
                editor_5.putString(variantKey, variantFourth);
                editor_5.putString(secondaryModeKey,StringDecoder.StringDecryptor("ScKit-88111db0ba16d701213fde254b87558a","ScKit-4cc340463aa1b21f"));
                editor_5.putString(secondaryExtraToggleKey, toggleFirst);
                editor_5.apply();
                editor_5.commit();
                // As with the primary reset, the secondary fields keep their old values and only
                // the buttons and the stored preferences change. Level fifth is the secondary
                // default, where the primary reset uses level fourth.
                this.activity.secondaryToggleFirstButton.setChecked(true);
                this.activity.secondaryVariantFourthButton.setChecked(true);
                this.activity.secondaryModeSecondButton.setChecked(true);
                this.activity.secondaryLevelFifthButton.setChecked(true);
                this.activity.secondaryExtraToggleFirstButton.setChecked(true);
                break;
        }
    }
}
