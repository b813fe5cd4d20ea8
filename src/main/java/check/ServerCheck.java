package check;

/**
 * Marker type: passing {@code (ServerCheck) null} to the login task's constructor picks its server
 * check mode. It has no instances.
 */
public final class ServerCheck {

    private ServerCheck() {
    }
}
