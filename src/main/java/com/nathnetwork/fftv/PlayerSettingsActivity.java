/*
 * Builds the player settings screen. onCreate inflates the layout, opens the preferences file
 * named by Config.BUNDLE_ID and binds every radio button to a field. It then calls restore once
 * per choice group, which checks the button whose value matches the stored string and keeps that
 * string in the matching field. The six action buttons each get a SettingsClickListener2 carrying
 * their array position, and an intent extra can hide one of the two groups. restore reads
 * preferences, so preferences must be assigned before the restore calls.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.nathnetwork.fftv.util.Config;

import app.strings.StringDecoder;
import app.ui.SettingsClickListener2;

/**
 * The player settings: two groups of choices (mode, level, on/off, variant; the second group one
 * more on/off), each saved and restored to its defaults by SettingsClickListener2. The settings
 * menu opens it with an extra naming the group to show; both show without one. The saved choices
 * are checked again when the screen opens.
 */
public class PlayerSettingsActivity extends Activity {

    /**
     * Assigned in onCreate before any restore call and null until then; restore reads every stored
     * choice from it.
     */
    public SharedPreferences preferences;
    /**
     * Each holds the raw string read under its key, or null when nothing is stored; a stored value
     * that matches no button is still kept here.
     */
    public String primaryMode;
    public String primaryLevel;
    public String primaryToggle;
    public String primaryVariant;
    public String secondaryMode;
    public String secondaryLevel;
    public String secondaryToggle;
    public String secondaryVariant;
    public String secondaryExtraToggle;
    /**
     * Bound in onCreate after setContentView; within each group the buttons are passed to restore
     * in the same order as that group's values, and that index pairing decides which one gets
     * checked.
     */
    public RadioButton primaryModeFirstButton;
    public RadioButton primaryModeSecondButton;
    public RadioButton primaryModeThirdButton;
    public RadioButton primaryModeFourthButton;
    public RadioButton primaryModeFifthButton;
    public RadioButton primaryModeSixthButton;
    public RadioButton primaryLevelFirstButton;
    public RadioButton primaryLevelSecondButton;
    public RadioButton primaryLevelThirdButton;
    public RadioButton primaryLevelFourthButton;
    public RadioButton primaryLevelFifthButton;
    public RadioButton primaryToggleFirstButton;
    public RadioButton primaryToggleSecondButton;
    public RadioButton primaryVariantFirstButton;
    public RadioButton primaryVariantSecondButton;
    public RadioButton primaryVariantThirdButton;
    public RadioButton primaryVariantFourthButton;
    public RadioButton primaryVariantFifthButton;
    public RadioButton secondaryModeFirstButton;
    public RadioButton secondaryModeSecondButton;
    public RadioButton secondaryModeThirdButton;
    public RadioButton secondaryModeFourthButton;
    public RadioButton secondaryModeFifthButton;
    public RadioButton secondaryLevelFirstButton;
    public RadioButton secondaryLevelSecondButton;
    public RadioButton secondaryLevelThirdButton;
    public RadioButton secondaryLevelFourthButton;
    public RadioButton secondaryLevelFifthButton;
    public RadioButton secondaryToggleFirstButton;
    public RadioButton secondaryToggleSecondButton;
    public RadioButton secondaryVariantFirstButton;
    public RadioButton secondaryVariantSecondButton;
    public RadioButton secondaryVariantThirdButton;
    public RadioButton secondaryVariantFourthButton;
    public RadioButton secondaryVariantFifthButton;
    public RadioButton secondaryExtraToggleFirstButton;
    public RadioButton secondaryExtraToggleSecondButton;

