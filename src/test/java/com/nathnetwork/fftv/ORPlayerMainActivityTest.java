/*
 * Checks the side-menu home activity by creating it, clicking its menu toggle and menu rows, and
 * reading which fragment the content frame holds or which activity was started. The helper choose
 * always opens the menu first and asserts that it is visible, and shown idles the main looper so
 * the last pick's fragment transaction is committed before it is read. The live entries are
 * checked through the mode they store in PrefsManager, home buttons through
 * NavigationClickListener calls, the exit entry through its dialog, and two broadcast actions
 * through their effect on the activity.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.t;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nathnetwork.fftv.epg.EPGActivityXMLTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.ChannelGridFragment;
import app.ui.HomeFragment;
import app.ui.ItemListFragment;
import app.ui.LiveTvFragment;
import app.ui.NavigationClickListener;
import prefs.PrefsManager;

/**
 * The side-menu home is only created, not shown: the views of its fragments can't be built here
 * (HomeFragment and the others read the display through the activity, then settings under hidden
 * keys that no code writes), so the checks are on the fragment the container holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ORPlayerMainActivityTest {

    /**
     * This is the key under which each live entry stores its mode; the live-mode loop reads it
     * after every pick.
     */
    private static final String LIVE_MODE_KEY = t("ScKit-51285abf7408ffe1107c5fc31ff0a6bc");

    private static ORPlayerMainActivity create() {
        ORPlayerMainActivity activity = Robolectric.buildActivity(ORPlayerMainActivity.class).create().get();
        // Idling lets the fragment transaction posted during onCreate commit, so the home fragment
        // is in place when the test begins.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(ORPlayerMainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void choose(ORPlayerMainActivity activity, int entry) {
        // The toggle must show the menu before a row click; the visibility assert makes every pick
        // go through an open menu.
        activity.findViewById(R.id.menu_toggle).performClick();
        ListView menu = activity.findViewById(R.id.menu_list);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performItemClick(null, entry, entry);
    }

    @Test
    public void menuSwapsFragmentsAndOpensScreens() {
        ORPlayerMainActivity activity = create();
        assertTrue(shown(activity) instanceof HomeFragment);
        // The tokens are paired by index with the entries below: entries 1, 4 and 5 each show the
        // Live TV fragment but store a different mode.
        String[] liveModes = {"ScKit-8ca34c3cda78d702abbe1ecfc9c65ddc", "ScKit-f836284abbd11938360160d69c843ef4", "ScKit-656459e67206b0a6aeb51b1675ed28a9"};
        int[] liveEntries = {1, 4, 5};
        for (int i = 0; i < liveEntries.length; i++) {
            choose(activity, liveEntries[i]);
            assertTrue(shown(activity) instanceof LiveTvFragment);
            assertEquals(t(liveModes[i]), PrefsManager.getInstance().getString(LIVE_MODE_KEY, null));
            // The menu closes after every live pick.
            assertEquals(View.GONE, activity.findViewById(R.id.menu_list).getVisibility());
        }
        choose(activity, 2);
        assertTrue(shown(activity) instanceof ChannelGridFragment);
        choose(activity, 3);
        assertTrue(shown(activity) instanceof ItemListFragment);
        choose(activity, 0);
        assertTrue(shown(activity) instanceof HomeFragment);
        // Entries 6, 7 and 8 start these activities in order instead of swapping fragments.
        Class<?>[] screens = {EPGActivityXMLTV.class, UsersHistoryActivity.class, SettingsMenuActivity.class};
        for (int i = 0; i < screens.length; i++) {
            choose(activity, 6 + i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeButtonsStartTheirScreenOnce() {
        ORPlayerMainActivity activity = create();
        HomeFragment home = (HomeFragment) shown(activity);
        // The empty body is intended: it drains intents started during creation, so each button
        // assert sees only its own start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens started before (the content update's home)
        }
        // the home's view can't be built here, so each button's listener is called as the button would
        Object[][] buttons = {{0, ProgramRemindersActivity.class}, {1, EPGActivityXMLTV.class}, {2, SearchActivity.class},
                {3, MultiScreenActivityEXO.class}, {5, RecordsActivity.class}, {7, OpenVPNActivity.class}};
        // Each pair gives a button index and the activity it must start; the assertNull shows one
        // start per call.
        for (Object[] button : buttons) {
            new NavigationClickListener(home, (Integer) button[0]).onClick(null);
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void exitEntryAsksBeforeClosing() {
        ORPlayerMainActivity activity = create();
        // Entry 9 shows a confirmation dialog instead of closing right away; only its positive
        // button finishes the activity.
        choose(activity, 9);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchScreenActionShowsLiveTvAndCloseActionFinishes() {
        ORPlayerMainActivity activity = create();
        // Setting the app's package makes this a broadcast to the app itself; this action swaps in
        // the Live TV fragment and stores a live mode.
        activity.sendBroadcast(new Intent(t("ScKit-5bc90a6acc95b0ae01e4ac14a09fc712be2bb5682a5f9ea8dc5e112fcaf512ab")).setPackage(activity.getPackageName()));
        assertTrue(shown(activity) instanceof LiveTvFragment);
        assertEquals(t("ScKit-2bc0fd63ac833199f8b7d5f9ec38bd75"),
                PrefsManager.getInstance().getString(t("ScKit-eaaea75566e4620a5e67b037d31a3e40"), null));
        // The second action finishes the activity once the looper has delivered it.
        activity.sendBroadcast(new Intent(t("ScKit-4b541e205477a48b51ecc64733ba2425"))
                .setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
