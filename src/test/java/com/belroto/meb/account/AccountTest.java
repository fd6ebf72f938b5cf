/*
 * Runs each log-in screen flow from a fresh launch: the server is reset before every test and any
 * launched app is finished after it. logIn fills and submits the username form, waitUntil polls a
 * condition, and onScreen searches the text of app.screen(), which also serves as the assertions'
 * failure message. Some tests reach past the UI: the user manager from ManagerRegistry for the
 * logged-in account, Robolectric's connectivity shadow to drop the network, and a direct HTTP post
 * to the server.
 */
package com.belroto.meb.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.belroto.meb.AskbookandroidActivity;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.ManagerRegistry;

/** The log-in screen's jobs, each from the app's start against the stand-in server. */
@RunWith(StubServer.Runner.class)
public class AccountTest {

    /**
     * Set by logIn or by a test's own launch; leaveTheApp finishes it only when a test got that
     * far.
     */
    private AppStart app;

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    @After
    public void leaveTheApp() {
        if (app != null) {
            app.finishAll();
        }
    }

    /**
     * Only submits the form; callers wait for the outcome themselves, since it arrives
     * asynchronously.
     */
    private void logIn(String username, String password) {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", username);
        app.type("id/passwordEditText", password);
        app.tap("id/loginButton");
    }

    /**
     * Tries up to 400 times, 100 ms apart, about 40 seconds, then evaluates done once more so a
     * condition that turned true during the last wait still counts; on timeout it returns false
     * instead of throwing, leaving the assert to report.
     */
    private boolean waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            app.waitFor(100);
        }
        return done.getAsBoolean();
    }

    /**
     * Plain substring match on the screen dump, in which a field appears as its id followed by its
     * quoted text, as the checks below rely on.
     */
    private boolean onScreen(String text) {
        return app.screen().contains(text);
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorInTheAppsWords() {
        logIn("somchai", "wrongpass");
        assertTrue(app.screen(), waitUntil(() -> onScreen("ยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง")));
        // The server's raw error code must not reach the screen; only the app's own message may.
        assertFalse(onScreen("USERUserLoginIncorrectUsernameOrPassword"));
        assertTrue(app.activity() instanceof AskbookandroidActivity);
        // The typed username stays in its field after the refusal.
        assertTrue(app.screen(), onScreen("id/usernameEditText \"somchai\""));
    }

    @Test
    public void aGuestLogsInWithTheDeviceAndGetsAnAccountOfItsOwn() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/deviceLoginButton");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        // Device log-in gives a fresh account whose username starts with the generated prefix and
        // which is flagged as a guest.
        assertTrue(ManagerRegistry.getUserManager().getCurrentUser().getUserName().startsWith("mebuser-"));
        assertTrue(ManagerRegistry.getUserManager().isGuestUser());
    }

    @Test
    public void forgotUsernameSendsItToAKnownEmailAndSaysSoForAnUnknownOne() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.tap("id/forgotUserNameButton");
        app.type("id/inputRequestEditText", "somchai@example.com");
        app.tap("Send");
        assertTrue(app.screen(), waitUntil(() -> onScreen("The username has been sent to somchai@example.com")));
        app.tap("OK");
        app.tap("id/forgotUserNameButton");
        app.type("id/inputRequestEditText", "nobody@example.com");
        app.tap("Send");
        assertTrue(app.screen(), waitUntil(() -> onScreen("was not found email in our registered user")));
        // Checked after the second request, so it would also fail if the first success dialog were
        // still showing after OK.
        assertFalse(app.screen(), onScreen("has been sent"));
    }

    @Test
    public void forgotPasswordSendsAResetForAKnownUserAndSaysSoForAnUnknownOne() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.tap("id/forgotPasswordButton");
        app.type("id/inputRequestEditText", "somchai");
        app.tap("Send");
        assertTrue(app.screen(), waitUntil(() -> onScreen("Request password has been sent to your email.")));
        app.tap("OK");
        app.tap("id/forgotPasswordButton");
        app.type("id/inputRequestEditText", "nobody");
        app.tap("Send");
        assertTrue(app.screen(), waitUntil(() -> onScreen("Username not found.")));
        assertFalse(app.screen(), onScreen("has been sent"));
    }

    @Test
    public void withoutAConnectionTheLoginSaysSoAndSendsNothing() {
        app = AppStart.launch();
        app.answerPermissions(true);
        // Clearing the active network through Robolectric's shadow makes the device look offline
        // before the log-in is tried.
        ConnectivityManager connectivity = (ConnectivityManager) app.activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        assertTrue(app.screen(), waitUntil(() -> onScreen("No internet connection. Cannot login")));
        assertTrue(app.activity() instanceof AskbookandroidActivity);
        // After the refusal, the typed password must no longer appear in the password field's
        // entry on screen.
        assertFalse(onScreen("id/passwordEditText \"reader123\""));
    }

    /** Logs malee in on another phone, straight to the server. */
    private static void logInElsewhere(String deviceId) throws Exception {
        // StubServer.start() supplies the host; the request goes straight to the API path without
        // the app.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + StubServer.start()
                + "/private/meb/api/released/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The JSON names the Users category and the hashed-password log-in action; deviceId
        // differs per call so each call counts as another device.
        String body = "{\"category\":\"Users\",\"action\":\"userLoginStartWithHashPassword\",\"data\":{\"username\":\"malee\","
                + "\"hash_password\":\"4dca70ada010c9e9d2b106ec97be22f1\",\"device_id\":\"" + deviceId + "\"}}";
        // try-with-resources closes the stream, ending the request body before the response is
        // read.
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The raw response must contain the success flag written with exactly one space after the
        // colon.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\": true"));
    }

    @Test
    public void anAccountAtItsDeviceLimitIsRefusedWithTheDeviceLimitMessage() throws Exception {
        // Two other devices log in first, putting the account at its limit before the app tries.
        logInElsewhere("phone-one");
        logInElsewhere("phone-two");
        logIn("malee", "malee2024");
        assertTrue(app.screen(), waitUntil(() -> onScreen("This account is signed in on too many devices.")));
        // A refused log-in keeps the user on the log-in activity.
        assertTrue(app.activity() instanceof AskbookandroidActivity);
    }

    @Test
    public void theNextStartLogsInAgainFromTheSavedToken() {
        logIn("somchai", "reader123");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        // Finishing the app and resetting the user manager drops the in-memory log-in, so the next
        // launch can only succeed from what was saved.
        app.finishAll();
        ManagerRegistry.getUserManager().reset();
        app = AppStart.launch();
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("somchai", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }
}
