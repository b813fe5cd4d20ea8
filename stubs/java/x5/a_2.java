package x5;

/** Stand-in for the minified transport object that TaskRunnable's merged default case passes with two events. */
public class a_2 {
}
