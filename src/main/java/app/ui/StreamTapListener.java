/*
 * Handles touch gestures for one of three player activities, selected by the mode fixed at
 * construction. Double tap, down, fling, scroll and long press only write a log line for modes 0
 * and 1 and otherwise do nothing; those that return a value report the event as consumed.
 * onSingleTapConfirmed does the real work: it casts the stored activity to the class that matches
 * the mode, so a mismatched pair throws ClassCastException there. Depending on the mode, it
 * reveals the catchup controls, chooses which of four multiscreen panels is visible from
 * layoutMode, or opens a primary or secondary view of the EPG player from string checks and
 * displayMode.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nathnetwork.fftv.CatchupPlayerActivity;
import com.nathnetwork.fftv.MultiScreenActivityEXO;
import com.nathnetwork.fftv.PlayStreamEPGActivity;

import app.strings.StringDecoder;

// mode 0 drives a CatchupPlayerActivity, mode 1 a MultiScreenActivityEXO, any other a PlayStreamEPGActivity
public final class StreamTapListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Chooses both the log behaviour and the activity class used in onSingleTapConfirmed.
     */
    public final int mode;
    public final Activity activity;

    public StreamTapListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Returns true in every mode, which marks the double tap as consumed. The default mode logs
     * nothing.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        int i = mode;
        String enc = StringDecoder.decode("ScKit-52dbaa87f74f22fa129dcd65ddbaabb9", "ScKit-f8df42287dce20ff");
        String enc2 = StringDecoder.decode("ScKit-a326ee89a85a2885f1bff07111672910", "ScKit-f8df42287dce20ff");
        switch (i) {
            case 0:
            {
                Log.i(enc2, enc);
                return true;
            }
            case 1:
            {
                Log.i(enc2, enc);
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * When the caller returns the detector's result from onTouchEvent, returning true here keeps
     * the rest of the gesture's events arriving.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        int i = mode;
        String enc = StringDecoder.decode("ScKit-72779f95dec26d37fa02cc5e29c3f2a9", "ScKit-f8df42287dce20ff");
        String enc2 = StringDecoder.decode("ScKit-a326ee89a85a2885f1bff07111672910", "ScKit-f8df42287dce20ff");
        switch (i) {
            case 0:
            {
                Log.d(enc2, enc);
                return true;
            }
            case 1:
            {
                Log.d(enc2, enc);
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Consumes every fling and only logs it for modes 0 and 1.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int i = mode;
        String enc = StringDecoder.decode("ScKit-610c47128f73ff08c19982b475f440cf", "ScKit-f8df42287dce20ff");
        String enc2 = StringDecoder.decode("ScKit-a326ee89a85a2885f1bff07111672910", "ScKit-f8df42287dce20ff");
        switch (i) {
            case 0:
            {
                Log.d(enc2, enc);
                return true;
            }
            case 1:
            {
                Log.d(enc2, enc);
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Has no return value, so a long press can only be logged.
     */
    @Override
    public final void onLongPress(MotionEvent e) {
        int i = mode;
        String enc = StringDecoder.decode(
                "ScKit-ffa468027bd0900d1534aa5a9fdd4b49a67054a27b4cb6bf96b23fddb52ddae6",
                "ScKit-f8df42287dce20ff");
        String enc2 = StringDecoder.decode("ScKit-a326ee89a85a2885f1bff07111672910", "ScKit-f8df42287dce20ff");
        switch (i) {
            case 0:
            {
                Log.i(enc2, enc);
                return;
            }
            case 1:
            {
                Log.i(enc2, enc);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Logs under a tag from a different StringDecoder key set than the earlier handlers, and
     * consumes every scroll.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int i = mode;
        String enc = StringDecoder.decode("ScKit-e5affc43a567898ee76bb3431029e430", "ScKit-7fc7ba93f909c86e");
        String enc2 = StringDecoder.decode("ScKit-748396a26be7b3f897e543c5f6f84e97", "ScKit-7fc7ba93f909c86e");
        switch (i) {
            case 0:
            {
                Log.i(enc2, enc);
                return true;
            }
            case 1:
            {
                Log.i(enc2, enc);
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * GestureDetector calls this only once a double tap has been ruled out, so a double tap never
     * triggers these view changes.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        int i = mode;
        String enc = StringDecoder.decode(
                "ScKit-62342264b753259a713d5d299709f1c5bb6bdd796c2db409aef8930eb9ab5926",
                "ScKit-7fc7ba93f909c86e");
        String enc2 = StringDecoder.decode("ScKit-748396a26be7b3f897e543c5f6f84e97", "ScKit-7fc7ba93f909c86e");
        Activity activity = this.activity;
        switch (i) {
            case 0:
            {
                Log.i(enc2, enc);
                // The controls change only when they are not shown. The inner check then makes
                // them visible, moves focus to focusView and calls onControlsShown. A tap while
                // the controls are already shown only logs.
                CatchupPlayerActivity catchupPlayerActivity = (CatchupPlayerActivity) activity;
                boolean isShown = catchupPlayerActivity.controlsView.isShown();
                if (!isShown) {
                    if (catchupPlayerActivity.controlsView.isShown()) {
                        catchupPlayerActivity.controlsView.setVisibility(android.view.View.GONE);
                    } else {
                        catchupPlayerActivity.controlsView.setVisibility(android.view.View.VISIBLE);
                    }
                    catchupPlayerActivity.focusView.requestFocus();
                    catchupPlayerActivity.onControlsShown();
                    return true;
                }
                return true;
            }
            case 1:
            {
                Log.i(enc2, enc);
                MultiScreenActivityEXO multiScreenActivityEXO = (MultiScreenActivityEXO) activity;
                // layoutMode is compared with four decoded values in order, and the first three
                // show panel one, two or three respectively. For example, a layoutMode equal to
                // the third value leaves only panelThree visible. After any tap exactly one of the
                // four panels is visible.
                if (multiScreenActivityEXO.layoutMode.equals(StringDecoder.decode("ScKit-315ea653d0a1fe613d04d624e2f10bec", "ScKit-7fc7ba93f909c86e"))) {
                    multiScreenActivityEXO.panelOne.setVisibility(android.view.View.VISIBLE);
                    multiScreenActivityEXO.panelTwo.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelThree.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelFour.setVisibility(android.view.View.GONE);
                    return true;
                }
                if (multiScreenActivityEXO.layoutMode.equals(StringDecoder.decode("ScKit-41eddf89dd59b13935536a8bb3d91c76", "ScKit-7fc7ba93f909c86e"))) {
                    multiScreenActivityEXO.panelOne.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelTwo.setVisibility(android.view.View.VISIBLE);
                    multiScreenActivityEXO.panelThree.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelFour.setVisibility(android.view.View.GONE);
                    return true;
                }
                if (multiScreenActivityEXO.layoutMode.equals(StringDecoder.decode("ScKit-448974c4bae3a8c5c5c93a27e2099649", "ScKit-7fc7ba93f909c86e"))) {
                    multiScreenActivityEXO.panelOne.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelTwo.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelThree.setVisibility(android.view.View.VISIBLE);
                    multiScreenActivityEXO.panelFour.setVisibility(android.view.View.GONE);
                    return true;
                }
                // Any layoutMode that equals none of the four values lands here and falls back to
                // panel one. A null layoutMode throws NullPointerException at the first
                // comparison.
                if (!multiScreenActivityEXO.layoutMode.equals(StringDecoder.decode("ScKit-3dbcd7bd8eaba1b7668ada3635d3afea", "ScKit-7fc7ba93f909c86e"))) {
                    multiScreenActivityEXO.panelOne.setVisibility(android.view.View.VISIBLE);
                    multiScreenActivityEXO.panelTwo.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelThree.setVisibility(android.view.View.GONE);
                    multiScreenActivityEXO.panelFour.setVisibility(android.view.View.GONE);
                    return true;
                }
                // Reached only when layoutMode equals the fourth value.
                multiScreenActivityEXO.panelOne.setVisibility(android.view.View.GONE);
                multiScreenActivityEXO.panelTwo.setVisibility(android.view.View.GONE);
                multiScreenActivityEXO.panelThree.setVisibility(android.view.View.GONE);
                multiScreenActivityEXO.panelFour.setVisibility(android.view.View.VISIBLE);
                return true;
            }
            default:
            {
                // The outcome depends only on fixed strings passed to StringUtils.matches, not on
                // the MotionEvent. For a given build, each tap therefore takes the same branch.
                String str = StringDecoder.decode(
                        "ScKit-ef8bbc26b2f23b044827ec8aa4fcf37c", "ScKit-7fc7ba93f909c86e");
                String str2 = StringDecoder.decode(
                        "ScKit-4e06f5926f14809c839646df2f534a99", "ScKit-7fc7ba93f909c86e");
                boolean matched = text.StringUtils.matches(str, str2, StringDecoder.decode(
                        "ScKit-159c0cf8f48213d8b489df78435b3dbd", "ScKit-7fc7ba93f909c86e"));
                String expectedMode = StringDecoder.decode(
                        "ScKit-cdc56f5ceb568abebc13cfb6325d5eab", "ScKit-7fc7ba93f909c86e");
                // If either of the first two matches succeeds, this block is skipped and the
                // displayMode comparison at the end decides.
                if (!matched && !text.StringUtils.matches(str, str2, StringDecoder.decode(
                        "ScKit-32191de894e1b564fd098a210a38ae8d", "ScKit-7fc7ba93f909c86e"))) {
                    String str3 = StringDecoder.decode(
                                    "ScKit-8574b68c248541ccb940746474bd2fb39748dc752e3ae92dec2e0c693b47b49c",
                                    "ScKit-7fc7ba93f909c86e");
                    String str4 = StringDecoder.decode(
                                    "ScKit-9152b1ba71a6833182437f7d8e4f1e81", "ScKit-7fc7ba93f909c86e");
                    // Otherwise a third match chooses the path. True applies the same displayMode
                    // test, and false always opens the primary view.
                    if (text.StringUtils.matches(str3,
                            str4,
                            str4)) {
                        PlayStreamEPGActivity playStreamEPGActivity2 = (PlayStreamEPGActivity) activity;
                        if (playStreamEPGActivity2.displayMode.equals(expectedMode)) {
                            playStreamEPGActivity2.openPrimaryView();
                        } else {
                            playStreamEPGActivity2.openSecondaryView();
                        }
                    } else {
                        PlayStreamEPGActivity playStreamEPGActivity3 = (PlayStreamEPGActivity) activity;
                        String theme = PlayStreamEPGActivity.THEME;
                        playStreamEPGActivity3.openPrimaryView();
                    }
                    return true;
                }
                // A displayMode equal to expectedMode opens the primary view, and any other value
                // opens the secondary one. A null displayMode throws NullPointerException.
                PlayStreamEPGActivity playStreamEPGActivity = (PlayStreamEPGActivity) activity;
                if (playStreamEPGActivity.displayMode.equals(expectedMode)) {
                    playStreamEPGActivity.openPrimaryView();
                    return true;
                }
                playStreamEPGActivity.openSecondaryView();
                return true;
            }
        }
    }
}
