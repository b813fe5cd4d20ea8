/*
 * Opens the radio player the way a user does: the Radio tile on the home screen opens the channel
 * list, and a click on Radio One there starts RadioPlayerActivity. The server's radio stream is
 * short, so the test waits for it to be fetched twice and checks that playback goes on after it
 * ends.
 */
package com.nathnetwork.fftv;

import static com.nathnetwork.fftv.TestSupport.names;
import static com.nathnetwork.fftv.TestSupport.runContentUpdate;
import static com.nathnetwork.fftv.TestSupport.startServer;
import static com.nathnetwork.fftv.TestSupport.storeLogin;
import static com.nathnetwork.fftv.TestSupport.t;
import static com.nathnetwork.fftv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.EpgAdapter;
import listeners.ItemClickListener;
import stubs.server.ProviderServer;

/** The radio player, opened from the Radio tile's channel list over the data set's content. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerActivityTest {

    /**
     * Started in a field initializer, so the constructor declares Exception.
     */
    private final ProviderServer server = startServer();

    public RadioPlayerActivityTest() throws Exception {
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void radioTileEntryPlaysInTheRadioPlayerAndReconnectsWhenTheStreamEnds() throws Exception {
        // Login and a full content update must come before the home screen, which reads the stored
        // content.
        storeLogin("demo", "demo123", server.address());
        runContentUpdate();
        CategoriesActivity home = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // The first tile starts the channel list rather than the player.
        home.findViewById(R.id.tile_button_1).performClick();
        assertEquals(ChannelListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A new list is built because the started intent is only recorded, not launched.
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        waitFor(() -> ChannelListActivity.channelListView.getAdapter() instanceof EpgAdapter);
        EpgAdapter cards = (EpgAdapter) ChannelListActivity.channelListView.getAdapter();
        // Finds Radio One's row among the card names read under the key t resolves.
        int radio = names(cards.items, t("ScKit-89319cf0c3b8eec84af00f4adadc7f02")).indexOf("Radio One");
        // The click passes position as both position and id, as the other list tests do.
        new ItemClickListener(cards, 7).onItemClick(ChannelListActivity.channelListView, null, radio, radio);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), opened.getComponent().getClassName());

        // Created only, not resumed; playback starts during create.
        RadioPlayerActivity player = Robolectric.buildActivity(RadioPlayerActivity.class, opened).create().get();
        assertEquals("Radio One", player.titleView.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        // the short stream ends, the player reports it stopped, and the radio plays it again
        waitFor(() -> Collections.frequency(server.requests, "radio.aac") >= 2);
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
