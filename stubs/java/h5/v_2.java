package h5;

/** Stand-in for the minified (unchecked) protocol exception that TaskRunnable's merged case 7 catches; y is its error value. */
public class v_2 extends RuntimeException {
    public Object y;
}
