package com.belroto.meb.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.belroto.chulabook.CubAndroidActivity;
import com.belroto.meb.AskbookandroidActivity;
import com.belroto.meb.CreateUserActivity;
import com.belroto.meb.facebook.FacebookManager;
import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookDetailNavigator;
import unnamed.ManagerRegistry;

/** Registration and the other sign-ins, each from the login screen against the stand-in server. */
@RunWith(StubServer.Runner.class)
public class SignInTest {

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

    private boolean waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            app.waitFor(100);
        }
        return done.getAsBoolean();
    }

    private void openRegistration() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/registerButton");
    }

    private void fillRegistration(String username, String email) {
        app.type("id/create_user_username", username);
        app.type("id/create_user_password", "secret99");
        app.type("id/create_user_confirm_password", "secret99");
        app.type("id/create_user_display_name", "Reader " + username);
        if (email != null) {
            app.type("id/create_user_email", email);
        }
        app.tap("id/create_user_register");
    }

    /** The LINE app's answer to the login screen's request 64500 (no LINE app is on the device). */
    private void lineAnswers(String accessToken) {
        app.tap("id/lineLoginButton");
        ((AskbookandroidActivity) app.activity()).onActivityResult(64500, Activity.RESULT_OK,
                new Intent().putExtra("access_token", accessToken));
        app.settle();
    }

    @Test
    public void aNewUserRegistersWithEmailAndIsLoggedIn() {
        openRegistration();
        fillRegistration("newreader", "newreader@example.com");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("newreader", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }

    @Test
    public void registrationRefusesAMissingEmailAndATakenUsername() {
        openRegistration();
        fillRegistration("somchai", null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Required field is empty"));
        app.type("id/create_user_email", "other@example.com");
        app.tap("id/create_user_register");
        assertTrue(app.screen(), waitUntil(() -> app.screen().contains("Username has already been used")));
        assertTrue(app.activity() instanceof CreateUserActivity);
    }

    @Test
    public void aLineAccountLinkedToAUserLogsIn() {
        app = AppStart.launch();
        app.answerPermissions(true);
        lineAnswers("linetoken-ploy");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("ploy", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }

    @Test
    public void aLineRegistrationLogsInWithLine() {
        app = AppStart.launch();
        app.answerPermissions(true);
        lineAnswers("linetoken-newcomer");
        assertTrue(app.screen(), waitUntil(() -> app.screen().contains("id/create_user_display_name \"Newcomer\"")));
        assertTrue(app.activity() instanceof CreateUserActivity);
        app.type("id/create_user_username", "newcomer");
        app.type("id/create_user_password", "secret99");
        app.type("id/create_user_confirm_password", "secret99");
        app.type("id/create_user_email", "newcomer@example.com");
        app.tap("id/create_user_register");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("newcomer", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
        // the next LINE log-in finds the new account
        boolean[] loggedIn = {false};
        ManagerRegistry.getUserManager().loginWithLine("linetoken-newcomer", "device-1",
                failure -> null, () -> { loggedIn[0] = true; return null; });
        assertTrue(waitUntil(() -> loggedIn[0]));
    }

    /**
     * The Facebook login's answer with a token, as the SDK hands it back for request 64206. Its own
     * login screen can't log in here and has already come back cancelled, which ended the pending
     * login; the answer stands in for that one.
     */
    private void facebookAnswers(String accessToken, String facebookId) throws Exception {
        FacebookManager.getInstance().currentAction = FacebookManager.FB_LOGIN;
        Method createRequest = LoginManager.class.getDeclaredMethod("createLoginRequest", Collection.class);
        createRequest.setAccessible(true);
        Object request = createRequest.invoke(LoginManager.getInstance(), FacebookManager.PERMISSIONS);
        AccessToken token = new AccessToken(accessToken, FacebookSdk.getApplicationId(), facebookId,
                FacebookManager.PERMISSIONS, null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Method createResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        createResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) createResult.invoke(null, request, token));
        ((AskbookandroidActivity) app.activity()).onActivityResult(64206, Activity.RESULT_OK, data);
        app.settle();
    }

    @Test
    public void aFacebookAccountLinkedToAUserLogsIn() throws Exception {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/facebookLoginButton");
        app.waitFor(500);
        facebookAnswers("fbtoken-ploy", "fb-ploy-777");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("ploy", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }

    @Test
    public void anUnknownFacebookAccountGetsAnAccountMadeFromItsProfile() throws Exception {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/facebookLoginButton");
        app.waitFor(500);
        facebookAnswers("fbtoken-newcomer", "fb-new-555");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("newcomer@example.com", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }

    @Test
    public void aFacebookAccountWithTheEmailOfAnotherAccountIsRefused() throws Exception {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/facebookLoginButton");
        app.waitFor(500);
        facebookAnswers("fbtoken-malee", "fb-malee-333");
        assertTrue(app.screen(), waitUntil(() -> app.screen().contains("have been used with another meb account")));
        assertTrue(app.activity() instanceof AskbookandroidActivity);
    }

    private void openSettingsAsSomchai() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        app.tap("id/overlayGuide");
        // A tap while the log-in's shelf sync shows its progress may not reach the tab: tap again.
        for (int i = 0; i < 400 && !app.screen().contains("Sync My Shelf"); i++) {
            if (i % 50 == 0) {
                app.tap("id/navigation_setting");
            }
            app.waitFor(100);
        }
    }

    @Test
    public void facebookIsLinkedFromTheSettingsAndThenLogsIn() {
        openSettingsAsSomchai();
        // the Facebook app has already logged the user in
        AccessToken.setCurrentAccessToken(new AccessToken("fbtoken-somchai-fb", FacebookSdk.getApplicationId(), "somchai-fb",
                FacebookManager.PERMISSIONS, null, null, AccessTokenSource.WEB_VIEW, null, null, null));
        // a tap while the log-in's shelf sync still shows its progress may not reach the row: tap again
        for (int i = 0; i < 400 && !app.screen().contains("successfully linked with Facebook"); i++) {
            if (i % 100 == 0 && !app.screen().contains("Linking MEB account")) {
                app.tap("Connect with Facebook");
            }
            app.waitFor(100);
        }
        assertTrue(app.screen(), app.screen().contains("successfully linked with Facebook"));
        assertTrue(ManagerRegistry.getSettingManager().isFacebookLinked());
        String[] user = {null};
        ManagerRegistry.getUserManager().loginWithFb("fbtoken-somchai-fb", "device-1",
                () -> { user[0] = ManagerRegistry.getUserManager().getCurrentUser().getUserName(); return null; }, failure -> null);
        assertTrue(waitUntil(() -> user[0] != null));
        assertEquals("somchai", user[0]);
    }

    /** The LINE app's answer to the settings' LINE link (request 64500). */
    private void lineAnswersTheSettings(String accessToken) {
        app.tap("Connect with LINE");
        for (androidx.fragment.app.Fragment f : ((MainActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            deliverLine(f, accessToken);
        }
        app.settle();
    }

    private static void deliverLine(androidx.fragment.app.Fragment f, String accessToken) {
        if (f instanceof com.belroto.meb.setting.NewSettingFragment) {
            f.onActivityResult(64500, Activity.RESULT_OK, new Intent().putExtra("access_token", accessToken));
        }
        if (f.isAdded()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                deliverLine(child, accessToken);
            }
        }
    }

    @Test
    public void lineIsLinkedFromTheSettingsAndThenLogsIn() {
        openSettingsAsSomchai();
        lineAnswersTheSettings("linetoken-newcomer");
        assertTrue(waitUntil(() -> ManagerRegistry.getSettingManager().isLineLinked()));
        boolean[] loggedIn = {false};
        ManagerRegistry.getUserManager().loginWithLine("linetoken-newcomer", "device-1",
                failure -> null, () -> { loggedIn[0] = true; return null; });
        assertTrue(waitUntil(() -> loggedIn[0]));
        assertEquals("somchai", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }

    @Test
    public void aLineAccountOfAnotherUserIsNotLinked() {
        openSettingsAsSomchai();
        lineAnswersTheSettings("linetoken-ploy");
        assertTrue(app.screen(), waitUntil(() -> app.screen().contains("LineIdUsedByOtherUser")));
        assertFalse(ManagerRegistry.getSettingManager().isLineLinked());
    }

    /** A guest opens The One Card's screen, as the store's The 1 Card dialog does. */
    private void openTheOneCard() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/deviceLoginButton");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        BookDetailNavigator.INSTANCE.navigateToTheOneLogin(app.activity());
        app.settle();
    }

    @Test
    public void aCardMemberLogsInWithTheOneCardAndGetsAMebAccount() {
        openTheOneCard();
        app.tap("id/loginButton");
        app.type("id/theOneCardLoginEmail", "nok.t1c@example.com");
        app.type("id/theOneCardLoginPassword", "card-pass1");
        app.tap("id/theOneCardLoginButton");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("nok.t1c@example.com", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }

    @Test
    public void aCardWithoutWebAccountRegistersAndLogsIn() {
        openTheOneCard();
        app.tap("id/registerButton");
        app.type("id/theOneCardRegisterNumber", "T1C-0201");
        app.type("id/theOneCardRegisterEmail", "dao.t1c@example.com");
        app.type("id/theOneCardRegisterPassword", "card-pass2");
        app.tap("id/theOneCardRegisterButton");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
        assertEquals("dao.t1c@example.com", ManagerRegistry.getUserManager().getCurrentUser().getUserName());
    }

    @Test
    public void theOneCardForgotPasswordSendsIt() {
        openTheOneCard();
        app.tap("id/loginButton");
        app.tap("id/theOneCardForgotPasswordButton");
        app.type("id/theOneCardNumberEditText", "somchai.t1c@example.com");
        app.tap("OK");
        assertTrue(app.screen(), waitUntil(() -> app.screen().contains("The1Card password sent to your email.")));
    }

    @Test
    public void theCubLauncherStartsAsTheLoginScreenAndLogsIn() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.activity().startActivity(new Intent(app.activity(), CubAndroidActivity.class));
        app.settle();
        assertTrue(app.screen(), app.activity() instanceof CubAndroidActivity);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        assertTrue(app.screen(), waitUntil(() -> app.activity() instanceof MainActivity));
    }

    @Test
    public void aRemoteFacebookLoginAtTheDeviceLimitIsReportedAsSuch() {
        assertEquals(com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStartFB.Fail.ErrorDeviceLimit.INSTANCE,
                com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStartFB.Companion.handleOnFailed("USERUserLoginStartErrorDeviceLimit"));
    }

    /** The birthday picker, open on the registration form when the screen is recreated (a rotation), closes; the form stays. */
    @Test
    public void theBirthdayPickerOpenWhenTheScreenIsRecreatedClosesAndTheFormStays() {
        openRegistration();
        app.tap("id/create_user_birthday");
        assertTrue(app.screen(), app.screen().contains("DatePicker"));
        app.activity().recreate();
        app.waitFor(1000);
        assertTrue(app.activity() instanceof CreateUserActivity);
        assertFalse(app.screen(), app.screen().contains("DatePicker"));
        assertTrue(app.shows("id/create_user_register"));
    }
}
