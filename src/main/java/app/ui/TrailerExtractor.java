/*
 * Receives YouTube extraction results for the movie details screen and picks one stream URL from
 * them. It writes that URL into trailerUrl on the activity held by activityRef, then makes the
 * trailer view visible when the URL is non-empty.
 */
package app.ui;

import android.util.SparseArray;
import android.view.View;

import com.nathnetwork.fftv.MovieInfoActivity;
import com.nathnetwork.fftv.ytextractor.VideoMeta;
import com.nathnetwork.fftv.ytextractor.YouTubeExtractor;
import com.nathnetwork.fftv.ytextractor.YtFile;

import refs.ActivityRef;

import app.strings.StringDecoder;

public final class TrailerExtractor extends YouTubeExtractor {
    public final ActivityRef activityRef;

    /**
     * The activity goes to YouTubeExtractor, while results are written through
     * activityRef.activity, cast to MovieInfoActivity.
     */
    public TrailerExtractor(ActivityRef activityRef, MovieInfoActivity activity) {
        super(activity);
        this.activityRef = activityRef;
    }

    @Override
    public void onExtractionComplete(SparseArray ytFiles, VideoMeta vMeta) {
        // A null result leaves trailerUrl and the trailer view untouched.
        if (ytFiles != null) {
            // The lowercased string form of the whole SparseArray is searched for two decoded
            // markers. The first marker selects the entry at key 18, the second the entry at key
            // 22, and neither gives an empty URL.
            String downloadUrl = String.valueOf(ytFiles).toLowerCase().contains(
                    StringDecoder.decode("ScKit-60a5462b1492d8f4eec90633ebb5b76e", "ScKit-ac269c0fa72469fa")) ?
                    ((YtFile) ytFiles.get(18)).getUrl() :
                    String.valueOf(ytFiles).toLowerCase().contains(
                            StringDecoder.decode("ScKit-b6c50db434df192aebda8ca69b84f236", "ScKit-ac269c0fa72469fa")) ?
                            ((YtFile) ytFiles.get(22)).getUrl() : "";

            Object activity = activityRef.activity;
            ((MovieInfoActivity) activity).trailerUrl = downloadUrl;

            // The view is only ever made visible here, never hidden, so an empty URL leaves its
            // earlier state as it was.
            if (((MovieInfoActivity) activity).trailerUrl != null &&
                    ((MovieInfoActivity) activity).trailerUrl.length() != 0 &&
                    !((MovieInfoActivity) activityRef.activity).trailerUrl.isEmpty()) {
                ((MovieInfoActivity) activityRef.activity).trailerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
