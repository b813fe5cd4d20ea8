package com.nathnetwork.fftv.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import org.videolan.libvlc.MediaPlayer;

import app.strings.StringDecoder;
import app.ui.TaskRunner;
import data.MessageDialog;
import models.Recording;
import prefs.PrefsManager;

/**
 * Records scheduled streams with LibVLC. While it runs, TaskRunner 13 checks the recordings store
 * every checkInterval: it starts the recording due now and, once its end time comes, stops it.
 */
public class RecordingServices extends Service {

    public Context appContext;
    public MessageDialog database;
    public ArrayList<Recording> recordings = new ArrayList<>();
    public ArrayList<HashMap<String, String>> recordingList = new ArrayList<>();
    public String recordingId;
    public String programStart;
    public String streamUrl;
    public String endTime;
    public MediaPlayer player;
    public Handler handler;
    public Runnable checkTask;
    /** Short enough that every minute value of Methods.getNow() is seen by a check. */
    public long checkInterval = 20000L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler == null) {
            appContext = getApplicationContext();
            database = new MessageDialog(this, 3);
            handler = new Handler(Looper.getMainLooper());
            checkTask = new TaskRunner(this, 13);
            handler.post(checkTask);
        }
        return START_STICKY;
    }

    /**
     * Ends the recording in progress: the player stops and is released, and the recording flag is
     * cleared, so the next check looks for the next recording due.
     */
    public void stopRecording() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-8bc8848b0a419ebfb4dbe554657fd4f5d0003c539f08e8bd335a30417775ec7f", "ScKit-fdd22a052f419b05"), false);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(checkTask);
        }
        stopRecording();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
