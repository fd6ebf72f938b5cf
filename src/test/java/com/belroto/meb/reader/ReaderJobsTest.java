package com.belroto.meb.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belroto.meb.audiobook.ui.AudioBookActivity;
import com.belroto.meb.epub.EpubReaderActivity;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.reader.pdf.view.PdfReaderActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import unnamed.ManagerRegistry;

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
import org.robolectric.Shadows;

/** The readers' jobs from the app's start: log in as somchai, find an owned book in the store's search, open it. */
@RunWith(StubServer.Runner.class)
public class ReaderJobsTest {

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
     * Logs in as somchai, waits for the shelf's sync, searches the store and taps the Open button of the
     * row titled title (the only Open button when title is null).
     */
    private void openFromSearch(String query, String title) {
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
        app.type("Search books, authors, publishers", query);
        app.enter("Search books, authors, publishers");
        app.waitFor(3000);
        if (title == null) {
            app.tap("Open text");
            return;
        }
        ViewGroup row = (ViewGroup) app.find(title).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView && "Open text".contentEquals(((TextView) child).getText())) {
                child.performClick();
            }
        }
        app.settle();
    }

    private Activity waitForReader(Class<? extends Activity> reader) {
        for (int i = 0; i < 150 && !reader.isInstance(app.activity()); i++) {
            app.waitFor(100);
        }
        return app.activity();
    }

    @Test
    public void openingAnOwnedPdfDownloadsItsPacksAndShowsThePdfReader() {
        openFromSearch("ปอนด์", null);
        Activity reader = waitForReader(PdfReaderActivity.class);
        assertTrue(app.screen(), reader instanceof PdfReaderActivity);
        assertEquals("8", ((TextView) app.find("id/readerTotalPageTextView")).getText().toString());
    }

    @Test
    public void openingAnOwnedAudiobookShowsThePlayerOnItsChapters() {
        openFromSearch("ลมหนาว", "เสียงกระซิบจากทะเล");
        Activity player = waitForReader(AudioBookActivity.class);
        assertTrue(app.screen(), player instanceof AudioBookActivity);
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().contains("บทที่"));
    }

    @Test
    public void openingAnOwnedEpubShowsItsChapterDecrypted() {
        openFromSearch("ปลายฟ้า", "เที่ยวเหนือหน้าฝน");
        Activity reader = waitForReader(EpubReaderActivity.class);
        assertTrue(app.screen(), reader instanceof EpubReaderActivity);
        app.waitFor(2000);
        WebView chapter = (WebView) app.find("id/epubWebView_1");
        String shown = Shadows.shadowOf(chapter).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("This is a short chapter written for testing the reader."));
    }

    /** What the stand-in server answers to one call of the app's API, with somchai's session token. */
    private JSONObject api(String category, String action, JSONObject data) throws Exception {
        data.put("token", ManagerRegistry.getUserManager().getUserToken());
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + StubServer.start()
                + "/private/meb/api/released/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(new JSONObject().put("category", category).put("action", action).put("data", data)
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = c.getInputStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void leavingThePdfReaderSavesTheShownPageOnTheServer() throws Exception {
        openFromSearch("ลมหนาว", "ดาวเหนือกลางใจ");
        waitForReader(PdfReaderActivity.class);
        int shown = Integer.parseInt(((TextView) app.find("id/readerCurentPageTextView")).getText().toString());
        api("MyBook", "userSetCurrentReadingPage", new JSONObject().put("book_id", 1001).put("current_page_pdf", 5));
        for (int i = 0; i < 3 && app.activity() instanceof PdfReaderActivity; i++) {
            app.back();
        }
        app.waitFor(2000);
        JSONObject opened = api("MyBook", "userOpenBook", new JSONObject().put("book_id", 1001));
        assertEquals(shown, opened.getJSONObject("data").getInt("current_page_pdf"));
    }
}
