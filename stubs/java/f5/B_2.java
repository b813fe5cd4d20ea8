package f5;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Orbot helper of the OpenVPN client (which asks the Orbot app for its SOCKS
 * proxy; no build of it is served): b() = the one helper, c = remove a status callback. It keeps
 * the callbacks it was given; no Orbot is asked.
 */
public class B_2 {

    private static final B_2 INSTANCE = new B_2();
    public final Set<Object> callbacks = new HashSet<>();

    public static B_2 b() {
        return INSTANCE;
    }

    /** removeStatusCallback. */
    public void c(Object callback) {
        callbacks.remove(callback);
    }
}
