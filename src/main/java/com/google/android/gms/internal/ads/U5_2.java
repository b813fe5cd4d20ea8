package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.nathnetwork.fftv.util.Methods;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import api.ResponseListener;

/**
 * The app's own JSON request (placed in this package by the minifier): creating it sends the
 * request at once. It asks url with the given method (0 = GET, 1 = POST) and body, signed in with
 * HTTP basic authentication as user/password, and hands the reply to the listener with the
 * request's tag: {@code onResponse(json, tag)}, or {@code onError(httpStatus or 0, message, tag)}.
 * The owner (a fragment or a context) supplies the context of the request queue.
 */
public final class U5_2 {

    private static RequestQueue queue;

    public final String tag;

    public U5_2(int method, Object owner, final ResponseListener listener, final String tag, String url,
                JSONObject body, String user, String password) {
        this.tag = tag;
        final String authorization = "Basic " + Base64.encodeToString(
                (user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                response -> listener.onResponse(response, tag),
                error -> listener.onError(error.networkResponse != null ? error.networkResponse.statusCode : 0,
                        String.valueOf(error.getMessage()), tag)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(super.getHeaders());
                headers.put("Authorization", authorization);
                return headers;
            }
        };
        request.setTag(tag);
        queue(contextOf(owner)).add(request);
    }

    private static Context contextOf(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof Fragment && ((Fragment) owner).getContext() != null) {
            return ((Fragment) owner).getContext();
        }
        return Methods.appContext;
    }

    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
