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
        activity.findViewById(R.id.pl_primary_save).performClick();
        assertTrue(activity.isFinishing());
        activity.secondaryLevelThirdButton.setChecked(true);
        activity.secondaryExtraToggleSecondButton.setChecked(true);
        activity.findViewById(R.id.pl_secondary_save).performClick();

        PlayerSettingsActivity reopened = open(intent);
        assertTrue(reopened.primaryModeThirdButton.isChecked());
        assertTrue(reopened.primaryLevelSecondButton.isChecked());
        assertTrue(reopened.primaryToggleSecondButton.isChecked());
        assertTrue(reopened.secondaryLevelThirdButton.isChecked());
        assertTrue(reopened.secondaryExtraToggleSecondButton.isChecked());

        reopened.findViewById(R.id.pl_secondary_defaults).performClick();
        assertTrue(reopened.secondaryLevelFifthButton.isChecked());
        assertTrue(reopened.secondaryExtraToggleFirstButton.isChecked());
        PlayerSettingsActivity third = open(intent);
        assertTrue(third.secondaryLevelFifthButton.isChecked());
        assertTrue(third.secondaryExtraToggleFirstButton.isChecked());
        assertTrue(third.primaryLevelSecondButton.isChecked());
    }

    @Test
    public void theMenusPlayerChoiceShowsOnlyItsGroup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerSettingsActivity.class)
                .putExtra(t("ScKit-abf110f44cc30031378412b9f408653d"),
                        t("ScKit-f7d21a0acf3962470f15542978f602f7"));
        PlayerSettingsActivity activity = open(intent);
        assertEquals(View.GONE, activity.findViewById(R.id.pl_primary_group).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pl_secondary_group).getVisibility());
        activity.findViewById(R.id.pl_secondary_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
