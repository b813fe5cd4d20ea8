package i;

import io.socket.client.Ack;
import io.socket.client.Socket;

/**
 * Stand-in for a merged runnable class of the minified socket.io client: code 20 emits the event
 * with its arguments (and acknowledgement callback, if any) on the socket.
 */
public class g_2 implements Runnable {
    public final Socket socket;
    public final String event;
    public final Object[] args;
    public final Ack ack;
    public final int code;

    public g_2(Socket socket, String event, Object[] args, Ack ack, int code) {
        this.socket = socket;
        this.event = event;
        this.args = args;
        this.ack = ack;
        this.code = code;
    }

    @Override
    public void run() {
        if (ack != null) {
            socket.emit(event, args, ack);
        } else {
            socket.emit(event, args);
        }
    }
}
