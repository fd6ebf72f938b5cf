package com.belroto.meb.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.SettingManager;

/** The Settings tab's jobs, each from the start: somchai logs in and opens the Settings tab. */
@RunWith(StubServer.Runner.class)
public class SettingsJobsTest {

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

    private void openSettings() {
        app = AppStart.logIn("somchai", "reader123");
        app.tap("id/overlayGuide");
        // A tap while the log-in's shelf sync shows its progress may not reach the tab: tap again.
        for (int i = 0; i < 400 && !app.screen().contains("Sync My Shelf"); i++) {
            if (i % 50 == 0) {
                app.tap("id/navigation_setting");
            }
            app.waitFor(100);
        }
    }

    /** The user scrolls the settings list until the row with this text shows. */
    private View row(String text) {
        RecyclerView list = (RecyclerView) app.find("id/recycler_view");
        list.scrollToPosition(0);
        app.settle();
        for (int i = 0; i < 30; i++) {
            try {
                return app.find(text);
            } catch (IllegalStateException notYet) {
                list.scrollBy(0, 200);
                app.settle();
            }
        }
        return app.find(text);
    }

    /** Picks an item of the dialog's list on top. */
    private void choose(String text) {
        View item = app.find(text);
        android.widget.ListView list = (android.widget.ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    @Test
    public void theLanguageChoiceIsKeptAndShown() {
        openSettings();
        row("Language");
        app.tap("Language");
        choose("English");
        assertTrue(SettingManager.getInstance().isEnglishLanguage());
        View language = row("Language");
        TextView value = (TextView) ((android.view.ViewGroup) language.getParent()).getChildAt(1);
        assertEquals("English > ", value.getText().toString());
    }

    @Test
    public void aWrongCurrentPasswordGetsTheServersError() {
        openSettings();
        app.tap("Change password");
        app.type("id/currentPasswordEditText", "wrongpass");
        app.type("id/newPasswordEditText", "newpass456");
        app.type("id/confirmPasswordEditText", "newpass456");
        app.tap("id/changePasswordButton");
        app.waitFor(1500);
        assertNotNull(app.find("Incorrect old password. \n\nพาสเวิร์ดเดิมไม่ถูกต้อง"));
    }

    @Test
    public void myDevicesOpensInTheWebViewWithTheUsersToken() {
        openSettings();
        row("My devices");
        app.tap("My devices");
        app.waitFor(1000);
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.webview.WebViewActivityNew);
        android.webkit.WebView web = findWebView(app.activity().getWindow().getDecorView());
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("action=my_device") && url.contains("token="));
    }

    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
    @Test
    public void loggingOutFromTheSettingsGoesBackToTheLoginScreen() {
        openSettings();
        row("Log out");
        app.tap("Log out");
        app.waitFor(1500);
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.AskbookandroidActivity);
        assertNotNull(app.find("id/mebLoginButton"));
    }

    @Test
    public void theAppLockAsksForThePasscodeOnReturnAndRefusesAWrongOne() {
        openSettings();
        View lock = row("Passcode lock");
        android.view.ViewGroup lockRow = (android.view.ViewGroup) lock.getParent();
        lockRow.getChildAt(1).performClick();
        app.settle();
        app.type("id/passcode_input", "1234");
        app.tap("id/button1");
        app.type("id/passcode_input", "1234");
        app.tap("id/button1");
        assertTrue(unnamed.PasscodeManager.getInstance().getState().isPasscodeSet());

        // the user leaves the app and comes back to it
        android.app.Activity main = app.activity();
        com.belroto.meb.pinlock.BaseActivity.getPageListener().onActivityStopped(main);
        com.belroto.meb.pinlock.BaseActivity.getPageListener().onActivityStarted(main);
        app.settle();
        app.type("id/passcode_input", "9999");
        app.tap("id/button1");
        assertNotNull(app.find("id/passcode_input"));
        app.type("id/passcode_input", "1234");
        app.tap("id/button1");
        assertFalse(app.screen().contains("passcode_input"));
    }

    private boolean switchOf(String title) {
        View text = app.find(title);
        return ((com.kyleduo.switchbutton.SwitchButton) ((android.view.ViewGroup) text.getParent()).getChildAt(1)).isChecked();
    }

    private static final String[] SWITCHES = {"Scroll pages vertically", "Invert PDF colors",
        "Show a red line across PDF pages", "Show page numbers in EPUB books", "Sync the page I am reading",
        "Use the download manager"};

    @Test
    public void theMenuChoicesAreKeptAndTheShelfFollowsItsSort() {
        openSettings();
        SettingManager settings = SettingManager.getInstance();
        boolean[] before = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            row(SWITCHES[i]);
            before[i] = switchOf(SWITCHES[i]);
            ((android.view.ViewGroup) app.find(SWITCHES[i]).getParent()).getChildAt(1).performClick();
            app.settle();
        }
        assertEquals(before[0], settings.isVerticalScrollReader());
        assertEquals(!before[1], settings.isInvertBackgroundColorPdf());
        assertEquals(!before[2], settings.isShowPdfHorizontalRedLine());
        assertEquals(!before[3], settings.isShowEpubPageNumber());
        assertEquals(!before[4], settings.isSyncReadingPage());
        // the readers read the sync switch from the user's row
        assertEquals(before[4] ? 0 : 1, (int) new unnamed.ReadSyncReadingPageAction("somchai")
                .invoke(unnamed.DatabaseManager.getInstance().openDatabase()));
        unnamed.DatabaseManager.getInstance().closeDatabase();
        assertEquals(!before[5], settings.isDownloadManager());
        row("Sort My Shelf by");
        app.tap("Sort My Shelf by");
        choose("Title");
        row("Sort books in a series");
        app.tap("Sort books in a series");
        choose("Latest volume first");
        assertEquals(unnamed.SortMode.SORT_BY_TITLE, settings.getCurrentSortMode());
        assertEquals(unnamed.BookSeriesSort.DESCENDING, settings.getBookSeriesSort());

        // the shelf is drawn in the new order (its grid's second row lies below the fold, under the search
        // row: the list is swiped up, as the user does, and what each swipe shows follows)
        app.tap("id/navigation_my_shelf");
        app.waitFor(500);
        String shelf = app.screen();
        for (int i = 0; i < 10 && !shelf.contains("แก๊งป่วนซอย 7"); i++) {
            app.scroll("id/recyclerView");
            shelf += app.screen();
        }
        assertTrue(shelf, shelf.indexOf("Living Weekly") < shelf.indexOf("Small Shop")
                && shelf.indexOf("Small Shop") < shelf.indexOf("แก๊งป่วนซอย 7"));

        // the next start of the app shows what was kept
        app.finishAll();
        unnamed.ManagerRegistry.getUserManager().reset();
        app = AppStart.launch();
        for (int i = 0; i < 400 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        if (app.screen().contains("overlayGuide")) {
            app.tap("id/overlayGuide");
        }
        app.tap("id/navigation_setting");
        for (int i = 0; i < SWITCHES.length; i++) {
            row(SWITCHES[i]);
            assertEquals(SWITCHES[i], !before[i], switchOf(SWITCHES[i]));
        }
        row("Sort My Shelf by");
        assertTrue(app.screen().contains("Title > "));

        // six quick taps on the app version open the debug menu
        row("MEB for Android Version 1.0");
        for (int i = 0; i < 6; i++) {
            app.tap("MEB for Android Version 1.0");
        }
        assertTrue(app.screen(), app.screen().contains("Debug"));
    }

    private static com.belroto.meb.setting.NewSettingFragment settingsIn(java.util.List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (f instanceof com.belroto.meb.setting.NewSettingFragment) {
                return (com.belroto.meb.setting.NewSettingFragment) f;
            }
            com.belroto.meb.setting.NewSettingFragment child = f.isAdded() ? settingsIn(f.getChildFragmentManager().getFragments()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheProfilePicture() throws Exception {
        openSettings();
        java.io.File photo = new java.io.File(app.activity().getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        app.tap("id/profileImage");
        app.tap("Choose a photo");
        app.answerPermissions(true);
        // the gallery app hands back the picked photo
        settingsIn(((MainActivity) app.activity()).getSupportFragmentManager().getFragments())
                .onActivityResult(109, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // the server keeps the new picture in place of its 64 by 64 default
        int width = 64;
        for (int i = 0; i < 200 && width == 64; i++) {
            app.waitFor(100);
            byte[] picture = serverPicture();
            // a PNG's width stands at bytes 16-19 (a picture still being written may be shorter)
            width = picture.length >= 24 ? java.nio.ByteBuffer.wrap(picture).getInt(16) : 64;
        }
        assertTrue(width != 64);
    }

    /** The profile picture the server holds for somchai (its 64 by 64 default while it has none). */
    private static byte[] serverPicture() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://" + StubServer.start() + "/files/profile/101.png").openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aNotificationSettingTurnedOffIsKeptByTheServer() {
        openSettings();
        row("Notifications");
        app.tap("Notifications");
        app.waitFor(1500);
        assertTrue(app.screen(), switchOf("หนังสือเข้าชั้น"));
        app.tap("หนังสือเข้าชั้น");
        app.waitFor(1500);
        app.back();
        row("Notifications");
        app.tap("Notifications");
        app.waitFor(1500);
        assertFalse(app.screen(), switchOf("หนังสือเข้าชั้น"));
        assertTrue(switchOf("การตอบกลับ"));
    }

    /** The edit page's gender options (male, female) and its newsletter box, in their order on the page. */
    private java.util.List<View> profileChoices() {
        android.view.ViewGroup page = (android.view.ViewGroup) app.find("somchai@example.com").getParent();
        java.util.List<View> choices = new java.util.ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            if (v instanceof android.widget.LinearLayout || v instanceof android.widget.CheckBox) {
                choices.add(v);
            }
        }
        return choices;
    }

    @Test
    public void anEditedGenderAndNewsletterChoiceAreKeptByTheServer() {
        openSettings();
        app.tap("Edit profile");
        app.waitFor(1000);
        java.util.List<View> choices = profileChoices();
        boolean subscribed = ((android.widget.CheckBox) choices.get(2)).isChecked();
        choices.get(1).performClick();
        choices.get(2).performClick();
        app.settle();
        app.tap("id/saveProfileButton");
        app.type("id/requestPasswordEditText", "reader123");
        app.tap("id/confirmWithMebButton");
        app.waitFor(1500);
        assertNotNull(app.find("Edit profile success"));
        // the user's details fetched again from the server
        unnamed.ManagerRegistry.getUserManager().loginWithToken(unnamed.ManagerRegistry.getUserManager().getToken(), () -> null, (code, message) -> null);
        app.waitFor(1500);
        assertEquals(unnamed.Gender.FEMALE.getType(), unnamed.ManagerRegistry.getUserManager().getCurrentUser().getPosition());
        assertEquals(subscribed ? 0 : 1, unnamed.ManagerRegistry.getUserManager().getCurrentUser().getCount());
    }

    @Test
    public void aDisplayNameAnotherMemberUsesIsRefusedByTheServer() {
        openSettings();
        app.tap("Edit profile");
        app.waitFor(1000);
        ((android.widget.EditText) app.find("สมชาย นักอ่าน")).setText("มาลี");
        app.tap("id/saveProfileButton");
        app.type("id/requestPasswordEditText", "reader123");
        app.tap("id/confirmWithMebButton");
        app.waitFor(1500);
        assertNotNull(app.find("ชื่อที่ใช้มีคนใช้แล้ว"));
    }

    @Test
    public void aNewPasswordThatDiffersFromItsConfirmationIsRefusedBeforeTheServer() {
        openSettings();
        app.tap("Change password");
        app.type("id/currentPasswordEditText", "reader123");
        app.type("id/newPasswordEditText", "newpass456");
        app.type("id/confirmPasswordEditText", "newpass789");
        app.tap("id/changePasswordButton");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("Your confirmed password is not matched."));
        app.tap("id/button1");
        ((android.widget.EditText) app.find("id/confirmPasswordEditText")).setText("newpass456");
        app.tap("id/changePasswordButton");
        app.waitFor(1500);
        assertNotNull(app.find("Changing Password is successful!"));
    }

    @Test
    public void passcodesThatDoNotMatchSetNoLock() {
        openSettings();
        View lock = row("Passcode lock");
        ((android.view.ViewGroup) lock.getParent()).getChildAt(1).performClick();
        app.settle();
        app.type("id/passcode_input", "1234");
        app.tap("id/button1");
        app.type("id/passcode_input", "4321");
        app.tap("id/button1");
        assertNotNull(app.find("The passcodes do not match, or are not 4 digits"));
        assertFalse(unnamed.PasscodeManager.getInstance().getState().isPasscodeSet());
    }

    @Test
    public void anEmptyDisplayNameIsRefused() {
        openSettings();
        app.tap("Edit profile");
        app.waitFor(1000);
        ((android.widget.EditText) app.find("สมชาย นักอ่าน")).setText("");
        app.tap("id/saveProfileButton");
        assertTrue(app.screen(), app.screen().contains("Please enter display name"));
    }

    @Test
    public void theLegacySettingsActivityShowsTheSameMenu() {
        openSettings();
        app.activity().startActivity(new android.content.Intent(app.activity(), com.belroto.meb.setting.NewSettingActivity.class));
        app.waitFor(1000);
        assertTrue(app.activity() instanceof com.belroto.meb.setting.NewSettingActivity);
        assertNotNull(app.find("Change password"));
    }

    @Test
    public void theThemePickerOffersTheUsersThemesAndKeepsTheChoice() {
        openSettings();
        app.tap("id/navigation_my_shelf");
        ((com.google.android.material.tabs.TabLayout.TabView) app.find("My Cloud")).getTab().select();
        for (int i = 0; i < 200 && unnamed.ManagerRegistry.getThemeManager().getThemeMap().size() < 3; i++) {
            app.waitFor(100);
        }
        app.tap("Menu");
        app.tap("Theme");
        app.waitFor(500);
        String screen = app.screen();
        assertTrue(screen, screen.contains("Classic") && screen.contains("Night") && screen.contains("Sakura"));
        assertFalse(screen, screen.contains("Ocean"));
        app.tap("Night");
        app.waitFor(1000);
        assertEquals("Night", unnamed.ManagerRegistry.getThemeManager().getSelectedTheme().getThemeName());
        // the main screen's window takes the theme's background colour, not its bar image
        int color = 0;
        for (int i = 0; i < 100 && color != 0xFF263238; i++) {
            app.waitFor(100);
            android.graphics.drawable.Drawable background = app.activity().getWindow().getDecorView().getBackground();
            color = background instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) background).getColor() : 0;
        }
        assertEquals(0xFF263238, color);
    }

    /**
     * The scanner's list (Settings → Scan, a typed ISBN) shows the book in a grid cell; its price puts
     * the book in the older cart, whose dialog's Checkout opens MyCartActivity with it. The scanner
     * loads the native iconv stand-in: no other test of this class opens it.
     */
    @Test
    public void aScannedBooksPriceGoesToTheCartThatMyCartActivityLists() {
        openSettings();
        row("Scan");
        app.tap("Scan").answerPermissions(true).waitFor(1500);
        app.type("id/scanText", "9786160001010").enter("id/scanText");
        for (int i = 0; i < 400 && !app.screen().contains("\"฿79\""); i++) {
            app.waitFor(100);
        }
        app.tap("฿79");
        app.tap("Continue shopping");
        // A second tap finds the book in the cart already; Checkout opens the cart.
        app.tap("฿79");
        app.tap("Checkout");
        assertTrue(app.screen(), app.activity() instanceof com.belroto.meb.cart.MyCartActivity);
        assertNotNull(app.find("กินดีอยู่ดี 30 วัน"));
        assertNotNull(app.find("Check out 79"));
        app.tap("Remove");
        assertEquals(View.VISIBLE, app.find("id/emptyText").getVisibility());
        assertFalse(app.find("id/buttonProceedCheckout").isEnabled());
    }

    @Test
    public void aNewProfilePictureGetsTheServersNewAddress() throws Exception {
        openSettings();
        String before = unnamed.ManagerRegistry.getUserManager().getProfileImageUrl(false);
        java.io.File photo = new java.io.File(app.activity().getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        app.tap("id/profileImage");
        app.tap("Choose a photo");
        app.answerPermissions(true);
        settingsIn(((MainActivity) app.activity()).getSupportFragmentManager().getFragments())
                .onActivityResult(109, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        String after = before;
        for (int i = 0; i < 200 && after.equals(before); i++) {
            app.waitFor(100);
            after = unnamed.ManagerRegistry.getUserManager().getProfileImageUrl(false);
        }
        assertFalse(after, after.equals(before));
    }
}
