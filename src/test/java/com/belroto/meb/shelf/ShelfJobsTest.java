package com.belroto.meb.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belroto.meb.collection.ViewMyCollectionActivity;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AlterType;
import unnamed.BookCollection;
import unnamed.BusExtKt;
import unnamed.CollectionManager;
import unnamed.ForceSyncEvent;
import unnamed.GlobalVariables;
import unnamed.ManagerRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** My Shelf's jobs tried in rounds 3 and 4: downloads, managing a book, sorts, My Cloud, the legacy collections. */
@RunWith(StubServer.Runner.class)
public class ShelfJobsTest {

    /** The last book cell of somchai's grid, whose views on screen `tap id/...` reaches first: แก๊งป่วนซอย 7, a free PDF. */
    private static final int LAST_CELL_BOOK = 1008;

    /** somchai's one book in My Cloud (book 1005, 99 baht). */
    private static final int CLOUD_BOOK = 1005;
    private static final String CLOUD_BOOK_TITLE = "คดีปริศนาบ้านริมน้ำ";

    /** somchai's book with a second edition in another format (book 1021, EPUB, also a PDF). */
    private static final int ALTER_BOOK = 1021;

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

    /** Logs in as somchai (the log-in waits for its syncs), waits for the shelf's books, closes the first-run guide. */
    private void logInToTheShelf() {
        app = AppStart.logIn("somchai", "reader123");
        assertTrue(app.screen(), app.activity() instanceof MainActivity);
        assertNotNull(app.screen(), scrollShelfTo("แก๊งป่วนซอย 7"));
        app.tap("id/overlayGuide");
    }

    /**
     * The shelf's book cell with this title once it shows: the grid's first row fills the page under the
     * search row, so the list is swiped up, as the user does, until the cell comes into it.
     */
    private View scrollShelfTo(String title) {
        for (int i = 0; i < 400 && !app.shows(title); i++) {
            if (app.shows("id/recyclerView")) {
                app.scroll("id/recyclerView");
            }
            app.waitFor(100);
        }
        return waitForText(title);
    }

    /** The view with this text once it shows, or null after about forty seconds. */
    private View waitForText(String text) {
        for (int i = 0; i < 400; i++) {
            try {
                return app.find(text);
            } catch (IllegalStateException notYet) {
                app.waitFor(100);
            }
        }
        return null;
    }

    private boolean bookFilesOnDevice(int bookId) {
        return ManagerRegistry.getMyBookManager().getBookAt(bookId).isHasFile();
    }

