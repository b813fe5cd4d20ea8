package web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import network.ApiRequester;

/**
 * One GET request that starts when it is built: the body goes to the listener's onRequestDone, a
 * failure (no reply, an error status or an empty body) to onRequestFailed, both on the main thread
 * and both with the tag the caller gave.
 */
public final class WebRequestTask implements Runnable {

    /** The receiver of a WebRequestTask's answer. */
    public interface Listener {
        void onRequestDone(String tag, String body);

        void onRequestFailed(String tag);
    }

    public final Context context;
    public final Listener listener;
    public final String tag;
    public final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebRequestTask(Context context, Listener listener, String tag, String url) {
        this.context = context;
        this.listener = listener;
        this.tag = tag;
        this.url = url;
        new Thread(this).start();
    }

    @Override
    public void run() {
        final String body = new ApiRequester(0).request(url);
        mainHandler.post(() -> {
            if (body == null || body.isEmpty()) {
                listener.onRequestFailed(tag);
            } else {
                listener.onRequestDone(tag, body);
            }
        });
    }
}
