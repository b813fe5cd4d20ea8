package com.nathnetwork.fftv.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.ui.TaskRunner;

/**
 * The background service of the OTR server type. While it runs, TaskRunner 12 starts its periodic
 * job on a worker thread every updateInterval; the OTR issue fills in what the job does.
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

    /** The periodic job, run on workerThread. */
    public void update() {
        lastUpdate = System.currentTimeMillis();
        Log.d("OTRServices", "periodic update");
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
