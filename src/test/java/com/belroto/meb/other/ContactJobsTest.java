package com.belroto.meb.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The Contact tab's jobs, each from the start: somchai logs in and opens the Contact tab. */
@RunWith(StubServer.Runner.class)
public class ContactJobsTest {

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

    private void openContact() {
        app = AppStart.logIn("somchai", "reader123");
        app.tap("id/overlayGuide");
        app.tap("id/navigation_contact");
        app.waitFor(2000);
    }

    @Test
    public void theNotificationsListShowsTheServersNotificationsWithTheUnreadBadge() {
        openContact();
        assertNotNull(app.find("มีคนตอบความคิดเห็นของคุณ"));
        assertNotNull(app.find("ลมหนาว ริมฝั่ง / สำนักพิมพ์ดาวเหนือ (North Star Press)"));
        // three came after the last one received: the Contact tab's badge says so
        assertEquals("3", ((android.widget.TextView) app.find("id/notificationBadge")).getText().toString());
        unnamed.NotificationStatus status = ((unnamed.NotificationManagerImpl) unnamed.ManagerRegistry.getNotificationManager()).getStatus();
        assertEquals(status.getLatestId(), status.getLatestReceiveId());
        // the news comes below the new comment, the reply and the added book
        View list = app.find("มีคนตอบความคิดเห็นของคุณ");
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(4);
        app.settle();
        assertNotNull(app.find("ข่าวดีประจำสัปดาห์ #9"));
        // seen: the badge is gone when the user comes back to the tab
        app.tap("id/navigation_my_shelf");
        app.tap("id/navigation_contact");
        assertFalse(app.screen(), app.screen().contains("id/notificationBadge"));
    }

    /** The unread count comes with the login: the Contact tab's badge shows it before the tab is opened. */
    @Test
    public void theUnreadBadgeShowsOnTheContactTabRightAfterLogin() {
        app = AppStart.logIn("somchai", "reader123");
        app.tap("id/overlayGuide");
        app.waitFor(2000);
        assertEquals("3", ((android.widget.TextView) app.find("id/notificationBadge")).getText().toString());
    }

    /** A new comment on a book (stand-in data: พลอย on ผู้เฝ้าตะเกียง เล่ม 1, book 1002) says who commented where; its tap opens the book's page. */
    @Test
    public void aNewCommentNotificationOpensItsBooksPage() {
        openContact();
        app.tap("พลอย แสดงความคิดเห็นใน ผู้เฝ้าตะเกียง เล่ม 1");
        app.waitFor(2000);
        Integer opened = null;
        for (androidx.fragment.app.Fragment f : fragments(((MainActivity) app.activity()).getSupportFragmentManager())) {
            if (f instanceof com.belroto.meb.store.bookdetail.BookDetailMainFragment && f.isVisible()) {
                opened = ((com.belroto.meb.store.bookdetail.BookDetailInitialData) f.requireArguments().getParcelable("initialData")).getBookId();
            }
        }
        assertEquals(app.screen(), Integer.valueOf(1002), opened);
    }

    @Test
    public void theContactPageOpensWithTheUsersNameInItsPostData() {
        openContact();
        app.tap("Contact us");
        app.waitFor(1000);
        com.belroto.meb.webview.model.WebViewPageInitialData page = null;
        for (androidx.fragment.app.Fragment f : fragments(((MainActivity) app.activity()).getSupportFragmentManager())) {
            if (f instanceof com.belroto.meb.webview.WebViewFragment && f.isVisible()) {
                page = f.requireArguments().getParcelable("initialData");
            }
        }
        assertNotNull(app.screen(), page);
        assertEquals(unnamed.AppConfig.contactUsUrl, page.getResolvedUrl());
        assertTrue(page.getPostData(), page.getPostData().contains("username=somchai"));
    }

    private static java.util.List<androidx.fragment.app.Fragment> fragments(androidx.fragment.app.FragmentManager fm) {
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    @Test
    public void theLegacyContactActivityShowsTheSamePages() {
        openContact();
        app.activity().startActivity(new android.content.Intent(app.activity(), com.belroto.meb.notification.ContactUsActivity.class));
        app.waitFor(1000);
        assertTrue(app.activity() instanceof com.belroto.meb.notification.ContactUsActivity);
        assertNotNull(app.find("Notifications"));
        assertNotNull(app.find("Contact us"));
    }

    /** The contact page is posted the user's e-mail address (stand-in data: somchai@example.com), not the session token. */
    @Test
    public void theContactPagesPostDataCarriesTheUsersEmail() {
        openContact();
        app.tap("Contact us");
        app.waitFor(1000);
        String postData = null;
        for (androidx.fragment.app.Fragment f : fragments(((MainActivity) app.activity()).getSupportFragmentManager())) {
            if (f instanceof com.belroto.meb.webview.WebViewFragment && f.isVisible()) {
                postData = ((com.belroto.meb.webview.model.WebViewPageInitialData) f.requireArguments().getParcelable("initialData")).getPostData();
            }
        }
        assertTrue(postData, postData.startsWith("email=somchai%40example.com&"));
    }
}
