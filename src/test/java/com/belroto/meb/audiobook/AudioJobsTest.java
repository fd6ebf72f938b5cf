package com.belroto.meb.audiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroto.meb.audiobook.ui.AudioBookActivity;
import com.belroto.meb.audiobook.ui.services.AudioBookService;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.BookRepository;
import unnamed.ManagerRegistry;

/** The audiobook player's jobs from the app's start: somchai opens เสียงกระซิบจากทะเล (book 1016, on his shelf). */
@RunWith(StubServer.Runner.class)
public class AudioJobsTest {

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

    /** Logs in as somchai, finds the audiobook through the store's search, taps its Open button and waits for the player. */
    private void openPlayer() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        for (int i = 0; i < 100 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        app.waitFor(3000);
        app.tap("id/navigation_store");
        app.waitFor(1000);
        app.tap("id/searchIcon");
        app.type("Search books, authors, publishers", "ลมหนาว");
        app.enter("Search books, authors, publishers");
        app.waitFor(3000);
        tapOpen();
    }

    /** Taps the Open button of the audiobook's row in the search results and waits for the player. */
    private void tapOpen() {
        ViewGroup row = (ViewGroup) app.find("เสียงกระซิบจากทะเล").getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView && "Open text".contentEquals(((TextView) child).getText())) {
                child.performClick();
            }
        }
        app.settle();
        for (int i = 0; i < 150 && !(app.activity() instanceof AudioBookActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof AudioBookActivity);
    }

    /** The background service's player, once the service has started. */
    private Player player() {
        for (int i = 0; i < 100 && AudioBookService.Companion.getPlayer() == null; i++) {
            app.waitFor(100);
        }
        assertNotNull(app.screen(), AudioBookService.Companion.getPlayer());
        return AudioBookService.Companion.getPlayer();
    }

    private String text(String target) {
        return ((TextView) app.find(target)).getText().toString();
    }

    @Test
    public void listeningResumesAtTheSavedPlaceAndTheControlsWork() {
        openPlayer();
        Player player = player();
        // the server holds chapter 2 at second 1 for somchai
        app.tap("id/exo_pause");
        assertFalse(player.getPlayWhenReady());
        assertEquals(1, player.getCurrentWindowIndex());
        assertEquals(app.screen(), "Chapter 2 of 3", text("id/tv_current_chapter"));

        app.tap("id/topLeftButton");
        app.waitFor(300);
        app.tap("1.5x");
        app.waitFor(500);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0.001f);
        assertEquals("1.5x", text("id/topLeftButtonTextView"));

        app.tap("id/topRightButton");
        app.waitFor(300);
        app.tap("15 minutes");
        app.waitFor(1200);
        assertTrue(app.screen(), text("id/topRightButtonTextView").startsWith("14:"));

        app.tap("id/chapterContainer");
        app.waitFor(300);
        app.tap("บทที่ 3 ประภาคาร");
        File chapter3 = new File(BookRepository.BookPaths.buildChapterFilePath("somchai", 1016, 3, "mp3meb", 1));
        for (int i = 0; i < 50 && !chapter3.exists(); i++) {
            app.waitFor(100);
        }
        assertTrue(chapter3.getPath(), chapter3.exists());
        assertEquals(2, player.getCurrentWindowIndex());
        assertEquals("Chapter 3 of 3", text("id/tv_current_chapter"));
    }

    /** Calls the server's API as another of the user's devices would; returns its data. */
    private JSONObject api(String category, String action, JSONObject data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + StubServer.start()
                + "/private/meb/api/released/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(new JSONObject().put("category", category).put("action", action).put("data", data)
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = c.getInputStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    @Test
    public void leavingThePlayerSendsTheListeningPlaceToTheServer() throws Exception {
        openPlayer();
        Player player = player();
        app.tap("id/chapterContainer");
        app.waitFor(300);
        app.tap("บทที่ 3 ประภาคาร");
        for (int i = 0; i < 50 && (player.getCurrentWindowIndex() != 2 || player.getCurrentPosition() < 1000); i++) {
            app.waitFor(100);
        }
        String token = ManagerRegistry.getUserManager2().getCurrentUser().token;
        app.back();
        app.waitFor(2000);
        JSONObject opened = api("MyBook", "userOpenBook", new JSONObject().put("token", token).put("book_id", 1016));
        assertEquals(opened.toString(), 3, opened.getInt("current_chapter_audio"));
        assertTrue(opened.toString(), opened.getInt("current_sec_audio") >= 1);
    }

    @Test
    public void aBookmarkAddedAtTheListeningPlaceStaysAfterThePlayerIsReopened() {
        openPlayer();
        player();
        app.tap("id/exo_pause");
        app.tap("id/toolbarActionButton");
        app.waitFor(500);
        app.tap("Bookmarkthispage");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("บทที่ 2 เวลา"));
        app.back();
        app.back();
        app.waitFor(1000);
        tapOpen();
        player();
        app.tap("id/toolbarActionButton");
        app.waitFor(500);
        assertTrue(app.screen(), app.screen().contains("บทที่ 2 เวลา"));
    }
}
