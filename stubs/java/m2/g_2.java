package m2;

/**
 * Stand-in for a merged callback of the minified build (code 28: socket.io-client's reconnect
 * OpenCallback, created by app.ui.TaskRunner case 19): the owner it captured and its code.
 */
public class g_2 {

    public final Object owner;
    public final int code;

    public g_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }
}
