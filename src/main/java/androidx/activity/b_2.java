package androidx.activity;

import com.nathnetwork.fftv.services.OTRServices;

import app.ui.ActionReceiver;
import app.ui.LoginTask;

/**
 * The app's own merged lambda Runnables, which the minifier placed in this package: the code picks
 * the job, the owner is the object the lambda captured.
 */
public class b_2 implements Runnable {

    public final Object owner;
    public final int code;

    public b_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 22: {
                // The activation login's last step filled the form and chose the account name and
                // server: continue with the credential login under that name.
                LoginTask task = (LoginTask) owner;
                task.activity.login(task.activity.activeKey);
                break;
            }
            case 25:
                // The OTR service's periodic job, on the worker thread TaskRunner 12 starts.
                ((OTRServices) owner).update();
                break;
            case 27:
                // The tile home's receiver (ActionReceiver), five seconds after its message (created
                // as e_2): the tile home closes.
                ((ActionReceiver) owner).activity.finish();
                break;
            default:
                break;
        }
    }
}
