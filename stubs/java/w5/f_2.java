package w5;

/**
 * Stand-in for socket.io-client Manager's merged runnables (code 0: the body of Manager.open with
 * its callback): code, the manager and the open callback. Opening a connection is the library's
 * own work, which this stand-in does not do; running it records that the open was asked for.
 */
public class f_2 implements Runnable {

    public final int code;
    public final l_2 manager;
    public final Object callback;
    public boolean ran;

    public f_2(int code, l_2 manager, Object callback) {
        this.code = code;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        ran = true;
    }
}
