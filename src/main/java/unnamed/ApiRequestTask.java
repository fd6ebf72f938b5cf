/*
 * Runs one API call on a background thread and returns its reply to a listener on the main thread.
 * The shorter constructors fill in defaults: a string reply and DEFAULT_TIMEOUT. doInBackground
 * calls ServerClient.requestSync with the first URL passed to execute, and onPostExecute picks the
 * string or stream callback by streamResponse.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Legacy request: posts category/action/json to the URL given to execute() and hands the reply
 * body (null when the server can't be reached) to the listener under the caller's key.
 */
public class ApiRequestTask extends AsyncTask<String, Void, String> {

    public interface Listener {
        void onASKAsyncTaskFinishedResponseString(String key, String result);

        void onASKAsyncTaskFinishedResponseStream(String key, InputStream stream);
    }

    public interface ApiResponseCallback extends Listener {
    }

    public static final int DEFAULT_TIMEOUT = 15 * 1000;

    public final String key;
    public final String category;
    public final String action;
    public final JSONObject json;
    public final Listener listener;
    public final boolean hasOAuth;
    public final boolean streamResponse;
    public final int timeout;

    /**
     * The short form uses a string reply and a timeout of 15 * 1000.
     */
    public ApiRequestTask(String key, String category, String action, JSONObject json, Listener listener, boolean hasOAuth) {
        this(key, category, action, json, listener, hasOAuth, false, DEFAULT_TIMEOUT);
    }

    public ApiRequestTask(String key, String category, String action, JSONObject json, Listener listener, boolean hasOAuth,
                          int timeout) {
        this(key, category, action, json, listener, hasOAuth, false, timeout);
    }

    public ApiRequestTask(String key, String category, String action, JSONObject json, Listener listener, boolean hasOAuth,
                          boolean streamResponse, int timeout) {
        this.key = key;
        this.category = category;
        this.action = action;
        this.json = json;
        this.listener = listener;
        this.hasOAuth = hasOAuth;
        this.streamResponse = streamResponse;
        this.timeout = timeout;
    }

    @Override
    protected String doInBackground(String... urls) {
        // execute must be given at least one URL; only the first is used.
        return ServerClient.requestSync(urls[0], category, action, json, timeout);
    }

    @Override
    protected void onPostExecute(String result) {
        // With no listener, the result is discarded.
        if (listener == null) {
            return;
        }
        if (streamResponse) {
            // The stream wraps the reply's UTF-8 bytes in memory, and a null reply becomes a null
            // stream rather than an empty one.
            listener.onASKAsyncTaskFinishedResponseStream(key,
                    result == null ? null : new ByteArrayInputStream(result.getBytes(StandardCharsets.UTF_8)));
        } else {
            listener.onASKAsyncTaskFinishedResponseString(key, result);
        }
    }
}
