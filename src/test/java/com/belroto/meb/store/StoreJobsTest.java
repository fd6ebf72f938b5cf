package com.belroto.meb.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belroto.meb.dataaccess.webservice.store.model.cache.PromotionItemData;
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionDataKt;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import unnamed.Book;
import unnamed.PromotionBook;
import unnamed.ManagerRegistry;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The Store tab's jobs, each from the start: somchai logs in and opens the Store tab. */
@RunWith(StubServer.Runner.class)
public class StoreJobsTest {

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

    private void openStore() throws Exception {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        openStoreTab();
    }

    /** From the launcher or the login, once the main screen shows: the Store tab. */
    private void openStoreTab() throws Exception {
        for (int i = 0; i < 200 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        closeGuide();
        // A tap while the log-in's shelf sync shows its progress may not reach the tab: tap again.
        for (int i = 0; i < 400 && !shown("New arrivals"); i++) {
            if (i % 50 == 0) {
                app.tap("id/navigation_store");
            }
            app.waitFor(100);
        }
        waitUntilShown("New arrivals");
        closeGuide();
    }

    /** The main screen's first-visit guide, and the first book detail's, lies over it until it is tapped. */
    private void closeGuide() {
        if (app.activity().findViewById(com.belroto.meb.R.id.overlayGuide).isShown()) {
            app.tap("id/overlayGuide");
        }
    }

    private boolean shown(String target) {
        try {
            app.find(target);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private void waitUntilShown(String target) {
        for (int i = 0; i < 400 && !shown(target); i++) {
            app.waitFor(100);
        }
        assertTrue(target + " not on screen:\n" + app.screen(), shown(target));
    }

    /** Taps a tab of the store's pager; a guide still lying over the screen takes the first tap. */
    private void tapTab(String name) {
        ViewPager pager = (ViewPager) app.find("id/viewPager");
        // On a slow machine the pager may follow the tap late: tap again only now and then.
        for (int i = 0; i < 30 && !name.contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem())); i++) {
            if (i % 5 == 0) {
                app.tap(name);
            }
            app.waitFor(200);
        }
    }

    /** The list of the store tab the user is on. */
    private RecyclerView currentList() {
        ViewPager pager = (ViewPager) app.find("id/viewPager");
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(com.belroto.meb.R.id.recycler_view);
    }

    /** Scrolls the current tab's list down, row by row, until the target shows. */
    private void scrollTo(String target) {
        RecyclerView list = currentList();
        for (int i = 0; i < list.getAdapter().getItemCount() && !shown(target); i++) {
            list.scrollToPosition(i);
            app.waitFor(100);
        }
        waitUntilShown(target);
    }

    /** The texts of a titled row of the store: its title's row and the cells in it. */
    private List<String> rowTexts(String title) {
        List<String> texts = new ArrayList<>();
        collectTexts((View) app.find(title).getParent(), texts);
        return texts;
    }

    /** Whether the titled row shows the text, once the row and its cells have come. */
    private boolean rowShows(String title, String text) {
        waitUntilShown(title);
        for (int i = 0; i < 200 && !rowTexts(title).contains(text); i++) {
            app.waitFor(100);
        }
        return rowTexts(title).contains(text);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void storeHomeShowsTheServersBooksInEachTab() throws Exception {
        openStore();
        assertTrue(shown("All") && shown("Novel") && shown("Cartoon") && shown("Audio") && shown("Buffet"));
        assertTrue(app.screen(), rowShows("New arrivals", "มังกรสีคราม"));
        tapTab("Novel");
        assertTrue(rowShows("New in นิยายรัก / Romance", "ดาวเหนือกลางใจ"));
        tapTab("Audio");
        assertTrue(rowShows("New fiction audiobooks", "เสียงกระซิบจากทะเล"));
    }

    @Test
    public void notInterestedHidesARecommendedBook() throws Exception {
        openStore();
        scrollTo("You may also like");
        assertTrue(rowShows("You may also like", "นิทานก่อนนอน"));
        tapCellMenu("You may also like", "นิทานก่อนนอน");
        app.tap("Not interested");
        app.waitFor(1000);
        assertFalse(rowTexts("You may also like").contains("นิทานก่อนนอน"));
        app.finishAll();
        app = AppStart.launch();
        openStoreTab();
        scrollTo("You may also like");
        assertTrue(rowShows("You may also like", "ผู้เฝ้าตะเกียง เล่ม 3 (จบ)"));
        assertFalse(rowTexts("You may also like").contains("นิทานก่อนนอน"));
    }

    /** Taps the menu of the book's cell in the titled row (the row lays out more cells than the screen shows). */
    private void tapCellMenu(String title, String book) {
        View cell = textIn((View) app.find(title).getParent(), book);
        while (cell.findViewById(com.belroto.meb.R.id.menuIcon) == null) {
            cell = (View) cell.getParent();
        }
        cell.findViewById(com.belroto.meb.R.id.menuIcon).performClick();
        app.settle();
    }

    private static View textIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the link with that text in the titled row. */
    private void tapRowLink(String title, String link) {
        ViewGroup row = (ViewGroup) app.find(title).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            if (view instanceof TextView && link.contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        app.settle();
    }

    @Test
    public void seeAllOpensARowsFullListWithItsFilters() throws Exception {
        openStore();
        tapRowLink("New arrivals", "See all");
        waitUntilShown("Best sellers");
        assertTrue(shown("New") && shown("Promotions") && shown("Free"));
        waitUntilShown("มังกรสีคราม");
    }

    /** A full list left for a book's detail and come back to lists its books again. */
    @Test
    public void aFullListComeBackToFromABooksDetailStillShowsItsBooks() throws Exception {
        openStore();
        tapRowLink("New arrivals", "See all");
        waitUntilShown("Best sellers");
        waitUntilShown("มังกรสีคราม");
        app.tap("มังกรสีคราม");
        waitUntilShown("id/bookDetailTitle");
        // The detail took the list's place, whose pages' views were destroyed: back builds them again.
        app.back();
        waitUntilShown("มังกรสีคราม");
    }

    @Test
    public void buffetTabShowsTheBundleAndItsBooks() throws Exception {
        openStore();
        tapTab("Audio");
        tapTab("Buffet");
        waitUntilShown("บุฟเฟต์นักอ่าน (Reader Buffet)");
        scrollTo("Popular in the buffet");
        assertTrue(rowShows("Popular in the buffet", "คดีปริศนาบ้านริมน้ำ"));
        tapRowLink("Popular in the buffet", "See all");
        waitUntilShown("Popular");
        waitUntilShown("สถานีเงียบ");
        assertFalse(shown("มังกรสีคราม"));
    }

    /** The buffet's Subscribe lists the bundle's packages (stand-in data: 30 and 90 days); a package goes to the cart as that package, and its web checkout leaves it unpaid there. */
    @Test
    public void subscribingToTheBuffetPutsThePackageInTheCart() throws Exception {
        openStore();
        tapTab("Audio");
        tapTab("Buffet");
        waitUntilShown("Subscribe");
        app.tap("Subscribe");
        waitUntilShown("90 วัน 259 Baht");
        app.tap("30 วัน 99 Baht");
        waitUntilShown("id/buyDialogShowCart");
        List<Integer> packages = new ArrayList<>();
        for (Book book : ManagerRegistry.getShoppingCart().getItems()) {
            if (book instanceof unnamed.BundleItem) {
                packages.add(((unnamed.BundleItem) book).getBundleTypeItemId());
            }
        }
        assertEquals("[601]", packages.toString());
        app.tap("id/buyDialogShowCart");
        waitUntilShown("Check out 99");
        app.tap("Check out 99");
        for (int i = 0; i < 400 && !(app.activity() instanceof com.belroto.meb.WebViewClientActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.WebViewClientActivity);
        app.back();
        waitUntilShown("Check out 99");
        assertTrue(shown("30 วัน"));
    }

    /** Taps the store banner with that name, swiping the banner row to it first. */
    private void tapBanner(String name) {
        RecyclerView list = currentList();
        for (int pass = 0; pass < 20 && list.findViewById(com.belroto.meb.R.id.banner_name) == null; pass++) {
            app.waitFor(200);
            for (int i = 0; i < list.getAdapter().getItemCount() && list.findViewById(com.belroto.meb.R.id.banner_name) == null; i++) {
                list.scrollToPosition(i);
                app.waitFor(100);
            }
        }
        ViewPager pages = (ViewPager) list.findViewById(com.belroto.meb.R.id.banner_name).getParent().getParent();
        for (int swipe = 0; swipe < 5; swipe++) {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                TextView title = page.findViewById(com.belroto.meb.R.id.banner_name);
                if (title != null && name.contentEquals(title.getText())) {
                    page.performClick();
                    app.settle();
                    return;
                }
            }
            pages.setCurrentItem(pages.getCurrentItem() + 1, false);
            app.settle();
        }
        throw new AssertionError("no banner " + name);
    }

    @Test
    public void bannerOpensItsCategoryList() throws Exception {
        openStore();
        tapBanner("Fantasy picks");
        waitUntilShown("Fantasy picks");
        assertTrue(shown("Best sellers") && shown("New"));
        waitUntilShown("มังกรสีคราม");
    }

    /** somchai owns books 1 and 2 of the series (his shelf, synced at login): buy all offers book 3 alone. */
    @Test
    public void seriesPageBuysTheRestOfTheSeriesIntoTheCart() throws Exception {
        openStore();
        app.waitForShelfSync();
        tapTab("Novel");
        tapBanner("Series");
        waitUntilShown("In total 3 books (completed series)");
        assertTrue(shown("ผู้เฝ้าตะเกียง / The Lantern Keeper"));
        app.tap("Buy all in series");
        waitUntilShown("Add 1 books to cart (159 THB)");
        app.tap("Add 1 books to cart (159 THB)");
        waitUntilShown("Your books have been added.");
        List<Integer> inCart = new ArrayList<>();
        for (Book book : ManagerRegistry.getShoppingCart().getItems()) {
            inCart.add(book.getBookId());
        }
        assertTrue(inCart.toString(), inCart.contains(1004) && !inCart.contains(1002) && !inCart.contains(1003));
    }

    @Test
    public void buyAllSelectAllUnticksThenTicksEveryUnownedBook() throws Exception {
        openStore();
        app.waitForShelfSync();
        tapTab("Novel");
        tapBanner("Series");
        waitUntilShown("Buy all in series");
        app.tap("Buy all in series");
        waitUntilShown("Add 1 books to cart (159 THB)");
        app.tap("Select all");
        waitUntilShown("Add 0 books to cart (0 THB)");
        app.tap("Select all");
        waitUntilShown("Add 1 books to cart (159 THB)");
    }

    /** A call to the stand-in server's API, as the app makes it. */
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
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** somchai reads romance and fantasy novels (stand-in data); he drops fantasy from the Novel tab's interests. */
    @Test
    public void personalisingInterestsSavesTheChosenSubCategories() throws Exception {
        openStore();
        tapTab("Novel");
        scrollTo("Choose interests");
        app.tap("Choose interests");
        waitUntilShown("แฟนตาซี");
        app.tap("แฟนตาซี");
        app.tap("id/personalizeSave");
        for (int i = 0; i < 200 && shown("id/personalizeSave"); i++) {
            app.waitFor(100);
        }
        assertFalse(shown("id/personalizeSave"));
        JSONObject saved = api("Personalize", "userManageInterestSubcategory", new JSONObject()
                .put("token", ManagerRegistry.getUserManager().getUserToken()).put("category_group_id", 16).put("action", "get"));
        assertEquals("[101]", saved.getJSONObject("data").getJSONArray("show_cat_id_list").toString());
    }

    /** The All tab's shortcut chips are the server's shortcuts for it (stand-in data: romance first); a chip opens its category's books. */
    @Test
    public void shortcutChipOpensItsCategorysBooks() throws Exception {
        openStore();
        scrollTo("นิยายรัก");
        assertTrue(shown("แอ็คชั่น") && shown("ธุรกิจ"));
        app.tap("นิยายรัก");
        waitUntilShown("Best sellers");
        waitUntilShown("ดาวเหนือกลางใจ");
        assertFalse(shown("มังกรสีคราม"));
    }

    /** A shortcut row's Edit link opens the editor with the tab's shortcuts, its picker lists the categories not yet shortcuts; a picked one joins them; the toolbar's back asks to save, the server keeps them for the All tab (group -1) and the home's next load shows the new row. */
    @Test
    public void editShortcutsSavesAPickedCategory() throws Exception {
        openStore();
        scrollTo("New in นิยายรัก / Romance");
        tapRowLink("New in นิยายรัก / Romance", "Edit");
        waitUntilShown("Add a shortcut");
        assertTrue(shown("นิยายรัก") && shown("แอ็คชั่น") && shown("ธุรกิจ") && shown("ไลฟ์สไตล์"));
        app.tap("Add a shortcut");
        waitUntilShown("สุขภาพ / Health");
        assertFalse(shown("นิยายรัก / Romance"));
        app.tap("สุขภาพ / Health");
        waitUntilShown("สุขภาพ / Health");
        assertTrue(shown("Add a shortcut"));
        app.tap("id/toolbarBackButton");
        waitUntilShown("Save");
        app.tap("Save");
        JSONObject request = new JSONObject().put("token", ManagerRegistry.getUserManager().getUserToken())
                .put("category_group_id", -1).put("action", "get");
        String saved = "";
        for (int i = 0; i < 200 && !saved.contains("\"target_id\":302"); i++) {
            app.waitFor(100);
            saved = api("Personalize", "userManageShortcut", request).getJSONObject("data").getJSONArray("shortcut_list").toString();
        }
        assertTrue(saved, saved.contains("\"target_id\":302"));
        // The Store tab's view was down under the editor and missed its ShortcutEvent: the next start shows the row.
        app.finishAll();
        app = AppStart.launch();
        openStoreTab();
        scrollTo("New in สุขภาพ / Health");
    }

    /** A shortcut's "Change color" dialog: the last colour (344563) recolours its chip (the last, ไลฟ์สไตล์); the bar's Reset saves it, the Store tab takes it on its return and the editor shows it when opened again. */
    @Test
    public void pickedShortcutColorIsKept() throws Exception {
        openStore();
        openShortcutEditor();
        app.tap("id/settingShortcutMore");
        app.tap("Change color");
        app.tap("id/rootLayout");
        app.tap("Close");
        assertLastChipIsDarkBlue();
        app.tap("id/toolbarMenuText");
        for (int i = 0; i < 100 && !(shown("id/storeShortcutName") && chipColor("id/storeShortcutName") == 0xFF344563); i++) {
            app.waitFor(100);
        }
        openShortcutEditor();
        assertLastChipIsDarkBlue();
    }

    private void openShortcutEditor() {
        scrollTo("New in นิยายรัก / Romance");
        tapRowLink("New in นิยายรัก / Romance", "Edit");
        waitUntilShown("Add a shortcut");
    }

    private void assertLastChipIsDarkBlue() {
        TextView chip = (TextView) app.find("id/settingShortcutName");
        assertEquals("ไลฟ์สไตล์", chip.getText().toString());
        assertEquals(0xFF344563, chipColor("id/settingShortcutName"));
    }

    private int chipColor(String id) {
        return ((android.graphics.drawable.ColorDrawable) app.find(id).getBackground()).getColor();
    }

    /** A series cell in a home row opens the detail pager at the series, whose page is the series page. */
    @Test
    public void seriesCellOpensItsSeriesPage() throws Exception {
        openStore();
        scrollTo("ผู้เฝ้าตะเกียง / The Lantern Keeper");
        app.tap("ผู้เฝ้าตะเกียง / The Lantern Keeper");
        waitUntilShown("In total 3 books (completed series)");
        closeGuide();
    }

    /** The All tab's Review row shows the server's picked comments, newest first (stand-in data: มาลี's long one on ครัวคุณยาย, book 1012): the book, the commenter, and "Read more", which opens the book's page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // "Read more" follows the comment's real text layout, cut at its lines
    public void pickedCommentsShowInTheReviewRow() throws Exception {
        openStore();
        scrollTo("Review");
        assertTrue(rowShows("Review", "ครัวคุณยาย"));
        assertTrue(rowTexts("Review").contains("5.00 (5 Rating)"));
        assertTrue(rowShows("Review", "มาลี"));
        assertTrue(rowShows("Review", "Read more"));
        app.tap("Read more");
        waitUntilShown("Paper Crane Publishing");
        assertTrue(shown("ครัวคุณยาย"));
    }

    /** The Review row's "See all" lists the picked comments with their commenters; a comment's tap opens it in the comment dialog with its book below it; back, back: the Store. */
    @Test
    public void reviewSeeAllListsThePickedComments() throws Exception {
        openStore();
        scrollTo("Review");
        tapRowLink("Review", "See all");
        waitUntilShown("อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ");
        assertTrue(shown("สมชาย นักอ่าน") && shown("เสียงผู้อ่านดีมาก ฟังก่อนนอนได้ทุกคืน"));
        app.tap("มาลี");
        waitUntilShown("ยายแดง ใจดี");
        int[] comment = new int[2], book = new int[2];
        View commentBlock = (View) app.find("มาลี").getParent();
        commentBlock.getLocationOnScreen(comment);
        app.find("ยายแดง ใจดี").getLocationOnScreen(book);
        assertTrue("the dialog's book lies below its comment", book[1] >= comment[1] + commentBlock.getHeight());
        app.back();
        app.back();
        waitUntilShown("Cartoon");
    }

    /** The Hits row's last entry, "All categories", lists the server's categories (Store/getCategoriesPageAll); one opens its books. */
    @Test
    public void allCategoriesOpensACategorysBooks() throws Exception {
        openStore();
        scrollTo("Hits");
        // There is no sideways swipe: the row's list is moved to its last entry.
        ViewGroup row = (ViewGroup) app.find("Hits").getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof RecyclerView) {
                RecyclerView hits = (RecyclerView) row.getChildAt(i);
                hits.scrollToPosition(hits.getAdapter().getItemCount() - 1);
            }
        }
        waitUntilShown("All categories");
        app.tap("All categories");
        waitUntilShown("ตลก / Comedy");
        assertTrue(shown("สืบสวน / Mystery"));
        app.tap("ตลก / Comedy");
        waitUntilShown("แก๊งป่วนซอย 7");
        assertFalse(shown("มังกรสีคราม"));
    }

    /** A row's full list, Best sellers page: its date filter row offers today, this week and this month; a choice reloads the list. */
    @Test
    public void bestSellersDateFilterReloadsTheList() throws Exception {
        openStore();
        tapRowLink("New arrivals", "See all");
        waitUntilShown("Best sellers");
        ViewPager pager = (ViewPager) app.find("id/viewPager");
        pager.setCurrentItem(0, false);
        app.settle();
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = page.getView().findViewById(com.belroto.meb.R.id.recycler_view);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            app.waitFor(100);
        }
        // The filter row heads the list; its label is the page's condition.
        ViewGroup filterRow = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        assertEquals("Best sellers", ((TextView) filterRow.getChildAt(0)).getText().toString());
        filterRow.performClick();
        app.settle();
        waitUntilShown("This week");
        assertTrue(shown("Today") && shown("This month"));
        app.tap("This week");
        for (int i = 0; i < 200 && !"This week".contentEquals(((TextView) filterRow.getChildAt(0)).getText()); i++) {
            app.waitFor(100);
        }
        assertEquals("This week", ((TextView) filterRow.getChildAt(0)).getText().toString());
        // The week's list comes from the server by sales: the best seller (stand-in data) heads it.
        List<String> first = new ArrayList<>();
        for (int i = 0; i < 200 && !first.contains("แก๊งป่วนซอย 7"); i++) {
            app.waitFor(100);
            first.clear();
            if (list.getChildCount() > 1) {
                collectTexts(list.getChildAt(1), first);
            }
        }
        assertTrue(first.toString(), first.contains("แก๊งป่วนซอย 7"));
    }

