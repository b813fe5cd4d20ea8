/*
 * Runs the app under Robolectric from its launcher activity and records each screen it reaches.
 * start brings up the provider server, points the panel address and the YouTube extractor at it,
 * and can store a login first. It then loops: build the activity named by the current intent,
 * settle it, save its PNG and text dump, and follow the next activity it started, for at most 12
 * screens. The server is stopped in a finally block unless start.server=down already stopped it.
 */
package com.nathnetwork.fftv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.R3almUrl;
import com.nathnetwork.fftv.encryption.Encrypt;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.strings.StringDecoder;
import data.AdConfig;
import stubs.server.ProviderServer;

/**
 * The app's start: not a test. Starts the provider's stand-in server, launches the launcher
 * activity under Robolectric as a launcher would, follows each activity that it starts, and saves
 * a PNG and a text dump of each screen into target/screens/. Options (system properties):
 * start.server=down leaves the server off; start.login=user:password[:path] stores that login of
 * the data set first (a returning user), pointing at the server (plus path, for a playlist).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Bounds the follow loop, so screens that keep starting one another still end.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        Path screens = Paths.get("target", "screens");
        Files.createDirectories(screens);
        // Port 0 lets the server pick a free port, which address() reports once it has started.
        ProviderServer server = new ProviderServer(ProviderServer.defaultData(), 0).start();
        String address = server.address();
        // The licence panel's address is a setting: point it at the stand-in, which refuses.
        R3almUrl._panelUrl = address + "panel/";
        // Both addresses are set before the server may be stopped, so with start.server=down they
        // point at a closed port.
        com.nathnetwork.fftv.ytextractor.YouTubeExtractor.server = address;
        if ("down".equals(System.getProperty("start.server"))) {
            server.stop();
            server = null;
        }
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            // The limit of 3 lets the path keep its own colons. For example,
            // demo:demo123:playlist.m3u gives user demo, password demo123 and url address plus
            // playlist.m3u; with only two parts the url is the bare address.
            String[] parts = login.split(":", 3);
            String url = parts.length > 2 ? address + parts[2] : address;
            // The login is saved encrypted before the first activity is built, so the first screen
            // already finds a stored session.
            new AdConfig(RuntimeEnvironment.getApplication(), 0).saveSession(
                    StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "ScKit-916e02c4370dc005"),
                    Encrypt.encrypt(parts[0]), Encrypt.encrypt(parts[1]), Encrypt.encrypt(url));
        }
        // An explicit launcher intent for SplashActivity. Every later intent comes from the
        // screens themselves.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        try {
            for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
                // asSubclass throws if the started component is not an Activity, which ends the
                // run.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup creates, starts, resumes and shows the activity, so its decor view has
                // been laid out before it is drawn.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                settle(activity);
                // The two-digit index keeps the files in order; the first screen is saved as
                // 01-SplashActivity.
                String name = String.format("%02d-%s", n, type.getSimpleName());
                save(activity, screens.resolve(name + ".png"), screens.resolve(name + ".txt"));
                System.out.println("screen " + name);
                // getNextStartedActivity consumes the intent, and null ends the loop when the
                // screen started nothing.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /** Lets background work and the main looper run until the screen stops changing or moves on. */
    private static void settle(Activity activity) throws InterruptedException {
        // Runs up to 80 rounds of 50 ms, about 4 seconds, stopping once the activity has started
        // another. peek leaves that intent for the loop to take.
        for (int i = 0; i < 80 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(Activity activity, Path png, Path text) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1, because createBitmap rejects a zero size when the view
        // was never laid out.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder dump = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(root, 0, dump);
        Files.writeString(text, dump);
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // Invisible and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids with no resource entry, and the raw number is
            // written instead.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        // Only text views with non-empty text get their text written, in quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
