/*
 * Tests for SpeedTestActivity: with a stored login pointing at the provider server, pressing start
 * downloads TEST_BYTES bytes from that server and shows the rate, while with no login the failure
 * text appears as soon as start is pressed.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nathnetwork.fftv.speedtest.SpeedTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ProviderServer;

/** The speed test downloads its test file from the account's server and shows the speed. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {

    @Test
    public void speedIsWorkedOutFromTheDownload() throws Exception {
        ProviderServer server = startServer();
        try {
            storeLogin("demo", "demo123", server.address());
            SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).create().get();
            activity.startButton.performClick();
            // The run is taken as finished once the start button is enabled again.
            waitFor(() -> activity.startButton.isEnabled());
            String shown = activity.resultText.getText().toString();
            // Expected form: digits, one decimal, " Mbit/s", then the byte count in parentheses,
            // e.g. "12.5 Mbit/s (N bytes)"; the shown text is the failure message.
            assertTrue(shown, shown.matches("[0-9]+\\.[0-9] Mbit/s \\(" + SpeedTestActivity.TEST_BYTES + " bytes\\)"));
            // The server's first recorded request names the byte count after "speedtest/".
            assertEquals("speedtest/" + SpeedTestActivity.TEST_BYTES, server.requests.get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutASignedInAccountTheTestFails() {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).create().get();
        activity.startButton.performClick();
        // Checked straight after the click with no wait, so the failure text is set during the
        // click itself.
        assertEquals(activity.getString(R.string.speed_failed), activity.resultText.getText().toString());
    }
}
