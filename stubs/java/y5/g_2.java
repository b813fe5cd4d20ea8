package y5;

import app.ui.TaskRunner;

/**
 * Stand-in for engine.io-client Socket's merged probe callbacks: code and b = the probe state
 * (i_2). Running it completes the upgrade after the old transport paused (app.ui.TaskRunner case
 * 21).
 */
public class g_2 implements Runnable {

    public final int code;
    public final Object b;

    public g_2(int code, Object b) {
        this.code = code;
        this.b = b;
    }

    @Override
    public void run() {
        new TaskRunner(this, 21).run();
    }
}
