package w5;

import java.util.TimerTask;

import io.socket.client.On;
import io.socket.thread.EventThread;

import app.ui.TaskRunner;

/**
 * Stand-in for the connect-timeout task of socket.io-client's Manager.open (an anonymous TimerTask
 * in the library): y = the timeout in ms, z = the open subscription, A = the engine socket. When
 * it fires, the timeout body (app.ui.TaskRunner case 18) runs on the event thread.
 */
public class d_2 extends TimerTask {

    public final long y;
    public final On.Handle z;
    public final y5.l_2 A;

    public d_2(long timeout, On.Handle openSub, y5.l_2 socket) {
        this.y = timeout;
        this.z = openSub;
        this.A = socket;
    }

    @Override
    public void run() {
        EventThread.exec(new TaskRunner(this, 18));
    }
}
