package com.belroto.meb.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.belroto.meb.R;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.myreview.MyReviewActivity;
import com.belroto.meb.myreview.tag.AllShouldTagBookActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The My List tab, as somchai (stubs/server/README.md) uses it. */
@RunWith(StubServer.Runner.class)
public class MyListJobsTest {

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

    /** Logs in as somchai, closes the first-run guide and opens the My List tab. */
    private AppStart openMyList() {
        return openMyList("somchai", "reader123");
    }

    private AppStart openMyList(String user, String password) {
        app = AppStart.logIn(user, password);
        return showMyList();
    }

    private AppStart showMyList() {
        app.tap("id/overlayGuide");
        // A tap while the log-in's shelf sync shows its progress may not reach the tab: tap again.
        for (int i = 0; i < 400 && !app.shows("Follow"); i++) {
            if (i % 50 == 0) {
                app.tap("id/navigation_my_list");
            }
            app.waitFor(100);
        }
        return waitFor("Follow");
    }

    private AppStart waitFor(String target) {
        for (int i = 0; i < 400; i++) {
            try {
                app.find(target);
                return app;
            } catch (IllegalStateException notYet) {
                app.waitFor(100);
            }
        }
        assertNotNull(app.find(target));
        return app;
    }

    @Test
    public void followPageListsTheBooksOfTheFollowedAuthorPublisherAndSeries() {
        openMyList();
        // Mira Castell's book at Lantern House (followed publisher), a Thunder Fist volume (followed series).
        waitFor("มังกรสีคราม");
        assertNotNull(app.find("หมัดสายฟ้า เล่ม 3"));
        String empty = app.activity().getString(R.string.empty_my_list_follower_title);
        assertFalse(app.screen(), app.screen().contains(empty));
    }

    @Test
    public void editFollowListUnfollowsThePublisher() {
        openMyList();
        // As with the tab, a tap on Edit while the log-in's shelf sync shows its progress may not reach it: tap again.
        for (int i = 0; i < 400 && !app.shows("Lantern House"); i++) {
            if (i % 50 == 0 && app.shows("id/myListEditButton")) {
                app.tap("id/myListEditButton");
            }
            app.waitFor(100);
        }
        waitFor("Lantern House");
        assertNotNull(app.find("ลมหนาว ริมฝั่ง"));
        assertNotNull(app.find("หมัดสายฟ้า / Thunder Fist"));
        // The last row is the publisher: its button unfollows it on the server, then offers to follow again.
        app.tap("id/editFollowButton");
        String follow = app.activity().getString(R.string.follow_text);
        for (int i = 0; i < 400 && !follow.contentEquals(((TextView) app.find("id/editFollowButton")).getText()); i++) {
            app.waitFor(100);
        }
        assertEquals(follow, ((TextView) app.find("id/editFollowButton")).getText().toString());
    }

    @Test
    public void wishlistPageListsTheWishedBooks() {
        openMyList();
        app.tap("Wishlist");
        waitFor("กินดีอยู่ดี 30 วัน");
        assertNotNull(app.find("มังกรสีคราม"));
    }

    /** A guest (the device login) has written no review: the review API answers code 8, the page says so. */
    @Test
    public void theReviewPageOfAMemberWithNoReviewSaysNoneWasFound() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/deviceLoginButton");
        for (int i = 0; i < 400 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        showMyList();
        app.tap("Review");
        waitFor(app.activity().getString(R.string.not_found_title));
        assertTrue(app.screen(), app.screen().contains("(0 เรื่อง)"));
    }

    @Test
    public void aReviewsRepliesLinkOpensTheFullReview() {
        openMyList();
        app.tap("Review");
        waitFor("All my reviews").scroll("id/review_recycler_view");
        waitFor("เสียงกระซิบจากทะเล");
        assertNotNull(app.find("เสียงผู้อ่านดีมาก ฟังก่อนนอนได้ทุกคืน"));
        assertTrue(app.screen(), app.screen().contains("(3 เรื่อง)"));
        app.scroll("id/review_recycler_view");
        waitFor("View 1 replies");
        app.tap("View 1 replies");
        waitFor("id/replyComment");
        assertNotNull(app.find("อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ"));
    }

