/*
 * Builds an AlertDialog around ExoPlayer's TrackSelectionView for one renderer of a
 * DefaultTrackSelector. getDialog turns the selector's last mapped track info into Tracks.Group
 * entries and starts the view with the selector's current disabled flag and overrides. The OK
 * button writes the view's choice back as new selector parameters, and Cancel changes nothing. The
 * caller gets the dialog and the view as a pair and shows the dialog itself.
 */
package com.nathnetwork.fftv.exo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's track dialog: ExoPlayer's track list for one renderer of the track selector; its
 * OK button hands the choice (a track, or the renderer off) to the track selector.
 */
public final class CustomTrackSelectionView extends TrackSelectionView {

    public CustomTrackSelectionView(Context context) {
        super(context);
    }

    /** The dialog and its track view for the renderer's tracks as the selector mapped them last. */
    public static Pair<AlertDialog, CustomTrackSelectionView> getDialog(Activity activity, CharSequence title,
                                                                      DefaultTrackSelector trackSelector, int rendererIndex) {
        // This is null until the selector has mapped tracks, and then getTrackGroups throws
        // NullPointerException, so the dialog can only be built once tracks are known.
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        TrackGroupArray groups = info.getTrackGroups(rendererIndex);
        List<Tracks.Group> trackGroups = new ArrayList<>();
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            // Each entry is the renderer's support level for one track of this group, as the
            // mapped info reports it.
            int[] support = new int[group.length];
            for (int t = 0; t < group.length; t++) {
                support[t] = info.getTrackSupport(rendererIndex, g, t);
            }
            boolean adaptive = info.getAdaptiveSupport(rendererIndex, g, false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
            // The selection flags are all false; the view's starting choice comes from the
            // overrides passed to init.
            trackGroups.add(new Tracks.Group(group, adaptive, support, new boolean[group.length]));
        }
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        CustomTrackSelectionView view = new CustomTrackSelectionView(activity);
        view.init(trackGroups, parameters.getRendererDisabled(rendererIndex), parameters.overrides, null, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Built from the parameters as they are at the moment OK is pressed, so
                    // changes made to the selector while the dialog was open are kept.
                    DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon()
                            .setRendererDisabled(rendererIndex, view.getIsDisabled())
                            .clearOverridesOfType(info.getRendererType(rendererIndex));
                    // clearOverridesOfType above removed every override for this renderer's track
                    // type, so only the tracks still chosen in the view are added back.
                    for (TrackSelectionOverride override : view.getOverrides().values()) {
                        builder.addOverride(override);
                    }
                    trackSelector.setParameters(builder);
                })
                .setNegativeButton(android.R.string.cancel, null).create();
        return Pair.create(dialog, view);
    }
}
