package l5;

/** Stand-in for the minified error-code enum that TaskRunnable's merged case 7 passes on a failure. */
public enum a_2 {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR
}
