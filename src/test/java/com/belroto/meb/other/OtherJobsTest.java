package com.belroto.meb.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The other screens reached from outside the app: deep links and push notifications. */
@RunWith(StubServer.Runner.class)
public class OtherJobsTest {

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

    private void logIn() {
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
    }

    @Test
    public void aBookLinkFromOutsideOpensTheBooksPage() {
        logIn();
        app.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bookshop.example/BookDetails_1001")));
        app.waitFor(3000);
        assertTrue(app.screen(), app.activity() instanceof MainActivity);
        assertEquals(Integer.valueOf(1001), openedBook());
    }

    /** The book whose page is on screen. */
    private Integer openedBook() {
        Integer opened = null;
        for (androidx.fragment.app.Fragment f : fragments(((MainActivity) app.activity()).getSupportFragmentManager())) {
            if (f instanceof com.belroto.meb.store.bookdetail.BookDetailMainFragment && f.isVisible()) {
                opened = ((com.belroto.meb.store.bookdetail.BookDetailInitialData) f.requireArguments().getParcelable("initialData")).getBookId();
            }
        }
        return opened;
    }

    @Test
    public void aPushMessageIsShownAndItsTapOpensItsBook() {
        logIn();
        com.google.firebase.messaging.RemoteMessage message = new com.google.firebase.messaging.RemoteMessage.Builder("meb@fcm.example")
                .setMessageId("m1").addData("type", "add_book").addData("book_id", "1001").addData("book_name", "ดาวเหนือกลางใจ")
                .addData("title", "เพิ่มหนังสือเข้าชั้นแล้ว").addData("body", "ดาวเหนือกลางใจ อยู่บนชั้นแล้ว").build();
        org.robolectric.Robolectric.buildService(com.belroto.meb.dataaccess.webservice.notification.push.MebFirebaseMessagingService.class)
                .create().get().onMessageReceived(message);
        android.app.NotificationManager manager = (android.app.NotificationManager) app.activity().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> shown = org.robolectric.Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("เพิ่มหนังสือเข้าชั้นแล้ว", shown.get(0).extras.getString(android.app.Notification.EXTRA_TITLE));

        // the user taps the notification
        app.activity().startActivity(org.robolectric.Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent());
        app.waitFor(3000);
        assertEquals(app.screen(), Integer.valueOf(1001), openedBook());
    }

    private static java.util.List<androidx.fragment.app.Fragment> fragments(androidx.fragment.app.FragmentManager fm) {
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }
}
