/*
 * Bundles several API calls into one Wrapper/callMultipleRequest post and splits the reply back
 * per request. Each ApiRequest becomes one request_list entry through toJSONObject.
 * callMultipleRequest sends the batch and posts the reply or failure to the main thread, where
 * deliver matches outputs to requests by request_name.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of a Wrapper/callMultipleRequest batch; its reply comes back under key.
 */
public class ApiRequest {
    /**
     * Passed as the batch call's timeout, four times ApiRequestTask.DEFAULT_TIMEOUT.
     */
    public static final int BATCH_TIMEOUT = 60 * 1000;

    public final String key;
    public final String category;
    public final String action;
    public final JSONObject json;

    public ApiRequest(String key, String category, String action, JSONObject json) {
        this.key = key;
        this.category = category;
        this.action = action;
        this.json = json;
    }

    /**
     * The batch entry, keyed as CallMultipleRequestInput.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject item = new JSONObject();
        item.put("request_name", key);
        item.put("request_input_api", category);
        item.put("request_input_method", action);
        item.put("request_input_data", json);
        return item;
    }

    /**
     * Sends the requests in one call (mode "para" or "seq"; compress level 1 or 2 asks for a
     * compressed reply) and hands each request's reply to the listener on the main thread under its
     * key; null for every request when the batch fails.
     */
    public static void callMultipleRequest(String url, List<ApiRequest> requests, String mode, int compressLevel,
                                           ApiRequestTask.Listener listener) {
        JSONObject batch = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (ApiRequest request : requests) {
                list.put(request.toJSONObject());
            }
            batch.put("request_mode", mode);
            batch.put("output_compress_level", compressLevel);
            batch.put("request_count", requests.size());
            batch.put("request_list", list);
        } catch (JSONException e) {
            // A JSON error while building the batch is thrown to the caller before anything is
            // sent.
            throw new IllegalArgumentException(e);
        }
        // Results are posted here so that the parsing in deliver and every listener call run on
        // the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        ServerClient.call(url, "Wrapper", "callMultipleRequest", batch, BATCH_TIMEOUT, false, false,
                compressLevel == 1 || compressLevel == 2, new ServerClient.Callback() {
                    @Override
                    public void onResponse(String body) {
                        main.post(() -> deliver(requests, body, listener));
                    }

                    @Override
                    public void onFailure(IOException e) {
                        main.post(() -> deliver(requests, null, listener));
                    }
                });
    }

    private static void deliver(List<ApiRequest> requests, String body, ApiRequestTask.Listener listener) {
        // A request missing from the reply, or lacking request_output_data, gets null. An entry
        // whose request_name repeats overwrites the earlier one.
        Map<String, String> replies = new HashMap<>();
        if (body != null) {
            try {
                JSONArray outputs = new JSONObject(body).getJSONArray("request_list");
                for (int i = 0; i < outputs.length(); i++) {
                    JSONObject output = outputs.getJSONObject(i);
                    replies.put(output.optString("request_name"), output.optString("request_output_data", null));
                }
            } catch (JSONException e) {
                // A malformed reply drops even the outputs already read, so every request gets
                // null, just as on failure.
                replies.clear();
            }
        }
        // Exactly one callback per request, in list order, whatever the reply held; an empty list
        // gives no callbacks.
        for (ApiRequest request : requests) {
            listener.onASKAsyncTaskFinishedResponseString(request.key, replies.get(request.key));
        }
    }
}
