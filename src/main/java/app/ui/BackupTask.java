package app.ui;

import android.os.AsyncTask;

import com.nathnetwork.fftv.BackupActivity;

// shared-file placeholder (issue 12 fills it)
public final class BackupTask extends AsyncTask<Void, Void, Void> {
    public BackupTask(BackupActivity activity) {
    }

    public BackupTask(BackupActivity activity, BackupTaskOption option) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
