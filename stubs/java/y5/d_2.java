package y5;

/**
 * Stand-in for engine.io-client Socket's merged runnables (code 1: the body of Socket.close, run on
 * the event thread): the socket and the code.
 */
public class d_2 implements Runnable {

    public final l_2 socket;
    public final int code;

    public d_2(l_2 socket, int code) {
        this.socket = socket;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 1) {
            socket.u("forced close", null);
        }
    }
}
