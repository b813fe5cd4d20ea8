package com.nathnetwork.fftv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.speedtest.SpeedTestActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.strings.StringDecoder;
import data.AdConfig;
import stubs.server.ProviderServer;

/** The speed test downloads its test file from the account's server and shows the speed. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void speedIsWorkedOutFromTheDownload() throws Exception {
        ProviderServer server = new ProviderServer(ProviderServer.defaultData(), 0).start();
        try {
            new AdConfig(RuntimeEnvironment.getApplication(), 0).saveSession(StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", ""),
                    Encrypt.encrypt("demo"), Encrypt.encrypt("demo123"), Encrypt.encrypt(server.address()));
            SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).create().get();
            activity.startButton.performClick();
            waitFor(() -> activity.startButton.isEnabled());
            String shown = activity.resultText.getText().toString();
            assertTrue(shown, shown.matches("[0-9]+\\.[0-9] Mbit/s \\(" + SpeedTestActivity.TEST_BYTES + " bytes\\)"));
            assertEquals("speedtest/" + SpeedTestActivity.TEST_BYTES, server.requests.get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutASignedInAccountTheTestFails() {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).create().get();
        activity.startButton.performClick();
        assertEquals(activity.getString(R.string.speed_failed), activity.resultText.getText().toString());
    }
}
