package com.nathnetwork.fftv.speedtest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.encryption.Encrypt;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import data.AdConfig;
import model.AdResult;

/**
 * The connection speed test: downloads a test file of a known size from the provider's server of
 * the active account and shows the speed worked out from the bytes received and the time taken.
 */
public class SpeedTestActivity extends Activity {

    /** The size of the test download. */
    public static final int TEST_BYTES = 2_000_000;

    public TextView resultText;
    public Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        resultText = findViewById(R.id.speed_result);
        startButton = findViewById(R.id.speed_start);
        startButton.setOnClickListener(v -> start());
    }

    /** Starts the download on a worker thread; the result is shown when it ends. */
    public void start() {
        AdResult account = AdConfig.activeAccount(this);
        if (account == null || account.encryptedUrl == null) {
            resultText.setText(R.string.speed_failed);
            return;
        }
        String server = Encrypt.decrypt(account.encryptedUrl);
        String address = (server.endsWith("/") ? server : server + "/") + "speedtest/" + TEST_BYTES;
        startButton.setEnabled(false);
        resultText.setText(R.string.speed_running);
        new Thread(() -> {
            String result;
            try {
                long started = System.nanoTime();
                long bytes = download(address);
                double seconds = Math.max(System.nanoTime() - started, 1) / 1e9;
                result = getString(R.string.speed_result, String.format(Locale.US, "%.1f", bytes * 8 / seconds / 1e6), bytes);
            } catch (Exception e) {
                result = getString(R.string.speed_failed);
            }
            String shown = result;
            runOnUiThread(() -> {
                resultText.setText(shown);
                startButton.setEnabled(true);
            });
        }).start();
    }

    /** Reads the whole reply and returns how many bytes came. */
    private static long download(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[16384];
            long total = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                total += n;
            }
            return total;
        } finally {
            connection.disconnect();
        }
    }
}
