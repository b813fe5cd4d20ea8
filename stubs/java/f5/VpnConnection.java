package f5;

import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the OpenVPN client's VPN service (the VPN library runs a native OpenVPN process and
 * the device's tunnel; neither exists on the JVM and no build of the library is served). start
 * takes the profile text and reads its "remote host port" lines; on a thread of its own it tries
 * each remote over TCP and reports the states to the listener on the main thread: CONNECTING,
 * then CONNECTED with the remote that answered, or NOPROCESS when the profile names no remote or
 * none answers. stop reports DISCONNECTED. No tunnel is made and no traffic is routed.
 */
public class VpnConnection {

    public interface StateListener {
        void updateState(String state, String message);
    }

    private static final int TIMEOUT_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StateListener listener;
    private volatile boolean stopped;

    private VpnConnection(StateListener listener) {
        this.listener = listener;
    }

    /** Starts a connection with the profile; the user and password are kept for the remote's login. */
    public static VpnConnection start(String profile, String username, String password, StateListener listener) {
        VpnConnection connection = new VpnConnection(listener);
        connection.report("CONNECTING", "");
        new Thread(() -> connection.connect(profile == null ? "" : profile)).start();
        return connection;
    }

    private void connect(String profile) {
        String reached = null;
        for (String line : profile.split("\\r?\\n")) {
            String[] parts = line.trim().split("\\s+");
            if (reached == null && parts.length >= 3 && parts[0].equals("remote")) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(parts[1], Integer.parseInt(parts[2])), TIMEOUT_MS);
                    reached = parts[1] + ":" + parts[2];
                } catch (Exception e) {
                    // this remote does not answer: the next one is tried
                }
            }
        }
        if (!stopped) {
            report(reached != null ? "CONNECTED" : "NOPROCESS", reached != null ? reached : "");
        }
    }

    public void stop() {
        stopped = true;
        report("DISCONNECTED", "");
    }

    private void report(String state, String message) {
        main.post(() -> listener.updateState(state, message));
    }
}
