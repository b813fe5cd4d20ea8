/*
 * Drives the recording service's periodic check against the recordings store. schedule adds a
 * one-minute recording of a server sample starting now, marked scheduled. The first test shows the
 * start step throwing at its date handling and leaving no state behind; the second sets by hand
 * the state that step would leave (the recording flag, recordingId, a LibVLC player writing to a
 * file, and endTime) and checks that the check ends the recording.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.t;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import com.nathnetwork.fftv.services.RecordingServices;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import data.MessageDialog;
import models.Recording;
import prefs.PrefsManager;
import stubs.server.ProviderServer;

/** The recording service: its periodic check (TaskRunner 13) over the recordings store. */
@RunWith(RobolectricTestRunner.class)
public class RecordingServicesTest {

    /**
     * Recording states and the recording-in-progress flag key, resolved through t.
     */
    private static final String SCHEDULED = t("ScKit-dafb8e69dc89636c1cafccb88c5a7529");
    private static final String DONE = t("ScKit-df4be39a52d90aa95aaea72904176d67");
    private static final String RECORDING_NOW = t("ScKit-8bc8848b0a419ebfb4dbe554657fd4f5d0003c539f08e8bd335a30417775ec7f");

    private ProviderServer server;
    private MessageDialog store;

    /**
     * Each test opens the recordings store and a new server; both are closed after it.
     */
    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        store = new MessageDialog(RuntimeEnvironment.getApplication(), MessageDialog.KIND_RECORDINGS);
    }

    @After
    public void stopServer() {
        store.close();
        server.stop();
    }

    /**
     * id and programStart are both the file path; programStart is where the service writes the
     * stream.
     */
    private Recording schedule(String file) {
        Recording r = new Recording();
        r.id = file;
        r.programStart = file;
        r.channelId = "101";
        r.channelName = "News One";
        r.url = server.address() + "recording-sample.ts";
        r.durationMinutes = "1";
        r.startTime = Methods.getNow();
        store.addRecording(r, SCHEDULED);
        return r;
    }

    /**
     * The scheduled recording is due now, so the check reaches the start step, which throws; the
     * recording stays, the flag stays false and no player is made.
     */
    @Test
    public void atItsStartTimeTheCheckStopsAtTheHiddenDatePattern() {
        schedule("/rec/news.ts");
        ServiceController<RecordingServices> service = Robolectric.buildService(RecordingServices.class).create();
        assertThrows(IllegalArgumentException.class, () -> service.startCommand(0, 1));
        assertEquals(1, service.get().recordings.size());
        assertFalse(PrefsManager.getInstance().getBoolean(RECORDING_NOW, false));
        assertNull(service.get().player);
    }

    @Test
    public void aRecordingInProgressWritesItsFileAndStopsAtItsEnd() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Recordings");
        folder.mkdirs();
        File file = new File(folder, "news.ts");
        Recording r = schedule(file.getPath());
        ServiceController<RecordingServices> controller = Robolectric.buildService(RecordingServices.class).create();
        RecordingServices service = controller.get();

        // the state the start step leaves (its date pattern is a hidden string): flag, id, end, player
        PrefsManager.getInstance().putBoolean(RECORDING_NOW, true);
        service.recordingId = r.id;
        LibVLC vlc = new LibVLC(service, new ArrayList<>());
        service.player = new MediaPlayer(vlc);
        Media media = new Media(vlc, Uri.parse(r.url));
        // The sout option has LibVLC write the stream to the file instead of showing it.
        media.addOption(":sout=#file{dst=" + file.getPath() + "}");
        service.player.setMedia(media);
        service.player.play();
        // endTime set to now makes the check find the recording's end reached.
        service.endTime = Methods.getNow();
        controller.startCommand(0, 1);

        // Ending the recording drops the player, clears the flag and marks the stored recording
        // done.
        assertNull(service.player);
        assertFalse(PrefsManager.getInstance().getBoolean(RECORDING_NOW, false));
        assertEquals(DONE, store.queryAll().get(0).state);
        // The written file must match the server's sample byte for byte.
        assertArrayEquals(Files.readAllBytes(ProviderServer.defaultData().resolve("recording-sample.ts")), Files.readAllBytes(file.toPath()));
        controller.destroy();
    }
}
