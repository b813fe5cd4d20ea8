package y5;

/**
 * Stand-in for engine.io-client's merged deferred callbacks: code and b = the Runnable to run on
 * the next tick (app.ui.TaskRunner case 22 runs it).
 */
public class e_2 {

    public final int code;
    public final Object b;

    public e_2(int code, Object b) {
        this.code = code;
        this.b = b;
    }
}
