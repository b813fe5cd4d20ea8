package y5;

import io.socket.engineio.client.Transport;

/**
 * Stand-in for the state that engine.io-client's Socket.probe shares with its callbacks (one-slot
 * arrays in the library): a[0] = failed, c[0] = the transport being probed, d = the socket,
 * e[0] = the cleanup to run once the probe ends.
 */
public class i_2 {

    public final boolean[] a = new boolean[1];
    public final Transport[] c = new Transport[1];
    public final l_2 d;
    public final Runnable[] e = new Runnable[1];

    public i_2(l_2 socket) {
        this.d = socket;
    }
}
