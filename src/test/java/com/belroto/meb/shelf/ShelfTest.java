/*
 * Tests of the Shelf tab against a stub server that is reset before each test: each test logs in
 * as somchai through AppStart, drives the screens by taps on texts and ids, then checks what shows
 * or what the server holds. The api helper posts a category, action and data JSON to the stub
 * server, as another of the user's devices would, so a test can read or change the server's shelf
 * and collections behind the app's back. Loops of 100 ms waits stand in for the user's patience.
 * After a local change, waitForShelfSync and then a posted ForceSyncEvent have a fresh sync carry
 * the change to the server.
 */
package com.belroto.meb.shelf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belroto.meb.R;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2;

import unnamed.BusExtKt;
import unnamed.ForceSyncEvent;
import unnamed.JsonUtil;
import unnamed.ManagerRegistry;
import unnamed.MyBookManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StubServer.Runner.class)
public class ShelfTest {

    private AppStart app;

    @Before
    public void resetServer() {
        // Tests here add collections, get books and restore them, so each test starts from the
        // server's reset data rather than what the last one left.
        StubServer.reset();
    }

    @After
    public void leaveTheApp() {
        // app stays null when logIn throws before its assignment; the guard keeps teardown from
        // covering that failure with a NullPointerException.
        if (app != null) {
            app.finishAll();
        }
    }

    /** Logs in as somchai and waits for the main screen. */
    private void logIn() {
        app = AppStart.logIn("somchai", "reader123");
        assertTrue(app.screen(), app.activity() instanceof MainActivity);
    }

    /** The view with this text once it shows, or null after about twenty seconds. */
    private View waitForText(String text) {
        // 400 tries with a 100 ms wait after each miss; find throws IllegalStateException until
        // the text shows, so the first hit returns at once.
        for (int i = 0; i < 400; i++) {
            try {
                return app.find(text);
            } catch (IllegalStateException notYet) {
                app.waitFor(100);
            }
        }
        return null;
    }