    /**
     * Passes both arguments to StringDecoder.StringDecryptor and returns its result; every
     * preference key, stored value and intent extra name in onCreate is obtained this way.
     */
    private static String t(String token, String second) {
        return StringDecoder.StringDecryptor(token, second);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which search this inflated layout and
        // would return null without it.
        setContentView(R.layout.activity_player_settings);
        // Mode 0 is Context.MODE_PRIVATE; this must run before the restore calls further down,
        // which read from it.
        preferences = getSharedPreferences(Config.BUNDLE_ID, 0);
        primaryModeFirstButton = findViewById(R.id.pl_primary_mode_1);
        primaryModeSecondButton = findViewById(R.id.pl_primary_mode_2);
        primaryModeThirdButton = findViewById(R.id.pl_primary_mode_3);
        primaryModeFourthButton = findViewById(R.id.pl_primary_mode_4);
        primaryModeFifthButton = findViewById(R.id.pl_primary_mode_5);
        primaryModeSixthButton = findViewById(R.id.pl_primary_mode_6);
        primaryLevelFirstButton = findViewById(R.id.pl_primary_level_1);
        primaryLevelSecondButton = findViewById(R.id.pl_primary_level_2);
        primaryLevelThirdButton = findViewById(R.id.pl_primary_level_3);
        primaryLevelFourthButton = findViewById(R.id.pl_primary_level_4);
        primaryLevelFifthButton = findViewById(R.id.pl_primary_level_5);
        primaryToggleFirstButton = findViewById(R.id.pl_primary_toggle_1);
        primaryToggleSecondButton = findViewById(R.id.pl_primary_toggle_2);
        primaryVariantFirstButton = findViewById(R.id.pl_primary_variant_1);
        primaryVariantSecondButton = findViewById(R.id.pl_primary_variant_2);
        primaryVariantThirdButton = findViewById(R.id.pl_primary_variant_3);
        primaryVariantFourthButton = findViewById(R.id.pl_primary_variant_4);
        primaryVariantFifthButton = findViewById(R.id.pl_primary_variant_5);
        secondaryModeFirstButton = findViewById(R.id.pl_secondary_mode_1);
        secondaryModeSecondButton = findViewById(R.id.pl_secondary_mode_2);
        secondaryModeThirdButton = findViewById(R.id.pl_secondary_mode_3);
        secondaryModeFourthButton = findViewById(R.id.pl_secondary_mode_4);
        secondaryModeFifthButton = findViewById(R.id.pl_secondary_mode_5);
        secondaryLevelFirstButton = findViewById(R.id.pl_secondary_level_1);
        secondaryLevelSecondButton = findViewById(R.id.pl_secondary_level_2);
        secondaryLevelThirdButton = findViewById(R.id.pl_secondary_level_3);
        secondaryLevelFourthButton = findViewById(R.id.pl_secondary_level_4);
        secondaryLevelFifthButton = findViewById(R.id.pl_secondary_level_5);
        secondaryToggleFirstButton = findViewById(R.id.pl_secondary_toggle_1);
        secondaryToggleSecondButton = findViewById(R.id.pl_secondary_toggle_2);
        secondaryVariantFirstButton = findViewById(R.id.pl_secondary_variant_1);
        secondaryVariantSecondButton = findViewById(R.id.pl_secondary_variant_2);
        secondaryVariantThirdButton = findViewById(R.id.pl_secondary_variant_3);
        secondaryVariantFourthButton = findViewById(R.id.pl_secondary_variant_4);
        secondaryVariantFifthButton = findViewById(R.id.pl_secondary_variant_5);
        secondaryExtraToggleFirstButton = findViewById(R.id.pl_secondary_extra_toggle_1);
        secondaryExtraToggleSecondButton = findViewById(R.id.pl_secondary_extra_toggle_2);

        // The values SettingsClickListener2 saves for each button, in button order, under its keys.
        String levelFirst = t("ScKit-5954f16dbd3a7c0ca83b10245e5fb217", "ScKit-5fe2e8f70c28abf7");
        String levelSecond = t("ScKit-b4036584cb9b4b92f49c685e812d9194", "ScKit-5fe2e8f70c28abf7");
        String levelThird = t("ScKit-ab6869a5916532bfaae6782d85845c76", "ScKit-5fe2e8f70c28abf7");
        String levelFourth = t("ScKit-28946240b1e7c14e17757c64deeb5360", "ScKit-4cc340463aa1b21f");
        String levelFifth = t("ScKit-307d1244687fc4f3e30ee21b289cf5bb", "ScKit-4cc340463aa1b21f");
        // One pair serves three two-button groups: both on/off groups and the extra toggle, so
        // index 0 and index 1 stand for the same stored strings in each.
        String[] toggles = {t("ScKit-8db740c42a0e76907692ec6f40e7a019", "ScKit-4cc340463aa1b21f"),
                t("ScKit-79a5ae2d7c06b260de6e240dff4e490c", "ScKit-5fe2e8f70c28abf7")};
        String[] variants = {t("ScKit-8e52424862ab736710faed74d47bd6fa", "ScKit-5fe2e8f70c28abf7"),
                t("ScKit-7f7726b0815ae62b4e608a76902ea460", "ScKit-5fe2e8f70c28abf7"),
                t("ScKit-f4a43b959194f4ee23467c342a009d7f", "ScKit-5fe2e8f70c28abf7"),
                t("ScKit-dd039546793bcbe86959844df8711505", "ScKit-4cc340463aa1b21f"),
                t("ScKit-e4e3d9b83983b9779b4e11bb9f38530a", "ScKit-5fe2e8f70c28abf7")};
        // A single key is read for both variant groups, so the primary and secondary variant
        // buttons restore the same stored choice.
        String variantKey = t("ScKit-b5d020b61258c36a6c4f6d568f35a7ad", "ScKit-4cc340463aa1b21f");
        // Each call checks at most one button and assigns the stored string, not the button index,
        // to the field.
        primaryLevel = restore(t("ScKit-36a3911c9cfa2df421b768c28edac06af89340e7e2906b54ba9841f01affff1b", "ScKit-5fe2e8f70c28abf7"),
                new String[]{levelFirst, levelSecond, levelThird, levelFourth, levelFifth},
                primaryLevelFirstButton, primaryLevelSecondButton, primaryLevelThirdButton, primaryLevelFourthButton, primaryLevelFifthButton);
        primaryToggle = restore(t("ScKit-31972de7a1dffd08c01522c33540140d0945a07896db59cbd38e49a957fb53ae", "ScKit-5fe2e8f70c28abf7"),
                toggles, primaryToggleFirstButton, primaryToggleSecondButton);
        primaryVariant = restore(variantKey, variants, primaryVariantFirstButton, primaryVariantSecondButton,
                primaryVariantThirdButton, primaryVariantFourthButton, primaryVariantFifthButton);
        // Six values pair with six buttons here; the first value is levelFirst, so a stored string
        // equal to levelFirst checks the first mode button.
        primaryMode = restore(t("ScKit-5eaf1deb02c59657b5b575e0ade41c68f89340e7e2906b54ba9841f01affff1b", "ScKit-5fe2e8f70c28abf7"),
                new String[]{levelFirst, t("ScKit-ac7d11349ffe2304a134b03cbdf64c42", "ScKit-5fe2e8f70c28abf7"),
                        t("ScKit-28ce59a9ed257eea6200e5acdfa596ba", "ScKit-45d03a37e38461c1"), t("ScKit-ed3026ff127157b6118abdf93fe0fe93", "ScKit-45d03a37e38461c1"),
                        t("ScKit-ff2b3be59d99a1f5e58315d8f2c2ac25", "ScKit-45d03a37e38461c1"), t("ScKit-1b44510d315cb353b9aafac3a28e19fe", "ScKit-45d03a37e38461c1")},
                primaryModeFirstButton, primaryModeSecondButton, primaryModeThirdButton, primaryModeFourthButton,
                primaryModeFifthButton, primaryModeSixthButton);
        // Uses the same five level values as the primary level group, but under its own key.
        secondaryLevel = restore(t("ScKit-56a36c5bbba1ac7ace950eb7104820236c0a6605a2b52628c3f462be436a1d9f", "ScKit-4cc340463aa1b21f"),
                new String[]{levelFirst, levelSecond, levelThird, levelFourth, levelFifth},
                secondaryLevelFirstButton, secondaryLevelSecondButton, secondaryLevelThirdButton, secondaryLevelFourthButton, secondaryLevelFifthButton);
        secondaryToggle = restore(t("ScKit-daf016b343397296167750dc790d719b969720f09671b1c86be0bf4c42fe7584", "ScKit-4cc340463aa1b21f"),
                toggles, secondaryToggleFirstButton, secondaryToggleSecondButton);
        secondaryVariant = restore(variantKey, variants, secondaryVariantFirstButton, secondaryVariantSecondButton,
                secondaryVariantThirdButton, secondaryVariantFourthButton, secondaryVariantFifthButton);
        // Five values and five buttons, all separate from the primary mode list; this group has no
        // sixth button.
        secondaryMode = restore(t("ScKit-374f629dad1e4d5d5231786e02f65375f89340e7e2906b54ba9841f01affff1b", "ScKit-5fe2e8f70c28abf7"),
                new String[]{t("ScKit-750ac61c327fb1eb771b7418422e75a8", "ScKit-4cc340463aa1b21f"), t("ScKit-8f9dc7431ec42580ff09b0099ddf8784", "ScKit-4cc340463aa1b21f"),
                        t("ScKit-b2828de1adb62a06eb0db84126f46dc4", "ScKit-4cc340463aa1b21f"), t("ScKit-22752a78ea6a35252cd9e736830c42b1", "ScKit-4cc340463aa1b21f"),
                        t("ScKit-1b8a852ecc4fc9a985c6737b52ff6bae", "ScKit-45d03a37e38461c1")},
                secondaryModeFirstButton, secondaryModeSecondButton, secondaryModeThirdButton, secondaryModeFourthButton, secondaryModeFifthButton);
        // Only the secondary group has this toggle; it reuses the two toggle values under a
        // separate key.
        secondaryExtraToggle = restore(t("ScKit-dfb8924ac985ad78d400698772c6ca0a", "ScKit-5fe2e8f70c28abf7"),
                toggles, secondaryExtraToggleFirstButton, secondaryExtraToggleSecondButton);

        // The array position is the code handed to SettingsClickListener2: pl_primary_save gets 0,
        // pl_secondary_save 1, the two close buttons 2 and 3, the two defaults buttons 4 and 5, so
        // primary is even and secondary odd; reordering the array changes what each button does.
        int[] buttons = {R.id.pl_primary_save, R.id.pl_secondary_save, R.id.pl_primary_close, R.id.pl_secondary_close,
                R.id.pl_primary_defaults, R.id.pl_secondary_defaults};
        for (int i = 0; i < buttons.length; i++) {
            // A new listener per button; an id missing from the layout makes findViewById return
            // null and this call throw.
            findViewById(buttons[i]).setOnClickListener(new SettingsClickListener2(this, i));
        }
        // The settings menu's two player buttons (SettingsDialogClickListener 10 and 11) name the group.
        String group = getIntent().getStringExtra(t("ScKit-abf110f44cc30031378412b9f408653d", "ScKit-75d9a8de94605460"));
        if (t("ScKit-f7d5f3a92d3118ee80baba0819a95e65", "ScKit-75d9a8de94605460").equals(group)) {
            // GONE also drops the hidden group from the layout, so the remaining group takes its
            // space; an extra matching the first constant shows only the primary group.
            findViewById(R.id.pl_secondary_group).setVisibility(View.GONE);
        } else if (t("ScKit-f7d21a0acf3962470f15542978f602f7", "ScKit-75d9a8de94605460").equals(group)) {
            findViewById(R.id.pl_primary_group).setVisibility(View.GONE);
        }
    }

    /** Checks the button whose value is stored under key; returns the stored value (null when none is). */
    private String restore(String key, String[] values, RadioButton... buttons) {
        // With a null default, getString returns null when the key is missing; a key saved as a
        // non-string type makes it throw ClassCastException.
        String stored = preferences.getString(key, null);
        // Loops over values, not buttons, so buttons needs at least values.length entries and any
        // extra buttons are never checked; if stored equals values[2], buttons[2] is checked and
        // the loop stops.
        for (int i = 0; i < values.length; i++) {
            // values[i] is the receiver, so a null stored value simply matches nothing; the values
            // entries themselves must not be null.
            if (values[i].equals(stored)) {
                buttons[i].setChecked(true);
                // Stops at the first match, so if two values were equal only the earlier button
                // would be checked.
                break;
            }
        }
        // Returned even when no value matched, so the caller's field can hold a string that no
        // button represents.
        return stored;
    }
}