    /** A row's full list loads 20 books a page; scrolling to its end loads the next page from the server. */
    @Test
    public void fullListLoadsMoreAtItsEnd() throws Exception {
        openStore();
        tapRowLink("New arrivals", "See all");
        waitUntilShown("Best sellers");
        ViewPager pager = (ViewPager) app.find("id/viewPager");
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(com.belroto.meb.R.id.recycler_view);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 20; i++) {
            app.waitFor(100);
        }
        int before = list.getAdapter().getItemCount();
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() <= before; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.waitFor(100);
        }
        assertTrue(before + " then " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() > before);
    }

    /** A promotion whose item-to-buy list came empty still maps, with no book to buy. */
    @Test
    public void promotionWithEmptyItemListMaps() {
        PromotionItemData promotion = new PromotionItemData(7, "Sale", 1, null, null, "AND", "1", null,
                new ArrayList<>(), null, null, null, null, null);
        PromotionBook book = UserGetCachePromotionDataKt.mapToPromotionBook(promotion, null);
        assertEquals("Sale", book.getPromotionName());
        assertEquals(0, book.getBookId());
    }

    /** A category picked for a shortcut already in the editor's list takes its place and keeps the shortcut's colour. */
    @Test
    public void aCategoryPickedForAListedShortcutKeepsItsColour() {
        unnamed.ShortcutSettingListViewModel list = new unnamed.ShortcutSettingListViewModel();
        List<unnamed.CategoryColorItemViewModel> items = new ArrayList<>();
        items.add(new unnamed.CategoryColorItemViewModel("Romance", 5, "b0d237", false));
        list.setItems(items);
        list.addOrUpdateItem(new unnamed.ShortcutCategoryItem("Health", 12, 5));
        assertEquals("b0d237", list.getCartItems().get(0).getColorHexCode());
        assertEquals(12, list.getCartItems().get(0).getColorIndex());
    }

    /** The Novel tab's interests dialog, open when the screen is recreated (a rotation), comes back with its list and still saves. */
    @Test
    public void theInterestsDialogComesBackWithItsListWhenTheScreenIsRecreated() throws Exception {
        openStore();
        tapTab("Novel");
        scrollTo("Choose interests");
        app.tap("Choose interests");
        waitUntilShown("แฟนตาซี");
        app.activity().recreate();
        app.waitFor(1000);
        waitUntilShown("id/personalizeSave");
        // The recreated screen's window lies over the dialog here (on a phone the dialog stays on top), and the store
        // shows a แฟนตาซี shortcut too: the dialog's cell is clicked where the tap lands.
        RecyclerView cells = (RecyclerView) ((ViewGroup) app.find("id/personalizeSave").getParent()).getChildAt(0);
        for (int i = 0; i < cells.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(cells.getChildAt(i), texts);
            if (texts.contains("แฟนตาซี")) {
                ((ViewGroup) cells.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        app.settle();
        app.tap("id/personalizeSave");
        for (int i = 0; i < 200 && shown("id/personalizeSave"); i++) {
            app.waitFor(100);
        }
        JSONObject saved = api("Personalize", "userManageInterestSubcategory", new JSONObject()
                .put("token", ManagerRegistry.getUserManager().getUserToken()).put("category_group_id", 16).put("action", "get"));
        assertEquals("[101]", saved.getJSONObject("data").getJSONArray("show_cat_id_list").toString());
    }

    /** A banner reply without its list of banners maps to no banners. */
    @Test
    public void aBannerReplyWithoutItsListMapsToNoBanners() throws Exception {
        assertTrue(com.belroto.meb.dataaccess.webservice.store.model.GetGetAdBannerResponseKt
                .mapToGetGetAdBannerResponse(new JSONObject("{\"count\":0}")).get_object().isEmpty());
    }

    /** A grid cell of the e-library store that showed a book for sale, bound again to a book the user owns, shows Open, and its tap buys nothing. */
    @Test
    public void anOwnedBookInARecycledGridCellBuysNotTheCellsEarlierBook() throws Exception {
        app = AppStart.logIn("somchai", "reader123");
        app.tap("id/overlayGuide");
        app.activity().startActivity(new android.content.Intent(app.activity(), com.belroto.meb.ELibraryStoreActivity.class));
        waitUntilShown("คดีปริศนาบ้านริมน้ำ");
        View cell = (View) app.find("คดีปริศนาบ้านริมน้ำ").getParent().getParent();
        android.widget.GridView grid = (android.widget.GridView) cell.getParent();
        unnamed.StoreBookGridAdapter adapter = (unnamed.StoreBookGridAdapter) grid.getAdapter();
        // the grid's list changes: the cell's place now holds ดาวเหนือกลางใจ, a book somchai owns
        adapter.books.set(grid.getPositionForView(cell), ManagerRegistry.getMyBookManager().getBookAt(1001));
        adapter.notifyDataSetChanged();
        waitUntilShown("ดาวเหนือกลางใจ");
        View recycled = (View) app.find("ดาวเหนือกลางใจ").getParent().getParent();
        assertTrue(recycled == cell);
        android.widget.Button open = recycled.findViewById(com.belroto.meb.R.id.textViewPrice);
        assertEquals("Open", open.getText().toString());
        open.performClick();
        app.waitFor(2000);
        for (Book book : ManagerRegistry.getShoppingCart().getItems()) {
            assertTrue("the cart took " + book.getBookName(), book.getBookId() != 1005);
        }
        assertFalse(app.screen(), shown("id/buyDialogShowCart"));
    }

    /** A row's full list, Promotions page: it lists the server's running promotions with their books. */
    @Test
    public void fullListPromotionsPageListsThePromotionsBooks() throws Exception {
        openStore();
        tapRowLink("New arrivals", "See all");
        waitUntilShown("Best sellers");
        tapTab("Promotions");
        waitUntilShown("สุขภาพดีลดแรง");
        assertTrue(shown("กินดีอยู่ดี 30 วัน") && shown("หมัดสายฟ้า 2 ราคาพิเศษ (หมดโควตา)"));
    }

    /** A row's full list, Promotions page: a promotion running until 2030 (stand-in data) counts down its days, not "Promotion ended". */
    @Test
    public void fullListPromotionsPageShowsARunningPromotionAsRunning() throws Exception {
        openStore();
        tapRowLink("New arrivals", "See all");
        waitUntilShown("Best sellers");
        tapTab("Promotions");
        waitUntilShown("สุขภาพดีลดแรง");
        assertFalse(app.screen(), shown("Promotion ended"));
    }
}
