package y5;

import java.util.logging.Logger;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

/**
 * Stand-in for engine.io-client's Socket (io.socket.engineio.client.Socket) as the app's minified
 * build reaches it from the merged runnables in app.ui.TaskRunner (cases 18, 20, 21): the members
 * used there are private in the library, so this class keeps them: A = readyState (1 opening,
 * 2 open, 3 closing, 4 closed), e = upgrading, B = the socket's logger, r = setTransport,
 * t = flush, u = onClose. Events go out through the real Emitter.
 */
public class l_2 extends Emitter {

    public static final int CLOSED = 4;
    public static final Logger B = Logger.getLogger("io.socket.engineio.client.Socket");

    public int A = 1;
    public boolean e;
    public Transport transport;

    /** setTransport: the socket now talks through this transport. */
    public static void r(l_2 socket, Transport transport) {
        socket.transport = transport;
    }

    /** flush: tells the listeners the write buffer was handed to the transport. */
    public void t() {
        emit("flush");
    }

    /** onClose: the socket is closed for the given reason. */
    public void u(String reason, Exception cause) {
        if (A == CLOSED) {
            return;
        }
        A = CLOSED;
        emit("close", reason, cause);
    }

    /** sendPacket, as TaskRunnable's merged cases 9 and 10 reach it: the packet goes out, then the callback runs. */
    public void y(A5.b_2 packet, Runnable callback) {
        emit("packetCreate", packet);
        if (callback != null) {
            callback.run();
        }
    }
}
