package com.belroto.meb.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        logIn("somchai", "reader123");
    }

    private void logIn(String username, String password) {
        app = AppStart.logIn(username, password);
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
        unnamed.GlobalVariables.galleryObject = new unnamed.ObjectPageStruct(new org.json.JSONObject());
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
        String token = unnamed.ManagerRegistry.getUserManager().getToken();
        assertEquals("https://www.bookshop.example/news/9?token=" + token, page.getResolvedUrl());
        assertTrue(page.getPostData(), page.getPostData().contains("token=" + token));
    }

    /** Waits (up to 40 s) until the view is on screen. */
    private android.view.View waitFor(String target) {
        for (int i = 0; i < 400; i++) {
            try {
                return app.find(target);
            } catch (IllegalStateException notYet) {
                app.waitFor(100);
            }
        }
        return app.find(target);
    }

    /** Calls the server's JSON API the way the app does and returns its reply. */
    private static org.json.JSONObject api(String category, String action, org.json.JSONObject data) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://" + StubServer.start() + "/private/meb/api/released/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (java.io.OutputStream os = c.getOutputStream()) {
            os.write(new org.json.JSONObject().put("category", category).put("action", action).put("data", data).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream is = c.getInputStream()) {
            return new org.json.JSONObject(new String(is.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theLegacyTabActivityLogsOutAndTheUserLogsInAgain() throws Exception {
        logIn();
        String oldToken = unnamed.ManagerRegistry.getUserManager().getToken();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ASKTabActivity.class));
        app.waitFor(1000);
        // the tab's page asks its host to log out
        ((com.belroto.meb.ASKTabActivity) app.activity()).logout();
        waitFor("id/mebLoginButton");
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.AskbookandroidActivity);
        assertFalse(api("Users", "getUserInfo", new org.json.JSONObject().put("token", oldToken)).getJSONObject("status").getBoolean("success"));

        // the user logs in again; the login screen hands back to the tab activity
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        for (int i = 0; i < 400 && !(app.activity() instanceof com.belroto.meb.ASKTabActivity); i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.ASKTabActivity);
        String newToken = unnamed.ManagerRegistry.getUserManager().getToken();
        assertFalse(oldToken.equals(newToken));
        assertTrue(api("Users", "getUserInfo", new org.json.JSONObject().put("token", newToken)).getJSONObject("status").getBoolean("success"));
    }

    @Test
    public void theLegacyTabActivityTakesTheT1CReceiptAndThePointsArePaid() throws Exception {
        logIn();
        // the session's card number, as a log-in through The One Card leaves it (WebViewClientActivity, TheOneCardLoginFragment)
        unnamed.GlobalVariables.getCurrentUser().setCustomerMobileId("T1C-0001");
        String token = unnamed.ManagerRegistry.getUserManager().getToken();
        // the tab's page asked the server for a T1C order of book 1010 (1,190 of somchai's 1,200 points)
        org.json.JSONObject reply = api("Store", "requestBuyBookAndSubscriptionViaT1C", new org.json.JSONObject().put("token", token).put("method", 10)
                .put("order", new org.json.JSONArray().put(new org.json.JSONObject().put("book_id", 1010).put("user_id_seller", "").put("promo_code", ""))));
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ASKTabActivity.class));
        app.waitFor(1000);
        com.belroto.meb.ASKTabActivity tab = (com.belroto.meb.ASKTabActivity) app.activity();
        boolean[] opened = {false};
        tab.purchaseCallback = () -> opened[0] = true;
        tab.handleServerResponse("requestBuyBookAndSubscriptionViaT1C", reply.toString());
        waitFor("ยืนยันการซื้อด้วยคะแนนสะสม 1190 point");
        app.tap("ดำเนินการต่อ");
        for (int i = 0; i < 400 && !opened[0]; i++) {
            app.waitFor(100);
        }
        assertTrue(app.screen(), opened[0]);
        // the server took the points: 10 are left
        assertEquals(10, unnamed.GlobalVariables.cacheGeneration);
    }

    @Test
    public void theLegacyPickedCommentsPageShowsTheEditorsPicks() {
        logIn();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.store.pickedcomment.SeeAllPickedCommentActivity.class));
        waitFor("อ่านแล้วอบอุ่นหัวใจมาก ฉากทะเลสวยสุดๆ");
        assertTrue(app.screen(), app.screen().contains("Worldbuilding is wonderful. Can't wait for book 2!"));
    }

    @Test
    public void theYouTubeBaseActivityHearsACompletedDownloadUntilItCloses() {
        logIn();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ASKYouTubeBaseActivity.class));
        app.waitFor(1000);
        com.belroto.meb.ASKYouTubeBaseActivity activity = (com.belroto.meb.ASKYouTubeBaseActivity) app.activity();
        java.util.List<Long> done = new java.util.ArrayList<>();
        activity.setDownloadReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                done.add(intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            }
        });
        activity.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        app.waitFor(500);
        assertEquals(java.util.Collections.singletonList(7L), done);
        app.back();
        app.waitFor(500);
        activity.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
        app.waitFor(500);
        assertEquals(java.util.Collections.singletonList(7L), done);
    }

    @Test
    public void theELibraryStoreListsTheLendableBooksAndOpensOne() {
        logIn();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ELibraryStoreActivity.class));
        waitFor("คดีปริศนาบ้านริมน้ำ");
        assertTrue(app.screen(), app.screen().contains("สถานีเงียบ"));
        assertTrue(app.screen(), app.screen().contains("Living Weekly ฉบับ 2/2024"));
        android.view.View cell = (android.view.View) app.find("คดีปริศนาบ้านริมน้ำ").getParent().getParent();
        android.widget.GridView grid = (android.widget.GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        for (int i = 0; i < 400 && !(app.activity() instanceof MainActivity && Integer.valueOf(1005).equals(openedBook())); i++) {
            app.waitFor(100);
        }
        assertEquals(app.screen(), Integer.valueOf(1005), openedBook());
    }

    @Test
    public void theELibraryStoreTakesAThumbnailAnswer() {
        logIn();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ELibraryStoreActivity.class));
        waitFor("สถานีเงียบ");
        com.belroto.meb.ELibraryStoreActivity store = (com.belroto.meb.ELibraryStoreActivity) app.activity();
        store.getASKAsyncTaskFinishedResponseString("downloadThumbnailByUrl/1005", "{\"status\":{\"success\":true}}");
        app.waitFor(500);
        assertTrue(app.screen(), app.activity() == store && app.screen().contains("สถานีเงียบ"));
    }

    @Test
    public void myBorrowQueueTakesAThumbnailAnswer() {
        logIn("ploy", "ploy-pass1");
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.MyBorrowQueueActivity.class));
        waitFor("คดีปริศนาบ้านริมน้ำ");
        com.belroto.meb.MyBorrowQueueActivity queue = (com.belroto.meb.MyBorrowQueueActivity) app.activity();
        queue.getASKAsyncTaskFinishedResponseString("downloadThumbnailByUrl/1005", "{\"status\":{\"success\":true}}");
        app.waitFor(500);
        assertTrue(app.screen(), app.activity() == queue && app.screen().contains("คดีปริศนาบ้านริมน้ำ"));
    }

    @Test
    public void myBorrowQueueListsTheQueuedBookAndCancelsIt() throws Exception {
        logIn("ploy", "ploy-pass1");
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.MyBorrowQueueActivity.class));
        waitFor("คดีปริศนาบ้านริมน้ำ");
        app.tap("id/cancelButton");
        for (int i = 0; i < 400 && app.screen().contains("คดีปริศนาบ้านริมน้ำ"); i++) {
            app.waitFor(100);
        }
        assertFalse(app.screen(), app.screen().contains("คดีปริศนาบ้านริมน้ำ"));
        org.json.JSONObject queue = api("Borrow", "userSearchBorrowBookQueue",
                new org.json.JSONObject().put("token", unnamed.ManagerRegistry.getUserManager().getToken()));
        assertEquals(0, queue.getJSONObject("data").getInt("count"));
    }

    @Test
    public void aStoreLinkFromOutsideOpensTheStoreTab() {
        logIn();
        app.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bookshop.example/ebooks/index.php?page=home")));
        for (int i = 0; i < 400 && !(app.activity() instanceof MainActivity
                && ((com.google.android.material.bottomnavigation.BottomNavigationView) app.find("id/navView")).getSelectedItemId() == com.belroto.meb.R.id.navigation_store); i++) {
            app.waitFor(100);
        }
        assertEquals(app.screen(), com.belroto.meb.R.id.navigation_store,
                ((com.google.android.material.bottomnavigation.BottomNavigationView) app.find("id/navView")).getSelectedItemId());
    }

    @Test
    public void aWebViewUriFromOutsideOpensItsPageInTheApp() {
        String url = "https://www.bookshop.example/webview.php?action=help";
        android.webkit.WebView web = openWebViewUri(url);
        assertEquals(url, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** The web engine isn't here: the test tells the page's clients what a phone's engine would. */
    @Test
    public void aWebPageThatFailsToLoadSaysSoAndItsTapLoadsItAgain() {
        android.webkit.WebView web = openWebViewUri("https://www.bookshop.example/webview.php?action=help");
        String link = "https://www.bookshop.example/webview.php?action=faq";
        org.robolectric.shadows.ShadowWebView engine = org.robolectric.Shadows.shadowOf(web);
        engine.getWebViewClient().shouldOverrideUrlLoading(web, link);
        engine.getWebChromeClient().onProgressChanged(web, 60);
        app.settle();
        android.widget.ProgressBar progress = (android.widget.ProgressBar) app.find("id/webPageProgress");
        assertEquals(60, progress.getProgress());
        engine.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", link);
        app.settle();
        assertFalse(progress.isShown());
        app.tap("การเชื่อมต่อขัดข้อง (net::ERR_NAME_NOT_RESOLVED)");
        assertEquals(link, engine.getLastLoadedUrl());
        assertTrue(app.screen(), !app.screen().contains("ERR_NAME_NOT_RESOLVED"));
    }

    /** Logs in and opens a meb:web_view uri from outside; returns its page's web view. */
    private android.webkit.WebView openWebViewUri(String url) {
        logIn();
        app.activity().startActivity(new Intent(app.activity(), MainActivity.class)
                .putExtra("activity_navigation_uri", unnamed.DeepLinkUriKtKt.buildDeepLinkUri("meb:web_view", url, "Help")));
        com.belroto.meb.webview.WebViewFragment page = null;
        for (int i = 0; i < 400 && page == null; i++) {
            app.waitFor(100);
            for (androidx.fragment.app.Fragment f : fragments(((androidx.fragment.app.FragmentActivity) app.activity()).getSupportFragmentManager())) {
                if (f instanceof com.belroto.meb.webview.WebViewFragment && f.isVisible()) {
                    page = (com.belroto.meb.webview.WebViewFragment) f;
                }
            }
        }
        assertTrue(app.screen(), page != null);
        return findWebView(page.requireView());
    }

    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theLegacyTabActivityKeepsTheUserLoggedInWhenOffline() throws Exception {
        logIn();
        String token = unnamed.ManagerRegistry.getUserManager().getToken();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ASKTabActivity.class));
        app.waitFor(1000);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.activity().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        ((com.belroto.meb.ASKTabActivity) app.activity()).logout();
        app.waitFor(1000);
        assertEquals("No internet connection detected. Cannot log out", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.ASKTabActivity);
        assertTrue(api("Users", "getUserInfo", new org.json.JSONObject().put("token", token)).getJSONObject("status").getBoolean("success"));
    }

    @Test
    public void aT1CReceiptWithoutTheCardsNumberIsRefusedAndNothingIsPaid() throws Exception {
        logIn();
        String token = unnamed.ManagerRegistry.getUserManager().getToken();
        // a session without The One Card's log-in has no card number to sign the receipt with
        org.json.JSONObject reply = api("Store", "requestBuyBookAndSubscriptionViaT1C", new org.json.JSONObject().put("token", token).put("method", 10)
                .put("order", new org.json.JSONArray().put(new org.json.JSONObject().put("book_id", 1010).put("user_id_seller", "").put("promo_code", ""))));
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ASKTabActivity.class));
        app.waitFor(1000);
        com.belroto.meb.ASKTabActivity tab = (com.belroto.meb.ASKTabActivity) app.activity();
        boolean[] opened = {false};
        tab.purchaseCallback = () -> opened[0] = true;
        tab.handleServerResponse("requestBuyBookAndSubscriptionViaT1C", reply.toString());
        waitFor("ดำเนินการต่อ");
        app.tap("ดำเนินการต่อ");
        for (int i = 0; i < 400 && !"Store_saveT1CBackReceivedData_InvalidHashValue".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            app.waitFor(100);
        }
        assertEquals("Store_saveT1CBackReceivedData_InvalidHashValue", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(opened[0]);
        // no points were taken: a second order for the same 1,190 points is still accepted
        assertTrue(api("Store", "requestBuyBookAndSubscriptionViaT1C", new org.json.JSONObject().put("token", token).put("method", 10)
                .put("order", new org.json.JSONArray().put(new org.json.JSONObject().put("book_id", 1010).put("user_id_seller", "").put("promo_code", ""))))
                .getJSONObject("status").getBoolean("success"));
    }

    /**
     * The scanner (job 2), through the ZBar stand-in. One test only: a JVM loads the native iconv
     * stand-in into one sandbox's class loader, so a second test that opens the scanner can't.
     */
    @Test
    public void theScannerReadsCodesFromTheGalleryAndTakesAPromoLink() throws Exception {
        logIn();
        // the settings' Scan row opens the scanner in the main screen
        for (int i = 0; i < 400 && !app.screen().contains("Sync My Shelf"); i++) {
            if (i % 50 == 0) {
                app.tap("id/navigation_setting");
            }
            app.waitFor(100);
        }
        for (int i = 0; i < 30 && !app.screen().contains("\"Scan\""); i++) {
            app.scroll("id/recycler_view");
        }
        app.tap("Scan").waitFor(2000);
        com.belroto.meb.ScannerFragment scanner = scanner();
        assertTrue(app.screen(), scanner != null);
        // the gallery app hands back the picked picture: a QR code with a web address, asked before it opens
        scanner.onActivityResult(109, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(
                picture(com.google.zxing.BarcodeFormat.QR_CODE, "https://www.bookshop.example/news/9", 300, 300))));
        waitFor("Open \"https://www.bookshop.example/news/9\" in the browser?");
        app.back();
        // a picture without a code
        scanner.onActivityResult(109, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(
                picture(com.google.zxing.BarcodeFormat.QR_CODE, null, 300, 300))));
        waitFor("barcode or qr code not found");
        app.back();
        // a book's barcode (its ISBN): the store's search finds the book
        scanner.onActivityResult(109, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(
                picture(com.google.zxing.BarcodeFormat.EAN_13, "9786160001002", 400, 160))));
        waitFor("ผู้เฝ้าตะเกียง เล่ม 1");
        assertEquals("9786160001002", ((android.widget.TextView) app.find("id/scanText")).getText().toString());
        // a promo code's link handed to the running main screen opens the scanner with the code's book
        app.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("meb://promocode/DRAGON100"))
                .setClass(app.activity(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        waitFor("มังกรสีคราม");
        assertTrue(app.screen(), app.screen().contains("\"DRAGON100\""));
    }

    private com.belroto.meb.ScannerFragment scanner() {
        for (androidx.fragment.app.Fragment f : fragments(((MainActivity) app.activity()).getSupportFragmentManager())) {
            if (f instanceof com.belroto.meb.ScannerFragment) {
                return (com.belroto.meb.ScannerFragment) f;
            }
        }
        return null;
    }

    /** A picture of the code (a blank one for no text), drawn with ZXing's writer, saved as a PNG as the gallery holds it. */
    private java.io.File picture(com.google.zxing.BarcodeFormat format, String text, int width, int height) throws Exception {
        com.google.zxing.common.BitMatrix matrix = text == null ? new com.google.zxing.common.BitMatrix(width, height)
                : new com.google.zxing.MultiFormatWriter().encode(text, format, width, height);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        java.io.File file = new java.io.File(app.activity().getCacheDir(), format + "-" + (text == null ? "blank" : text.length()) + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static java.util.List<androidx.fragment.app.Fragment> fragments(androidx.fragment.app.FragmentManager fm) {
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    /** A book.php link with no book_id from outside opens the app on its shelf. */
    @Test
    public void aBookLinkWithNoBookIdOpensTheApp() {
        logIn();
        app.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bookshop.example/book.php")));
        app.waitFor(3000);
        assertTrue(app.screen(), app.activity() instanceof MainActivity);
    }

    /** The EPUB reader opened before anyone has logged in finishes in onCreate (no user to read as); a phone then destroys it. */
    @Test
    public void theEpubReaderWithNoUserClosesAtOnce() {
        app = AppStart.launch();
        org.robolectric.android.controller.ActivityController<com.belroto.meb.epub.EpubReaderActivity> reader = org.robolectric.Robolectric
                .buildActivity(com.belroto.meb.epub.EpubReaderActivity.class, new Intent().putExtra("bookIdStr", "1001")).create();
        assertTrue(reader.get().isFinishing());
        reader.destroy();
        assertTrue(reader.get().isDestroyed());
    }

    /** A preload with an empty url (a thumbnail answer with no link) and no resource id loads nothing and doesn't crash. */
    @Test
    public void aPreloadWithAnEmptyUrlDoesNotCrash() {
        logIn();
        unnamed.ImageLoader.with(app.activity()).load("").preload();
        app.waitFor(500);
        assertTrue(app.screen(), app.activity() instanceof MainActivity);
    }

    /** The e-library store preloads each listed book's cover at its grid cell's size: the cover is then held in memory at that size. */
    @Test
    public void theELibraryStorePreloadsTheCoversAtTheCellSize() {
        logIn();
        app.activity().startActivity(new Intent(app.activity(), com.belroto.meb.ELibraryStoreActivity.class));
        waitFor("สถานีเงียบ");
        app.waitFor(2000);
        com.belroto.meb.ELibraryStoreActivity store = (com.belroto.meb.ELibraryStoreActivity) app.activity();
        unnamed.Book book = store.bookListAdapter.getItem(0).books.get(0);
        String url = book.getThumbnailPath() + unnamed.ThumbnailUtil.getThumbnailSizeSuffix(store) + ".gif";
        // the same request at the cell size, allowed neither to fetch nor to read the disk, finds it in memory
        final java.util.concurrent.atomic.AtomicReference<Boolean> found = new java.util.concurrent.atomic.AtomicReference<>();
        com.bumptech.glide.Glide.with(store).load(url).dontAnimate().override(store.cellWidth, store.cellHeight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).onlyRetrieveFromCache(true)
                .listener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                            com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                        found.set(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model,
                            com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
                            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        found.set(true);
                        return false;
                    }
                }).submit();
        for (int i = 0; i < 50 && found.get() == null; i++) {
            app.waitFor(100);
        }
        assertEquals(url, Boolean.TRUE, found.get());
    }
}
