package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nathnetwork.fftv.encryption.Encrypt;

import org.json.JSONObject;

import app.strings.StringDecoder;
import app.ui.PlayStreamListener;
import app.ui.TrailerExtractor;
import app.ui.VideoUrlExtractor;
import data.AdConfig;
import model.AdResult;
import network.ApiRequester;
import refs.ActivityRef;

/**
 * A movie's details (from the server's movie-info reply), its Play button, which opens the player,
 * and its trailer button, whose address the trailer extractors resolve.
 */
public class MovieInfoActivity extends Activity {

    public Context context;
    public String movieName, movieId, movieIcon, streamUrl;
    public String movieType = "movie";
    public String movieCategory = "";
    public String movieDetails = "";
    /** The trailer's id from the movie-info reply ("" when it has none). */
    public String youtubeId = "";
    /** The trailer's playable addresses, set by VideoUrlExtractor and TrailerExtractor. */
    public String youtubeUrl;
    public String trailerUrl;
    public View youtubeButton, trailerView;
    public TextView titleView, plotView, ratingView;
    public Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        context = this;
        // the extras MovieItemClickListener opens this screen with: name, id, icon, address
        movieName = getIntent().getStringExtra(StringDecoder.decode("ScKit-b93d37655855be961edf5efb108d7fa0", "ScKit-ebab5c64d54237e2"));
        movieId = getIntent().getStringExtra(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2"));
        movieIcon = getIntent().getStringExtra(StringDecoder.decode("ScKit-6fb89a011d4543b4232b1af39a7c58f3", "ScKit-05e11529e54dad73"));
        streamUrl = getIntent().getStringExtra(StringDecoder.decode("ScKit-389716b75f384fec3fbdbb0e7c6268d1", "ScKit-a71f7a198d38265d"));
        titleView = findViewById(R.id.movie_title);
        plotView = findViewById(R.id.movie_plot);
        ratingView = findViewById(R.id.movie_rating);
        playButton = findViewById(R.id.movie_play);
        youtubeButton = findViewById(R.id.movie_trailer);
        trailerView = findViewById(R.id.movie_trailer_label);
        titleView.setText(movieName);
        playButton.setOnClickListener(new PlayStreamListener(this, 1));
        youtubeButton.setOnClickListener(new PlayStreamListener(this, 0));
        AdResult account = AdConfig.activeAccount(this);
        if (account != null) {
            String url = Encrypt.decrypt(account.encryptedUrl) + "player_api.php?username=" + Encrypt.decrypt(account.encryptedUsername)
                    + "&password=" + Encrypt.decrypt(account.encryptedPassword) + "&action=get_vod_info&vod_id=" + movieId;
            new Thread(() -> {
                String reply = new ApiRequester(1).request(url);
                runOnUiThread(() -> showInfo(reply));
            }).start();
        }
    }

    /** Shows the movie-info reply's title, plot and rating; a trailer id starts its extraction. */
    public void showInfo(String reply) {
        JSONObject info = new JSONObject();
        try {
            info = new JSONObject(reply).getJSONObject("info");
        } catch (Exception e) {
            // no reply (or no details): the screen keeps the name it was opened with
        }
        titleView.setText(info.optString("name", movieName));
        movieDetails = info.optString("plot");
        plotView.setText(movieDetails);
        ratingView.setText(info.optString("rating"));
        movieCategory = info.optString("category_id");
        youtubeId = info.optString("youtube_trailer");
        if (!youtubeId.isEmpty()) {
            new VideoUrlExtractor(new ActivityRef(this), this).extract(youtubeId);
            new TrailerExtractor(new ActivityRef(this), this).extract(youtubeId);
        }
    }
}
