package com.belroto.meb.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Issue 8: the store search, from the Store tab's search icon as a user does. */
@RunWith(StubServer.Runner.class)
public class SearchJobsTest {

    static final String SEARCH_FIELD = "Search books, authors, publishers";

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

    /** somchai logs in, opens the Store tab's search page and searches for the keyword. */
    static AppStart searchStore(String keyword) {
        AppStart app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        for (int i = 0; i < 100 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        app.tap("id/navigation_store").waitFor(1500);
        app.tap("id/searchIcon").waitFor(1500);
        app.type(SEARCH_FIELD, keyword);
        app.enter(SEARCH_FIELD).waitFor(2500);
        return app;
    }

    @Test
    public void searchingAnAuthorShowsTheServersBooks() {
        app = searchStore("Mira");
        assertNotNull(app.screen(), app.find("มังกรสีคราม"));
        assertNotNull(app.find("ผู้เฝ้าตะเกียง เล่ม 3 (จบ)"));
    }
}
