/*
 * Carries out actions from the recordings screen and the player track-settings list in one click
 * listener, with mode choosing the branch. Mode 0 deletes a recording: it removes its row from the
 * database, stops the recording service if it runs, deletes the file, then refreshes the state and
 * the list and closes the dialog. Mode 1 either stops the current recording and drops its row, or
 * closes the dialog and opens PlayStreamEPGActivity with the stored stream details. The default
 * mode applies a chosen track as an ExoPlayer selection override and closes the settings window.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.services.RecordingServices;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;

import com.google.android.exoplayer2.source.TrackGroup;
import app.strings.StringDecoder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;

public final class RecordActionListener implements View.OnClickListener {

    /**
     * 0 deletes, 1 stops or plays, and any other value selects a track.
     */
    public final int mode;
    /**
     * The four Object fields change type with mode. Modes 0 and 1 expect a RecordsActivity, a
     * String name, a String path and an AlertDialog. The default mode expects a TrackAdapter, a
     * Player, a TrackGroup and a TrackInfo. A mismatch throws ClassCastException at click time.
     */
    public final Object activity;
    public final Object name;
    public final Object filePath;
    public final Object dialog;

    public RecordActionListener(Object activity, Object name, Object filePath, Object dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.name = name;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                RecordsActivity recordsActivity = (RecordsActivity) activity;
                String recordName = (String) name;
                String path = (String) filePath;
                AlertDialog dlg = (AlertDialog) dialog;

                // The finally block closes this handle even if delete throws, so it is not left
                // open.
                SQLiteDatabase db = recordsActivity.dbHelper.getWritableDatabase();
                try {
                    String table = StringDecoder.StringDecryptor("ScKit-ee1e700cd30500629ca3c56e5d2fc27e", "ScKit-c5e8d3b687d202df");
                    String whereClause = StringDecoder.StringDecryptor("ScKit-21d6359962e1cf343c698790518b5ab1", "ScKit-c5e8d3b687d202df");
                    // recordName is bound through the selection-argument array, so the where
                    // clause must hold exactly one placeholder for it.
                    db.delete(table, whereClause, new String[]{recordName});
                } finally {
                    db.close();
                }

                RecordsActivity context = recordsActivity.activityContext;
                // Stopped only when running, so a deletion made without an active recording does
                // not try to stop the service.
                if (Methods.isServiceRunning(context, RecordingServices.class)) {
                    Methods.stopServiceClass(context, RecordingServices.class);
                }

                String logTag = StringDecoder.StringDecryptor("ScKit-0b3dcc11c47b119e6839ee676c34d737", "ScKit-c5e8d3b687d202df");
                String deleteMsg = StringDecoder.StringDecryptor("ScKit-6ef521307b040787a4c9b4023ee8e0dc", "ScKit-c5e8d3b687d202df");
                try {
                    // The file is deleted only if it exists. Any exception during the check or the
                    // delete is logged with its message and swallowed, so the state refresh, list
                    // refresh and dismiss below still run.
                    File file = new File(path);
                    if (file.exists()) {
                        Log.d(logTag, deleteMsg + path + StringDecoder.StringDecryptor("ScKit-319b5c663c9d024156b9f027aedf820e9a1ad3aae64514b9985e4850bd36f0bc", "ScKit-c5e8d3b687d202df"));
                        file.delete();
                    }
                } catch (Exception e) {
                    String errorMsg = StringDecoder.StringDecryptor("ScKit-364374c95a999b43da15e57093c3224521867b877430b15ba4b1530281158792fc3ddcc0ad3768748ab3cbcdb41c651d", "ScKit-c5e8d3b687d202df");
                    Log.e(logTag, errorMsg + e.getMessage());
                }

                // Runs after both the row and the file are gone, so the refreshed list no longer
                // shows the recording. The dialog closes last.
                Methods.refreshRecordingState(context);
                recordsActivity.refreshList(recordsActivity.listSource);
                dlg.dismiss();
                break;
            }

            case 1: {
                RecordsActivity recordsActivity = (RecordsActivity) activity;
                String recordName = (String) name;
                String filePath = (String) RecordActionListener.this.filePath;
                AlertDialog alertDialog = (AlertDialog) dialog;
                ListView listView = RecordsActivity.recordsList;

                // Compares the record name with a fixed value, so name must be non-null. A match
                // takes the stop path and anything else takes the playback path.
                boolean isStopAction = recordName.equals(StringDecoder.StringDecryptor("ScKit-97bc5e7d6547d7f89109b1b126dabd80", "ScKit-c5e8d3b687d202df"));
                RecordsActivity context = recordsActivity.activityContext;
                if (isStopAction) {
                    if (Methods.isServiceRunning(context, RecordingServices.class)) {
                        Methods.stopServiceClass(context, RecordingServices.class);
                    }
                    // Order matters here: the service is stopped and the state refreshed before
                    // the row keyed by filePath is deleted and the list reloaded.
                    Methods.refreshRecordingState(context);
                    String table = StringDecoder.StringDecryptor("ScKit-8a2938844db2a82071cdaa6175a0ea35", "ScKit-c5e8d3b687d202df");
                    recordsActivity.dbHelper.deleteRecording(table, filePath);
                    recordsActivity.refreshList(recordsActivity.listSource);
                    alertDialog.dismiss();
                } else {
                    // The dialog closes before the new activity is built and started.
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, PlayStreamEPGActivity.class);
                    // Written before startActivity, so the value is already stored when the player
                    // screen launches.
                    prefs.PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-cf4594385510589e981762d8c5193f67", "ScKit-c5e8d3b687d202df"), StringDecoder.StringDecryptor("ScKit-9631e6d05e3adf854619f9742a48689f", "ScKit-c5e8d3b687d202df"));

                    intent.putExtra(StringDecoder.StringDecryptor("ScKit-bb37f594f521442e0915024037e4139d", "ScKit-c5e8d3b687d202df"), recordsActivity.channelName);
                    intent.putExtra(StringDecoder.StringDecryptor("ScKit-10bd04e0294135137f87a9bdf9ae03bf", "ScKit-c5e8d3b687d202df"), recordsActivity.streamUrl);
                    intent.putExtra(StringDecoder.StringDecryptor("ScKit-e1d176ef87ae3155786caaf67ae0840e", "ScKit-c5e8d3b687d202df"), recordsActivity.channelLogo);
                    // One extra is deliberately set to null. The other extras come from the
                    // RecordsActivity's current channel fields.
                    intent.putExtra(StringDecoder.StringDecryptor("ScKit-6fd49756631fecc3bef9c1059adbcc55", "ScKit-c5e8d3b687d202df"), (String) null);
                    intent.putExtra(StringDecoder.StringDecryptor("ScKit-23daa616e9e3bad5a1a220818b62db55", "ScKit-c5e8d3b687d202df"), recordsActivity.epgChannelId);
                    intent.putExtra(StringDecoder.StringDecryptor("ScKit-7c8d4023d8e3ee96aee170710701ef4e", "ScKit-c5e8d3b687d202df"), recordsActivity.streamId);
                    intent.putExtra(StringDecoder.StringDecryptor("ScKit-c4a4d9c94cd79232b42f0d8a225ba458", "ScKit-c5e8d3b687d202df"), StringDecoder.StringDecryptor("ScKit-4415e2fd3d45b4d44d198102879f4a49", "ScKit-c5e8d3b687d202df"));

                    context.startActivity(intent);
                }
                break;
            }

            default: {
                controls.TrackAdapter settings = (controls.TrackAdapter) activity;
                Player browser = (Player) name;
                TrackGroup subtitles = (TrackGroup) filePath;
                controls.TrackInfo info = (controls.TrackInfo) dialog;

                BasePlayer controller = (BasePlayer) browser;
                // only apply the chosen track when the player allows changing track parameters
                if (controller.isCommandAvailable(29)) {
                    // Assumes the Player passed in is an ExoPlayer, because track selection
                    // parameters are read and set through that interface.
                    ExoPlayer engine = (ExoPlayer) controller;
                    TrackSelectionParameters trackSelectionParameters = engine.getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder = trackSelectionParameters.buildUpon();
                    // The override pins the group to the single track at info.trackIndex, and
                    // addOverride replaces any earlier override for the same group. Re-enabling
                    // the group's track type makes the override take effect even if that type had
                    // been turned off.
                    TrackSelectionOverride override = new TrackSelectionOverride(subtitles, ImmutableList.of(info.trackIndex));
                    builder.addOverride(override);
                    builder.setTrackTypeDisabled(info.group.getMediaTrackGroup().type, false);
                    engine.setTrackSelectionParameters(builder.build());
                    controls.SelectableTrackAdapter selectable = (controls.SelectableTrackAdapter) settings;
                    // Kind 0 also writes the chosen track's name as the subtext of settings item
                    // 1. Other kinds only change the selection.
                    switch (selectable.kind) {
                        case 0:
                            selectable.owner.settingsAdapter.setSubText(1, info.trackName);
                            break;
                        default:
                            break;
                    }
                    // Closed only inside the command check, so when the command is unavailable the
                    // click changes nothing and the window stays open.
                    settings.host.settingsWindow.dismiss();
                }
                break;
            }
        }
    }
}
