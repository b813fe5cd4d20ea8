package f5;

/**
 * Stand-in for the OpenVPN client's device-state receiver (the VPN library's DeviceStateReceiver;
 * no build of it is served): A = the network state, B = the screen state (1 connected, 2 pending
 * disconnect, 3 disconnected), z = the management connection it pauses, a() = the pause reason.
 * The delayed disconnect runs as app.ui.TaskRunner case 14.
 */
public class f_2 {

    public static final int PENDING_DISCONNECT = 2;
    public static final int DISCONNECTED = 3;
    /** Pause reasons as the management connection takes them. */
    public static final int REASON_NO_NETWORK = 0;
    public static final int REASON_SCREEN_OFF = 2;

    public int A = 1;
    public int B = 1;
    public Object z;

    public f_2(Object management) {
        this.z = management;
    }

    /** The reason for a pause: the network is gone, or else the screen went off. */
    public int a() {
        return A == DISCONNECTED ? REASON_NO_NETWORK : REASON_SCREEN_OFF;
    }
}
