package androidx.activity;

import app.ui.LoginTask;

/**
 * The app's own merged lambda Runnables, which the minifier placed in this package: the code picks
 * the job, the owner is the object the lambda captured.
 */
public final class b_2 implements Runnable {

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
                ((com.nathnetwork.fftv.services.OTRServices) owner).update();
                break;
            default:
                break;
        }
    }
}
