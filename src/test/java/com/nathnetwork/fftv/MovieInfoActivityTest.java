package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.bindFirstCard;
import static com.nathnetwork.fftv.TestSupport.openHomeAt;
import static com.nathnetwork.fftv.TestSupport.runContentUpdate;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nathnetwork.fftv.ytextractor.YouTubeExtractor;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.ChannelAdapter;
import app.epg.EpgLoader;
import app.ui.ChannelGridFragment;
import data.ChannelDatabase;
import prefs.PrefsManager;
import recycler.ItemHolderBase;
import stubs.server.ProviderServer;

/**
 * A movie card of the movie screen (adapters.ChannelAdapter mode 1 in ChannelGridFragment) opens
 * the movie's details; Play and the trailer button open the player. The movie screen's views
 * can't be built here (see ORPlayerMainActivityTest), so its card is bound on a bare list.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieInfoActivityTest {

    private static final String PLAYER_URL = t("ScKit-111d3c38547612f915267de7ce7cda50");
    private static final String INFO_URL = t("ScKit-389716b75f384fec3fbdbb0e7c6268d1");
    private static final String FAVORITE_FLAG = t("ScKit-32b57d60b91d096b255bb0a575a2f7589642e5c5954ac1661192a1d9a56d923cce098e625bc91abae8d706946d865710");

    private ProviderServer server;

    @Before
    public void storeContent() throws Exception {
        server = startServer();
        YouTubeExtractor.server = server.address();
        storeLogin("demo", "demo123", server.address());
        runContentUpdate();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The side-menu home showing the movie screen, and the first movie card (Night Chase) bound in it. */
    private ORPlayerMainActivity home;
    private ChannelGridFragment movies;

    private ItemHolderBase card() {
        home = openHomeAt(2);
        movies = (ChannelGridFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ArrayList<HashMap<String, String>> rows = EpgLoader.load(home, false, "", "", "", "");
        // no poster address: Glide's placeholder needs appcompat, which the test class path lacks
        rows.get(0).put(t("ScKit-ce4ebfdda5915f6beed400b6e821ff85"), "");
        return bindFirstCard(new ChannelAdapter(movies, rows, 1), home);
    }

    private MovieInfoActivity openMovie() throws InterruptedException {
        card().itemView.performClick();
        server.requests.clear();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), details.getComponent().getClassName());
        MovieInfoActivity activity = Robolectric.buildActivity(MovieInfoActivity.class, details).create().get();
        waitFor(() -> activity.plotView.getText().length() > 0);
        return activity;
    }

    @Test
    public void choosingAMovieOpensItsDetails() throws Exception {
        MovieInfoActivity activity = openMovie();
        assertEquals("201", activity.movieId);
        assertEquals("Night Chase", activity.titleView.getText().toString());
        assertEquals("A courier races the clock across the city at night.", activity.plotView.getText().toString());
        assertEquals("6.8", activity.ratingView.getText().toString());
        assertTrue(server.requests.contains("player_api.php"));
    }

    @Test
    public void playOpensThePlayerWithTheMoviesAddress() throws Exception {
        MovieInfoActivity activity = openMovie();
        // the card builds the address from hidden pieces around the user, password, id and extension
        assertTrue(activity.streamUrl.matches(".*demo.*demo123.*201.*mp4"));
        activity.playButton.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(activity.streamUrl, player.getStringExtra(PLAYER_URL));
        // the player plays that address as a movie, under the movie's name
        PlayStreamEPGActivity playing = Robolectric.buildActivity(PlayStreamEPGActivity.class, player).create().get();
        assertEquals(activity.streamUrl, playing.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Night Chase", playing.titleView.getText().toString());
        assertEquals("movie", playing.contentType);
        playing.player.release();
    }

    @Test
    public void trailerButtonPlaysTheTrailerResolvedThroughTheStandIn() throws Exception {
        MovieInfoActivity activity = openMovie();
        assertEquals("nc7Tr4iler1", activity.youtubeId);
        waitFor(() -> activity.youtubeUrl != null && activity.trailerUrl != null);
        assertTrue(server.requests.contains("get_video_info"));
        // the format choice compares the formats with hidden strings: no format is chosen, so the
        // button stays hidden and carries an empty address
        assertEquals("", activity.youtubeUrl);
        assertEquals(View.GONE, activity.youtubeButton.getVisibility());
        activity.youtubeButton.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(activity.youtubeUrl, player.getStringExtra(PLAYER_URL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void movieCardAddsAndRemovesAFavourite() throws Exception {
        ItemHolderBase holder = card();
        // the movie screen's store, as its view creation makes it
        movies.itemStore = new ChannelDatabase(home);
        String owner = PrefsManager.getInstance().getString(t("ScKit-a11ea23bc53305f03b88e1ba21952e43"), "")
                + t("ScKit-366e4d196527bc7c02199ab6342a0d35");
        View marker = holder.itemView.findViewWithTag("201");
        PrefsManager.getInstance().putBoolean(FAVORITE_FLAG, true);
        holder.itemView.performClick();
        assertTrue(movies.itemStore.getFavoriteIds(owner).contains("201"));
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertFalse(PrefsManager.getInstance().getBoolean(FAVORITE_FLAG, true));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        movies.loadEpisodeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // the refreshed favourites text holds the id between hidden markers, as the toggle looks for
        movies.favoritesText = t("ScKit-b390e62ba6c71d0ef61a22d82280c5ec") + "201" + t("ScKit-3e2cdf21717190bdc59ae4070c888956");
        PrefsManager.getInstance().putBoolean(FAVORITE_FLAG, true);
        holder.itemView.performClick();
        assertFalse(movies.itemStore.getFavoriteIds(owner).contains("201"));
        assertEquals(View.GONE, marker.getVisibility());
        movies.loadEpisodeThread.join();
    }
}
