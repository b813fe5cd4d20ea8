package f5;

/**
 * Stand-in for the OpenVPN client's management connection (the VPN library's management thread,
 * which talks to the native VPN process; no build of it is served): c = pause, h = send a proxy
 * command, M = its Orbot status callback. It keeps what it was told, so the app's code around it
 * runs; no VPN runs.
 */
public class z_2 {

    public final Object M = new Object();
    public boolean paused;
    public int pauseReason = -1;
    public int proxyType = -1;
    public String proxyHost;
    public String proxyPort;
    public boolean proxyAuth;

    /** pause: the VPN connection is held for the given reason. */
    public void c(int reason) {
        paused = true;
        pauseReason = reason;
    }

    /** sendProxyCMD: the VPN connects through this proxy. */
    public void h(int type, String host, String port, boolean auth) {
        proxyType = type;
        proxyHost = host;
        proxyPort = port;
        proxyAuth = auth;
    }
}
