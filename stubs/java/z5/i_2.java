package z5;

import io.socket.emitter.Emitter;

/**
 * Stand-in for engine.io-client's WebSocket transport
 * (io.socket.engineio.client.transports.WebSocket) as the merged runnables in app.ui.TaskRunner
 * (cases 23, 24) reach it: k = readyState (3 closed), b = writable. Events go out through the real
 * Emitter.
 */
public class i_2 extends Emitter {

    public int k;
    public boolean b;
}
