package j5;

/** Stand-in for the minified connection that TaskRunnable's merged case 7 closes: k on a protocol failure, i on any other. */
public class g_2 {
    public boolean closed;
    public Exception failure;

    public void k(int streamId, l5.a_2 errorCode, Object detail) {
        closed = true;
    }

    public void i(Exception e) {
        failure = e;
        closed = true;
    }
}
