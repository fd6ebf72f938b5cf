package unnamed;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * The app's one HTTP client: posts {category, action, data} as JSON and hands back the reply body.
 * When the system property meb.server (host:port) is set, every URL is sent to https://meb.server
 * with its path and query kept.
 */
public class ServerClient {

    public interface Callback {
        void onResponse(String body);

        void onFailure(IOException e);
    }

    public static final String SERVER_PROPERTY = "meb.server";

    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ServerClient");
        thread.setDaemon(true);
        return thread;
    });

    public static void call(String url, String category, String action, JSONObject data, int timeOut,
                            boolean includeAuthToken, boolean cacheable, Callback callback) {
        call(url, category, action, data, timeOut, includeAuthToken, cacheable, false, callback);
    }

    public static void call(String url, String category, String action, JSONObject data, int timeOut,
                            boolean includeAuthToken, boolean cacheable, boolean decompress, Callback callback) {
        executor.execute(() -> {
            String body;
            try {
                body = post(url, category, action, data, timeOut, includeAuthToken, cacheable);
                if (decompress && !body.isEmpty()) {
                    body = decompress(body);
                }
            } catch (IOException e) {
                callback.onFailure(e);
                return;
            }
            callback.onResponse(body);
        });
    }

    /**
     * Blocks the calling thread; null when the server can't be reached.
     */
    public static String callSync(String url, String category, String action, JSONObject data, int timeOut) {
        try {
            return post(url, category, action, data, timeOut, false, false);
        } catch (IOException e) {
            return null;
        }
    }

    public static String requestSync(String url, String category, String action, JSONObject data, int timeOut) {
        return callSync(url, category, action, data, timeOut);
    }

    /**
     * A plain GET. With a callback it runs in the background and returns null; without one it
     * blocks and returns the body, or null on failure.
     */
    public static String fetch(String url, Callback callback) {
        if (callback == null) {
            try {
                return get(url);
            } catch (IOException e) {
                return null;
            }
        }
        executor.execute(() -> {
            String body;
            try {
                body = get(url);
            } catch (IOException e) {
                callback.onFailure(e);
                return;
            }
            callback.onResponse(body);
        });
        return null;
    }

    public static URL resolve(String url) throws IOException {
        URL given = new URL(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return given;
        }
        return new URL("https://" + server + given.getFile());
    }

    private static String post(String url, String category, String action, JSONObject data, int timeOut,
                               boolean includeAuthToken, boolean cacheable) throws IOException {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("category", category);
            envelope.put("action", action);
            envelope.put("data", data != null ? data : new JSONObject());
            if (includeAuthToken) {
                // the session's token, in data's token field, where the requests carry it
                envelope.getJSONObject("data").putOpt("token", ManagerRegistry.getUserManager().getToken());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpURLConnection connection = (HttpURLConnection) resolve(url).openConnection();
        try {
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            connection.setUseCaches(cacheable);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
            }
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) resolve(url).openConnection();
        try {
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code >= 400) {
            throw new IOException("HTTP " + code + " from " + connection.getURL());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /**
     * Replies to a compressed request are base64(gzip(json)).
     */
    static String decompress(String body) throws IOException {
        byte[] gzipped;
        try {
            gzipped = Base64.decode(body, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("reply is not base64", e);
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
