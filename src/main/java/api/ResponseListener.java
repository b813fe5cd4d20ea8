package api;

import org.json.JSONObject;

/** Receives the replies of the app's JSON requests (U5_2), told apart by the request's tag. */
public interface ResponseListener {

    void onResponse(JSONObject response, String requestTag);

    /** statusCode is the HTTP status, or 0 when no reply came. */
    void onError(int statusCode, String message, String requestTag);
}
