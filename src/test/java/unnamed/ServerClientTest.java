package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belroto.meb.testing.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(StubServer.Runner.class)
public class ServerClientTest {

    private static final String API = "https://api.bookshop.example/private/meb/api/released/index.php";

    @Test
    public void hostSettingSendsEveryHostToTheServerKeepingPathAndQuery() throws Exception {
        String server = StubServer.start();
        assertEquals("https://" + server + "/private/meb/api/released/index.php?version=2",
                ServerClient.resolve(API + "?version=2").toString());
        assertEquals("mebok", ServerClient.callSync(API, "Users", "isServerValid", new JSONObject(), 4000));
        assertEquals("mebok", ServerClient.requestSync("https://review.example/private/meb/api/released/index.php",
                "Users", "isServerValid", new JSONObject(), 4000));

        System.clearProperty(ServerClient.SERVER_PROPERTY);
        try {
            assertEquals(API, ServerClient.resolve(API).toString());
        } finally {
            System.setProperty(ServerClient.SERVER_PROPERTY, server);
        }
    }

    @Test
    public void batchRepliesComeBackUnderTheirKeysOrNullWhenTheBatchFails() throws Exception {
        String server = StubServer.start();
        List<ApiRequest> requests = Arrays.asList(
                new ApiRequest("ask", "Users", "askUsername", new JSONObject().put("email", "nobody@example.com")),
                new ApiRequest("valid", "Users", "isServerValid", new JSONObject()));

        Map<String, String> replies = batch(requests, 1);
        assertEquals("USERAskUsernameNotFoundEmail",
                new JSONObject(replies.get("ask")).getJSONObject("status").getString("message"));
        assertEquals("mebok", new JSONObject(replies.get("valid")).getString("data"));

        try {
            System.setProperty(ServerClient.SERVER_PROPERTY, "127.0.0.1:1");
            replies = batch(requests, 0);
            assertTrue(replies.containsKey("ask") && replies.containsKey("valid"));
            assertNull(replies.get("ask"));
            assertNull(replies.get("valid"));
        } finally {
            System.setProperty(ServerClient.SERVER_PROPERTY, server);
        }
    }

    @Test
    public void unreachableServersFailWithTheirIOException() throws Exception {
        String server = StubServer.start();
        try {
            System.setProperty(ServerClient.SERVER_PROPERTY, "127.0.0.1:1");
            assertNull(ServerClient.callSync(API, "Users", "isServerValid", new JSONObject(), 2000));
            assertTrue(failure(API).get(10, TimeUnit.SECONDS) instanceof IOException);

            System.clearProperty(ServerClient.SERVER_PROPERTY);
            assertTrue(failure("https://no-such-host.invalid/private/meb/api/released/index.php")
                    .get(10, TimeUnit.SECONDS) instanceof UnknownHostException);
        } finally {
            System.setProperty(ServerClient.SERVER_PROPERTY, server);
        }
    }

    /** The replies of one batch by key, delivered on the main looper. */
    private static Map<String, String> batch(List<ApiRequest> requests, int compressLevel) throws InterruptedException {
        Map<String, String> replies = new HashMap<>();
        ApiRequest.callMultipleRequest(API, requests, "para", compressLevel, new ApiRequestTask.Listener() {
            @Override
            public void onASKAsyncTaskFinishedResponseString(String key, String result) {
                replies.put(key, result);
            }

            @Override
            public void onASKAsyncTaskFinishedResponseStream(String key, InputStream stream) {
            }
        });
        for (int i = 0; i < 500 && replies.size() < requests.size(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return replies;
    }

    private static CompletableFuture<IOException> failure(String url) {
        CompletableFuture<IOException> result = new CompletableFuture<>();
        ServerClient.call(url, "Users", "isServerValid", new JSONObject(), 2000, false, false, new ServerClient.Callback() {
            @Override
            public void onResponse(String body) {
                result.complete(null);
            }

            @Override
            public void onFailure(IOException e) {
                result.complete(e);
            }
        });
        return result;
    }
}
