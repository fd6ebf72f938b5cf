/*
 * Drives the app from launch through the username and password log-in against StubServer, which is
 * reset before each test, and checks that the main screen with its navigation and shelf opens; the
 * app is finished after the test if it was launched.
 */
package com.belroto.meb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StubServer.Runner.class)
public class LoginTest {

    private AppStart app;

    @After
    public void leaveTheApp() {
        if (app != null) {
            app.finishAll();
        }
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    @Test
    public void logInWithUsernameAndPasswordOpensTheMainScreen() throws Exception {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        // Polls every 100 ms for at most 400 rounds, about 40 seconds, because the log-in
        // completes asynchronously; the assert below reports the screen dump if the main activity
        // never appears.
        for (int i = 0; i < 400 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof MainActivity);
        assertNotNull(app.find("id/navView"));
        // Finds the shelf by its visible text rather than by an id.
        assertNotNull(app.find("My Shelf"));
    }
}
