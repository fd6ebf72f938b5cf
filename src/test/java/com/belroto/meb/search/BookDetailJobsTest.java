package com.belroto.meb.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;
import com.belroto.meb.view.ZoomActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A book's detail, opened from the store search as a user does. */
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
        SearchJobsTest.seen(app, title);
        app.tap(title).waitFor(3000);
        SearchJobsTest.seen(app, "id/wishButton");
        SearchJobsTest.dismissGuide(app);
        return app;
    }

    /** Swipes the detail's list down until the text is on screen (waiting up to 30 s for the app's loading). */
    static android.view.View findBelow(AppStart app, String text) {
        for (int i = 0; ; i++) {
            try {
                return app.find(text);
            } catch (IllegalStateException notYet) {
                if (i == 300) {
                    throw notYet;
                }
                app.scroll("id/recyclerview");
                app.waitFor(100);
            }
        }
    }

    /** The detail's pager (a page for each book of the list the detail was opened from). */
    static androidx.viewpager2.widget.ViewPager2 pager(android.view.View view) {
        if (view instanceof androidx.viewpager2.widget.ViewPager2) {
            return (androidx.viewpager2.widget.ViewPager2) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.viewpager2.widget.ViewPager2 found = pager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One call to the stand-in server's review API, as the app makes it; the reply's text. */
    static String reviewApi(String category, String action, String data) throws Exception {
        return call("/api/title/private/released/index.php", category, action, data);
    }

    /** One call to the stand-in server at path, as the app makes it; the reply's text. */
    static String call(String path, String category, String action, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + StubServer.start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"category\":\"" + category + "\",\"action\":\"" + action + "\",\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = c.getInputStream()) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void tappingASearchResultShowsTheBooksDetail() {
        app = openDetail("มังกรสีคราม");
        assertTrue(app.activity() instanceof MainActivity);
        assertNotNull(app.find("id/wishButton"));
        assertNotNull(app.screen(), app.find("Mira Castell"));
        assertNotNull(app.find("Lantern House"));
        assertNotNull(app.find("Book cover"));
        // the price under the cover, the category link, the buy button's word
        assertEquals("89 Baht", ((TextView) SearchJobsTest.seen(app, "id/bookDetailPrice")).getText().toString());
        assertEquals("แฟนตาซี / Fantasy", ((TextView) app.find("id/bookDetailCategory")).getText().toString());
        assertNotNull(app.screen(), SearchJobsTest.seen(app, "Buy 89 Baht"));
    }

    /** A free book's category link (ครัวคุณยาย, Cooking) opens the category's books; its buy button says Free. */
    @Test
    public void theCategoryLinkOpensTheCategorysBooks() {
        // malee hasn't got the free book (somchai's My Cloud holds it, so his button reads Restore once it loads)
        app = AppStart.logIn("malee", "malee2024");
        SearchJobsTest.dismissGuide(app);
        unnamed.BookDetailNavigator.INSTANCE.navigateToDeepLinkBookDetail(app.activity(), 1012);
        SearchJobsTest.seen(app, "อาหาร / Cooking");
        assertNotNull(app.screen(), SearchJobsTest.seen(app, "id/buyButton"));
        assertEquals("Free", ((TextView) app.find("id/buyButton")).getText().toString());
        app.tap("id/bookDetailCategory");
        // the category's other book, which the detail doesn't name
        assertNotNull(SearchJobsTest.seen(app, "ชุดยายแดงเล่าเรื่อง 2 เล่ม"));
    }

    /** Offline, a detail's load fails and the page offers Tap to retry; back online, the tap loads the book. */
    @Test
    public void aFailedLoadIsLoadedAgainFromTapToRetry() {
        app = SearchJobsTest.logIn();
        SearchJobsTest.dismissGuide(app);
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.activity()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(network).setActiveNetworkInfo(null);
        unnamed.BookDetailNavigator.INSTANCE.navigateToDeepLinkBookDetail(app.activity(), 1022);
        assertTrue(androidx.databinding.DataBindingUtil.findBinding(SearchJobsTest.seen(app, "Tap to retry"))
                instanceof unnamed.BookdetailTapToRetryBinding);
        org.robolectric.Shadows.shadowOf(network).setActiveNetworkInfo(online);
        app.tap("Tap to retry");
        assertNotNull(app.screen(), SearchJobsTest.seen(app, "Buy 89 Baht"));
    }

    @Test
    public void theWishButtonAddsAndRemovesTheBookAsTheServerAnswers() {
        app = openDetail("มังกรสีคราม");
        app.tap("id/wishButton");
        assertEquals("In wish list", ((TextView) SearchJobsTest.seen(app, "In wish list")).getText().toString());
        app.tap("id/wishButton");
        assertEquals("Add to wish list", ((TextView) SearchJobsTest.seen(app, "Add to wish list")).getText().toString());
    }

    @Test
    public void tappingTheCoverZoomsIt() {
        app = openDetail("มังกรสีคราม");
        app.tap("Book cover");
        for (int i = 0; i < 300 && !(app.activity() instanceof ZoomActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof ZoomActivity);
        assertTrue(app.activity().getIntent().getStringExtra("image_url").contains("/1022/Thumbnail/original.gif"));
        assertNotNull(app.find("id/zoomableImage"));
    }

    @Test
    public void aBookTheServerDoesNotKnowShowsNotFound() {
        app = openDetail("มังกรสีคราม");
        unnamed.BookDetailNavigator.INSTANCE.navigateToDeepLinkBookDetail(app.activity(), 99999);
        assertNotNull(SearchJobsTest.seen(app, "Book not found"));
    }

    /** A book with 101 comments: the detail lists the newest 100, and swiping on loads the next page with the first one. */
    @Test
    public void theDetailListsTheBooksCommentsAndLoadsMore() throws Exception {
        app = SearchJobsTest.searchStore("นายอินทร์");
        SearchJobsTest.seen(app, "คดีปริศนาบ้านริมน้ำ");
        String token = unnamed.ManagerRegistry.getUserManager().getUserToken();
        for (int i = 1; i <= 101; i++) {
            reviewApi("Comment", "userAddComment", "{\"token\":\"" + token
                    + "\",\"title_edition_guid\":\"ebook_1005\",\"comment_message\":\"" + String.format("c%03d", i) + "\"}");
        }
        app.tap("คดีปริศนาบ้านริมน้ำ").waitFor(3000);
        SearchJobsTest.dismissGuide(app);
        // the detail's own list (the comment rows' rating strip is a list of the same id at its foot)
        android.view.View list = findBelow(app, "c101");
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (android.view.View) list.getParent();
        }
        for (int i = 0; i < 300 && !app.screen().contains("\"c001\""); i++) {
            list.scrollBy(0, list.getHeight() * 3 / 4);
            app.waitFor(100);
        }
        assertNotNull(app.screen(), app.find("c001"));
    }

    /** The detail shows the book's picked comment (the server marks one picked) in its own card. */
    @Test
    public void theDetailShowsThePickedComment() {
        app = SearchJobsTest.searchStore("ลมหนาว");
        SearchJobsTest.seen(app, "เสียงกระซิบจากทะเล");
        app.tap("เสียงกระซิบจากทะเล").waitFor(3000);
        SearchJobsTest.dismissGuide(app);
        boolean inCard = false;
        for (int i = 0; i < 300 && !inCard; i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            app.activity().getWindow().getDecorView().findViewsWithText(found, "เสียงผู้อ่านดีมาก ฟังก่อนนอนได้ทุกคืน",
                    android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View v : found) {
                inCard |= v.isShown() && androidx.databinding.DataBindingUtil.getBinding((android.view.View) v.getParent())
                        instanceof unnamed.BookdetailPickedCommentItemBinding;
            }
            if (!inCard) {
                app.scroll("id/recyclerview");
                app.waitFor(100);
            }
        }
        assertTrue(app.screen(), inCard);
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneReachesTheServer() throws Exception {
        app = openDetail("มังกรสีคราม");
        findBelow(app, "Write a comment");
        app.tap("Write a comment").waitFor(1500);
        app.tap("ส่ง").waitFor(1000);
        assertNotNull(app.screen(), app.find("แสดงความเห็นก่อนนะจ๊ะ"));
        app.back();
        app.type("id/commentEdittext", "มังกรตัวนี้น่ารักมาก");
        app.tap("ส่ง").waitFor(2000);
        String comments = reviewApi("Comment", "userGetComment", "{\"title_edition_guid\":\"ebook_1022\"}");
        // the editor sends its text as HTML, Thai letters as character references
        assertTrue(comments, comments.contains("\"user_id_commenter\": 101") && comments.contains("&#3617;&#3633;&#3591;"));
    }

    @Test
    public void theShareDialogSharesTheLinkWithAnAppThatOpensIt() {
        app = openDetail("มังกรสีคราม");
        app.tap("id/shareButton").waitFor(1000);
        assertNotNull(app.screen(), app.find("Facebook"));
        app.tap("LINE").waitFor(1000);
        // no LINE app on the device: the app says so
        assertEquals("No app on this device can open this.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getSamplePutsTheSampleOnTheShelf() throws Exception {
        app = openDetail("มังกรสีคราม");
        app.tap("Get sample").waitFor(2000);
        SearchJobsTest.assertGone(app, "The sample could not be added. Please try again.");
        // the server now holds the sample on somchai's shelf: asking for it again is refused
        String token = unnamed.ManagerRegistry.getUserManager().getUserToken();
        String again = "";
        for (int i = 0; i < 300 && !again.contains("STOREGetSamBkAlreadyHaveThisBookInMyBook"); i++) {
            app.waitFor(100);
            again = call("/private/meb/api/released/index.php", "Store", "getSampleBook",
                    "{\"token\":\"" + token + "\",\"book_id\":1022}");
        }
        assertTrue(again, again.contains("STOREGetSamBkAlreadyHaveThisBookInMyBook"));
    }

    /** The reader's "rate this book" form (StoreAddCommentActivity, started by its intent as the EPUB reader does). */
    @Test
    public void theReadersRateThisBookFormSendsTheRatingAndReview() throws Exception {
        app = SearchJobsTest.logIn();
        app.activity().startActivity(new android.content.Intent(app.activity(), com.belroto.meb.StoreAddCommentActivity.class)
                .putExtra("bookId", 1022).putExtra("bookName", "มังกรสีคราม"));
        app.waitFor(1500);
        app.tap("id/fourRatting");
        app.type("id/reviewText", "A fine dragon");
        app.tap("id/submitButton").waitFor(2500);
        String reviews = call("/private/meb/api/released/index.php", "MyBook", "getBookReview", "{\"book_id\":1022}");
        assertTrue(reviews, reviews.contains("A fine dragon") && reviews.contains("\"rating\": 4"));
    }

    /** A series book: its description, genre tags, the series' other volumes and related books. */
    @Test
    public void theDetailShowsDescriptionTagsSeriesAndRelatedBooks() {
        app = openDetail("ผู้เฝ้าตะเกียง เล่ม 3 (จบ)");
        assertNotNull(app.screen(), findBelow(app, "The final light."));
        assertNotNull(app.screen(), findBelow(app, "ผจญภัย"));
        assertNotNull(app.screen(), findBelow(app, "เล่มอื่นๆในซีรีส์"));
        assertNotNull(app.screen(), findBelow(app, "เรื่องที่มักซื้อด้วยกัน"));
    }

    /** Swiping the detail shows the next book of the search's results. */
    @Test
    public void swipingTheDetailShowsTheNextBook() {
        app = openDetail("มังกรสีคราม");
        androidx.viewpager2.widget.ViewPager2 pager = pager(app.activity().getWindow().getDecorView());
        int first = pager.getCurrentItem();
        pager.setCurrentItem(first + 1, true);
        app.waitFor(3000);
        assertEquals(first + 1, pager.getCurrentItem());
        android.view.View title = SearchJobsTest.seen(app, "ผู้เฝ้าตะเกียง เล่ม 3 (จบ)");
        int[] at = new int[2];
        title.getLocationOnScreen(at);
        assertTrue(app.screen(), at[0] >= 0 && at[0] < pager.getWidth());
    }

    /** A book on promotion: the detail counts down the promotion's days under the book's menu. */
    @Test
    public void aPromotedBookShowsItsPromotionsCountdown() {
        app = SearchJobsTest.searchStore("ใจดี");
        SearchJobsTest.seen(app, "กินดีอยู่ดี 30 วัน");
        app.tap("กินดีอยู่ดี 30 วัน").waitFor(3000);
        SearchJobsTest.seen(app, "id/wishButton");
        SearchJobsTest.dismissGuide(app);
        for (int i = 0; i < 300 && !app.screen().contains("\"Days left: "); i++) {
            app.scroll("id/recyclerview");
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.screen().contains("\"Days left: "));
    }


    /** Opens ดาวเหนือกลางใจ (two title comments: somchai's, picked, with a reply; nidnoi's, which somchai voted down). */
    static AppStart openCommentedBook() {
        AppStart app = SearchJobsTest.searchStore("ลมหนาว");
        SearchJobsTest.seen(app, "ดาวเหนือกลางใจ");
        app.tap("ดาวเหนือกลางใจ").waitFor(3000);
        SearchJobsTest.seen(app, "id/buyButton");
        SearchJobsTest.dismissGuide(app);
        return app;
    }

    /** The binding of the comment row that shows the text. */
    static unnamed.CommentItemBinding commentRow(AppStart app, String text) {
        for (int i = 0; i < 300; i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            app.activity().getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View view : found) {
                while (view.isShown() && androidx.databinding.DataBindingUtil.getBinding(view) == null) {
                    view = (android.view.View) view.getParent();
                }
                if (view.isShown() && androidx.databinding.DataBindingUtil.getBinding(view) instanceof unnamed.CommentItemBinding) {
                    return (unnamed.CommentItemBinding) androidx.databinding.DataBindingUtil.getBinding(view);
                }
            }
            app.scroll("id/recyclerview");
            app.waitFor(100);
        }
        throw new AssertionError("no comment row " + text + ":\n" + app.screen());
    }

    /** Taps one of a comment row's controls (they have no id of their own), which must be on screen. */
    static void tapControl(AppStart app, android.view.View control) {
        assertTrue(app.screen(), control.isShown());
        control.performClick();
        app.waitFor(1500);
    }

    /** The title comment with that key as the server gives it to somchai. */
    static org.json.JSONObject serverComment(String key) throws Exception {
        String token = unnamed.ManagerRegistry.getUserManager().getUserToken();
        org.json.JSONArray list = new org.json.JSONObject(reviewApi("Comment", "userGetComment",
                "{\"token\":\"" + token + "\",\"title_edition_guid\":\"ebook_1001\"}"))
                .getJSONObject("data").getJSONArray("comment_list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("comment_key").equals(key)) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no comment " + key);
    }

    /** Waits (up to 30 s) until the server's field of the comment has the value. */
    static void serverHas(AppStart app, String key, String field, String value) throws Exception {
        String now = "";
        for (int i = 0; i < 300 && !now.equals(value); i++) {
            app.waitFor(100);
            now = serverComment(key).optString(field);
        }
        assertEquals(field + " of " + key, value, now);
    }

    /** The title comments' rows show their text; the thumb up on nidnoi's comment turns somchai's vote down into a vote up. */
    @Test
    public void theTitleCommentsShowTheirTextAndAVoteReachesTheServer() throws Exception {
        app = openCommentedBook();
        unnamed.CommentItemBinding row = commentRow(app, "ตอนจบเร็วไปนิด แต่ชอบ");
        tapControl(app, row.replyButton);
        serverHas(app, "cmt902", "thumbs_up", "1");
        assertEquals("0", serverComment("cmt902").optString("thumbs_down"));
    }

    /** "View 1 replies" under somchai's comment loads its reply into the list. */
    @Test
    public void aCommentsRepliesAreShown() {
        app = openCommentedBook();
        commentRow(app, "อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ");
        app.tap("View 1 replies");
        assertNotNull(app.screen(), findBelow(app, "เห็นด้วยค่ะ"));
    }

    /** A reply to nidnoi's comment, written in the quick comment box, reaches the server. */
    @Test
    public void aReplyReachesTheServer() throws Exception {
        app = openCommentedBook();
        tapControl(app, commentRow(app, "ตอนจบเร็วไปนิด แต่ชอบ").moreButton);
        app.type("id/commentEdittext", "Agreed");
        app.tap("ส่ง");
        serverHas(app, "cmt902", "reply_comment_count", "1");
    }

    /** A reply to the last comment, its replies shown, joins the list under that comment's thread, not at the top. */
    @Test
    public void aReplyToTheLastCommentShowsUnderItsThread() {
        app = openCommentedBook();
        commentRow(app, "อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ");
        app.tap("View 1 replies");
        findBelow(app, "เห็นด้วยค่ะ");
        tapControl(app, commentRow(app, "อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ").moreButton);
        app.type("id/commentEdittext", "Agreed");
        app.tap("ส่ง");
        android.view.View reply = shownIn(app, "Agreed", unnamed.RecyclerviewItemReplyCommentBinding.class);
        int[] at = new int[2];
        int[] replyAt = new int[2];
        findBelow(app, "เห็นด้วยค่ะ").getLocationOnScreen(at);
        reply.getLocationOnScreen(replyAt);
        assertTrue(app.screen(), replyAt[1] > at[1]);
    }

    /** somchai edits his own comment from its menu; the server keeps the new text. */
    @Test
    public void editingOnesOwnCommentReachesTheServer() throws Exception {
        app = openCommentedBook();
        tapControl(app, commentRow(app, "อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ").likeButton);
        app.tap("Edit comment").waitFor(1500);
        app.type("id/commentEdittext", " Edited");
        app.tap("ส่ง");
        serverHas(app, "cmt901", "comment_edition", "2");
        assertTrue(serverComment("cmt901").getString("comment_message").contains("Edited"));
    }

    /** Waits (up to 30 s, swiping the detail down) until the text shows in a view that a binding of that class binds. */
    static android.view.View shownIn(AppStart app, String text, Class<?> bindingClass) {
        for (int i = 0; i < 300; i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            app.activity().getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View view : found) {
                if (view.isShown() && bindingClass.isInstance(androidx.databinding.DataBindingUtil.findBinding(view))) {
                    return view;
                }
            }
            app.scroll("id/recyclerview");
            app.waitFor(100);
        }
        throw new AssertionError("no " + bindingClass.getSimpleName() + " shows " + text + ":\n" + app.screen());
    }

    /** A comment written in the comment box joins the list under its header, whose count goes from 2 to 3. */
    @Test
    public void aWrittenCommentJoinsTheListAndTheHeaderCountsIt() {
        app = openCommentedBook();
        shownIn(app, "(2, 10 with spoilers)", unnamed.RecyclerviewItemCommentHeaderBinding.class);
        app.tap("Write a comment").waitFor(1500);
        app.type("id/commentEdittext", "A third one");
        app.tap("ส่ง");
        shownIn(app, "A third one", unnamed.CommentItemBinding.class);
        shownIn(app, "(3, 10 with spoilers)", unnamed.RecyclerviewItemCommentHeaderBinding.class);
    }

    /** A rating sent without text is a rating-only review: it reaches the server and shows among the ratings under the comments. */
    @Test
    public void aPostedRatingOnlyReviewShowsAmongTheRatings() throws Exception {
        app = openCommentedBook();
        findBelow(app, "Write a comment");
        app.tap("Write a comment").waitFor(1500);
        android.view.View editor = app.find("id/commentEdittext");
        ((android.widget.RatingBar) ratingBar(editor.getRootView())).setRating(4);
        app.tap("ส่ง");
        shownIn(app, "สมชาย นักอ่าน", unnamed.DisplayNameItemBinding.class);
        String comments = reviewApi("Comment", "userGetComment", "{\"title_edition_guid\":\"ebook_1001\"}");
        assertTrue(comments, comments.contains("\"is_rating_only\": 1"));
    }

    /** The first rating bar under the view. */
    static android.view.View ratingBar(android.view.View view) {
        if (view instanceof android.widget.RatingBar) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = ratingBar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** nidnoi's comment, which somchai hid before: he shows it again, then hides it from its menu; the server follows. */
    @Test
    public void unhidingAndHidingACommentReachesTheServer() throws Exception {
        app = SearchJobsTest.searchStore("ลมหนาว");
        String token = unnamed.ManagerRegistry.getUserManager().getUserToken();
        reviewApi("Comment", "userHideComment", "{\"token\":\"" + token + "\",\"comment_key\":\"cmt902\"}");
        SearchJobsTest.seen(app, "ดาวเหนือกลางใจ");
        app.tap("ดาวเหนือกลางใจ").waitFor(3000);
        SearchJobsTest.dismissGuide(app);
        tapControl(app, commentRow(app, "ตอนจบเร็วไปนิด แต่ชอบ").hiddenCommentButton);
        serverHas(app, "cmt902", "is_comment_hidden", "0");
        tapControl(app, commentRow(app, "ตอนจบเร็วไปนิด แต่ชอบ").likeButton);
        app.tap("Hide comment");
        serverHas(app, "cmt902", "is_comment_hidden", "1");
        assertTrue(app.screen(), commentRow(app, "ตอนจบเร็วไปนิด แต่ชอบ").hiddenCommentButton.isShown());
    }

    /** A review from the review API (CommentListMapper.mapCommentDtos) keeps its reviewer's name as the row's label, not as its avatar url. */
    @Test
    public void aReviewRowKeepsTheReviewersNameOutOfTheAvatarUrl() {
        app = AppStart.launch();
        unnamed.CommentItemModel row = unnamed.CommentListMapper.INSTANCE.mapCommentDtos(java.util.Collections.singletonList(
                new unnamed.MessageItem(7, 1, "นิดหน่อย", 4, "อ่านสนุก", "2024-01-10 10:00:00", false)), false).getItems().get(0);
        assertEquals("นิดหน่อย", row.label);
        assertEquals("", row.avatarUrl);
    }

    /** nidnoi's title comment (4 stars) shows its rating bar in its author line. */
    @Test
    public void aTitleCommentShowsItsStars() {
        app = openCommentedBook();
        unnamed.ProductViewBinding author = commentRow(app, "ตอนจบเร็วไปนิด แต่ชอบ").mboundView16;
        assertEquals(android.view.View.VISIBLE, author.titleView.getVisibility());
        assertNotNull(author.titleView.getBackground());
    }
}
