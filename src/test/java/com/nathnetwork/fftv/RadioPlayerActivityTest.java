package com.nathnetwork.fftv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.strings.StringDecoder;
import app.ui.EpgAdapter;
import data.AdConfig;
import listeners.ItemClickListener;
import stubs.server.ProviderServer;

/** The radio player, opened from the Radio tile's channel list over the data set's content. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerActivityTest {

    private static String t(String token) {
        return StringDecoder.StringDecryptor(token, "");
    }

    private final ProviderServer server = new ProviderServer(ProviderServer.defaultData(), 0).start();

    public RadioPlayerActivityTest() throws Exception {
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void radioTileEntryPlaysInTheRadioPlayerAndReconnectsWhenTheStreamEnds() throws Exception {
        new AdConfig(RuntimeEnvironment.getApplication(), 0).saveSession(t("ScKit-56bce236863a699f0f7164a764c68845"),
                Encrypt.encrypt("demo"), Encrypt.encrypt("demo123"), Encrypt.encrypt(server.address()));
        XCUpdateContents update = Robolectric.buildActivity(XCUpdateContents.class).create().get();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        CategoriesActivity home = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        home.findViewById(R.id.tile_button_1).performClick();
        assertEquals(ChannelListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).create().get();
        waitFor(() -> ChannelListActivity.channelListView.getAdapter() instanceof EpgAdapter);
        EpgAdapter cards = (EpgAdapter) ChannelListActivity.channelListView.getAdapter();
        List<String> names = new ArrayList<>();
        for (Object row : cards.items) {
            names.add((String) ((HashMap<?, ?>) row).get(t("ScKit-89319cf0c3b8eec84af00f4adadc7f02")));
        }
        int radio = names.indexOf("Radio One");
        new ItemClickListener(cards, 7).onItemClick(ChannelListActivity.channelListView, null, radio, radio);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), opened.getComponent().getClassName());

        RadioPlayerActivity player = Robolectric.buildActivity(RadioPlayerActivity.class, opened).create().get();
        assertEquals("Radio One", player.titleView.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        // the short stream ends, the player reports it stopped, and the radio plays it again
        waitFor(() -> Collections.frequency(server.requests, "radio.aac") >= 2);
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
