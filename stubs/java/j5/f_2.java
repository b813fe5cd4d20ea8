package j5;

/**
 * Stand-in for the minified reader setup object of TaskRunnable's merged case 7; d hands it to
 * the (absent) reader thread and does nothing here.
 */
public class f_2 {
    public static void d(f_2 setup) {
    }
}