    /** Calls the server's API as another of the user's devices would; returns its reply. */
    private JSONObject api(String category, String action, JSONObject data) throws Exception {
        // This helper adds no token: callers put the user's token into data themselves.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + StubServer.start()
                + "/private/meb/api/released/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body wraps the caller's data as {"category", "action", "data"}, sent as UTF-8.
        try (OutputStream os = c.getOutputStream()) {
            os.write(new JSONObject().put("category", category).put("action", action).put("data", data)
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = c.getInputStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Opens a page of the Shelf tab by a tap on its tab. */
    private void openShelfPage(String title) {
        app.tap(title);
        // The cast needs the found view to be the tab itself; its selected state confirms the tap
        // switched the page.
        assertTrue(app.screen(), ((TabLayout.TabView) app.find(title)).getTab().isSelected());
    }

    /** Scrolls, as the user does, to the end of the list that shows this text. */
    private void scrollToEndOfListShowing(String text) {
        View row = app.find(text);
        // Climbs from the text's view to its nearest RecyclerView ancestor; the text must lie
        // inside one, or the climb reaches a parent that is no View and the cast fails.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        // Jumps to the last item rather than swiping; the 200 ms wait lets the list lay out and
        // bind those rows before the caller looks for them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.waitFor(200);
    }

    @Test
    public void theShelfListsTheUsersBooksAfterLogIn() {
        logIn();
        assertNotNull(app.screen(), waitForText("Small Shop, Big Plan"));
        // the grid's second row lies below the fold, under the search row: swiped up, as the user does
        for (int i = 0; i < 400 && !app.shows("Living Weekly ฉบับ 1/2024"); i++) {
            app.scroll("id/recyclerView");
            app.waitFor(100);
        }
        assertNotNull(app.screen(), waitForText("Living Weekly ฉบับ 1/2024"));
    }

    @Test
    public void theToolbarMenuShowsTheShelfAsAList() {
        logIn();
        waitForText("Small Shop, Big Plan");
        // The first-run guide covers the shelf, so it is tapped away before the toolbar's menu can
        // be reached.
        app.tap("id/overlayGuide");
        app.tap("Menu");
        app.tap("View");
        app.tap("List");
        assertNotNull(app.screen(), waitForText("Paper Crane Publishing"));
        app.tap("Menu");
        app.tap("View");
        app.tap("Large covers");
        // A fixed wait lets the grid lay out again and its covers load before their sizes are
        // read.
        app.waitFor(1500);
        View title = waitForText("Small Shop, Big Plan");
        ImageView cover = ((View) title.getParent()).findViewById(R.id.coverImage);
        assertNotNull(app.screen(), cover.getDrawable());
        assertTrue(app.screen(), cover.getWidth() > 0 && cover.getHeight() > 0);
        // The title's top at or below the cover's bottom shows the large-cover layout stacks each
        // title under its cover.
        assertTrue(app.screen(), title.getTop() >= cover.getBottom());
    }

    @Test
    public void collectionsListTheUsersCollections() {
        logIn();
        waitForText("Small Shop, Big Plan");
        app.tap("id/overlayGuide");
        openShelfPage("Collections");
        assertNotNull(app.screen(), waitForText("All books"));
        scrollToEndOfListShowing("All books");
        assertNotNull(app.screen(), waitForText("Fantasy"));
    }

    @Test
    public void aNewCollectionShowsInTheListAndReachesTheServer() throws Exception {
        logIn();
        waitForText("Small Shop, Big Plan");
        app.tap("id/overlayGuide");
        openShelfPage("Collections");
        app.tap("New collection");
        app.type("Collection name", "Weekend reads");
        app.tap("Save");
        app.waitFor(1000);
        scrollToEndOfListShowing("All books");
        assertNotNull(app.screen(), waitForText("Weekend reads"));
        // Waiting for the running sync first means the forced sync below starts fresh and sees the
        // new collection.
        app.waitForShelfSync();
        // The next sync takes it to the server.
        BusExtKt.postBus(new ForceSyncEvent());
        boolean onServer = false;
        for (int i = 0; i < 400 && !onServer; i++) {
            app.waitFor(100);
            // The whole reply's text is searched, so the name anywhere in it counts, whatever the
            // collection's other fields hold.
            onServer = api("Collection", "userSyncMyCollections2", new JSONObject()
                    .put("token", ManagerRegistry.getUserManager().getUserToken())).toString().contains("Weekend reads");
        }
        assertTrue(onServer);
    }

    @Test
    public void aSyncBringsABookGotOnTheServer() throws Exception {
        logIn();
        waitForText("Small Shop, Big Plan");
        String token = ManagerRegistry.getUserManager().getUserToken();
        // The book is got on the server directly, so the app learns of it only through a sync.
        JSONObject got = api("Store", "requestFreeBookViaWeb", new JSONObject().put("token", token).put("book_id", 1018));
        assertTrue(got.toString(), got.getJSONObject("status").getBoolean("success"));
        // What the web checkout and Settings' "Sync My Shelf" post to have the shelf synced again.
        BusExtKt.postBus(new ForceSyncEvent());
        // The title can show only once the forced sync has brought the new book to the shelf.
        assertNotNull(app.screen(), waitForText("นิทานก่อนนอน"));
    }

    @Test
    public void aSyncReplyWhoseExpiryDatesWereChangedFailsItsVerifyCode() throws Exception {
        logIn();
        waitForText("Small Shop, Big Plan");
        MyBookManager books = (MyBookManager) ManagerRegistry.getMyBookManager();
        JSONObject reply = api("MyBook", "syncMyBooksIncremental2",
                new JSONObject().put("token", ManagerRegistry.getUserManager().getUserToken()).put("version", 0));
        JSONObject data = reply.getJSONObject("data");
        // The untouched reply must pass first, so the failure below comes from the changed dates
        // alone.
        assertTrue(books.verifySyncData(JsonUtil.fromJson(data.toString(), SyncMyBooksIncremental2.Data.class)));
        JSONArray shelf = data.getJSONArray("books_in_shelf");
        for (int i = 0; i < shelf.length(); i++) {
            // Only rows with a borrow expiry get the new date; rows whose field is null keep it
            // null.
            if (!shelf.getJSONObject(i).isNull("borrow_expired_date")) {
                shelf.getJSONObject(i).put("borrow_expired_date", "2099-12-31 00:00:00");
            }
        }
        assertFalse(books.verifySyncData(JsonUtil.fromJson(data.toString(), SyncMyBooksIncremental2.Data.class)));
    }

    /** Whether the server's shelf for the logged-in user holds the book (a full sync reply's books_in_shelf). */
    private boolean serverShelfHolds(int bookId) throws Exception {
        JSONArray shelf = api("MyBook", "syncMyBooksIncremental2", new JSONObject()
                .put("token", ManagerRegistry.getUserManager().getUserToken()).put("version", 0))
                .getJSONObject("data").getJSONArray("books_in_shelf");
        for (int i = 0; i < shelf.length(); i++) {
            if (shelf.getJSONObject(i).getInt("book_id") == bookId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void restoreAllInMyCloudPutsItsBooksBackOnTheShelf() throws Exception {
        logIn();
        waitForText("Small Shop, Big Plan");
        app.tap("id/overlayGuide");
        openShelfPage("My Cloud");
        assertNotNull(app.screen(), waitForText("คดีปริศนาบ้านริมน้ำ"));
        // Book 1005 starts in My Cloud, not on the server's shelf, so a later true can come only
        // from the restore.
        assertFalse(serverShelfHolds(1005));
        app.tap("Menu");
        app.tap("Restore all books");
        // The menu entry opens a confirmation whose button is "Restore All".
        app.tap("Restore All");
        // The server is polled, not the screen, so the check passes only once the restore has
        // reached it.
        for (int i = 0; i < 400 && !serverShelfHolds(1005); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), serverShelfHolds(1005));
    }
}
