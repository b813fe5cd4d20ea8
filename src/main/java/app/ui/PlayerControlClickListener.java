/*
 * Dispatches clicks on the player's on-screen controls to PlayStreamEPGActivity, with the action
 * code given to the constructor choosing one branch of a single switch. Most branches read the
 * chosen player from PrefsManager, defaulting to the ExoPlayer value. They then act either through
 * the activity's ExoPlayer track selector and player view or through its libVLC MediaPlayer. Cases
 * 1 to 7 do nothing while Config.controlsLockEnabled and the activity's controlsLocked flag are
 * both set, and cases 8 onward and the default ignore that lock. State is shared only through the
 * activity's public fields, such as resizeMode, exoPlayState and panelVisible, which this class
 * both reads and rewrites.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.exo.CustomTrackSelectionView;
import com.nathnetwork.fftv.util.Config;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import guide.DialogDismissListener;
import prefs.PrefsManager;
import text.StringUtils;

import app.strings.StringDecoder;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. 0 opens the dialog_search layout, 1 and 2 open track pickers, 3
     * cycles resize modes, 4 and 5 go to previous and next, 6 toggles play and pause, 7 toggles
     * the panel, 8 to 12 call activity methods, and any other value toggles fullscreen.
     */
    public final int action;
    public final PlayStreamEPGActivity activity;

    public PlayerControlClickListener(PlayStreamEPGActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * The clicked view matters only in cases 1 and 2, where its tag supplies the ExoPlayer
     * renderer index; every other case ignores it.
     */
    @Override
    public final void onClick(View view) {
        // Labels and player setting values shared by the cases below
        String cancelLabel = StringDecoder.decode("ScKit-6b490468af47ed42f18c25aae5e45b70", "ScKit-c72753274964a2e0");
        String logTag = StringDecoder.decode("ScKit-87173c4bd9c0187371864aaba2bb6eaa", "ScKit-c72753274964a2e0");
        String separator = StringDecoder.decode("ScKit-e8bac03dbf882a4ec3522e3b9a6388bf", "ScKit-6fbc3abe5d6d30d5");
        String logPrefix = StringDecoder.decode("ScKit-9338e8e59e8a5e608f2a82b8cc094326", "ScKit-6fbc3abe5d6d30d5");
        String vlcPlayerValue = StringDecoder.decode("ScKit-5ca67c1904c6d6c6c87e98babdc11400", "ScKit-6fbc3abe5d6d30d5");
        String exoPlayerValue = StringDecoder.decode("ScKit-60303407f4893182c1d22749e3d4e9d3", "ScKit-6fbc3abe5d6d30d5");
        // Preference key for the chosen player. When nothing is stored, getString returns
        // exoPlayerValue, so the ExoPlayer path is taken by default in cases 1, 2, 3 and 6.
        String playerKey = StringDecoder.decode("ScKit-2f472e11932d5e24ebff9778070fdf0210f830b1eb7e3735f2a22aca05d0f268", "ScKit-6fbc3abe5d6d30d5");
        switch (this.action) {
            case 0: {
                // Builds a dialog from dialog_search. The EditText returned by dg.j and the dialog
                // itself go to the cancel button's DialogClickListener, while the OK button only
                // gets a DialogDismissListener with code 2.
                LayoutInflater inflater = LayoutInflater.from(this.activity.activityContext);
                View dialogView = inflater.inflate(R.layout.dialog_search, null);
                AlertDialog dialog = new AlertDialog.Builder(this.activity.activityContext).create();
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(StringDecoder.decode("ScKit-875df9a0817539d3d27ac8460d75dc1a", "ScKit-3a5f9d48d95b1a48")));
                EditText searchText = (EditText) dg.j(dialog.getWindow(), colorDrawable, dialog, dialogView, R.id.searchText);
                Button okButton = (Button) dialogView.findViewById(R.id.buttonOk);
                ((Button) dialogView.findViewById(R.id.buttonCancel)).setOnClickListener(new DialogClickListener(this.activity, (Object) searchText, dialog, 1));
                okButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                dialog.show();
                return;
            }
            case 1:
                // This lock guard swallows the click entirely, without even calling showControls,
                // when locking is enabled and currently active.
                if (!Config.controlsLockEnabled || !this.activity.controlsLocked) {
                    this.activity.showControls();
                    if (PrefsManager.getInstance().getString(playerKey, exoPlayerValue).equals(exoPlayerValue)) {
                        if (this.activity.exoPlayer != null) {
                            DefaultTrackSelector playerSession = this.activity.playerSession;
                            if (playerSession != null) {
                                // Keeps the activity's trackParameters in step with the selector
                                // before prepareTrackSelection runs; when playerSession is null,
                                // the earlier value is left as is.
                                this.activity.trackParameters = playerSession.getParameters();
                            }
                            this.activity.prepareTrackSelection();
                            MappedTrackInfo trackGroups = this.activity.playerSession.getCurrentMappedTrackInfo();
                            if (trackGroups != null) {
                                // The clicked view's tag must be an Integer renderer index into
                                // the mapped track info, because a missing or non-Integer tag
                                // throws here.
                                int intValue = ((Integer) view.getTag()).intValue();
                                int rendererType = trackGroups.getRendererType(intValue);
                                // Under ExoPlayer's track type constants, 2 is video, 1 is audio,
                                // and type support 0 means no tracks of that type. Adaptive
                                // selection is therefore offered for video renderers, and for
                                // audio only when the stream has no video. Example: an audio
                                // renderer on a stream without video gives true.
                                boolean allowAdaptive = rendererType == 2 || rendererType == 1 && trackGroups.getTypeSupport(2) == 0;
                                // getDialog returns the dialog paired with its
                                // CustomTrackSelectionView, and the view is configured before the
                                // dialog is shown.
                                Pair dialogPair = CustomTrackSelectionView.getDialog(this.activity, this.activity.trackDialogTitle, this.activity.playerSession, intValue);
                                ((CustomTrackSelectionView) dialogPair.second).setShowDisableOption(true);
                                ((CustomTrackSelectionView) dialogPair.second).setAllowAdaptiveSelections(allowAdaptive);
                                ((AlertDialog) dialogPair.first).show();
                            }
                        }
                    } else if (StringUtils.matches(playerKey, exoPlayerValue, vlcPlayerValue) && this.activity.vlcPlayer.isPlaying()) {
                        // This VLC path runs only when the stored player is not the ExoPlayer
                        // value, StringUtils.matches accepts the key and both values, and VLC is
                        // currently playing. A paused VLC player gets no dialog and no message.
                        IMedia.Track[] tracks = this.activity.vlcPlayer.getTracks(1);
                        if (tracks != null && tracks.length > 0) {
                            String[] trackIds = new String[tracks.length];
                            String[] trackNames = new String[tracks.length];
                            for (int i = 0; i < tracks.length; i++) {
                                // Logs each track's name and id and fills parallel arrays in the
                                // same order as the VLC track list, so a chosen list index maps
                                // back to that track.
                                Log.i(logTag, new StringBuilder(logPrefix).append(this.activity.vlcPlayer.getTracks(1)[i].name).append(separator)
                                        .append(String.valueOf(this.activity.vlcPlayer.getTracks(1)[i].id)).toString());
                                trackIds[i] = String.valueOf(this.activity.vlcPlayer.getTracks(1)[i].id);
                                trackNames[i] = this.activity.vlcPlayer.getTracks(1)[i].name;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activityContext);
                            builder.setTitle(StringDecoder.decode("ScKit-0b50db5b1c80035ff35efe0155fb935a7b98838d27e32812bfcfb2156640e077", "ScKit-4f05eee6ae74555d"));
                            // Single-choice list of track names with the first entry preselected;
                            // TrackChoiceListener with code 0 receives the picked index.
                            builder.setSingleChoiceItems(trackNames, 0, new TrackChoiceListener(this.activity, 0));
                            // A null listener makes Cancel simply dismiss the dialog.
                            builder.setNegativeButton(cancelLabel, null);
                            builder.create().show();
                        } else {
                            // Shown when VLC returns null or an empty track list for this type.
                            this.activity.showMessage(StringDecoder.decode("ScKit-ce70300ff619f56540d111f2ba7df9a74f026abcbd4b5bebb43afb1660e4e2ce", "ScKit-3a5f9d48d95b1a48"));
                        }
                    }
                }
                return;
            // Identical to case 1 on ExoPlayer. On VLC it lists getTracks(0) instead of
            // getTracks(1), uses a different title, and hands picks to TrackChoiceListener with
            // code 1.
            case 2:
                if (!Config.controlsLockEnabled || !this.activity.controlsLocked) {
                    this.activity.showControls();
                    if (PrefsManager.getInstance().getString(playerKey, exoPlayerValue).equals(exoPlayerValue)) {
                        if (this.activity.exoPlayer != null) {
                            DefaultTrackSelector playerSession = this.activity.playerSession;
                            if (playerSession != null) {
                                this.activity.trackParameters = playerSession.getParameters();
                            }
                            this.activity.prepareTrackSelection();
                            MappedTrackInfo trackGroups = this.activity.playerSession.getCurrentMappedTrackInfo();
                            if (trackGroups != null) {
                                int intValue = ((Integer) view.getTag()).intValue();
                                int rendererType = trackGroups.getRendererType(intValue);
                                boolean allowAdaptive = rendererType == 2 || rendererType == 1 && trackGroups.getTypeSupport(2) == 0;
                                Pair dialogPair = CustomTrackSelectionView.getDialog(this.activity, this.activity.trackDialogTitle, this.activity.playerSession, intValue);
                                ((CustomTrackSelectionView) dialogPair.second).setShowDisableOption(true);
                                ((CustomTrackSelectionView) dialogPair.second).setAllowAdaptiveSelections(allowAdaptive);
                                ((AlertDialog) dialogPair.first).show();
                            }
                        }
                    } else if (StringUtils.matches(playerKey, exoPlayerValue, vlcPlayerValue) && this.activity.vlcPlayer.isPlaying()) {
                        IMedia.Track[] tracks = this.activity.vlcPlayer.getTracks(0);
                        if (tracks != null && tracks.length > 0) {
                            String[] trackIds = new String[tracks.length];
                            String[] trackNames = new String[tracks.length];
                            for (int i = 0; i < tracks.length; i++) {
                                Log.i(logTag, new StringBuilder(logPrefix).append(this.activity.vlcPlayer.getTracks(0)[i].name).append(separator)
                                        .append(String.valueOf(this.activity.vlcPlayer.getTracks(0)[i].id)).toString());
                                trackIds[i] = String.valueOf(this.activity.vlcPlayer.getTracks(0)[i].id);
                                trackNames[i] = this.activity.vlcPlayer.getTracks(0)[i].name;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activityContext);
                            builder.setTitle(StringDecoder.decode("ScKit-107245e5ad60104489422058fc69fbe0342eef061e98c79c7c8c14051597860b", "ScKit-a83d2f9a2d7f56d9"));
                            builder.setSingleChoiceItems(trackNames, 0, new TrackChoiceListener(this.activity, 1));
                            builder.setNegativeButton(cancelLabel, null);
                            builder.create().show();
                        } else {
                            this.activity.showMessage(StringDecoder.decode("ScKit-e365f66ef7f56d64470d45d532c1fdfe12ff51252212aa41faebc2efb388bee4", "ScKit-4f05eee6ae74555d"));
                        }
                    }
                }
                return;
            case 3:
                if (!Config.controlsLockEnabled || !this.activity.controlsLocked) {
                    this.activity.showControls();
                    if (PrefsManager.getInstance().getString(playerKey, exoPlayerValue).equals(exoPlayerValue)) {
                        // ExoPlayer resize cycling first pulls a mode above 4 back to 3, so the
                        // next step lands on 4. Modes 0 to 4 then advance by one and wrap in the
                        // order 0, 1, 2, 3, 4, 0. Example: mode 4 is set to -1 and incremented to
                        // 0, which calls setResizeMode(0).
                        if (this.activity.resizeMode > 4) {
                            this.activity.resizeMode = 3;
                        }
                        int currentMode = this.activity.resizeMode;
                        String modeName;
                        // A negative mode skips the change. Nothing is applied, the toast shows
                        // only its prefix, and the unchanged negative value is still saved.
                        if (currentMode >= 0 && currentMode < 5) {
                            if (currentMode == 4) {
                                this.activity.resizeMode = -1;
                            }
                            int nextMode = this.activity.resizeMode + 1;
                            this.activity.resizeMode = nextMode;
                            // The values 0 to 4 passed here are the resize mode constants of
                            // ExoPlayer's AspectRatioFrameLayout.
                            if (nextMode == 0) {
                                this.activity.playerView.setResizeMode(0);
                                modeName = StringDecoder.decode("ScKit-86c723eaaa84cfec8502c3d8b54b8230", "ScKit-80333b5d731644e2");
                            } else if (nextMode == 1) {
                                this.activity.playerView.setResizeMode(1);
                                modeName = StringDecoder.decode("ScKit-0b2f4b27bfd2638e5de810d4cbf2e512", "ScKit-80333b5d731644e2");
                            } else if (nextMode == 2) {
                                this.activity.playerView.setResizeMode(2);
                                modeName = StringDecoder.decode("ScKit-26e1fdf300f5c2ad7f114b84082dd852", "ScKit-80333b5d731644e2");
                            } else if (nextMode == 3) {
                                this.activity.playerView.setResizeMode(3);
                                modeName = StringDecoder.decode("ScKit-68d38fca30bb0fccbb4b3d4c7fcd9d02", "ScKit-80333b5d731644e2");
                            } else if (nextMode == 4) {
                                this.activity.playerView.setResizeMode(4);
                                modeName = StringDecoder.decode("ScKit-8ef2f6f15724e3b9baba5b0fdaaa10a2", "ScKit-80333b5d731644e2");
                            } else {
                                modeName = "";
                            }
                        } else {
                            modeName = "";
                        }
                        // Duration 0 is Toast.LENGTH_SHORT, and the mode name is appended to a
                        // fixed prefix.
                        Toast.makeText(this.activity, StringDecoder.decode("ScKit-c5d42e59e2d56130ccc3ed484a9fd03c", "ScKit-80333b5d731644e2").concat(modeName), 0).show();
                        // Stores the mode as its decimal string. apply queues an asynchronous
                        // write, and commit then writes synchronously.
                        SharedPreferences.Editor edit = this.activity.sharedPreferences.edit();
                        edit.putString(StringDecoder.decode("ScKit-4069b8bd975ed645c90fa9d32f6253f81d0fc0ab9a493a20e4e43001a14b0b84", "ScKit-80333b5d731644e2"), String.valueOf(this.activity.resizeMode));
                        edit.apply();
                        edit.commit();
                    }
                    // This is not an else branch, so it is checked after the ExoPlayer block
                    // whatever that block did. Here a mode above 4 clamps to 4, which then wraps
                    // to 0. Example: mode 9 becomes 4, then -1, then 0, and
                    // applyVlcResizeMode(false) applies it.
                    if (StringUtils.matches(playerKey, exoPlayerValue, vlcPlayerValue)) {
                        if (this.activity.resizeMode > 4) {
                            this.activity.resizeMode = 4;
                        }
                        int currentMode = this.activity.resizeMode;
                        // After the clamp the mode is at most 4. A negative mode is left
                        // untouched, is not applied, and is still saved below.
                        if (currentMode >= 0 && currentMode <= 5) {
                            if (currentMode == 4) {
                                this.activity.resizeMode = -1;
                            }
                            this.activity.resizeMode++;
                            this.activity.applyVlcResizeMode(false);
                        }
                        SharedPreferences.Editor edit2 = this.activity.sharedPreferences.edit();
                        edit2.putString(StringDecoder.decode("ScKit-0233de4805c55b1b16d71765ac6838b3a626d5b0e7581bb7c78635bd5b925629", "ScKit-a83d2f9a2d7f56d9"), String.valueOf(this.activity.resizeMode));
                        edit2.apply();
                        edit2.commit();
                    }
                }
                return;
            case 4:
                if (!Config.controlsLockEnabled || !this.activity.controlsLocked) {
                    // Previous and next respect the lock, but unlike the track and resize cases
                    // they do not call showControls first.
                    this.activity.playPrevious();
                }
                return;
            case 5:
                if (!Config.controlsLockEnabled || !this.activity.controlsLocked) {
                    this.activity.playNext();
                }
                return;
            case 6:
                if (Config.controlsLockEnabled && this.activity.controlsLocked) {
                    return;
                }
                // When streamMode equals this decoded mode, the activity's togglePlaybackForMode
                // handles the click, and none of the player logic below runs, not even
                // showControls.
                if (this.activity.streamMode.equals(StringDecoder.decode("ScKit-6cfd9ef068a0c66f8f11cc076fbcce8f", "ScKit-6fbc3abe5d6d30d5"))) {
                    this.activity.togglePlaybackForMode();
                } else {
                    this.activity.showControls();
                    if (PrefsManager.getInstance().getString(playerKey, exoPlayerValue).equals(exoPlayerValue)) {
                        // ExoPlayer's state is tracked in the exoPlayState string rather than
                        // queried from the player. The paused value resumes and switches to the
                        // playing value, while any other value pauses.
                        String playState = this.activity.exoPlayState;
                        String pausedState = StringDecoder.decode("ScKit-320a62a0afd5adbbeff4c467c1c101f1", "ScKit-6fbc3abe5d6d30d5");
                        if (playState.equals(pausedState)) {
                            this.activity.resumeExoPlayer();
                            this.activity.exoPlayState = StringDecoder.decode("ScKit-f88fdb0d084497624af95e13f2be31e8", "ScKit-6fbc3abe5d6d30d5");
                            // The icon shows what the next click will do: a pause icon while
                            // playing and a play icon while paused.
                            this.activity.playPauseButton.setBackgroundResource(R.drawable.exo_icon_pause);
                        } else {
                            this.activity.pauseExoPlayer();
                            this.activity.exoPlayState = pausedState;
                            this.activity.playPauseButton.setBackgroundResource(R.drawable.exo_icon_play);
                        }
                    } else if (StringUtils.matches(playerKey, exoPlayerValue, vlcPlayerValue)) {
                        // VLC's state is queried from the player itself, and a null player leaves
                        // the button unchanged.
                        MediaPlayer player = this.activity.vlcPlayer;
                        if (player != null) {
                            if (player.isPlaying()) {
                                this.activity.vlcPlayer.pause();
                                this.activity.playPauseButton.setBackgroundResource(R.drawable.exo_icon_play);
                            } else {
                                this.activity.vlcPlayer.play();
                                this.activity.playPauseButton.setBackgroundResource(R.drawable.exo_icon_pause);
                            }
                        }
                    }
                    // Focus returns to the play/pause button after either player path, even when
                    // neither branch matched.
                    this.activity.playPauseButton.requestFocus();
                }
                return;
            case 7:
                if (Config.controlsLockEnabled && this.activity.controlsLocked) {
                    return;
                }
                // Both branches flip panelView and panelVisible and then do the same restart: stop
                // VLC, release the players, and call playStream on currentStream again.
                if (this.activity.panelVisible) {
                    this.activity.panelView.setVisibility(View.GONE);
                    this.activity.panelVisible = false;
                    this.activity.vlcPlayer.stop();
                    this.activity.releasePlayers();
                    this.activity.playStream(this.activity.currentStream);
                } else {
                    this.activity.panelView.setVisibility(View.VISIBLE);
                    this.activity.panelVisible = true;
                    this.activity.vlcPlayer.stop();
                    this.activity.releasePlayers();
                    this.activity.playStream(this.activity.currentStream);
                }
                return;
            case 8:
                // Cases 8 to 12 and the default have no lock check, so they run even while
                // controls are locked.
                this.activity.finish();
                return;
            case 9:
                this.activity.openSettings();
                return;
            case 10:
                this.activity.openEpgGuide();
                return;
            case 11:
                this.activity.openChannelList();
                return;
            case 12:
                this.activity.toggleFavorite();
                return;
            default:
                // Any action value not listed above, including a negative one, ends up here.
                this.activity.toggleFullscreen();
                return;
        }
    }
}
