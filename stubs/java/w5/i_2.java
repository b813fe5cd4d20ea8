package w5;

import java.util.TimerTask;

import io.socket.thread.EventThread;

import app.ui.TaskRunner;

/**
 * Stand-in for the reconnect task of socket.io-client's Manager.reconnect (an anonymous TimerTask
 * in the library): y = the manager. When it fires, the reconnect attempt (app.ui.TaskRunner case
 * 19) runs on the event thread.
 */
public class i_2 extends TimerTask {

    public final l_2 y;

    public i_2(l_2 manager) {
        this.y = manager;
    }

    @Override
    public void run() {
        EventThread.exec(new TaskRunner(this, 19));
    }
}
