/*
 * Checks CatchupPlayerActivity on an archive address of a ProviderServer that has no media for it.
 * It covers the player's retries, the tap that shows the controls and the delay that hides them,
 * seeking with the timeline and with the forward and back buttons, and play and pause. Each test
 * gets a new server and an activity set up with an address, a title and a six-hour duration. The
 * activity is taken through pause, stop and destroy before the server stops. Time on the main
 * looper is moved by hand with idleFor, so every delay in the checks is looper time.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ProviderServer;

/** The catch-up player on an archive address of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CatchupPlayerActivityTest {

    /** News Two keeps no archive: the stand-in answers 404. */
    private static final String PATH = "timeshift/demo/demo123/360/2024-01-01:18-00/102.ts";

    private ProviderServer server;
    private ActivityController<CatchupPlayerActivity> controller;
    private CatchupPlayerActivity activity;

    @Before
    public void open() throws Exception {
        server = startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchupPlayerActivity.class)
                .putExtra(CatchupPlayerActivity.EXTRA_URL, server.address() + PATH)
                .putExtra(CatchupPlayerActivity.EXTRA_TITLE, "News One Evening Report")
                .putExtra(CatchupPlayerActivity.EXTRA_DURATION, 6 * 3600);
        // setup() leaves the activity resumed, so playback of the address has already started when
        // each test begins.
        controller = Robolectric.buildActivity(CatchupPlayerActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // The activity's lifecycle is ended first, so the activity is gone before the server it
        // plays from stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * A tap is an ACTION_DOWN at 100,100 followed by an ACTION_UP 50 ms later on the root view;
     * 400 ms of looper time then let the posted click handling run.
     */
    private void tap() {
        View root = activity.findViewById(R.id.catchup_root);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void playsTheArchiveAddressAndRetriesWhenItFails() throws Exception {
        // the stand-in has no media for the address: the player asks four times (its own retries), fails,
        // and the listener plays the same address again
        for (int i = 0; i < 100 && server.requests.stream().filter(PATH::equals).count() < 5; i++) {
            // Each round sleeps 25 ms of real time for the server thread and moves the looper 250
            // ms. There are at most 100 rounds, and they stop once the path has been requested
            // five times.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Five requests are the player's four attempts plus the one the failure listener starts;
        // the request list in the message shows what was asked for if the check fails.
        assertTrue(server.requests.toString(), server.requests.stream().filter(PATH::equals).count() >= 5);
    }

    @Test
    public void controlsShowOnTapAndHideAfterTheirDelay() {
        // The controls start hidden, while the info layout with the title is shown.
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.infoLayout.getVisibility());
        tap();
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());
        // After CONTROLS_DELAY of looper time, both the controls and the info layout are gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CatchupPlayerActivity.CONTROLS_DELAY));
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        assertEquals(View.GONE, activity.infoLayout.getVisibility());
    }

    @Test
    public void timelineAndButtonsSeek() {
        // Progress is in seconds, so 600 shows as 10:00. Only letting go of the bar seeks the
        // player, to 600 * 1000 = 600000 ms.
        activity.seekBar.setProgress(600);
        assertEquals("10:00", activity.positionText.getText().toString());
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBar);
        assertEquals(600_000L, activity.player.getCurrentPosition());

        // Forward adds 60 seconds to both the bar and the player, taking 600 to 660; two presses
        // of back then take it to 540, shown as 09:00.
        activity.findViewById(R.id.catchup_forward).performClick();
        assertEquals(660, activity.seekBar.getProgress());
        assertEquals(660_000L, activity.player.getCurrentPosition());
        activity.findViewById(R.id.catchup_back).performClick();
        activity.findViewById(R.id.catchup_back).performClick();
        assertEquals("09:00", activity.positionText.getText().toString());
        assertEquals(540_000L, activity.player.getCurrentPosition());
    }

    @Test
    public void playPauseButtonPausesAndPlaysOn() {
        // The first click clears playWhenReady and the second sets it again.
        activity.playPauseButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        activity.playPauseButton.performClick();
        assertTrue(activity.player.getPlayWhenReady());
    }
}