    /** Calls the server's API as another of the user's devices would; returns its reply. */
    private JSONObject api(String category, String action, JSONObject data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + StubServer.start()
                + "/private/meb/api/released/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        data.put("token", ManagerRegistry.getUserManager().getUserToken());
        try (OutputStream os = c.getOutputStream()) {
            os.write(new JSONObject().put("category", category).put("action", action).put("data", data)
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = c.getInputStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Whether the server's shelf for the user holds the book (a full sync's books_in_shelf). */
    private boolean serverShelfHolds(int bookId) throws Exception {
        JSONArray shelf = api("MyBook", "syncMyBooksIncremental2", new JSONObject().put("version", 0))
                .getJSONObject("data").getJSONArray("books_in_shelf");
        for (int i = 0; i < shelf.length(); i++) {
            if (shelf.getJSONObject(i).getInt("book_id") == bookId) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user's My Cloud on the server holds the book. */
    private boolean serverCloudHolds(int bookId) throws Exception {
        JSONObject reply = api("MyBook", "userSearchMyCloud", new JSONObject());
        JSONArray titles = reply.optJSONObject("data") == null ? new JSONArray() : reply.getJSONObject("data").getJSONArray("title_list");
        for (int i = 0; i < titles.length(); i++) {
            JSONArray books = titles.getJSONObject(i).getJSONArray("book_list");
            for (int k = 0; k < books.length(); k++) {
                if (books.getJSONObject(k).getInt("book_id") == bookId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the My Cloud page by a tap on its tab and waits for its book. */
    private void openMyCloud() {
        app.tap("My Cloud");
        assertNotNull(app.screen(), waitForText(CLOUD_BOOK_TITLE));
    }

    /** The title of the first book cell of the shelf's grid. */
    private String firstTitleOnShelf() {
        ViewGroup first = (ViewGroup) ((RecyclerView) app.find("id/recyclerView")).getChildAt(0);
        for (int i = 0; i < first.getChildCount(); i++) {
            if (first.getChildAt(i) instanceof TextView && first.getChildAt(i).isShown()) {
                return ((TextView) first.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aFreeBookGotFromTheSearchResultsShowsOnMyShelfWithoutARefresh() {
        app = AppStart.logIn("malee", "malee2024");
        assertNotNull(app.screen(), waitForText("แก๊งป่วนซอย 7"));
        app.tap("id/overlayGuide");
        app.tap("id/navigation_store");
        app.tap("id/searchIcon");
        app.type("Search books, authors, publishers", "นิทาน");
        app.enter("Search books, authors, publishers");
        assertNotNull(app.screen(), waitForText("นิทานก่อนนอน"));
        // the result's button lies under the list's fold (its list doesn't scroll a tapped view into sight)
        app.scroll("id/recyclerView");
        app.tap("Free");
        assertNotNull(app.screen(), waitForText("Your books have been added."));
        app.tap("id/navigation_my_shelf");
        assertNotNull(app.screen(), waitForText("นิทานก่อนนอน"));
    }

    @Test
    public void sortingByTitleReordersTheShelf() {
        logInToTheShelf();
        assertEquals("ตัวเลขสำหรับทุกคน", firstTitleOnShelf());
        app.tap("Menu");
        app.tap("Sort");
        app.tap("Title");
        for (int i = 0; i < 100 && !"Living Weekly ฉบับ 1/2024".equals(firstTitleOnShelf()); i++) {
            app.waitFor(100);
        }
        assertEquals(app.screen(), "Living Weekly ฉบับ 1/2024", firstTitleOnShelf());
    }

    @Test
    public void theDownloadButtonFetchesTheBooksFilesAndItsMenuThenOffersToDeleteThem() {
        logInToTheShelf();
        assertFalse(bookFilesOnDevice(LAST_CELL_BOOK));
        // its button is below the screen's fold: the list is swiped up to its end
        RecyclerView shelf = (RecyclerView) app.find("id/recyclerView");
        for (int i = 0; i < 20 && shelf.canScrollVertically(1); i++) {
            app.scroll("id/recyclerView");
        }
        app.tap("id/downloadButton");
        for (int i = 0; i < 400 && !bookFilesOnDevice(LAST_CELL_BOOK); i++) {
            app.waitFor(100);
        }
        assertTrue(bookFilesOnDevice(LAST_CELL_BOOK));
        app.tap("id/menuButtonIcon");
        // the menu's entry names the downloaded file's size: "Delete downloaded file (1.23 MB)"
        for (int i = 0; i < 400 && !app.screen().contains("\"Delete downloaded file ("); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.screen().matches("(?s).*\"Delete downloaded file \\([0-9.]+ MB\\)\".*"));
    }

    @Test
    public void movingABookToTheCloudReachesTheServer() throws Exception {
        logInToTheShelf();
        assertTrue(serverShelfHolds(LAST_CELL_BOOK));
        app.tap("id/menuButtonIcon");
        app.tap("Move to My Cloud");
        app.tap("ย้ายไปที่คลาวด์");
        for (int i = 0; i < 400 && serverShelfHolds(LAST_CELL_BOOK); i++) {
            app.waitFor(100);
        }
        assertFalse(app.screen(), serverShelfHolds(LAST_CELL_BOOK));
        assertTrue(serverCloudHolds(LAST_CELL_BOOK));
    }

    @Test
    public void aBookInMyCloudGoesBackToTheShelf() throws Exception {
        logInToTheShelf();
        openMyCloud();
        app.tap("Restore to My Shelf");
        for (int i = 0; i < 400 && !serverShelfHolds(CLOUD_BOOK); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), serverShelfHolds(CLOUD_BOOK));
    }

    @Test
    public void aBoughtBookLeavesMyCloudForTheArchiveOnlyAfterTheWarning() throws Exception {
        logInToTheShelf();
        openMyCloud();
        app.tap("Remove from My Cloud");
        assertTrue(serverCloudHolds(CLOUD_BOOK));
        app.tap("Delete Forever");
        for (int i = 0; i < 400 && serverCloudHolds(CLOUD_BOOK); i++) {
            app.waitFor(100);
        }
        assertFalse(app.screen(), serverCloudHolds(CLOUD_BOOK));
    }

    @Test
    public void searchingMyCloudShowsOnlyTheBooksThatMatch() {
        logInToTheShelf();
        openMyCloud();
        app.type("Search", "Weekend");
        app.enter("Search");
        for (int i = 0; i < 400 && app.screen().contains(CLOUD_BOOK_TITLE); i++) {
            app.waitFor(100);
        }
        assertFalse(app.screen(), app.screen().contains(CLOUD_BOOK_TITLE));
        ((EditText) app.find("Weekend")).selectAll();
        app.type("Weekend", "ริมน้ำ");
        app.enter("ริมน้ำ");
        assertNotNull(app.screen(), waitForText(CLOUD_BOOK_TITLE));
    }

    /** How many cells the shelf's grid lists once a search's redraw brings it to n (about ten seconds). */
    private int shelfCells(int n) {
        RecyclerView shelf = (RecyclerView) app.find("id/recyclerView");
        for (int i = 0; i < 100 && shelf.getAdapter().getItemCount() != n; i++) {
            app.waitFor(100);
        }
        return shelf.getAdapter().getItemCount();
    }

    @Test
    public void searchingMyShelfShowsOnlyTheBooksThatMatch() {
        logInToTheShelf();
        int all = ((RecyclerView) app.find("id/recyclerView")).getAdapter().getItemCount();
        app.type("id/shelfSearchField", "Weekly");
        app.tap("id/shelfSearchApplyButton");
        assertEquals(app.screen(), 1, shelfCells(1));
        assertNotNull(app.screen(), waitForText("Living Weekly ฉบับ 1/2024"));
        ((EditText) app.find("id/shelfSearchField")).selectAll();
        app.type("id/shelfSearchField", "");
        app.tap("id/shelfSearchApplyButton");
        assertEquals(app.screen(), all, shelfCells(all));
    }

    @Test
    public void aListRowsDownloadButtonFetchesTheBooksFiles() {
        logInToTheShelf();
        app.tap("Menu");
        app.tap("View");
        app.tap("List");
        assertNotNull(app.screen(), waitForText("Paper Crane Publishing"));
        assertFalse(anyBookFilesOnDevice());
        app.tap("id/downloadButton");
        for (int i = 0; i < 400 && !anyBookFilesOnDevice(); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), anyBookFilesOnDevice());
    }

    @Test
    public void aSortedShelfsBookMenuSwitchesTheBooksEdition() {
        logInToTheShelf();
        app.tap("Menu");
        app.tap("Sort");
        app.tap("Author");
        app.waitForShelfSync();
        assertNotNull(app.screen(), scrollShelfTo("ฝนตกที่สุขุมวิท"));
        // The last cell now: ฝนตกที่สุขุมวิท, an EPUB also sold as a PDF; its menu is its own, not that of
        // the book at its place before the sort.
        assertEquals(AlterType.NONE.getValue(), ManagerRegistry.getMyBookManager().getBookAt(ALTER_BOOK).isUsingAlter());
        app.tap("id/menuButtonIcon");
        app.tap("Download again as PDF");
        for (int i = 0; i < 400 && !bookFilesOnDevice(ALTER_BOOK); i++) {
            app.waitFor(100);
        }
        assertEquals(AlterType.ALTER.getValue(), ManagerRegistry.getMyBookManager().getBookAt(ALTER_BOOK).isUsingAlter());
        assertTrue(app.screen(), bookFilesOnDevice(ALTER_BOOK));
    }

    @Test
    public void theLegacyCollectionScreenShowsAndRenamesTheSameCollections() {
        logInToTheShelf();
        app.activity().startActivity(new Intent(app.activity(), ViewMyCollectionActivity.class));
        app.waitFor(1000);
        assertTrue(app.screen(), app.activity() instanceof ViewMyCollectionActivity);
        assertNotNull(app.screen(), waitForText("อ่านก่อนนอน"));
        assertNotNull(app.screen(), waitForText("Fantasy"));
        // Edit, then Rename on the last collection row (Fantasy), in the screen's language
        boolean thai = GlobalVariables.getDisplayModeValue() == 0;
        app.tap(thai ? "แก้ไข" : "Edit");
        app.tap(thai ? "เปลี่ยนชื่อ" : "Rename");
        app.type("Fantasy", "Epic fantasy");
        app.tap(thai ? "ตกลง" : "OK");
        assertNotNull(app.screen(), waitForText("Epic fantasy"));
        boolean renamed = false;
        for (BookCollection collection : CollectionManager.getInstance().getCollections()) {
            renamed |= "Epic fantasy".equals(collection.getName());
        }
        assertTrue("the shelf's collections hold the new name", renamed);
    }

    /** The place in its list of the book cell that shows this title. */
    private int cellPosition(String title) {
        View cell = app.find(title);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        return ((RecyclerView) cell.getParent()).getChildAdapterPosition(cell);
    }

    /** A collection's page (อ่านก่อนนอน: books 1001 and 1016) sorts its books from its bar's menu, as My Shelf does. */
    @Test
    public void aCollectionPagesSortMenuReordersItsBooks() {
        logInToTheShelf();
        app.tap("Collections");
        View row = waitForText("All books");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row).scrollToPosition(((RecyclerView) row).getAdapter().getItemCount() - 1);
        app.waitFor(200);
        app.tap("อ่านก่อนนอน");
        assertNotNull(app.screen(), waitForText("ดาวเหนือกลางใจ"));
        assertTrue(app.screen(), cellPosition("เสียงกระซิบจากทะเล") < cellPosition("ดาวเหนือกลางใจ"));
        app.tap("id/toolbarActionButton");
        app.tap("Sort");
        app.tap("Title");
        for (int i = 0; i < 100 && cellPosition("ดาวเหนือกลางใจ") > cellPosition("เสียงกระซิบจากทะเล"); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), cellPosition("ดาวเหนือกลางใจ") < cellPosition("เสียงกระซิบจากทะเล"));
    }

    @Test
    public void aCollectionRenamedInEditModeReachesTheServer() throws Exception {
        logInToTheShelf();
        app.tap("Collections");
        assertNotNull(app.screen(), waitForText("New collection"));
        app.tap("Edit");
        // in edit mode a collection's tap opens its name, the cursor before it; Fantasy is the last row
        RecyclerView list = (RecyclerView) ((ViewGroup) app.find("New collection").getParent().getParent()).getChildAt(1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(app.screen(), waitForText("Fantasy"));
        String count = rowCount("Fantasy");
        assertFalse(app.screen(), count.equals("Books: 0"));
        app.tap("Fantasy");
        app.type("Fantasy", "Epic ");
        app.tap("Save");
        assertNotNull(app.screen(), waitForText("Epic Fantasy"));
        assertEquals("the renamed row keeps its count", count, rowCount("Epic Fantasy"));
        app.waitForShelfSync();
        // What Settings' "Sync My Shelf" posts: the next sync takes the change to the server.
        BusExtKt.postBus(new ForceSyncEvent());
        for (int i = 0; i < 400 && !serverCollections().contains("Epic Fantasy"); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), serverCollections().contains("Epic Fantasy"));
        assertFalse(serverCollections().contains("Fantasy"));
    }

    /** The book count under a row of the Collections page. */
    private String rowCount(String title) {
        View row = (View) app.find(title).getParent();
        return ((TextView) row.findViewById(com.belroto.meb.R.id.collectionCount)).getText().toString();
    }

    @Test
    public void aBookMovedToAnExistingCollectionIsOnItsPageAndOnTheServer() throws Exception {
        logInToTheShelf();
        openCollection("อ่านก่อนนอน", "ดาวเหนือกลางใจ");
        // edit mode: both of the collection's books (ดาวเหนือกลางใจ is book 1001)
        app.tap("Edit");
        app.tap("Select all");
        app.tap("Manage");
        app.tap("Move to a collection");
        app.tap("Fantasy");
        app.back();
        openCollection("Fantasy", "ดาวเหนือกลางใจ");
        app.waitForShelfSync();
        // What Settings' "Sync My Shelf" posts: the next sync takes the change to the server.
        BusExtKt.postBus(new ForceSyncEvent());
        for (int i = 0; i < 400 && !serverCollectionBooks("Fantasy").contains("1001"); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), serverCollectionBooks("Fantasy").contains("1001"));
        assertFalse(serverCollectionBooks("อ่านก่อนนอน").contains("1001"));
    }

    /** A collection's books set from a list of a book and then a series pack keep the book beside the pack's. */
    @Test
    public void aCollectionSetFromABookAndAPackKeepsEveryBook() {
        unnamed.BookPack pack = new unnamed.BookPack(7, 0, "Series", 0, null, 0, null, null);
        pack.addBook(new unnamed.Book(1002));
        BookCollection collection = new BookCollection();
        collection.setBooks(java.util.Arrays.asList(new unnamed.Book(1001), pack));
        assertTrue(collection.getBookMap().containsKey(1001));
        assertTrue(collection.getBookMap().containsKey(1002));
    }

    /** A copy of a collection, as a renumbering writes back, keeps its position and type. */
    @Test
    public void aCollectionsCopyKeepsItsPositionAndType() {
        BookCollection collection = new BookCollection();
        collection.setIndex(3);
        collection.setType(-2);
        BookCollection copy = collection.copy();
        assertEquals(3, copy.getIndex());
        assertEquals(-2, copy.getType());
    }

    /**
     * Opens a collection's page from the Collections page, the list scrolled to its end as a swipe brings it, and waits
     * for one of its books.
     */
    private void openCollection(String name, String book) {
        app.tap("Collections");
        assertNotNull(app.screen(), waitForText("New collection"));
        RecyclerView list = (RecyclerView) ((ViewGroup) app.find("New collection").getParent().getParent()).getChildAt(1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(app.screen(), waitForText(name));
        // A tap while a sync refreshes the list may not reach its row: tap again.
        for (int i = 0; i < 400 && !app.shows(book); i++) {
            if (i % 50 == 0 && app.shows(name)) {
                app.tap(name);
            }
            app.waitFor(100);
        }
        assertNotNull(app.screen(), waitForText(book));
    }

    /** The book ids of the user's collection on the server. */
    private String serverCollectionBooks(String name) throws Exception {
        JSONArray collections = api("Collection", "userSyncMyCollections2", new JSONObject())
                .getJSONObject("data").getJSONArray("collections");
        for (int i = 0; i < collections.length(); i++) {
            if (collections.getJSONObject(i).getString("collection_name").equals(name)) {
                return collections.getJSONObject(i).getJSONArray("book_id_list").toString();
            }
        }
        return "";
    }

    /** The names of the user's collections on the server that are not deleted, as a sync of them answers. */
    private java.util.List<String> serverCollections() throws Exception {
        JSONArray collections = api("Collection", "userSyncMyCollections2", new JSONObject())
                .getJSONObject("data").getJSONArray("collections");
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < collections.length(); i++) {
            if (collections.getJSONObject(i).getInt("deleted") == 0) {
                names.add(collections.getJSONObject(i).getString("collection_name"));
            }
        }
        return names;
    }

    private boolean anyBookFilesOnDevice() {
        for (unnamed.Book book : ManagerRegistry.getMyBookManager().getBooks()) {
            if (book.isHasFile()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aMyCloudIdReplyThatIsNoJsonReachesTheCallbackAsAFailure() {
        java.util.List<com.belroto.meb.dataaccess.webservice.model.Result<?, ?>> results = new java.util.ArrayList<>();
        new com.belroto.meb.dataaccess.webservice.mybook.UserGetMyBookIDSuccessCallback(result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        }, "userGetMyBookID", new com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookID.Request("token"))
                .onSuccess("Service Unavailable");
        assertEquals(1, results.size());
        assertTrue(results.get(0).isFailure());
    }

    /** The legacy collection screen's New: a name and OK make the collection, on the screen and in the shelf's collections. */
    @Test
    public void theLegacyCollectionScreensNewMakesTheCollection() {
        logInToTheShelf();
        app.activity().startActivity(new Intent(app.activity(), ViewMyCollectionActivity.class));
        app.waitFor(1000);
        assertTrue(app.screen(), app.activity() instanceof ViewMyCollectionActivity);
        boolean thai = GlobalVariables.getDisplayModeValue() == 0;
        app.tap(thai ? "สร้าง" : "New");
        app.type(thai ? "พิมพ์ชื่อคอลเลกชันใหม่" : "type your new collection", "Comics");
        app.tap(thai ? "ตกลง" : "OK");
        assertNotNull(app.screen(), waitForText("Comics"));
        boolean created = false;
        for (BookCollection collection : CollectionManager.getInstance().getCollections()) {
            created |= "Comics".equals(collection.getName());
        }
        assertTrue("the shelf's collections hold the new one", created);
    }

    /** A collection renamed and then moved up by a delete above it reaches the server under its new name. */
    @Test
    public void aRenamedCollectionMovedUpByADeleteReachesTheServerRenamed() throws Exception {
        logInToTheShelf();
        app.tap("Collections");
        assertNotNull(app.screen(), waitForText("New collection"));
        app.tap("Edit");
        RecyclerView list = (RecyclerView) ((ViewGroup) app.find("New collection").getParent().getParent()).getChildAt(1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(app.screen(), waitForText("Fantasy"));
        app.tap("Fantasy");
        app.type("Fantasy", "Epic ");
        app.tap("Save");
        assertNotNull(app.screen(), waitForText("Epic Fantasy"));
        // Delete on อ่านก่อนนอน, the row above it, then the dialog's Delete
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        assertNotNull(app.screen(), waitForText("อ่านก่อนนอน"));
        ((View) app.find("อ่านก่อนนอน").getParent().getParent()).findViewById(com.belroto.meb.R.id.deleteCollectionButton).performClick();
        assertNotNull(app.screen(), waitForText("Delete this collection?"));
        app.tap("Delete");
        app.waitForShelfSync();
        BusExtKt.postBus(new ForceSyncEvent());
        for (int i = 0; i < 400 && !serverCollections().contains("Epic Fantasy"); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), serverCollections().contains("Epic Fantasy"));
        assertFalse(serverCollections().contains("Fantasy"));
    }
}
