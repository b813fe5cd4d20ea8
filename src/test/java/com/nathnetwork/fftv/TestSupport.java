package com.nathnetwork.fftv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import adapters.ChannelAdapter;
import app.strings.StringDecoder;
import data.AdConfig;
import recycler.ItemHolderBase;
import stubs.server.ProviderServer;

/** What the Robolectric tests share: hidden strings, waiting, the stand-in server, the signed-in account and its content. */
public final class TestSupport {

    /** The name the login saves its account under when no other is active. */
    public static final String ACCOUNT = t("ScKit-56bce236863a699f0f7164a764c68845");

    private TestSupport() {
    }

    /** The text behind a hidden-string token. */
    public static String t(String token) {
        return StringDecoder.StringDecryptor(token, "");
    }

    /** Idles the main looper until the condition holds, for five seconds at the most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the condition while the clock runs (a player's own thread runs on it too). */
    public static void waitWithClock(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The stand-in provider server over the default data set, on a free port. */
    public static ProviderServer startServer() throws IOException {
        return new ProviderServer(ProviderServer.defaultData(), 0).start();
    }

    /** Saves a login as the signed-in account, as the login screen does. */
    public static void storeLogin(String user, String password, String url) {
        new AdConfig(RuntimeEnvironment.getApplication(), 0)
                .saveSession(ACCOUNT, Encrypt.encrypt(user), Encrypt.encrypt(password), Encrypt.encrypt(url));
    }

    /** The screen the activity started last, left in place. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Stores the signed-in account's content as the content update screen does; returns that screen once it opens the next. */
    public static XCUpdateContents runContentUpdate() throws InterruptedException {
        XCUpdateContents update = Robolectric.buildActivity(XCUpdateContents.class).create().get();
        waitFor(() -> nextStarted(update) != null);
        return update;
    }

    /** The value under key of each row (a HashMap). */
    public static List<String> names(List<?> rows, String key) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add((String) ((HashMap<?, ?>) row).get(key));
        }
        return names;
    }

    /** The side-menu home, created (not shown), with the menu's entry chosen. */
    public static ORPlayerMainActivity openHomeAt(int entry) {
        ORPlayerMainActivity home = Robolectric.buildActivity(ORPlayerMainActivity.class).create().get();
        home.findViewById(R.id.menu_toggle).performClick();
        ((ListView) home.findViewById(R.id.menu_list)).performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens started before (the content update's home)
        }
        return home;
    }

    /** The adapter's first card, bound on a bare list (the screens' own views can't be built here). */
    public static ItemHolderBase bindFirstCard(ChannelAdapter adapter, Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        ItemHolderBase holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }
}
