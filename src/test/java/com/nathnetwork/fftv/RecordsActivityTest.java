/*
 * Covers the recordings screen over the recordings store: opening it from the home screen, its row
 * text, the service and picker it starts, playing a finished recording by click and by long press,
 * stop and delete on a long-pressed row, and the folder choice. Rows come from the static
 * recordsList, and dialogs that can't open are replaced by building their click listeners
 * directly.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.nathnetwork.fftv.services.RecordingServices;
import com.nathnetwork.fftv.util.Config;

import com.google.android.exoplayer2.Player;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.DialogClickListener;
import data.ChannelDatabase;
import data.MessageDialog;
import models.Recording;
import stubs.server.ProviderServer;

/**
 * The recordings screen over the recordings store. Rows are read from the screen's list; the
 * dialogs whose colours are hidden strings can't open, so their buttons are driven as the screen
 * would wire them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {

    /**
     * State values and the folder preference key, resolved through t.
     */
    private static final String SCHEDULED = t("ScKit-dafb8e69dc89636c1cafccb88c5a7529");
    private static final String DONE = t("ScKit-df4be39a52d90aa95aaea72904176d67");
    private static final String FOLDER_KEY = t("ScKit-7d5b51c87028c3b2632cab00d8394ca9");

    /**
     * Opens, writes and closes the store on each call, so the screen later reads it from disk.
     */
    private static void store(String id, String channel, String file, String state) {
        Recording r = new Recording();
        r.id = id;
        r.channelId = "101";
        r.channelName = channel;
        r.programStart = file;
        r.url = "http://127.0.0.1:1/live/demo/demo123/101.ts";
        r.durationMinutes = "30";
        // A fixed start time keeps the row text predictable.
        r.startTime = "2026-12-16 20:00";
        MessageDialog recordings = new MessageDialog(RuntimeEnvironment.getApplication(), MessageDialog.KIND_RECORDINGS);
        recordings.addRecording(r, state);
        recordings.close();
    }

    /**
     * Each row is its item's string form, which is the text the screen shows for it.
     */
    private static List<String> rows(RecordsActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < RecordsActivity.recordsList.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(RecordsActivity.recordsList.getAdapter().getItem(i)));
        }
        return rows;
    }

    /**
     * Calls the list's long-click listener directly, then returns whatever dialog it opened.
     */
    private static AlertDialog longPress(int position) {
        ListView list = RecordsActivity.recordsList;
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void recordsTileOpensTheScreenWhichListsTheStore() throws Exception {
        // One live category is saved so the home screen has content to build its menu from.
        new ChannelDatabase(RuntimeEnvironment.getApplication())
                .saveCategories("live", new JSONArray("[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0}]"));
        store("a", "News One", "/rec/news.ts", SCHEDULED);
        CategoriesActivity home = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // The second menu button opens the recordings screen.
        home.findViewById(R.id.menu_button_2).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RecordsActivity.class.getName(), started.getComponent().getClassName());

        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class, started).setup().get();
        // A row is the channel name, the start time and the duration in minutes, separated by two
        // spaces.
        assertEquals(List.of("News One  2026-12-16 20:00  30 min"), rows(activity));
        // Opening the screen also starts the recording service.
        assertEquals(RecordingServices.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The add button opens the channel picker and starts nothing else.
        activity.findViewById(R.id.records_add).performClick();
        assertEquals(ChannelPickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The player started by the intent: what it plays, under which title, once it has read the file. */
    private static PlayStreamEPGActivity play(Intent started) throws Exception {
        assertEquals(PlayStreamEPGActivity.class.getName(), started.getComponent().getClassName());
        PlayStreamEPGActivity player = Robolectric.buildActivity(PlayStreamEPGActivity.class, started).setup().get();
        waitWithClock(() -> player.player.getPlaybackState() == Player.STATE_READY || player.player.getPlaybackState() == Player.STATE_ENDED);
        assertNull(player.player.getPlayerError());
        assertEquals("News One", player.titleView.getText().toString());
        return player;
    }

    @Test
    public void aFinishedRecordingPlaysItsFileFromAClickAndFromTheLongPress() throws Exception {
        // a recorded stream: the stand-in server's media
        File file = File.createTempFile("news", ".ts");
        ProviderServer server = TestSupport.startServer();
        try (java.io.InputStream stream = new java.net.URL(server.address() + "media/sample.ts").openStream()) {
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server.stop();
        store("a", "News One", file.getPath(), DONE);
        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        // A plain click passes the file path as it is.
        RecordsActivity.recordsList.performItemClick(null, 0, 0);
        PlayStreamEPGActivity player = play(shadowOf(activity).getNextStartedActivity());
        assertEquals(file.getPath(), player.player.getCurrentMediaItem().localConfiguration.uri.toString());

        // The long-press play action passes the file as a file Uri instead.
        AlertDialog dialog = longPress(0);
        dialog.findViewById(R.id.record_action_play).performClick();
        player = play(shadowOf(activity).getNextStartedActivity());
        assertEquals(Uri.fromFile(file), player.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void stopDeletesAnUnfinishedRecordingWhileDeleteStopsAtItsHiddenSql() {
        store("a", "News One", "/rec/news.ts", SCHEDULED);
        store("b", "Sport One", "/rec/sport.ts", DONE);
        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();

        // Deleting the finished recording throws from its SQL.
        AlertDialog dialog = longPress(1);
        assertThrows(SQLiteException.class, () -> dialog.findViewById(R.id.record_action_delete).performClick());

        AlertDialog unfinished = longPress(0);
        // For an unfinished recording the play action reads Stop; pressing it removes that
        // recording and closes the dialog.
        TextView stop = unfinished.findViewById(R.id.record_action_play);
        assertEquals(activity.getString(R.string.records_stop), stop.getText().toString());
        stop.performClick();
        assertEquals(1, rows(activity).size());
        assertTrue(rows(activity).get(0).startsWith("Sport One"));
        assertTrue(!unfinished.isShowing());
    }

    @Test
    public void folderDialogStopsAtItsColourAndTheMoviesFolderIsKept() {
        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        // Opening the folder dialog throws before it shows.
        assertThrows(IllegalArgumentException.class, () -> activity.findViewById(R.id.records_folder).performClick());

        // the dialog's Movies button, as the folder dialog wires it
        TextView label = new TextView(activity);
        TextView path = new TextView(activity);
        // Argument 4 is the Movies button's listener; it fills the path view with the public
        // Movies folder.
        new DialogClickListener(activity, label, path, 4).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        String movies = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        assertTrue(path.getText().toString().endsWith(Environment.DIRECTORY_MOVIES));

        // A new screen reads the Movies folder from both its own preferences and the app's shared
        // preferences under Config.BUNDLE_ID.
        RecordsActivity reopened = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        assertEquals(movies, reopened.preferences.getString(FOLDER_KEY, null));
        assertEquals(movies, RuntimeEnvironment.getApplication().getSharedPreferences(Config.BUNDLE_ID, 0).getString(FOLDER_KEY, null));
    }
}
