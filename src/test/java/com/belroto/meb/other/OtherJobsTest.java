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
        for (int i = 0; i < 400 && !(app.activity() instanceof MainActivity); i++) {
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

    @Test
    public void theImageGalleryShowsThePagesImages() throws Exception {
        logIn();
        java.io.File dir = new java.io.File(app.activity().getFilesDir(), "gallery");
        dir.mkdirs();
        for (String name : new String[] {"a.png", "b.png", "c.png"}) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // the PDF page's gallery object, as the reader's page sets it before it opens the gallery
        unnamed.GlobalVariables.loader = new unnamed.Loader(new org.json.JSONObject());
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.reader.pdf.view.ImageGalleryActivity.class)
                .putExtra("filenames", "a.png:b.png:c.png").putExtra("imageSrcPath", dir.getPath() + "/"));
        app.waitFor(1000);
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.reader.pdf.view.ImageGalleryActivity);
        assertEquals(app.screen(), "1/3", ((android.widget.TextView) app.find("id/imageGalleryTextView")).getText().toString());
    }

    @Test
    public void theLegacyTabActivityRoutesAPushIntentToItsBook() {
        logIn();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ASKTabActivity.class)
                .putExtra("google.message_id", "m2").putExtra("type", "add_book").putExtra("book_id", "1001")
                .putExtra("book_name", "ดาวเหนือกลางใจ"));
        app.waitFor(3000);
        assertEquals(app.screen(), Integer.valueOf(1001), openedBook());
    }

    @Test
    public void aNewsPushOpensItsPageInTheWebViewWithTheUsersToken() {
        logIn();
        com.google.firebase.messaging.RemoteMessage message = new com.google.firebase.messaging.RemoteMessage.Builder("meb@fcm.example")
                .setMessageId("m3").addData("type", "news").addData("is_require_token", "1")
                .addData("action_url", "https://www.bookshop.example/news/9").addData("title", "ข่าวดีประจำสัปดาห์").build();
        org.robolectric.Robolectric.buildService(com.belroto.meb.dataaccess.webservice.notification.push.MebFirebaseMessagingService.class)
                .create().get().onMessageReceived(message);
        android.app.NotificationManager manager = (android.app.NotificationManager) app.activity().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = org.robolectric.Shadows.shadowOf(manager).getAllNotifications().get(0);
        app.activity().startActivity(org.robolectric.Shadows.shadowOf(shown.contentIntent).getSavedIntent());
        app.waitFor(3000);
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.webview.WebViewActivityNew);
        com.belroto.meb.webview.model.WebViewPageInitialData page = null;
        for (androidx.fragment.app.Fragment f : fragments(((androidx.fragment.app.FragmentActivity) app.activity()).getSupportFragmentManager())) {
            if (f instanceof com.belroto.meb.webview.WebViewFragment) {
                page = f.requireArguments().getParcelable("initialData");
            }
        }
        String token = unnamed.ManagerRegistry.getUserManager2().getToken();
        assertEquals("https://www.bookshop.example/news/9?token=" + token, page.getResolvedUrl());
        assertTrue(page.getPostData(), page.getPostData().contains("token=" + token));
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
