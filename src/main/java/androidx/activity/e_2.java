package androidx.activity;

import app.ui.ActionReceiver;

/**
 * The app's own merged lambda Runnables, which the minifier placed in this package: the owner is
 * the object the lambda captured, the code picks the job.
 * 27: the tile home's receiver (ActionReceiver), five seconds after its message: the tile home
 * closes.
 */
public final class e_2 implements Runnable {

    public final Object owner;
    public final int code;

    public e_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 27:
                ((ActionReceiver) owner).activity.finish();
                break;
            default:
                break;
        }
    }
}
