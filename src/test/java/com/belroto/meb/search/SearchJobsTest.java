package com.belroto.meb.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The store search, from the Store tab's search icon as a user does. */
@RunWith(StubServer.Runner.class)
public class SearchJobsTest {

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

    /** somchai logs in and lands on the main screen. */
    static AppStart logIn() {
        AppStart app = AppStart.logIn("somchai", "reader123");
        return app;
    }

    /** somchai logs in and opens the Store tab's search page (its first tab, "all"). */
    static AppStart openSearch() {
        AppStart app = logIn();
        // the first-run guide, once shown, takes the tap meant for the tab
        for (int i = 0; i < 20 && !app.find("id/navigation_store").isSelected(); i++) {
            dismissGuide(app);
            app.tap("id/navigation_store").waitFor(1000);
        }
        dismissGuide(app);
        app.tap("id/searchIcon");
        seen(app, "Advanced search");
        return app;
    }

    /** The first visit's guide over the main screen, or over the first book detail, takes the first tap. */
    static void dismissGuide(AppStart app) {
        try {
            app.tap("id/overlayGuide");
        } catch (IllegalStateException notShown) {
            // no guide this time
        }
    }

    /**
     * The search field of the page on screen: the search pager keeps its other tabs' pages (each with the
     * same field) laid out beside it.
     */
    static EditText searchField(AppStart app) {
        ViewGroup pager = (ViewGroup) app.find("id/viewPager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page instanceof ViewGroup) {
                EditText field = firstField((ViewGroup) page);
                if (field != null) {
                    return field;
                }
            }
        }
        throw new IllegalStateException("no search field on screen:\n" + app.screen());
    }

    /** Taps the text on the search page on screen (each of the pager's pages has the same links). */
    static void tapOnPage(AppStart app, String text) {
        View page = (View) searchField(app).getParent();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        for (int i = 0; i < 300 && found.isEmpty(); i++) {
            app.waitFor(100);
            page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        View target = found.get(0);
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static EditText firstField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup && firstField((ViewGroup) child) != null) {
                return firstField((ViewGroup) child);
            }
        }
        return null;
    }

    /** Swipes the search's pager to a tab's page (0 all, 1 tag, 2 book name, 3 publisher, 4 writer). */
    static void swipeToTab(AppStart app, int tab) {
        ((ViewPager) app.find("id/viewPager")).setCurrentItem(tab, false);
        app.waitFor(1000);
    }

    /** Types into the search field as a keyboard does, and waits. */
    static void typeKeyword(AppStart app, String text) {
        EditText field = searchField(app);
        field.requestFocus();
        field.getText().append(text);
        app.waitFor(1500);
    }

    /** The keyboard's Search key. */
    static void pressSearch(AppStart app) {
        searchField(app).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitFor(2500);
    }

    static AppStart searchStore(String keyword) {
        AppStart app = openSearch();
        typeKeyword(app, keyword);
        pressSearch(app);
        return app;
    }

    /** Waits (up to 30 s: the app's background work is slower on a loaded machine) until the target is on screen. */
    static View seen(AppStart app, String target) {
        for (int i = 0; ; i++) {
            try {
                return app.find(target);
            } catch (IllegalStateException notYet) {
                if (i == 300) {
                    throw notYet;
                }
                app.waitFor(100);
            }
        }
    }

    /** Waits (up to 30 s) until the target has left the screen. */
    static void assertGone(AppStart app, String target) {
        for (int i = 0; i < 300; i++) {
            try {
                app.find(target);
            } catch (IllegalStateException gone) {
                return;
            }
            app.waitFor(100);
        }
        fail(target + " is still on screen:\n" + app.screen());
    }

    @Test
    public void searchingAnAuthorShowsTheServersBooks() {
        app = searchStore("Mira");
        assertNotNull(seen(app, "มังกรสีคราม"));
        assertNotNull(app.find("ผู้เฝ้าตะเกียง เล่ม 3 (จบ)"));
        assertGone(app, "No books yet");
    }

    /** The "book name" tab searches titles only: an author's name matches none, and the page says so. */
    @Test
    public void aTitleSearchThatMatchesNothingShowsTheEmptyState() {
        app = openSearch();
        swipeToTab(app, 2);
        typeKeyword(app, "Mira");
        pressSearch(app);
        assertNotNull(seen(app, "No books yet"));
        assertGone(app, "มังกรสีคราม");
    }

    /** The publisher tab finds a publisher's books by its name. */
    @Test
    public void thePublisherTabFindsThePublishersBooks() {
        app = openSearch();
        swipeToTab(app, 3);
        typeKeyword(app, "Rainbow");
        pressSearch(app);
        assertNotNull(seen(app, "หมัดสายฟ้า เล่ม 1"));
        assertGone(app, "มังกรสีคราม");
    }

    /** "Free books only" in the advanced search leaves the free books of the search. */
    @Test
    public void freeBooksOnlyLeavesTheFreeBooks() {
        app = searchStore("ใจดี");
        assertNotNull(seen(app, "กินดีอยู่ดี 30 วัน"));
        tapOnPage(app, "Advanced search");
        app.waitFor(1500);
        seen(app, "Free books only");
        app.tap("Free books only");
        app.tap("Search").waitFor(3000);
        assertNotNull(seen(app, "ครัวคุณยาย"));
        assertGone(app, "กินดีอยู่ดี 30 วัน");
    }

    /** A lowest price in the advanced search leaves the books from that price up. */
    @Test
    public void aLowestPriceLeavesTheDearerBooks() {
        app = searchStore("Mira");
        tapOnPage(app, "Advanced search");
        app.waitFor(1500);
        ((EditText) seen(app, "id/minPriceEditText")).setText("160");
        app.tap("Search").waitFor(3000);
        assertNotNull(seen(app, "ผู้เฝ้าตะเกียง เล่ม 1 (ฉบับปกแข็งดิจิทัล)"));
        assertGone(app, "มังกรสีคราม");
        assertGone(app, "ผู้เฝ้าตะเกียง เล่ม 3 (จบ)");
    }

    /** The content type "audio" (its own page of the advanced search) leaves the audiobooks. */
    @Test
    public void theAudioContentTypeLeavesTheAudiobooks() {
        app = searchStore("ลมหนาว");
        tapOnPage(app, "Advanced search");
        app.waitFor(1500);
        seen(app, "Content type");
        app.tap("Content type");
        seen(app, "Audiobooks");
        app.tap("Audiobooks");
        app.tap("Search").waitFor(3000);
        app.back().waitFor(1000);
        assertNotNull(seen(app, "เสียงกระซิบจากทะเล"));
        assertGone(app, "ดาวเหนือกลางใจ");
    }

    /** A category group, then one of its categories, narrows the search to that category. */
    @Test
    public void aCategoryOfAGroupNarrowsTheSearch() {
        app = searchStore("ใจดี");
        assertNotNull(seen(app, "กินดีอยู่ดี 30 วัน"));
        tapOnPage(app, "Advanced search");
        app.waitFor(1500);
        seen(app, "Categories");
        app.tap("Categories");
        seen(app, "ทั่วไป / General");
        app.tap("ทั่วไป / General");
        seen(app, "อาหาร / Cooking");
        app.tap("อาหาร / Cooking");
        app.back().waitFor(1000);
        app.tap("Search").waitFor(3000);
        assertNotNull(seen(app, "ครัวคุณยาย"));
        assertGone(app, "กินดีอยู่ดี 30 วัน");
        assertGone(app, "นิทานก่อนนอน");
    }

    /** A category group's own Search button runs the search with the picked category; the results' header counts them. */
    @Test
    public void aCategoryGroupsOwnSearchButtonRunsTheSearch() {
        app = searchStore("ใจดี");
        assertNotNull(seen(app, "Books found: 4"));
        tapOnPage(app, "Advanced search");
        app.waitFor(1500);
        seen(app, "Categories");
        app.tap("Categories");
        seen(app, "ทั่วไป / General");
        app.tap("ทั่วไป / General");
        seen(app, "อาหาร / Cooking");
        app.tap("อาหาร / Cooking");
        // the group's page lies over the group list and the advanced search, each with a Search button
        View search = app.find("Search");
        assertTrue(androidx.databinding.DataBindingUtil.findBinding(search) instanceof unnamed.FragmentAdvanceSearchCategoriesBinding);
        app.tap("Search").waitFor(3000);
        assertNotNull(seen(app, "Books found: 2"));
        assertNotNull(app.find("ครัวคุณยาย"));
        assertGone(app, "กินดีอยู่ดี 30 วัน");
    }

    /** The tag tab's Advanced search narrows a tag search to a category; when no book has both, the page says nothing was found. */
    @Test
    public void aTagSearchNarrowedToACategoryWithoutItsBooksFindsNothing() {
        app = openSearch();
        app.tap("Tag").waitFor(1500);
        app.tap("ตลก").waitFor(2500);
        app.tap("Advanced search");
        seen(app, "การ์ตูน / Comics");
        app.tap("การ์ตูน / Comics");
        seen(app, "แอ็คชั่น / Action");
        app.tap("แอ็คชั่น / Action");
        app.tap("Search");
        assertNotNull(seen(app, "Nothing was found."));
        assertGone(app, "แก๊งป่วนซอย 7");
    }

    @Test
    public void typingSuggestsNamesAndASearchIsKeptInTheHistoryUntilCleared() {
        app = openSearch();
        typeKeyword(app, "Cas");
        assertNotNull(seen(app, "Mira Castell"));
        pressSearch(app);
        app.back().waitFor(1000);
        app.tap("id/searchIcon").waitFor(1500);
        assertNotNull(seen(app, "Recent searches"));
        assertNotNull(app.find("Cas"));
        app.tap("Clear").waitFor(1000);
        assertGone(app, "Cas");
    }

    @Test
    public void tappingAGenreTagListsTheBooksTaggedWithIt() {
        app = openSearch();
        app.tap("Tag").waitFor(1500);
        assertTrue(((ViewPager) app.find("id/viewPager")).getCurrentItem() == 1);
        app.tap("ตลก").waitFor(2500);
        RecyclerView tagPage = null;
        ViewGroup pager = (ViewGroup) app.find("id/viewPager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof android.widget.LinearLayout) {
                tagPage = (RecyclerView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            }
        }
        tagPage.scrollToPosition(tagPage.getAdapter().getItemCount() - 1);
        app.waitFor(1000);
        assertNotNull(seen(app, "แก๊งป่วนซอย 7"));
    }

    /** Sorting by price in the advanced search runs the search again, dearest first. */
    @Test
    public void theAdvancedSearchSortsTheResultsByPrice() {
        app = searchStore("Mira");
        tapOnPage(app, "Advanced search");
        app.waitFor(1500);
        app.tap("Price");
        app.tap("Search").waitFor(3000);
        // the search gave 199, 89, 159 baht by title match; by price the 159 baht book comes second
        int dear = top(app.find("฿199")), mid = top(app.find("฿159")), cheap = top(app.find("ผู้เฝ้าตะเกียง เล่ม 2"));
        assertTrue(app.screen(), dear < mid && mid < cheap);
    }

    /** The row's place in its list. */
    private static int top(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
    }

    /** The advanced search's options, handed on to the search, keep their price range the right way round. */
    @Test
    public void theAdvancedSearchFilterKeepsItsPriceRange() {
        com.belroto.meb.search.advance.AdvanceSearchInitialData options = new unnamed.AdvanceSearchViewModel(
                unnamed.AdvanceSearchViewModel.Companion.createInitialData("all")).getSearchOptions();
        assertTrue(options.getPriceFrom() + ".." + options.getMaxPrice(), options.getPriceFrom() == 0 && options.getMaxPrice() == 999);
    }
}
