/*
 * Receives the result of a YouTube stream lookup for a movie details screen and picks one stream
 * URL from it. It searches the text form of the result for either of two decoded markers, then
 * takes the file at key 18, or failing that key 22. Its URL is stored in the activity held by the
 * callback reference. The play button is made visible only when that URL is non-empty.
 */
package app.ui;

import android.util.SparseArray;
import android.view.View;

import com.nathnetwork.fftv.MovieInfoActivity;
import com.nathnetwork.fftv.ytextractor.VideoMeta;
import com.nathnetwork.fftv.ytextractor.YouTubeExtractor;
import com.nathnetwork.fftv.ytextractor.YtFile;

import app.strings.StringDecoder;

public final class VideoUrlExtractor extends YouTubeExtractor {
    /**
     * Holds the activity whose youtubeUrl and youtubeButton are updated; its activity field is
     * cast to MovieInfoActivity at each use.
     */
    public final refs.ActivityRef callback;

    public VideoUrlExtractor(refs.ActivityRef callback, MovieInfoActivity activity) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public final void onExtractionComplete(SparseArray sparseArray, VideoMeta videoMeta) {
        // A null result returns early and leaves youtubeUrl and the button unchanged.
        if (sparseArray == null) {
            return;
        }
        // Both checks run on the lowercased toString of the whole array, so the first marker wins
        // when both appear. get returns null for an absent key before getUrl is called. When
        // neither marker matches, the result is an empty string.
        String videoUrl17 = String.valueOf(sparseArray).toLowerCase().contains(StringDecoder.StringDecryptor("ScKit-996be16966f3d9e45641c6771c54b67a", "ScKit-10a11a9f4321793b")) ? ((YtFile) sparseArray.get(18)).getUrl() : String.valueOf(sparseArray).toLowerCase().contains(StringDecoder.StringDecryptor("ScKit-8f96a409b81586956a350471b3b7192a", "ScKit-10a11a9f4321793b")) ? ((YtFile) sparseArray.get(22)).getUrl() : "";
        refs.ActivityRef weakReference = this.callback;
        ((MovieInfoActivity) weakReference.activity).youtubeUrl = videoUrl17;
        // An empty URL, as when neither marker matched, leaves the button's visibility unchanged.
        if (((MovieInfoActivity) weakReference.activity).youtubeUrl != null
                && ((MovieInfoActivity) weakReference.activity).youtubeUrl.length() != 0
                && !((MovieInfoActivity) weakReference.activity).youtubeUrl.isEmpty()) {
            ((MovieInfoActivity) weakReference.activity).youtubeButton.setVisibility(View.VISIBLE);
        }
    }
}
