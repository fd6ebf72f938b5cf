package com.belroto.meb.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;
import com.belroto.meb.view.ZoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Issue 9: a book's detail, opened from the store search as a user does. */
@RunWith(StubServer.Runner.class)
public class BookDetailJobsTest {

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

    /** somchai logs in, searches the store for "Mira" and taps the book; the detail's first-visit guide is tapped away. */
    static AppStart openDetail(String title) {
        AppStart app = SearchJobsTest.searchStore("Mira");
        app.tap(title).waitFor(3000);
        SearchJobsTest.dismissGuide(app);
        return app;
    }

    @Test
    public void tappingASearchResultShowsTheBooksDetail() {
        app = openDetail("มังกรสีคราม");
        assertTrue(app.activity() instanceof MainActivity);
        assertNotNull(app.find("id/wishButton"));
        assertNotNull(app.screen(), app.find("Mira Castell"));
        assertNotNull(app.find("Lantern House"));
        assertNotNull(app.find("Book cover"));
    }

    @Test
    public void theWishButtonAddsAndRemovesTheBookAsTheServerAnswers() {
        app = openDetail("มังกรสีคราม");
        app.tap("id/wishButton").waitFor(2000);
        assertEquals("In wish list", ((TextView) app.find("id/wishButton")).getText().toString());
        app.tap("id/wishButton").waitFor(2000);
        assertEquals("Add to wish list", ((TextView) app.find("id/wishButton")).getText().toString());
    }

    @Test
    public void tappingTheCoverZoomsIt() {
        app = openDetail("มังกรสีคราม");
        app.tap("Book cover").waitFor(1000);
        assertTrue(app.screen(), app.activity() instanceof ZoomActivity);
        assertTrue(app.activity().getIntent().getStringExtra("image_url").contains("/1022/Thumbnail/original.gif"));
        assertNotNull(app.find("id/zoomableImage"));
    }
}
