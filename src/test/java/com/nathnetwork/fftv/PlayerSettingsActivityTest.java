/*
 * Checks the player settings screen's two groups of radio buttons: choices saved with each group's
 * save button reappear in a new instance, each group's defaults button checks and stores its
 * defaults, and an intent extra can limit the screen to one group. Each new instance reads back
 * what earlier ones stored, so the steps depend on running in order.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.t;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player settings: both groups are saved, shown again on reopening and restored to defaults. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsActivityTest {

    /**
     * Preference keys resolved through t; the asserts read the stored values under them.
     */
    private static final String SECONDARY_LEVEL_KEY = t("ScKit-56a36c5bbba1ac7ace950eb7104820236c0a6605a2b52628c3f462be436a1d9f");
    private static final String PRIMARY_MODE_KEY = t("ScKit-5eaf1deb02c59657b5b575e0ade41c68f89340e7e2906b54ba9841f01affff1b");

    /**
     * Creates the screen without drawing it; each call reads the stored preferences afresh.
     */
    private static PlayerSettingsActivity open(Intent intent) {
        return Robolectric.buildActivity(PlayerSettingsActivity.class, intent).create().get();
    }

    @Test
    public void groupsAreSavedShownAgainAndRestoredToDefaults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerSettingsActivity.class);
        PlayerSettingsActivity activity = open(intent);
        activity.primaryModeThirdButton.setChecked(true);
        activity.primaryLevelSecondButton.setChecked(true);
        activity.primaryToggleSecondButton.setChecked(true);
        activity.primaryVariantFifthButton.setChecked(true);
        // Saving the primary group finishes the screen; the same instance is still used for the
        // secondary group.
        activity.findViewById(R.id.pl_primary_save).performClick();
        assertTrue(activity.isFinishing());
        activity.secondaryLevelThirdButton.setChecked(true);
        activity.secondaryExtraToggleSecondButton.setChecked(true);
        activity.findViewById(R.id.pl_secondary_save).performClick();
        // the third level button saves the third level, as in the primary group
        assertEquals(t("ScKit-ab6869a5916532bfaae6782d85845c76"), activity.preferences.getString(SECONDARY_LEVEL_KEY, null));

        // A new instance checks the buttons matching the stored values.
        PlayerSettingsActivity reopened = open(intent);
        assertTrue(reopened.primaryModeThirdButton.isChecked());
        assertTrue(reopened.primaryLevelSecondButton.isChecked());
        assertTrue(reopened.primaryToggleSecondButton.isChecked());
        assertTrue(reopened.secondaryLevelThirdButton.isChecked());
        assertTrue(reopened.secondaryExtraToggleSecondButton.isChecked());

        // The secondary defaults check the fifth level and the first extra toggle and store them,
        // as the third instance shows.
        reopened.findViewById(R.id.pl_secondary_defaults).performClick();
        assertTrue(reopened.secondaryLevelFifthButton.isChecked());
        assertTrue(reopened.secondaryExtraToggleFirstButton.isChecked());
        PlayerSettingsActivity third = open(intent);
        assertTrue(third.secondaryLevelFifthButton.isChecked());
        assertTrue(third.secondaryExtraToggleFirstButton.isChecked());
        // Restoring the secondary defaults leaves the primary choices as saved.
        assertTrue(third.primaryLevelSecondButton.isChecked());

        // the primary defaults check the button of the mode they store, so saving keeps that mode
        third.findViewById(R.id.pl_primary_defaults).performClick();
        third.findViewById(R.id.pl_primary_save).performClick();
        assertEquals(t("ScKit-ac7d11349ffe2304a134b03cbdf64c42"), third.preferences.getString(PRIMARY_MODE_KEY, null));
    }

    @Test
    public void theMenusPlayerChoiceShowsOnlyItsGroup() {
        // The extra names the player choice from the menu; only that player's group is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerSettingsActivity.class)
                .putExtra(t("ScKit-abf110f44cc30031378412b9f408653d"),
                        t("ScKit-f7d21a0acf3962470f15542978f602f7"));
        PlayerSettingsActivity activity = open(intent);
        assertEquals(View.GONE, activity.findViewById(R.id.pl_primary_group).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pl_secondary_group).getVisibility());
        // The secondary close button finishes the screen.
        activity.findViewById(R.id.pl_secondary_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
