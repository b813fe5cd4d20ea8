package compat;

/** The lock object that the inlined drawable lookup reads before each call; nothing waits on it. */
public final class DrawableLock {
    public static final Object lock = new Object();

    private DrawableLock() {
    }
}
