package com.nathnetwork.fftv.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import app.ui.TaskRunner;
import data.AdConfig;
import data.ChannelDatabase;
import model.AdResult;

/**
 * The background service of the OTR server type. While it runs, TaskRunner 12 starts its periodic
 * job on a worker thread every updateInterval: the content update of the OTR content update screen
 * (the signed-in account's categories, channels, movies and series into the content database),
 * run again in the background.
 */
public class OTRServices extends Service {

    public Handler handler;
    public Runnable updateTask;
    public Thread workerThread;
    public long updateInterval = 60000L;
    /** When the periodic job last ran (ms since the epoch), 0 before its first run. */
    public volatile long lastUpdate;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            updateTask = new TaskRunner(this, 12);
            handler.post(updateTask);
        }
        return START_STICKY;
    }

    /** The periodic job, run on workerThread: the signed-in account's content is downloaded again. */
    public void update() {
        AdResult account = AdConfig.activeAccount(this);
        if (account != null && account.encryptedUrl != null) {
            XCUpdateContents.download(new ChannelDatabase(this), Encrypt.decrypt(account.encryptedUrl),
                    Encrypt.decrypt(account.encryptedUsername), Encrypt.decrypt(account.encryptedPassword));
        }
        lastUpdate = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(updateTask);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
