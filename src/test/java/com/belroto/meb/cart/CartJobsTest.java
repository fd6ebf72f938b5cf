package com.belroto.meb.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import com.belroto.meb.WebViewClientActivity;
import com.belroto.meb.R;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The cart and the ways to buy or get a book, as somchai (stubs/server/README.md) uses them. */
@RunWith(StubServer.Runner.class)
public class CartJobsTest {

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

    /** Logs in as somchai, closes the first-run guide and opens My List, whose Follow page has store cells. */
    private void openMyList() {
        openMyList("somchai", "reader123", "฿89");
    }

    private void openMyList(String user, String password, String price) {
        app = AppStart.logIn(user, password);
        app.tap("id/overlayGuide");
        app.tap("id/navigation_my_list");
        waitFor(price);
    }

    /** Taps a book's price button on the Follow page: the book goes to the cart and its dialog opens. */
    private void addToCart(String price) {
        app.tap(price);
        waitFor("id/buyDialogShowCart");
    }

    /** Calls the server's JSON API as the given user, the way the app does, and returns its data. */
    static JSONObject api(String user, String password, String category, String action, JSONObject data) throws Exception {
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))));
        JSONObject login = post("Users", "userLoginStartWithHashPassword",
                new JSONObject().put("username", user).put("hash_password", hash).put("device_id", "test"));
        return post(category, action, data.put("token", login.getJSONObject("data").getString("token")));
    }

    private static JSONObject post(String category, String action, JSONObject data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + StubServer.start() + "/private/meb/api/released/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(new JSONObject().put("category", category).put("action", action).put("data", data).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = c.getInputStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void waitFor(String target) {
        for (int i = 0; i < 400; i++) {
            try {
                app.find(target);
                return;
            } catch (IllegalStateException notYet) {
                app.waitFor(100);
            }
        }
        assertNotNull(app.find(target));
    }

    @Test
    public void cartShowsTheBooksWithSimilarBookNoteAndRemovesOne() {
        openMyList();
        addToCart("฿199");
        app.tap("id/buyDialogContinueShopping");
        addToCart("฿89");
        app.tap("id/buyDialogShowCart");
        waitFor("Check out 288");
        // somchai owns the paperback edition of the hardcover edition in the cart.
        waitFor("You have a similar book in your shelf: ผู้เฝ้าตะเกียง เล่ม 1 (Lantern House)");
        // The last row's remove button: the book added last leaves the cart.
        app.tap("id/cartRowRemove");
        waitFor("Check out 199");
        assertNotNull(app.find("ผู้เฝ้าตะเกียง เล่ม 1 (ฉบับปกแข็งดิจิทัล)"));
    }

    @Test
    public void checkoutOpensTheWebCheckoutAndTheUnpaidCartStays() {
        openMyList();
        addToCart("฿89");
        app.tap("id/buyDialogShowCart");
        waitFor("Check out 89");
        app.tap("Check out 89");
        for (int i = 0; i < 400 && !(app.activity() instanceof WebViewClientActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof WebViewClientActivity);
        app.back();
        // Nothing was paid: back in the app, the cart still holds the book.
        waitFor("Check out 89");
        assertEquals(MainActivity.class, app.activity().getClass());
        assertNotNull(app.find("มังกรสีคราม"));
    }

    @Test
    public void payWithMebCoinLowersTheBalanceAndShowsTheReceipt() throws Exception {
        openMyList();
        addToCart("฿89");
        app.tap("id/buyDialogPayWithMebCoin");
        for (int i = 0; i < 400 && !(app.activity() instanceof WebViewClientActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof WebViewClientActivity);
        JSONObject info = api("somchai", "reader123", "Users", "getUserInfo", new JSONObject());
        assertEquals(411, info.getJSONObject("data").getInt("meb_coin_balance"));
    }

    @Test
    public void payWithMebCoinBeyondTheBalanceIsRefused() throws Exception {
        // nidnoi has 50 coins; following Mira Castell puts her 89-baht book on the Follow page.
        api("nidnoi", "coins50", "Store", "userAddFollowList", new JSONObject().put("type", "author").put("id", "Mira Castell"));
        openMyList("nidnoi", "coins50", "฿89");
        addToCart("฿89");
        app.tap("id/buyDialogPayWithMebCoin");
        waitFor(app.activity().getString(R.string.unknown_error_text));
        JSONObject info = api("nidnoi", "coins50", "Users", "getUserInfo", new JSONObject());
        assertEquals(50, info.getJSONObject("data").getInt("meb_coin_balance"));
    }

    @Test
    public void getAFreeBookPutsItOnTheShelfAndInTheBooksToReview() throws Exception {
        // malee follows ยายแดง ใจดี, whose two books are free.
        api("malee", "malee2024", "Store", "userAddFollowList", new JSONObject().put("type", "author").put("id", "ยายแดง ใจดี"));
        openMyList("malee", "malee2024", "฿0");
        app.tap("฿0");
        waitFor(app.activity().getString(R.string.add_book_success_description));
        JSONObject shelf = api("malee", "malee2024", "MyBook", "userGetMyBookID", new JSONObject());
        assertEquals(2, shelf.getJSONObject("data").getInt("count"));
        // The synced shelf turns the book's cell to Open and puts it in the Review page's strip.
        waitFor(app.activity().getString(R.string.open_text));
        for (int i = 0; i < 400 && !app.screen().contains("id/should_review_book_name \"นิทานก่อนนอน\""); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.screen().contains("id/should_review_book_name \"นิทานก่อนนอน\""));
    }

    @Test
    public void backToMyShelfAfterAFreeBookLandsOnMyShelfWithTheBook() throws Exception {
        api("malee", "malee2024", "Store", "userAddFollowList", new JSONObject().put("type", "author").put("id", "ยายแดง ใจดี"));
        openMyList("malee", "malee2024", "฿0");
        app.tap("฿0");
        // The success dialog: its title, message and buttons.
        String shelf = app.activity().getString(R.string.back_to_my_shelf_text);
        waitFor(shelf);
        assertNotNull(app.find("id/dialogTitle"));
        assertNotNull(app.find(app.activity().getString(R.string.add_book_success_description)));
        app.tap(shelf);
        waitFor("นิทานก่อนนอน");
        assertEquals(R.id.navigation_my_shelf,
                ((com.google.android.material.bottomnavigation.BottomNavigationView) app.find("id/navView")).getSelectedItemId());
    }

    @Test
    public void aSubscriptionPackageGoesToTheCartAfterTheIssuesLeftCheck() throws Exception {
        // malee follows Living Weekly's editors; an issue's price button offers the magazine's packages.
        api("malee", "malee2024", "Store", "userAddFollowList", new JSONObject().put("type", "author").put("id", "กองบรรณาธิการ Living Weekly"));
        openMyList("malee", "malee2024", "฿45");
        app.tap("฿45");
        waitFor("4 ฉบับ 160.0 บาท");
        app.tap("4 ฉบับ 160.0 บาท");
        waitFor("id/buyDialogShowCart");
        app.tap("id/buyDialogShowCart");
        waitFor("Check out 160");
        assertNotNull(app.find("Living Weekly 4 ฉบับ"));
    }

    @Test
    public void theConditionDiscountPricesTheLastVolumeForTheOwnerOfTheFirstTwo() {
        openMyList();
        // Volume 3 (฿159) is the Follow page's 4th cell; somchai owns volumes 1 and 2, the discount's condition.
        View cell = app.find("฿89");
        while (!(cell instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        ((RecyclerView) cell).scrollToPosition(3);
        waitFor("฿159");
        addToCart("฿159");
        app.tap("id/buyDialogShowCart");
        waitFor("ผู้เฝ้าตะเกียง เล่ม 3 (จบ)");
        waitFor("Check out 99");
    }

    @Test
    public void aPackageBookWhoseBooksAreAllOwnedIsClaimedFromTheSearch() throws Exception {
        // nidnoi owns both free books of ยายแดง ใจดี, which her box set (book 1027) packs.
        app = AppStart.logIn("nidnoi", "coins50");
        app.tap("id/overlayGuide");
        app.tap("id/navigation_store").waitFor(1500);
        app.tap("id/searchIcon").waitFor(1500);
        // The search field of the pager's page on screen (each page has one).
        ViewGroup pager = (ViewGroup) app.find("id/viewPager");
        EditText field = null;
        for (int i = 0; i < pager.getChildCount() && field == null; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                field = firstField(pager.getChildAt(i));
            }
        }
        field.requestFocus();
        field.getText().append("ยายแดง");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("ชุดยายแดงเล่าเรื่อง 2 เล่ม");
        String claim = app.activity().getString(R.string.free_star_tab_label);
        waitFor(claim);
        // The box set's cell is the third: on this small screen its button lies under the bottom bar, so it is clicked.
        View button = app.find(claim);
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        // The button's row (with the cell's menu) lies in the cell's click layout, which shows the title.
        ((View) button.getParent().getParent()).findViewsWithText(title, "ชุดยายแดงเล่าเรื่อง 2 เล่ม", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(app.screen(), !title.isEmpty());
        button.performClick();
        String shelf = "";
        for (int i = 0; i < 200 && !shelf.contains("\"id\":1027"); i++) {
            app.waitFor(100);
            shelf = api("nidnoi", "coins50", "MyBook", "userGetMyBookID", new JSONObject()).getJSONObject("data").getJSONArray("books").toString();
        }
        assertTrue(shelf, shelf.contains("\"id\":1027"));
        waitFor(app.activity().getString(R.string.add_book_success_description));
    }

    @Test
    public void aScannedPromoCodeGetsItsBookFreeFromItsDetail() throws Exception {
        app = AppStart.logIn("somchai", "reader123");
        app.tap("id/overlayGuide").waitFor(3000);
        // a promo code's link opens the scanner, whose list shows the code's book at the code's price
        app.activity().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("meb://promocode/DRAGON100"))
                .setClass(app.activity(), MainActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP));
        waitFor("มังกรสีคราม");
        assertEquals("ฟรี", ((android.widget.TextView) app.find("id/textViewPrice")).getText().toString());
        // the book's cell opens its detail with the code; its buy button gets the book by the code
        View cell = app.find("มังกรสีคราม");
        while (!(cell.getParent() instanceof android.widget.AdapterView)) {
            cell = (View) cell.getParent();
        }
        ((android.widget.AdapterView<?>) cell.getParent()).performItemClick(cell, 0, 0);
        waitFor("id/buyButton");
        // the detail's first-visit guide takes the first tap
        app.tap("id/overlayGuide");
        app.tap("id/buyButton");
        String shelf = "";
        for (int i = 0; i < 200 && !shelf.contains("\"id\":1022"); i++) {
            app.waitFor(100);
            shelf = api("somchai", "reader123", "MyBook", "userGetMyBookID", new JSONObject()).getJSONObject("data").getJSONArray("books").toString();
        }
        assertTrue(shelf, shelf.contains("\"id\":1022"));
    }

    private static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = firstField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }
}
