package w5;

import java.util.logging.Logger;

import io.socket.backo.Backoff;
import io.socket.emitter.Emitter;

/**
 * Stand-in for socket.io-client's Manager (io.socket.client.Manager) as the app's minified build
 * reaches it from the merged runnables in app.ui.TaskRunner (cases 18, 19): the members used there
 * are private in the library, so this class keeps them itself: c = skipReconnect, g = the reconnect
 * backoff, r = the manager's logger. Events go out through the real Emitter.
 */
public class l_2 extends Emitter {

    public static final Logger r = Logger.getLogger("io.socket.client.Manager");

    /** skipReconnect: set once the manager is closed on purpose. */
    public boolean c;
    /** The reconnect backoff (its attempt count goes out with the reconnect-attempt event). */
    public final Backoff g = new Backoff();
}
