package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LibVLC's engine instance (org.videolan.libvlc.LibVLC, a native library that cannot
 * load on the JVM). It plays nothing: it keeps the options and the user agent it was given, so the
 * app's own code around it runs.
 */
public class LibVLC {

    public final Context context;
    public final List<String> options;
    public String userAgentName;
    public String userAgentHttp;
    public boolean released;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public LibVLC(Context context) {
        this(context, null);
    }

    public void setUserAgent(String name, String http) {
        this.userAgentName = name;
        this.userAgentHttp = http;
    }

    public void release() {
        released = true;
    }
}
