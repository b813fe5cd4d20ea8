/*
 * Turns one of four playback screens on or off each time its view is clicked, and the listener's
 * index picks which screen. All state lives on the shared activity: a per-screen on/off flag, a
 * per-screen URL, the running activeScreenCount and the maxActiveScreens cap. Every listener built
 * for the same activity therefore reads and changes the same counters. Turning a screen on sets
 * its flag, adds one to the count, starts playback through one of two player paths chosen by
 * useExoPlayer, and swaps the screen's icon. Turning it off undoes each step in turn.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.nathnetwork.fftv.MultiScreenActivityEXO;
import com.nathnetwork.fftv.R;

import app.strings.StringDecoder;
import views.ViewInflater;

public final class MultiScreenClickListener implements View.OnClickListener {

    /**
     * Screen selector: 0, 1 and 2 pick the first three screens, and any other value falls to the
     * default branch, which drives screen four.
     */
    public final int index;
    /**
     * Shared owner of every flag, URL, counter, player and icon this listener touches.
     */
    public final MultiScreenActivityEXO activity;

    public MultiScreenClickListener(MultiScreenActivityEXO activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = index;

        // A URL equal to this marker counts as unset, just as null or an empty string does, so
        // clicking that screen does nothing.
        String unsetMarker = StringDecoder.StringDecryptor("ScKit-e321fba7fb83f096d4d1a3b7212afa56", "ScKit-2ded9d59ea266edc");
        String tag = StringDecoder.StringDecryptor("ScKit-876ee797591598e1fad9cdde7411b73d", "ScKit-2ded9d59ea266edc");
        MultiScreenActivityEXO activity = this.activity;
        String logPrefix = StringDecoder.StringDecryptor("ScKit-31331addb699b6b8eedba1bc4a29666939876d24764fa26662b5574473d22b0b1be8cf2e27a6218e3b2da761ba9fb7d7", "ScKit-86dac3394774c713");

        // The four branches are the same apart from the screen fields they touch, so a change to
        // one must be copied to the other three.
        switch (i) {
            case 0:
                Log.d(tag, logPrefix + activity.activeScreenCount);

                // Limit reached while this screen is off and another one is on
                if (activity.maxActiveScreens != 0 && activity.screen1State == 0 && activity.screen2State + activity.screen3State + activity.screen4State != 0 && activity.activeScreenCount >= activity.maxActiveScreens) {
                    // Only reached when the cap is nonzero (zero means no cap), this screen is
                    // off, at least one other screen is on and the count has hit the cap. With cap
                    // 2, screens 2 and 3 on and count 2, a click on screen 1 lands here and no
                    // state changes. If every other screen is off, the cap is skipped even when
                    // the count is at or above it.
                    activity.showScreenLimitReached();
                } else if (activity.screen1Url != null && !activity.screen1Url.isEmpty() && !activity.screen1Url.equals(unsetMarker)) {
                    // A flag of 0 means off; any other value is taken as on and goes to the else
                    // branch.
                    if (activity.screen1State == 0) {
                        activity.screen1State = 1;
                        // The count goes up before playback starts, so it already includes this
                        // screen when the start call runs.
                        ++activity.activeScreenCount;
                        if (activity.useExoPlayer) {
                            activity.startExoScreen1(activity.screen1Url);
                        } else {
                            activity.startPlayerScreen1(activity.screen1Url);
                        }
                        // The icon only changes once the start call returns.
                        ViewInflater.setDrawable(activity, R.drawable.volume_button_mute, activity.screen1Icon);
                    } else {
                        activity.screen1State = 0;
                        // Keeps the count in step with the flags: each on adds one and each off
                        // takes one away.
                        --activity.activeScreenCount;
                        ViewInflater.setDrawable(activity, R.drawable.volume_button, activity.screen1Icon);
                        // The two paths stop in different ways: the player1 path calls stop only
                        // if the player reports that it is playing, while the other path hands off
                        // to stopExoScreen1.
                        if (!activity.useExoPlayer) {
                            if (activity.player1.isPlaying()) {
                                activity.player1.stop();
                            }
                        } else {
                            activity.stopExoScreen1();
                        }
                    }
                }
                break;
            case 1:
                Log.d(tag, logPrefix + activity.activeScreenCount);

                // Same cap check for screen 2; the sum of the other three flags must be nonzero.
                if (activity.maxActiveScreens != 0 && activity.screen2State == 0 && activity.screen1State + activity.screen3State + activity.screen4State != 0 && activity.activeScreenCount >= activity.maxActiveScreens) {
                    activity.showScreenLimitReached();
                } else if (activity.screen2Url != null && !activity.screen2Url.isEmpty() && !activity.screen2Url.equals(unsetMarker)) {
                    if (activity.screen2State == 0) {
                        // Same on sequence as screen 1: flag, count, start, icon.
                        activity.screen2State = 1;
                        ++activity.activeScreenCount;
                        if (activity.useExoPlayer) {
                            activity.startExoScreen2(activity.screen2Url);
                        } else {
                            activity.startPlayerScreen2(activity.screen2Url);
                        }
                        ViewInflater.setDrawable(activity, R.drawable.volume_button_mute, activity.screen2Icon);
                    } else {
                        // Same off sequence as screen 1, using player2 or stopExoScreen2.
                        activity.screen2State = 0;
                        --activity.activeScreenCount;
                        ViewInflater.setDrawable(activity, R.drawable.volume_button, activity.screen2Icon);
                        if (!activity.useExoPlayer) {
                            if (activity.player2.isPlaying()) {
                                activity.player2.stop();
                            }
                        } else {
                            activity.stopExoScreen2();
                        }
                    }
                }
                break;
            case 2:
                Log.d(tag, logPrefix + activity.activeScreenCount);

                // Same cap check for screen 3, checked against screens 1, 2 and 4.
                if (activity.maxActiveScreens != 0 && activity.screen3State == 0 && activity.screen2State + activity.screen1State + activity.screen4State != 0 && activity.activeScreenCount >= activity.maxActiveScreens) {
                    activity.showScreenLimitReached();
                } else if (activity.screen3Url != null && !activity.screen3Url.isEmpty() && !activity.screen3Url.equals(unsetMarker)) {
                    if (activity.screen3State == 0) {
                        activity.screen3State = 1;
                        ++activity.activeScreenCount;
                        if (activity.useExoPlayer) {
                            activity.startExoScreen3(activity.screen3Url);
                        } else {
                            activity.startPlayerScreen3(activity.screen3Url);
                        }
                        ViewInflater.setDrawable(activity, R.drawable.volume_button_mute, activity.screen3Icon);
                    } else {
                        // Off path for screen 3; player3 is stopped only if it reports that it is
                        // playing.
                        activity.screen3State = 0;
                        --activity.activeScreenCount;
                        ViewInflater.setDrawable(activity, R.drawable.volume_button, activity.screen3Icon);
                        if (!activity.useExoPlayer) {
                            if (activity.player3.isPlaying()) {
                                activity.player3.stop();
                            }
                        } else {
                            activity.stopExoScreen3();
                        }
                    }
                }
                break;
            // Handles index 3 and also any index outside 0 to 3, so a wrong index silently
            // controls screen four.
            default:
                Log.d(tag, logPrefix + activity.activeScreenCount);

                // Same cap check for screen 4, checked against screens 1 to 3.
                if (activity.maxActiveScreens != 0 && activity.screen4State == 0 && activity.screen2State + activity.screen3State + activity.screen1State != 0 && activity.activeScreenCount >= activity.maxActiveScreens) {
                    activity.showScreenLimitReached();
                } else if (activity.screen4Url != null && !activity.screen4Url.isEmpty() && !activity.screen4Url.equals(unsetMarker)) {
                    if (activity.screen4State == 0) {
                        activity.screen4State = 1;
                        ++activity.activeScreenCount;
                        if (activity.useExoPlayer) {
                            activity.startExoScreen4(activity.screen4Url);
                        } else {
                            activity.startPlayerScreen4(activity.screen4Url);
                        }
                        ViewInflater.setDrawable(activity, R.drawable.volume_button_mute, activity.screen4Icon);
                    } else {
                        // Off path for screen 4, mirroring the others.
                        activity.screen4State = 0;
                        --activity.activeScreenCount;
                        ViewInflater.setDrawable(activity, R.drawable.volume_button, activity.screen4Icon);
                        if (!activity.useExoPlayer) {
                            if (activity.player4.isPlaying()) {
                                activity.player4.stop();
                            }
                        } else {
                            activity.stopExoScreen4();
                        }
                    }
                }
                break;
        }
    }
}
