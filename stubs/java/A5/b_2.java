package A5;

/** Stand-in for the minified engine.io packet that TaskRunnable's merged cases 9 and 10 send: its data and type. */
public class b_2 {
    public final Object data;
    public final String type;

    public b_2(String data, String type) {
        this.data = data;
        this.type = type;
    }

    public b_2(byte[] data, String type) {
        this.data = data;
        this.type = type;
    }
}
