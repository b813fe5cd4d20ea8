/*
 * Fetches an address with HttpURLConnection under a fixed timeout and returns the body as UTF-8
 * text, so every failure reaches the caller as a single null.
 */
package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain HTTP requests to the provider's server, run on the caller's (background) thread. */
public final class ApiRequester {

    /**
     * Applies to the connect and to each read, so a stalled server ends the request after 15
     * seconds instead of blocking the caller.
     */
    private static final int TIMEOUT_MS = 15000;
    public final int mode;

    public ApiRequester(int mode) {
        this.mode = mode;
    }

    /** GETs the address and returns the reply's body, or null when the request fails. */
    public String request(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status outside 200–299 returns null without reading the body: 404 / 100 gives 4.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads 8 KB at a time until end of stream and decodes only once the whole body is
                // held, so a character split across two chunks still decodes whole.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, early returns included, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
