package j5;

import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;

/**
 * Stand-in for a merged runnable class of the minified build that engine.io-client's code uses:
 * code, z = the object it captured (a socket or transport) and the code's argument. Code 6 is the
 * body of Transport.send: the packets go to the real transport.
 */
public class c_2 implements Runnable {

    public final int code;
    public final Object z;
    public final Object arg;

    public c_2(int code, Object z, Object arg) {
        this.code = code;
        this.z = z;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (code == 6) {
            ((Transport) z).send((Packet[]) arg);
        }
    }
}