    /** A review given as stars only shows no thumbs-up count and no "useful" label. */
    @Test
    public void aStarsOnlyReviewShowsNoThumbsUp() {
        openMyList();
        app.tap("Review");
        waitFor("All my reviews");
        for (int i = 0; i < 400 && !app.shows("Rated without a review"); i++) {
            if (i % 20 == 0) {
                app.scroll("id/review_recycler_view");
            }
            app.waitFor(100);
        }
        View row = (View) app.find("Rated without a review").getParent();
        assertFalse(app.screen(), row.findViewById(R.id.all_review_thumbup_count_label).isShown());
        assertFalse(app.screen(), row.findViewById(R.id.all_review_useful_label).isShown());
    }

    @Test
    public void followPageOfAUserWhoFollowsNoOneShowsTheNotFoundPage() {
        // malee follows no one: the server answers NotFoundFollowList.
        openMyList("malee", "malee2024");
        waitFor(app.activity().getString(R.string.empty_my_list_follower_title));
    }

    @Test
    public void theFollowDialogShowsWhatIsFollowedAndFollowsAndUnfollowsOnTheServer() throws Exception {
        openMyList();
        waitFor("มังกรสีคราม");
        app.tap("มังกรสีคราม");
        waitFor("id/followButton");
        // the detail's first-visit guide takes the first tap
        app.tap("id/overlayGuide");
        app.tap("id/followButton");
        // somchai follows the book's publisher, Lantern House: its row alone offers Unfollow.
        waitFor(app.activity().getString(R.string.unfollow_text));
        app.tap(app.activity().getString(R.string.unfollow_text));
        for (int i = 0; i < 200 && follows("publisher_list").contains("Lantern House"); i++) {
            app.waitFor(100);
        }
        assertFalse(follows("publisher_list").contains("Lantern House"));
        // The author's row: its button follows Mira Castell.
        TextView author = (TextView) app.find("Mira Castell");
        ViewGroup row = (ViewGroup) author.getParent();
        row.getChildAt(row.indexOfChild(author) + 1).performClick();
        for (int i = 0; i < 200 && !follows("author_list").contains("Mira Castell"); i++) {
            app.waitFor(100);
        }
        assertTrue(follows("author_list").contains("Mira Castell"));
        TextView button = (TextView) row.getChildAt(row.indexOfChild(author) + 1);
        String unfollow = app.activity().getString(R.string.unfollow_text);
        for (int i = 0; i < 200 && !unfollow.contentEquals(button.getText()); i++) {
            app.waitFor(100);
        }
        assertEquals(unfollow, button.getText().toString());
    }

    /** One of somchai's follow lists on the server, as JSON text. */
    private static String follows(String list) throws Exception {
        return CartJobsTest.api("somchai", "reader123", "Store", "userGetFollowList", new JSONObject())
                .getJSONObject("data").getJSONArray(list).toString();
    }

    /** Nothing in the app starts the legacy MyReviewActivity (only the manifest names it): it is opened by its intent. */
    private void openMyReviewActivity(int page) {
        openMyList();
        app.activity().startActivity(new Intent(app.activity(), MyReviewActivity.class));
        waitFor("id/myreview_content_viewpager");
        // The page is selected at once, so that it is the one on screen.
        ((ViewPager) app.find("id/myreview_content_viewpager")).setCurrentItem(page, false);
    }

    @Test
    public void theLegacyMyReviewActivityShowsMyReviewsAndTheBooksToReview() {
        openMyReviewActivity(0);
        waitFor("All my reviews");
        assertTrue(app.screen(), app.screen().contains("(3 เรื่อง)"));
        assertNotNull(app.find("id/should_review_book_name"));
    }

