/*
 * Handles a click on a track-selection control in the player screen by opening a track-choice
 * dialog through one of two player paths. When restricted mode applies, the click only writes a
 * log line. Otherwise the overlay is hidden and a stored preference picks the path. The ExoPlayer
 * path reads a renderer index from the clicked view's tag and shows a track-selection dialog for
 * that renderer. The libVLC path lists the player's tracks, prepends a disabled entry and hands
 * the choice to DialogClickListener2 along with a preferences editor.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.exo.CustomTrackSelectionView;
import com.nathnetwork.fftv.util.Config;

import org.videolan.libvlc.interfaces.IMedia;

import text.StringUtils;
import app.strings.StringDecoder;
import prefs.PrefsManager;

public final class TrackSelectionClickListener implements android.view.View.OnClickListener {

    public final PlayStreamEPGActivity activity;

    public TrackSelectionClickListener(PlayStreamEPGActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Both flags must be true to block; in that case nothing else runs, not even hideOverlay.
        if (Config.restrictedMode && activity.restricted) {
            Log.d(StringDecoder.StringDecryptor("ScKit-5416ba82ff66a8c103e5428968d1b72a", "ScKit-029f4beba6dc08ed"), StringDecoder.StringDecryptor("ScKit-a3585da50b05f53ad30dfe3bdfb7928550f45f939dd349e8e83ac4054315edb7", "ScKit-029f4beba6dc08ed"));
        } else {
            String THEME = PlayStreamEPGActivity.THEME;
            activity.hideOverlay();
            // The same decoded string is both the fallback given to getString and the value
            // compared against. The else-if passes the same key and fallback, plus a third string,
            // to StringUtils.matches.
            if (PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-7266981d588254a7298f3ea57c60e9e0ae25e2fd3ec62910aeac5c30dcac54d5", "ScKit-029f4beba6dc08ed"), StringDecoder.StringDecryptor("ScKit-811fe2d8ccf302a367ebcd69cd8f5bc7", "ScKit-029f4beba6dc08ed")).equals(StringDecoder.StringDecryptor("ScKit-811fe2d8ccf302a367ebcd69cd8f5bc7", "ScKit-029f4beba6dc08ed"))) {
                // Returns with the overlay already hidden but without opening any dialog.
                if (activity.player == null) {
                    return;
                }
                if (activity.trackSelector != null) {
                    activity.trackSelectorParameters = activity.trackSelector.getParameters();
                }

                activity.updateControls();

                if (activity.trackSelector != null && activity.trackSelector.getCurrentMappedTrackInfo() != null) {
                    // The clicked view's tag must be an Integer renderer index; a missing tag
                    // fails on unboxing. Index 0 gets a message instead of a dialog.
                    int rendererIndex = (Integer) view.getTag();
                    if (rendererIndex == 0) {
                        Log.d(StringDecoder.StringDecryptor("ScKit-5416ba82ff66a8c103e5428968d1b72a", "ScKit-029f4beba6dc08ed"), StringDecoder.StringDecryptor("ScKit-ee56575b93e18584b66edc504c3bfd481747af09c3c3efee9118a111e3a05700", "ScKit-ac000728c2348e8b"));
                        activity.showMessage(StringDecoder.StringDecryptor("ScKit-4b59a9d8a67e64fc8baaaea0c7996ea962543bf727732d4960b8a305532a7d70", "ScKit-ac000728c2348e8b"));
                    } else {
                        int trackType = activity.trackSelector.getCurrentMappedTrackInfo().getRendererType(rendererIndex);
                        // 2 is a video renderer, 1 an audio renderer
                        boolean isDefault = trackType == 2 || (trackType == 1 && activity.trackSelector.getCurrentMappedTrackInfo().getTypeSupport(2) == 0);

                        // Both options are set on the returned track view before the dialog is
                        // shown.
                        Pair<android.app.AlertDialog, com.nathnetwork.fftv.exo.CustomTrackSelectionView> dialogPair = com.nathnetwork.fftv.exo.CustomTrackSelectionView.getDialog(activity, activity.trackDialogTitle, activity.trackSelector, rendererIndex);
                        ((CustomTrackSelectionView) dialogPair.second).setShowDisableOption(true);
                        ((CustomTrackSelectionView) dialogPair.second).setAllowAdaptiveSelections(isDefault);
                        ((android.app.AlertDialog) dialogPair.first).show();
                    }
                }
            } else if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-7266981d588254a7298f3ea57c60e9e0ae25e2fd3ec62910aeac5c30dcac54d5", "ScKit-029f4beba6dc08ed"), StringDecoder.StringDecryptor("ScKit-811fe2d8ccf302a367ebcd69cd8f5bc7", "ScKit-029f4beba6dc08ed"), StringDecoder.StringDecryptor("ScKit-9584e5aad731f4be8799cfc9170d8412", "ScKit-ac000728c2348e8b")) && activity.vlcPlayer.isPlaying()) {
                IMedia.Track[] tracks = activity.vlcPlayer.getTracks(2);
                if (tracks != null && tracks.length > 0) {
                    // The arrays are one slot longer than the track list, so every track shifts up
                    // by one: with three tracks, slot 0 is the disabled entry and slots 1 to 3
                    // hold the tracks in order.
                    final String[] i_track_ids = new String[tracks.length+1];
                    final String[] i_track_names = new String[tracks.length+1];
                    for (int i = 0; i < tracks.length; i++) {
                        Log.i(StringDecoder.StringDecryptor("ScKit-5416ba82ff66a8c103e5428968d1b72a", "ScKit-029f4beba6dc08ed"), StringDecoder.StringDecryptor("ScKit-aa15fb1e2cf57ff4729bde30a7204f4a", "ScKit-ac000728c2348e8b") + activity.vlcPlayer.getTracks(2)[i].name + StringDecoder.StringDecryptor("ScKit-8ef99c45f385ff1d1233c8264e38a66f", "ScKit-ac000728c2348e8b") + activity.vlcPlayer.getTracks(2)[i].id);
                        // Slot 0 is filled only on the first pass, which the length check above
                        // guarantees will run.
                        if (i == 0) {
                        /* Index 0 holds the extra "disabled" entry. */
                            i_track_ids[i] = StringDecoder.StringDecryptor("ScKit-f9094bb5a6bc79effec07d4174758e8b", "ScKit-ac000728c2348e8b");
                            i_track_names[i] = activity.getString(R.string.disabled);
                        }
                        i_track_ids[i + 1] = activity.vlcPlayer.getTracks(2)[i].id;
                        i_track_names[i + 1] = activity.vlcPlayer.getTracks(2)[i].name;
                    }
                    // The editor is only created and passed on here; this method neither writes to
                    // it nor commits it.
                    SharedPreferences.Editor editor = activity.preferences.edit();
                    android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(activity.activityContext);
                    builder1.setTitle(StringDecoder.StringDecryptor("ScKit-c6fe09d338df4ab0da62b7cf2687687893b3dc491a96cdc1e077114be098d8e0", "ScKit-ac000728c2348e8b"));
                    // The dialog opens with slot 0, the disabled entry, checked, whichever track
                    // is playing.
                    int defaultSelection = 0;
                    builder1.setSingleChoiceItems(i_track_names, defaultSelection, new DialogClickListener2(this, editor, i_track_ids));
                    // A null listener makes the negative button just dismiss the dialog.
                    builder1.setNegativeButton(StringDecoder.StringDecryptor("ScKit-9116bc89ee189d73e59a5b49b8ffedb0", "ScKit-ac000728c2348e8b"), null);
                    android.app.AlertDialog alert1 = builder1.create();
                    alert1.show();
                } else {
                    // Shown when the player reports no tracks for this request; it is the same
                    // message as the renderer-0 case.
                    activity.showMessage(StringDecoder.StringDecryptor("ScKit-4b59a9d8a67e64fc8baaaea0c7996ea962543bf727732d4960b8a305532a7d70", "ScKit-ac000728c2348e8b"));
                }
            }
        }
    }
}
