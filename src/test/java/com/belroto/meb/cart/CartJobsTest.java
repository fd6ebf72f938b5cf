package com.belroto.meb.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import com.belroto.meb.WebViewClientActivity;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The cart and the ways to buy or get a book (issue 10), as somchai (stubs/server/README.md) uses them. */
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
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        for (int i = 0; i < 100 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        app.tap("id/overlayGuide");
        app.tap("id/navigation_my_list");
        waitFor("฿89");
    }

    /** Taps a book's price button on the Follow page: the book goes to the cart and its dialog opens. */
    private void addToCart(String price) {
        app.tap(price);
        waitFor("id/buyDialogShowCart");
    }

    private void waitFor(String target) {
        for (int i = 0; i < 60; i++) {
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
        for (int i = 0; i < 50 && !(app.activity() instanceof WebViewClientActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof WebViewClientActivity);
        app.back();
        // Nothing was paid: back in the app, the cart still holds the book.
        waitFor("Check out 89");
        assertEquals(MainActivity.class, app.activity().getClass());
        assertNotNull(app.find("มังกรสีคราม"));
    }
}