    @Test
    public void theTagPageListsTheBooksToTagAndMyTaggedBookWithItsTags() {
        openMyReviewActivity(1);
        // The books to tag: the row's See all opens them all (somchai's untagged shelf books).
        waitFor("id/should_tag_book_image");
        // The row's books lie over its See all (a touch there opens the first book's tag dialog): it is clicked.
        app.find(app.activity().getString(R.string.see_all_label)).performClick();
        for (int i = 0; i < 400 && !(app.activity() instanceof AllShouldTagBookActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof AllShouldTagBookActivity);
        waitFor("id/should_tag_book_image");
        app.back();
        // Below them, somchai's one tagged book with its two tags.
        waitFor("id/should_tag_recyclerview").scroll("id/myreview_recyclerview");
        waitFor("id/tagContainer");
        assertEquals(2, ((ViewGroup) app.find("id/tagContainer")).getChildCount());
        assertEquals("ผจญภัย", ((TextView) ((ViewGroup) app.find("id/tagContainer")).getChildAt(1)).getText().toString());
        assertNotNull(app.find("ผู้เฝ้าตะเกียง เล่ม 1"));
    }

    @Test
    public void aTagAssignedInTheDialogIsSavedAndTheTagPageListsTheBook() throws Exception {
        openMyReviewActivity(1);
        // The first book to tag is ตัวเลขสำหรับทุกคน; its category recommends the tag ธุรกิจ.
        waitFor("id/should_tag_book_image");
        // The dialog's layout listener asks for a layout on every frame; Robolectric's own vsync would run
        // frame after frame at once, paused it draws one as the clock goes on (each wait), as a phone does.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        app.tap("id/should_tag_book_image");
        // The book's tags show in the dialog's top row too: the recommended chip is the one tapped.
        java.util.ArrayList<View> chips = new java.util.ArrayList<>();
        for (int i = 0; i < 400 && chips.isEmpty(); i++) {
            app.waitFor(100);
            app.find("id/recommendedTag").findViewsWithText(chips, "ธุรกิจ", View.FIND_VIEWS_WITH_TEXT);
        }
        ((View) chips.get(0).getParent()).performClick();
        app.waitFor(500);
        assertEquals("ธุรกิจ", ((TextView) app.find("id/assignTagName")).getText().toString());
        app.tap("id/saveButton");
        String tagged = "";
        for (int i = 0; i < 200 && !tagged.contains("ธุรกิจ"); i++) {
            app.waitFor(100);
            tagged = CartJobsTest.api("somchai", "reader123", "GenreTags", "userSearchAssignedGenreTagByUser",
                    new JSONObject().put("book_id", 1023)).getJSONObject("data").toString();
        }
        assertTrue(tagged, tagged.contains("ธุรกิจ"));
        for (int i = 0; i < 5 && !app.screen().contains("\"ตัวเลขสำหรับทุกคน\""); i++) {
            app.scroll("id/myreview_recyclerview").waitFor(500);
        }
        assertNotNull(app.screen(), app.find("ตัวเลขสำหรับทุกคน"));
    }

    @Test
    public void anAssignedTagTappedInTheDialogIsTakenOffTheBookOnTheServer() throws Exception {
        openMyReviewActivity(1);
        waitFor("id/should_tag_book_image");
        // The dialog's layout listener asks for a layout on every frame (see the test above).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        waitFor("id/should_tag_recyclerview").scroll("id/myreview_recyclerview");
        // somchai's tagged book ผู้เฝ้าตะเกียง เล่ม 1 (ตัวเอกหญิงเก่ง, ผจญภัย): its menu's edit opens the dialog.
        waitFor("id/tag_more_menu");
        app.tap("id/tag_more_menu");
        app.tap(app.activity().getString(R.string.edit_comment));
        waitFor("id/assignTagName");
        ViewGroup assigned = (ViewGroup) app.find("id/assignTag");
        assertEquals("ผจญภัย", ((TextView) assigned.getChildAt(1).findViewById(R.id.assignTagName)).getText().toString());
        assigned.getChildAt(1).performClick();
        app.waitFor(500);
        assertEquals(1, assigned.getChildCount());
        app.tap("id/saveButton");
        String tags = "";
        for (int i = 0; i < 200 && (tags.isEmpty() || tags.contains("ผจญภัย")); i++) {
            app.waitFor(100);
            tags = CartJobsTest.api("somchai", "reader123", "GenreTags", "userSearchAssignedGenreTagByUser",
                    new JSONObject().put("book_id", 1002)).getJSONObject("data").toString();
        }
        assertFalse(tags, tags.contains("ผจญภัย"));
        assertTrue(tags, tags.contains("ตัวเอกหญิงเก่ง"));
    }

    @Test
    public void aWishListItemKeepsItsSubscriptionPackages() {
        com.belroto.meb.dataaccess.webservice.store.model.book.ItemBookData item = unnamed.JsonUtil.fromJson(
                "{\"cover_book_id\":1002,\"has_subs_package\":1,\"packages\":[{\"subs_package_id\":7,\"subs_issue_num\":12,"
                        + "\"subs_price_baht\":900,\"subs_price_dollar\":30,\"subs_price_full\":1200,\"auto_renew\":0}]}",
                com.belroto.meb.dataaccess.webservice.store.model.book.ItemBookData.class);
        unnamed.Book book = com.belroto.meb.dataaccess.webservice.model.BookMapper.mapToBook(item);
        assertEquals(1, book.getSubsPackageArray().size());
        assertEquals(7, book.getSubsPackageArray().get(0).packageId);
        assertEquals(900.0, book.getSubsPackageArray().get(0).priceBaht, 0.0);
    }

    /** somchai's review, hidden by him on the server, shows as hidden in its full review; tapping its
     *  "show" button unhides it and the row shows it again. */
    @Test
    public void unhidingTheFullReviewsCommentShowsItAgain() {
        openMyList();
        boolean[] hidden = {false};
        unnamed.CommentRepository.hideComment("cmt901", new com.belroto.meb.asynctask.webservice.IGenericCallback<com.belroto.meb.asynctask.webservice.Status>() {
            @Override
            public void onSuccess(com.belroto.meb.asynctask.webservice.Status status) {
                hidden[0] = true;
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
            }
        });
        for (int i = 0; i < 300 && !hidden[0]; i++) {
            app.waitFor(100);
        }
        assertTrue(hidden[0]);
        app.tap("Review");
        waitFor("All my reviews").scroll("id/review_recycler_view");
        waitFor("เสียงกระซิบจากทะเล");
        app.scroll("id/review_recycler_view");
        waitFor("View 1 replies");
        app.tap("View 1 replies");
        String show = app.activity().getString(R.string.show_hidden_comment);
        waitFor(show);
        View button = app.find(show);
        button.performClick();
        app.waitFor(3000);
        assertFalse(app.screen(), button.isShown());
    }

    /** somchai's review, which he never hid (only an editor picked it), shows its text in its full
     *  review, not the "You hid this comment" button. */
    @Test
    public void theFullReviewOfACommentNotHiddenShowsItsText() {
        openMyList();
        app.tap("Review");
        waitFor("All my reviews").scroll("id/review_recycler_view");
        waitFor("เสียงกระซิบจากทะเล");
        app.scroll("id/review_recycler_view");
        waitFor("View 1 replies");
        app.tap("View 1 replies");
        waitFor("id/replyComment");
        app.waitFor(1000);
        assertFalse(app.screen(), app.shows(app.activity().getString(R.string.show_hidden_comment)));
        assertTrue(app.screen(), app.screen().contains("CommentTextView \"อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ\""));
    }
}
