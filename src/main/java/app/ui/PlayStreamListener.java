/*
 * Launches the stream player from a movie details screen. Every click decodes the intent extra
 * keys and a preference pair, stores that pair through the shared PrefsManager, and starts
 * PlayStreamEPGActivity with the movie's name, icon, id, type and category. Index 0 sends the
 * YouTube URL, picks its origin value by whether a YouTube id is present, adds the movie details
 * and closes the details screen. Any other index sends the main stream URL with the fixed origin
 * value and leaves the screen open.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.nathnetwork.fftv.MovieInfoActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;

import app.strings.StringDecoder;
import prefs.PrefsManager;

public final class PlayStreamListener implements View.OnClickListener {
    public final int index;
    public final MovieInfoActivity activity;

    public PlayStreamListener(MovieInfoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The keys are decoded on each click so both branches can share them. The player activity
        // has to read its extras under these same keys.
        String originValue = StringDecoder.StringDecryptor("ScKit-cb221c75b332b0557539eb77e6e7df0d", "ScKit-327a1a7525e10cdb");
        String originKey = StringDecoder.StringDecryptor("ScKit-9518c73338905cb37c75804ead2d61dd", "ScKit-327a1a7525e10cdb");
        String categoryKey = StringDecoder.StringDecryptor("ScKit-498c9c58ff2e6e39be59c3a8f161a290", "ScKit-327a1a7525e10cdb");
        String typeKey = StringDecoder.StringDecryptor("ScKit-35dc3a617e45ec3d3bcd8d5b3df02006", "ScKit-327a1a7525e10cdb");
        String idKey = StringDecoder.StringDecryptor("ScKit-ca5032f3879f7b28aa7115e216f34903", "ScKit-327a1a7525e10cdb");
        String iconKey = StringDecoder.StringDecryptor("ScKit-ffac005e376035aa922a22f3800cded9", "ScKit-327a1a7525e10cdb");
        String urlKey = StringDecoder.StringDecryptor("ScKit-111d3c38547612f915267de7ce7cda50", "ScKit-327a1a7525e10cdb");
        String nameKey = StringDecoder.StringDecryptor("ScKit-ad292c40bc53844722a11aa04a4c8baf", "ScKit-327a1a7525e10cdb");
        String prefKey = StringDecoder.StringDecryptor("ScKit-8c8a1dc307642be00352b1c6e9437883", "ScKit-327a1a7525e10cdb");
        String prefValue = StringDecoder.StringDecryptor("ScKit-f03767508cdab653558d3bd91f7a9632", "ScKit-327a1a7525e10cdb");
        switch (this.index) {
            case 0:
                Intent streamActivity = new Intent(this.activity.context, PlayStreamEPGActivity.class);
                // Both branches store the same preference pair before starting the player.
                PrefsManager.getInstance().putString(prefKey, prefValue);
                // An empty youtubeId selects a separate decoded origin value. Because equals is
                // called on the field, a null youtubeId would throw NullPointerException here.
                if (activity.youtubeId.equals("")){
                    streamActivity.putExtra(originKey, StringDecoder.StringDecryptor("ScKit-9a62d2b4bf43b8aee70662ecced7f8f2", "ScKit-327a1a7525e10cdb"));
                } else {
                    streamActivity.putExtra(originKey, originValue);
                }
                // This branch sends youtubeUrl, as last set by VideoUrlExtractor; that is an empty
                // string when neither marker matched.
                streamActivity.putExtra(urlKey, this.activity.youtubeUrl);
                streamActivity.putExtra(nameKey, this.activity.movieName);
                streamActivity.putExtra(iconKey, this.activity.movieIcon);
                streamActivity.putExtra(idKey, this.activity.movieId);
                streamActivity.putExtra(typeKey, this.activity.movieType);
                streamActivity.putExtra(categoryKey, this.activity.movieCategory);
                // Only this branch sends the details extra, under its own longer decoded key.
                String detailsKey = StringDecoder.StringDecryptor("ScKit-b807eaff267cedebe8e5dfade7c5924f9b9c836006d42ee4c581e3c177463fe6", "ScKit-327a1a7525e10cdb");
                streamActivity.putExtra(detailsKey, this.activity.movieDetails);
                this.activity.context.startActivity(streamActivity);
                // Finishing the details screen after the launch means that going back from the
                // player does not return to it. The default branch keeps the screen on the back
                // stack.
                this.activity.finish();
                return;
            default:
                // Sends streamUrl instead of youtubeUrl, always with the fixed origin value, and
                // adds no details extra.
                Intent backStreamActivity = new Intent(this.activity.context, PlayStreamEPGActivity.class);
                PrefsManager.getInstance().putString(prefKey, prefValue);
                backStreamActivity.putExtra(nameKey, this.activity.movieName);
                backStreamActivity.putExtra(urlKey, this.activity.streamUrl);
                backStreamActivity.putExtra(iconKey, this.activity.movieIcon);
                backStreamActivity.putExtra(idKey, this.activity.movieId);
                backStreamActivity.putExtra(typeKey, this.activity.movieType);
                backStreamActivity.putExtra(categoryKey, this.activity.movieCategory);
                backStreamActivity.putExtra(originKey, originValue);
                this.activity.context.startActivity(backStreamActivity);
                return;
        }
    }
}
