package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belroto.meb.testing.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.net.UnknownHostException;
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
    public void compressedBatchReplyIsDecompressedOnlyWhenAsked() throws Exception {
        JSONObject item = new JSONObject()
                .put("request_name", "ask")
                .put("request_input_api", "Users")
                .put("request_input_method", "askUsername")
                .put("request_input_data", new JSONObject().put("email", "nobody@example.com"));
        JSONObject batch = new JSONObject()
                .put("request_mode", "para")
                .put("output_compress_level", 1)
                .put("request_count", 1)
                .put("request_list", new JSONArray().put(item));

        JSONObject reply = new JSONObject(call("Wrapper", "callMultipleRequest", batch, true).get(10, TimeUnit.SECONDS));
        JSONObject output = reply.getJSONArray("request_list").getJSONObject(0);
        assertEquals("ask", output.getString("request_name"));
        assertEquals("USERAskUsernameNotFoundEmail",
                output.getJSONObject("request_output_data").getJSONObject("status").getString("message"));

        String raw = call("Wrapper", "callMultipleRequest", batch, false).get(10, TimeUnit.SECONDS);
        assertTrue(raw, !raw.trim().startsWith("{"));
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

    private static CompletableFuture<String> call(String category, String action, JSONObject data, boolean decompress) {
        CompletableFuture<String> result = new CompletableFuture<>();
        ServerClient.call(API, category, action, data, 4000, false, false, decompress, new ServerClient.Callback() {
            @Override
            public void onResponse(String body) {
                result.complete(body);
            }

            @Override
            public void onFailure(IOException e) {
                result.completeExceptionally(e);
            }
        });
        return result;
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
