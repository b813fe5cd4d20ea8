package z5;

/**
 * Stand-in for the WebSocket transport's socket listener (an anonymous listener in the library):
 * a = the transport it reports to (its close runs as app.ui.TaskRunner case 23).
 */
public class h_2 {

    public final i_2 a;

    public h_2(i_2 transport) {
        this.a = transport;
    }
}
