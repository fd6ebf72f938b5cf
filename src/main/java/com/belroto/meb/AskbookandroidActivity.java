/*
 * Runs the login screen, which offers username and password login, device login, Facebook and LINE
 * login, forgot-username and forgot-password requests, and auto-login from an encrypted token kept
 * in the local users table. Most buttons go through requestPermissionsThen, which checks the
 * storage permission first; when it is missing, onRequestPermissionsResult picks up again by
 * request code (201 auto-login, 204 credential login, 205 the deferred runnable). Each network
 * login first fetches an encrypted device UUID asynchronously, then calls the user manager, and
 * every success ends in onLoginSuccess, handleIntent and showMyBookTab, which navigates away and
 * finishes. loadingController's flag is raised while work runs and lowered on each result path,
 * and waitingForLogin and facebookLoginInProgress stop duplicate starts. onCreate must inflate the
 * layout before findViews, and both must run before any auto-login.
 */
package com.belroto.meb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroto.meb.asynctask.webservice.IGenericCallback;
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginWithHashPassword;
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStart;
import com.belroto.meb.facebook.BaseMyFacebookManagerListener;
import com.belroto.meb.facebook.FacebookManager;
import com.belroto.meb.facebook.IMyFacebookManagerListener;
import com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter;
import com.belroto.meb.view.dialog.NoInternetConnectionDialog;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ScreenViewTracker;
import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.AppTheme;
import unnamed.AskUsernameUseCase;
import unnamed.BookDetailNavigator;
import unnamed.BooleanFlagHolder;
import unnamed.DeepLinkHandlerKt;
import unnamed.DatabaseManager;
import unnamed.GlobalVariables;
import unnamed.LineLoginManager;
import unnamed.LocationStore;
import unnamed.LoginBindingBase;
import unnamed.LoginWithFacebook;
import unnamed.LoginWithLine;
import unnamed.ManagerRegistry;
import unnamed.MebDatabaseMaintenance;
import unnamed.PasscodeManager;
import unnamed.PermissionRationale;
import unnamed.PushNotificationRouter;
import unnamed.RequestNewPasswordUseCase;
import unnamed.ResourceUtils;
import unnamed.StringResources;
import unnamed.TitleDialogFragment;
import unnamed.TokenCipher;
import unnamed.UserInfo;
import unnamed.UserManager;

public class AskbookandroidActivity extends ASKActivity {
    /**
     * The view fields are assigned only in findViews, so they are null until onCreate has set the
     * content view and called it; updateLanguageTexts and every click handler rely on them being
     * bound.
     */
    public TextView usernameText;
    public TextView passwordText;
    public TextView statusText;
    public EditText usernameEditText;
    public EditText passwordEditText;
    public TextView usernameHintText;
    public TextView passwordHintText;
    public RadioGroup languageModeRadioGroup;
    public RadioButton engRadioButton;
    public RadioButton thaiRadioButton;
    public Button loginButton;
    public Button registerButton;

    public Button deviceLoginButton;
    public Button forgotUserNameButton;
    public Button forgotPasswordButton;

    public TextView createUserText;

    public TextView accountAccessText;
    public TextView bottomText;
    public View loginBackground;

    public RelativeLayout headerLayout;
    public LinearLayout multipleLoginOptionPanel;
    public LinearLayout mebLoginPanel;
    public Button mebLoginButton;
    public LinearLayout facebookLoginButton;
    public LinearLayout lineLoginButton;
    public TextView loginFacebookText;
    public TextView loginLineText;
    public Button backButton;
    public Button contactUsButton;
    public TextView panelSeparatorText;

    /**
     * Built with the no-argument Handler constructor while the activity is being created, so it
     * posts to the main thread; facebookListener uses it to move failure handling onto the UI.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Taken from ManagerRegistry once per instance; all username, device, token, LINE and
     * forgot-password requests go through this object.
     */
    public final UserManager loginService = ManagerRegistry.getUserManager();
    /**
     * Holds the LINE access token between handleLineLoginResult and a later device-limit dialog,
     * which reads it back through getAccessToken.
     */
    public final LineLoginManager lineLoginManager = ManagerRegistry.getLineManager();
    public SharedPreferences prefs;
    /**
     * Its flag is set true when a login or request starts and false on the outcome paths; onCreate
     * also passes this same holder to the layout binding as its view model.
     */
    public BooleanFlagHolder loadingController = new BooleanFlagHolder();
    /**
     * True only once the login view has been reported to ScreenViewTracker; onStart and onStop
     * start and stop tracking only while it is set.
     */
    public boolean isTrackingScreen = false;
    /**
     * Stops loginWithFacebookClick from starting a second Facebook login; cleared by
     * facebookListener's callbacks and by the UUID failure path in startFacebookLogin.
     */
    public boolean facebookLoginInProgress = false;
    /**
     * Set when the rationale dialog's OK button opens the app settings screen; onResume reads it
     * once and clears it.
     */
    public boolean returnedFromSettings = false;
    /**
     * -1 means no rationale dialog is pending; otherwise it holds that dialog's request code, and
     * onResume retries auto-login only when it is 201.
     */
    public int pendingPermissionRequestCode = -1;
    /**
     * Keeps showPermissionRationale from stacking a second rationale dialog on one that is already
     * showing.
     */
    public boolean permissionDialogShowing = false;
    /**
     * The action that requestPermissionsThen deferred while it asked for permission;
     * onRequestPermissionsResult runs it for request code 205 when all permissions are granted,
     * then clears it.
     */
    public Runnable pendingPermissionAction;

    /**
     * Built only when AppConfig.appIndexingEnabled is true, and startAppIndexing and
     * stopAppIndexing are called under the same check, so the field is used only after it was
     * built.
     */
    public GoogleApiClient appIndexingClient;
    public static final Uri appLinkUri = Uri.parse("android-app://com.belroto.set/https/" + AppConfig.host);
    public static final Uri webLinkUri = Uri.parse("https://" + AppConfig.host);

    /**
     * getMissingPermissions tests each entry of this list, while requestStoragePermissions always
     * asks for WRITE_EXTERNAL_STORAGE by name once the list of missing ones is non-empty.
     */
    public static final List<String> storagePermissions = Collections.singletonList("android.permission.WRITE_EXTERNAL_STORAGE");

    /**
     * Only builds the client with the App Indexing API added; startAppIndexing connects it from
     * onStart.
     */
    public final void initAppIndexing() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        appIndexingClient = builder.build();
    }

    /**
     * Called from onStart; reports a view action for this screen that carries both the web URI and
     * the app URI.
     */
    public final void startAppIndexing() {
        appIndexingClient.connect();
        AppIndex.AppIndexApi.start(appIndexingClient, Action.newAction("http://schema.org/ViewAction", "meb mobile ebook", webLinkUri, appLinkUri));
    }

    /**
     * Called from onStop; ends the same action that startAppIndexing began, then disconnects, the
     * reverse of the start order.
     */
    public final void stopAppIndexing() {
        AppIndex.AppIndexApi.end(appIndexingClient, Action.newAction("http://schema.org/ViewAction", "meb mobile ebook", webLinkUri, appLinkUri));
        appIndexingClient.disconnect();
    }

    /**
     * Used by facebookListener when a Facebook login fails with CancelledError; it opens the
     * create-user-with-Facebook screen.
     */
    public final void openDeviceList() {
        BookDetailNavigator.navigateToCreateUserWithFacebook(this);
    }

    public final void openRegistration() {
        BookDetailNavigator.navigateToCreateUser(this);
    }

    public final void openContactUs() {
        BookDetailNavigator.navigateToContactUs(this, false);
    }

    /**
     * Runs synchronously in onCreate; the loading flag is raised for the conflict check and
     * lowered right after it.
     */
    public void initLoginState() {
        loadingController.getFlag().set(true);
        MebDatabaseMaintenance.checkConflictUsernames();
        loadingController.getFlag().set(false);
    }

    /**
     * Returns at once when LocationStore reports the location as known; otherwise it fetches the
     * device UUID, stores it globally, and only then migrates stored user tokens.
     */
    public final void initDeviceUuid() {
        if (LocationStore.isLocationKnown()) {
            return;
        }
        getDeviceUuidAsync(new IGenericCallback<UUID>() {
            @Override
            public void onSuccess(UUID uuid) {
                GlobalVariables.setDeviceUuid(uuid);
                MebDatabaseMaintenance.migrateUserTokens();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                showAlertDialog(errorMessage);
            }
        });
    }

    /**
     * Logs in with the device alone, using the encrypted device UUID as the credential. Offline,
     * it shows a message chosen by flavor and stops. With storage permission missing, it asks with
     * request code 204, whose result calls doUserLogin with the text fields rather than coming
     * back here.
     */
    public final void deviceLogin() {
        if (!checkInternetConnection()) {
            if("NIP".equals(AppConfig.flavor)){
                showAlertMessage("Internet connection appears to be offline \nไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            }
            else{
                showAlertMessage("No internet connection. Cannot login");
            }
            return;
        }
        List<String> permissionsToRequest = getMissingPermissions();
        if (!permissionsToRequest.isEmpty()) {
            requestStoragePermissions(permissionsToRequest, 204);
            loadingController.getFlag().set(false);
            return;
        }
        loadingController.getFlag().set(true);
        getEncDeviceUuidAsync(new IGenericCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // loginWithDeviceUuid takes the success callback before the failure callback; the
                // failure lambda moves its UI work to the main thread itself.
                loginService.loginWithDeviceUuid(result, AskbookandroidActivity.this::onLoginSuccess, (code, message) -> {
                    runOnUiThread(() -> {
                        loadingController.getFlag().set(false);
                        // A null message is read as a connection failure and the numeric code is
                        // shown, for example "Cannot connect server (500)"; a non-null message is
                        // shown as the server's reason.
                        if (message == null) {
                            showAlertDialog("Connection Error!",
                                    "There is a connection error. Cannot connect server (" + code + ")");
                        } else {
                            showAlertDialog("Login Failed!", "Fail to login : " + message);
                        }
                        // The username is cleared only when it carries the "mebuser-" prefix, the
                        // same prefix showMyBookTab tests to set GlobalVariables.dirty; the
                        // password is always cleared.
                        String username = usernameEditText.getText() != null
                                ? usernameEditText.getText().toString() : "";
                        if (username.startsWith("mebuser-")) {
                            usernameEditText.setText("");
                        }
                        passwordEditText.setText("");
                    });
                    // The failure callback is a function type, so it must return a value; null is
                    // returned here.
                    return null;
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                runOnUiThread(() -> {
                    loadingController.getFlag().set(false);
                    showAlertDialog(errorMessage);
                });
            }
        });
    }

    /**
     * The main username and password login. Offline with AppConfig.showConnectingDialog set, it
     * hands itself to the connecting dialog as the retry action; otherwise it shows a message by
     * flavor and clears the fields.
     */
    public void loginWithMeb() {
        if (!checkInternetConnection()) {
            if (AppConfig.showConnectingDialog) {
                showConnectingInternetDialog(this::loginWithMeb);
            } else {
                if ("NIP".equals(AppConfig.flavor)) {
                    showAlertMessage("Internet connection appears to be offline \nไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
                } else {
                    showAlertMessage("No internet connection. Cannot login");
                }
                LogD("AskbookandroidActivity", "set font back");
                String usernameText = usernameEditText.getText().toString();
                if (usernameText.startsWith("mebuser-")) {
                    usernameEditText.setText("");
                }
                passwordEditText.setText("");
            }
        } else {
            // Online path: the keyboard is hidden, the loading flag raised, spaces in the username
            // normalized while the password is used as typed, and the passcode flag set before
            // doUserLogin starts the request.
            ResourceUtils.hideKeyboard(this, loginButton);
            loadingController.getFlag().set(true);
            String username = GlobalVariables.normalizeSpaces(usernameEditText.getText().toString());
            String password = passwordEditText.getText().toString();
            PasscodeManager.getInstance().getFlag().set(true);
            doUserLogin(username, password);
        }
    }

    /**
     * Returns at once while a Facebook login is already running. The in-progress flag is set only
     * after the connectivity check passes, so an offline tap leaves it false and a later tap can
     * try again.
     */
    public final void loginWithFacebookClick() {
        GlobalVariables.logCheckInfo("doAfterLoginButtonPressed_facebook");
        if (facebookLoginInProgress) {
            return;
        }
        if (!checkInternetConnection()) {
            if (AppConfig.showConnectingDialog) {
                showConnectingInternetDialog(this::loginWithFacebookClick);
            } else if ("NIP".equals(AppConfig.flavor)) {
                showAlertMessage("Internet connection appears to be offline \nไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                showAlertMessage("No internet connection. Cannot login");
            }
            return;
        }
        facebookLoginInProgress = true;
        startFacebookLogin();
    }

    /**
     * Finds the first row in users whose enc_token is non-empty and passes that token with the
     * same row's user_name to autoLogin. For rows (u1, "") then (u2, "t2"), row one is skipped
     * with moveToNext and the result is ("t2", "u2").
     */
    public boolean autoLoginFromDatabase() {
        String encodedToken = null;
        String userName = null;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM users", null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                String twirl = cursor.getString(cursor.getColumnIndex("enc_token"));
                userName = cursor.getString(cursor.getColumnIndex("user_name"));
                // When no row has a token, encodedToken stays null while userName holds the last
                // row read, and autoLogin then returns false without starting anything.
                if (twirl == null || twirl.length() == 0) {
                    cursor.moveToNext();
                } else {
                    encodedToken = twirl;
                    break;
                }
            }
        }
        // The cursor is closed before DatabaseManager closes the database, and both happen before
        // autoLogin starts any asynchronous work.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return autoLogin(encodedToken, userName);
    }

    /**
     * Flavor decides the route: NIP always opens the external forgot-password page with the
     * username, even if it is empty; CUB does the same but first insists on a non-empty username;
     * every other flavor asks for input in a dialog.
     */
    public void onForgotPasswordClicked() {
        String username = GlobalVariables.normalizeSpaces(usernameEditText.getText().toString());
        if (AppConfig.flavor.equals("NIP")) {
            BookDetailNavigator.navigateToForgetPasswordExternal(this, username);
        } else {
            if (AppConfig.flavor.equals("CUB")) {
                if (username.length() == 0) {
                    showAlertMessage("กรุณาใส่ยูเซอร์เนมเพื่อขอพาสเวิร์ดใหม่");
                } else {
                    BookDetailNavigator.navigateToForgetPasswordExternal(this, username);
                }
                return;
            }
            final int inflate = R.layout.dialog_request_password;
            final TitleDialogFragment.Builder builder = new TitleDialogFragment.Builder();
            builder.setGravity(Gravity.CENTER);
            builder.setData(null, inflate, null);
            builder.setBaseTheme(AppTheme.Light);
            builder.setTitle(StringResources.getString(R.string.forgotpasswordbutton_text));
            final TitleDialogFragment dialog = builder.build();
            // showNow commits the fragment at once, so getView in the next line already returns
            // the inflated layout and the input field can be looked up.
            dialog.showNow(getSupportFragmentManager(), "");
            View dialogView = dialog.getView();
            final EditText editText = (EditText) dialogView.findViewById(R.id.inputRequestEditText);
            editText.clearFocus();
            editText.requestFocus();
            ResourceUtils.showKeyboard(this);
            // The presenter receives the dialog's input view; the keyboard is hidden and the
            // dialog dismissed before the network request, so the loading state is not drawn under
            // the dialog.
            dialog.setPresenter((IRequestForgetUsernameAndPasswordPresenter) input -> {
                ResourceUtils.hideKeyboard(this, dialog.getView());
                dialog.dismiss();
                requestForgotPassword(input.getText().toString());
            });
        }
    }

    /**
     * Uses the same dialog pattern as the forgot-password path, with the request-username layout;
     * the entered text is passed as requestForgotUsername's email argument.
     */
    public void onForgotUsernameClicked() {
        final int inflate = R.layout.dialog_request_username;
        final TitleDialogFragment.Builder builder = new TitleDialogFragment.Builder();
        builder.setGravity(Gravity.CENTER);
        builder.setData(null, inflate, null);
        builder.setBaseTheme(AppTheme.Light);
        builder.setTitle(StringResources.getString(R.string.forgotuserbutton_text));
        final TitleDialogFragment dialog = builder.build();
        dialog.showNow(getSupportFragmentManager(), "");
        View dialogView = dialog.getView();
        final EditText editText = (EditText) dialogView.findViewById(R.id.inputRequestEditText);
        editText.clearFocus();
        editText.requestFocus();
        ResourceUtils.showKeyboard(this);
        dialog.setPresenter((IRequestForgetUsernameAndPasswordPresenter) input -> {
            ResourceUtils.hideKeyboard(this, dialog.getView());
            dialog.dismiss();
            requestForgotUsername(input.getText().toString());
        });
    }

    /**
     * Before API 23 there are no runtime permissions, so an empty list is returned and every
     * caller goes on as if granted. From API 23 on, each entry of storagePermissions that is not
     * granted is returned.
     */
    public final List<String> getMissingPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new ArrayList<>();
        }
        List<String> current = new ArrayList<>();
        for (String permission : storagePermissions) {
            if (!PermissionRationale.isGranted(getBaseDialogContext(), permission)) {
                current.add(permission);
            }
        }
        return current;
    }

    /**
     * True when either social login is enabled; it decides whether the login panel can be hidden
     * behind the option panel and whether Back returns to it.
     */
    public final boolean hasSocialLogin() {
        return AppConfig.lineLoginEnabled || AppConfig.facebookLoginEnabled;
    }

    /**
     * Binds every view, then applies the AppConfig switches, sets the language, and wires the
     * listeners. It must run after the content view is set in onCreate, since every field is
     * looked up in that layout.
     */
    @SuppressLint("WrongConstant")
    public void findViews() {
        loginBackground = findViewById(R.id.loginBackground);
        headerLayout = (RelativeLayout) findViewById(R.id.meb_headerLayout);
        usernameText = (TextView) findViewById(R.id.usernameTextView);
        passwordText = (TextView) findViewById(R.id.passwordTextView);
        statusText = (TextView) findViewById(R.id.statusTextView);
        usernameEditText = (EditText) findViewById(R.id.usernameEditText);
        usernameHintText = (TextView) findViewById(R.id.usernameEditTextHint);
        // The filter from ResourceUtils.createAlphanumericFilter replaces any other filters on the
        // username field, since setFilters sets the whole array.
        usernameEditText.setFilters(new InputFilter[]{ResourceUtils.createAlphanumericFilter()});
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        passwordHintText = (TextView) findViewById(R.id.passwordEditTextHint);
        languageModeRadioGroup = (RadioGroup) findViewById(R.id.languageModeRadioGroup);
        engRadioButton = (RadioButton) findViewById(R.id.engRadioButton);
        thaiRadioButton = (RadioButton) findViewById(R.id.thaiRadioButton);
        loginButton = (Button) findViewById(R.id.loginButton);
        forgotUserNameButton = (Button) findViewById(R.id.forgotUserNameButton);
        forgotPasswordButton = (Button) findViewById(R.id.forgotPasswordButton);
        registerButton = (Button) findViewById(R.id.registerButton);
        deviceLoginButton = (Button) findViewById(R.id.deviceLoginButton);

        createUserText = (TextView) findViewById(R.id.textView1);
        bottomText = (TextView) findViewById(R.id.bottomTextView);
        accountAccessText = (TextView) findViewById(R.id.accountAccessTextView);
        multipleLoginOptionPanel = (LinearLayout) findViewById(R.id.multipleLoginOptionPanel);
        mebLoginPanel = (LinearLayout) findViewById(R.id.mebLoginPanel);
        mebLoginButton = (Button) findViewById(R.id.mebLoginButton);
        facebookLoginButton = (LinearLayout) findViewById(R.id.facebookLoginButton);
        lineLoginButton = (LinearLayout) findViewById(R.id.lineLoginButton);
        contactUsButton = (Button) findViewById(R.id.contactUsButton);
        loginLineText = (TextView) findViewById(R.id.loginLineText);
        loginFacebookText = (TextView) findViewById(R.id.loginFacebookText);
        panelSeparatorText = (TextView) findViewById(R.id.panelSeparatorTextView);
        backButton = (Button) findViewById(R.id.backButton);
        new EditText(this);
        new EditText(this);
        if (AppConfig.registerEnabled) {
            registerButton.setVisibility(View.VISIBLE);
        } else {
            registerButton.setVisibility(View.GONE);
        }
        if (AppConfig.deviceLoginEnabled) {
            deviceLoginButton.setVisibility(View.VISIBLE);
        } else {
            deviceLoginButton.setVisibility(View.GONE);
        }
        if ("NIP".equals(AppConfig.appType)) {
            getResources().getColor(R.color.white);
        }

        // For flavors ASK, CUB and BS7, a social login makes the screen open on the option panel
        // and no social login opens the login panel; in both branches any social button whose
        // provider is disabled is hidden.
        if (hasSocialLogin()) {
            if ("ASK".equals(AppConfig.flavor) || "CUB".equals(AppConfig.flavor) || "BS7".equals(AppConfig.flavor)) { //Apply for ASK,CUB,BS7 only
                setLoginPanelVisible(false);
            }
            if (!AppConfig.facebookLoginEnabled) {
                facebookLoginButton.setVisibility(View.GONE);
            }
            if (!AppConfig.lineLoginEnabled) {
                lineLoginButton.setVisibility(View.GONE);
            }
        } else {
            // Without social login there is no option panel to go back to, so the back button is
            // hidden when it exists.
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
            if ("ASK".equals(AppConfig.flavor) || "CUB".equals(AppConfig.flavor) || "BS7".equals(AppConfig.flavor)) { //Apply for ASK,CUB,BS7 only
                setLoginPanelVisible(true);
            }
            if (!AppConfig.facebookLoginEnabled) {
                facebookLoginButton.setVisibility(View.GONE);
            }
            if (!AppConfig.lineLoginEnabled) {
                lineLoginButton.setVisibility(View.GONE);
            }
        }
        if (AppConfig.showBackground && loginBackground != null) {
            loginBackground.setVisibility(View.VISIBLE);
        }
        // The radio button is checked before the change listener is attached on the next lines, so
        // this first selection does not call onLanguageChanged; the three language calls are made
        // directly instead.
        if (ManagerRegistry.getSettingManager().isEnglishLanguage()) {
            languageModeRadioGroup.check(engRadioButton.getId());
            StringResources.setLanguageMode(StringResources.ENGLISH);
            updateLanguageTexts(StringResources.ENGLISH);
            GlobalVariables.setDisplayMode(StringResources.ENGLISH);
        } else {
            languageModeRadioGroup.check(thaiRadioButton.getId());
            StringResources.setLanguageMode(StringResources.THAI);
            updateLanguageTexts(StringResources.THAI);
            GlobalVariables.setDisplayMode(StringResources.THAI);
        }
        languageModeRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onLanguageChanged(checkedId));
        if ("NIP".equals(AppConfig.flavor)) {
            usernameEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> {
                        Rect r = new Rect();
                        usernameEditText.getWindowVisibleDisplayFrame(r);
                        usernameEditText.getRootView().getHeight();
                    });
            // The forgot-username button is hidden for the NIP flavor, matching
            // onForgotPasswordClicked, which sends NIP users to an external page.
            if (forgotUserNameButton != null) {
                forgotUserNameButton.setVisibility(View.GONE);
            }
        }

        // Login, register, Facebook, LINE, panel and device-login clicks all pass through
        // requestPermissionsThen; forgot-password, forgot-username, back and contact-us run
        // without the permission check.
        loginButton.setOnClickListener(v -> requestPermissionsThen(this::loginWithMeb));
        registerButton.setOnClickListener(v -> requestPermissionsThen(this::openRegistration));
        facebookLoginButton.setOnClickListener(v -> requestPermissionsThen(this::loginWithFacebookClick));
        if (lineLoginButton != null) {
            lineLoginButton.setOnClickListener(v -> requestPermissionsThen(this::startLineLogin));
        }
        mebLoginButton.setOnClickListener(view -> requestPermissionsThen(this::togglePanel));
        backButton.setOnClickListener(view -> setLoginPanelVisible(false));
        forgotPasswordButton.setOnClickListener(v -> onForgotPasswordClicked());
        forgotUserNameButton.setOnClickListener(v -> onForgotUsernameClicked());
        deviceLoginButton.setOnClickListener(v -> requestPermissionsThen(this::deviceLogin));
        contactUsButton.setOnClickListener(v -> openContactUs());
        // GO on the keyboard, or an Enter key event, starts loginWithMeb directly without going
        // through requestPermissionsThen; returning false leaves the event unconsumed so default
        // handling still runs.
        passwordEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if ((actionId == EditorInfo.IME_ACTION_GO)
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                loginWithMeb();
            }
            return false;
        });
    }

    /**
     * Starts Facebook login with the encrypted device UUID. Results come back through
     * facebookListener, registered in onCreate, and through onActivityResult, which forwards to
     * FacebookManager.
     */
    public void startFacebookLogin() {
        if (!checkInternetConnection()) {
            NoInternetConnectionDialog.showNoInternetConnectionDialog(this);
            return;
        }
        List<String> permissionsToRequest = getMissingPermissions();
        if (!permissionsToRequest.isEmpty()) {
            requestStoragePermissions(permissionsToRequest, 204);
            // Missing permission is requested with code 204, whose granted result calls
            // doUserLogin with the text fields.
            loadingController.getFlag().set(false);
            return;
        }
        loadingController.getFlag().set(true);
        getEncDeviceUuidAsync(new IGenericCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FacebookManager.getInstance().loginWithFacebook(AskbookandroidActivity.this, result);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                runOnUiThread(() -> {
                    loadingController.getFlag().set(false);
                    facebookLoginInProgress = false;
                    showAlertDialog(errorMessage);
                });
            }
        });
    }

    /**
     * Added to FacebookManager in onCreate and removed in onDestroy. onLoginSuccess hands over to
     * the activity's onLoginSuccess, which moves to the UI thread itself; onLoginFailed posts its
     * UI work through mainHandler.
     */
    public final IMyFacebookManagerListener facebookListener = new BaseMyFacebookManagerListener() {
        @Override
        public void onUserCancel() {
            loadingController.getFlag().set(false);
            facebookLoginInProgress = false;
        }

        @Override
        public void onLoginSuccess(String accessToken) {
            AskbookandroidActivity.this.onLoginSuccess();
            facebookLoginInProgress = false;
        }

        @Override
        public void onLoginFailed(LoginWithFacebook.LoginFailure failed) {
            mainHandler.post(() -> {
                loadingController.getFlag().set(false);
                // Each failure type gets its own response: a network error gets a message in the
                // current display language, a cancel opens the Facebook create-user screen, a
                // device limit gets a dialog whose OK goes to the device screen with the Facebook
                // token, and message errors show their text.
                if (failed instanceof LoginWithFacebook.LoginFailure.NetworkError) {
                    String authErrorMessage = GlobalVariables.getDisplayModeValue() == StringResources.THAI
                            ? "ล็อกอินล้มเหลว : ไม่สามารถเชื่อมต่อกับเซิร์ฟเวอร์ได้"
                            : "Fail to login : cannot connect server";
                    showAlertDialog("Facebook Login Failed!", authErrorMessage);
                } else if (failed instanceof LoginWithFacebook.LoginFailure.CancelledError) {
                    openDeviceList();
                } else if (failed instanceof LoginWithFacebook.LoginFailure.DeviceLimitError) {
                    showLoginFailedDialog(StringResources.getString(R.string.devicelimit_alert),
                            "", "", true, false);
                } else if (failed instanceof LoginWithFacebook.LoginFailure.MessageError) {
                    String description = ((LoginWithFacebook.LoginFailure.MessageError) failed).getMessage();
                    showAlertDialog("Facebook Login Failed!", description);
                } else if (failed instanceof LoginWithFacebook.LoginFailure.DetailedError) {
                    String description = ((LoginWithFacebook.LoginFailure.DetailedError) failed).getMessage();
                    showAlertDialog("Facebook Login Failed!", "Facebook Exception : " + description);
                } else {
                    showAlertDialog("Facebook Login Failed!", "Fail to login : unknown error, please try again later");
                }
            });
            // Cleared right away on the callback's thread, before the posted UI work runs.
            facebookLoginInProgress = false;
        }
    };

    /**
     * Starts LINE login with request code 64500, which onActivityResult matches. When offline with
     * the connecting dialog enabled, it passes a runnable with an empty body, so nothing runs
     * after that dialog.
     */
    public final void startLineLogin() {
        if (!checkInternetConnection()) {
            if (AppConfig.showConnectingDialog) {
                showConnectingInternetDialog(() -> {
                });
            } else {
                if ("NIP".equals(AppConfig.flavor)) {
                    showAlertMessage("Internet connection appears to be offline \nไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
                } else {
                    showAlertMessage("No internet connection. Cannot login");
                }
            }
            return;
        }
        loadingController.getFlag().set(true);
        lineLoginManager.startLogin(this, 64500);
    }

    /**
     * Maps LineLoginResult codes. SUCCESS stores the token on lineLoginManager, where a later
     * device-limit dialog reads it, then logs in. CANCEL shows nothing; the four listed errors
     * show the generic failure text; any other code adds the SDK's error data.
     */
    public final void handleLineLoginResult(Intent data) {
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
            case SUCCESS:
                String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                lineLoginManager.setAccessToken(accessToken);
                loginWithLine(accessToken);
                break;
            case CANCEL:
                break;
            case NETWORK_ERROR:
            case SERVER_ERROR:
            case AUTHENTICATION_AGENT_ERROR:
            case INTERNAL_ERROR:
                showAlertMessage(StringResources.getString(R.string.line_login_failed_msg));
                break;
            default:
                showAlertMessage(StringResources.getString(R.string.line_login_failed_msg) +
                        ": " + result.getErrorData().toString());
                break;
        }
    }

    /**
     * Fetches the encrypted device UUID and passes it with the LINE token to the user manager.
     * Unlike loginWithDeviceUuid, loginWithLine takes the failure callback before the success
     * callback.
     */
    public final void loginWithLine(String lineAccessToken) {
        getEncDeviceUuidAsync(new IGenericCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loginService.loginWithLine(
                        lineAccessToken,
                        result,
                        (Function1<LoginWithLine.LoginError, Unit>) (failure) -> {
                            runOnUiThread(() -> {
                                loadingController.getFlag().set(false);
                                // GeneralError gets the connection message in the current
                                // language; DeviceLimitError gets a dialog whose OK navigates with
                                // the LINE token; UserNotFound opens LINE registration;
                                // UnknownError shows its description; UserDisabledError is only
                                // logged after the loading flag is lowered.
                                if (failure instanceof LoginWithLine.LoginError.GeneralError) {
                                    String errorMessage = GlobalVariables.getDisplayModeValue() == StringResources.THAI
                                            ? "ล็อกอินล้มเหลว : ไม่สามารถเชื่อมต่อกับเซิร์ฟเวอร์ได้"
                                            : "Fail to login : cannot connect server";
                                    showAlertDialog("LINE Login Failed!", errorMessage);
                                } else if (failure instanceof LoginWithLine.LoginError.DeviceLimitError) {
                                    showLoginFailedDialog(StringResources.getString(R.string.devicelimit_alert),
                                            "", "", false, true);
                                } else if (failure instanceof LoginWithLine.LoginError.UserNotFound) {
                                    LoginWithLine.LoginError.UserNotFound userNotFound =
                                            (LoginWithLine.LoginError.UserNotFound) failure;
                                    // The LINE user id and display name go into
                                    // openMainWithCredentials' username and password parameters,
                                    // which forward them to the create-user-with-LINE screen.
                                    openMainWithCredentials(userNotFound.getLineUserId(),
                                            userNotFound.getDisplayName());
                                } else if (failure instanceof LoginWithLine.LoginError.UnknownError) {
                                    String description = ((LoginWithLine.LoginError.UnknownError) failure).getDescription();
                                    showAlertDialog("Login Failed!", "Fail to login : " + description);
                                } else if (failure instanceof LoginWithLine.LoginError.UserDisabledError) {
                                    GlobalVariables.logCheckTrace("loginWithLine error: " + ((LoginWithLine.LoginError.UserDisabledError) failure).getCode());
                                }
                            });
                            return null;
                        },
                        AskbookandroidActivity.this::onLoginSuccess
                );
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                loadingController.getFlag().set(false);
                showAlertDialog(errorMessage);
            }
        });
    }

    /**
     * Passes its two arguments straight to the create-user-with-LINE screen; its only caller
     * supplies the LINE user id and display name.
     */
    public final void openMainWithCredentials(String username, String password) {
        BookDetailNavigator.navigateToCreateUserWithLine(this, username, password);
    }

    /**
     * The positive button calls navigateAfterLogin, and the negative one does nothing. The flags
     * choose which token is sent: with forFB true, FacebookManager.getAccessToken() becomes
     * accToken; with isLINE true, the stored LINE token becomes lineAccessToken.
     */
    public final void showLoginFailedDialog(String description, String username, String password,
                                       boolean forFB, boolean isLINE) {
        showAlertDialog("Login Failed!", description,
                (dialog1, which) ->
                        navigateAfterLogin(username, password, forFB ? FacebookManager.getAccessToken() : null,
                                isLINE ? lineLoginManager.getAccessToken() : null),
                (dialog2, which) -> {
                });
    }

    /**
     * Chooses the device screen's credentials by priority: a LINE token first, then a Facebook
     * token, then username and password. If both tokens are non-null, only the LINE token is
     * passed.
     */
    public final void navigateAfterLogin(String username, String password, String accToken, String lineAccessToken) {
        if (lineAccessToken != null) {
            BookDetailNavigator.navigateToMyDevice(this, null, null, null, lineAccessToken);
        } else if (accToken != null) {
            BookDetailNavigator.navigateToMyDevice(this, null, null, accToken, null);
        } else {
            BookDetailNavigator.navigateToMyDevice(this, username, password, null, null);
        }
    }

    /**
     * Clears the username only when it carries the "mebuser-" prefix, and always clears the
     * password; onRequestPermissionsResult uses it when permission for code 204 is refused.
     */
    public final void clearLoginFields() {
        String username = usernameEditText.getText().toString();
        if (username.startsWith("mebuser-")) {
            usernameEditText.setText("");
        }
        passwordEditText.setText("");
    }

    /**
     * Logs in with username, password and encrypted device key. It returns at once while an
     * earlier call is waiting, and asks for storage permission with code 204 when it is missing.
     */
    public final void loginWithCredentials(String username, String password, String deviceKey) {
        if (waitingForLogin) {
            GlobalVariables.logCheckTrace("doAutoLogin reject waitingForLogin");
            return;
        }
        List<String> permissionsToRequest = getMissingPermissions();
        if (!permissionsToRequest.isEmpty()) {
            requestStoragePermissions(permissionsToRequest, 204);
            GlobalVariables.logCheckInfo("doAutoLogin checkHasPermission false");
            dismissLoadingDialog();
            loadingController.getFlag().set(false);
            return;
        }
        // A null password ends the call with no message.
        if (password == null) return;
        // Without a device key, the encrypted UUID is fetched and this method is called again with
        // it, so the guard and the permission check run a second time before the request.
        if (deviceKey == null) {
            getEncDeviceUuidAsync(new IGenericCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loginWithCredentials(username, password, result);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                    loadingController.getFlag().set(false);
                    showAlertDialog(errorMessage);
                }
            });
        } else {
            // Set before the request and cleared in both callbacks, so further calls are rejected
            // only while this request is running.
            waitingForLogin = true;
            loginService.loginWithToken(
                    username,
                    password,
                    deviceKey,
                    () -> {
                        // On success the guard is cleared and both fields emptied;
                        // onLoginSuccess's Unit is returned as the callback's value.
                        waitingForLogin = false;
                        usernameEditText.setText("");
                        passwordEditText.setText("");
                        return onLoginSuccess();
                    },
                    (code, message) -> {
                        GlobalVariables.logCheckInfo("doUserLogin fail " + code + " " + message);
                        waitingForLogin = false;
                        loadingController.getFlag().set(false);
                        String description;
                        // NIP maps the server message to a description and always shows the same
                        // title; the other flavors look for device limits first.
                        if ("NIP".equals(AppConfig.flavor)) {
                            description = UserRemoteLoginStart.mapErrorMessageToDescription(message);
                            showAlertDialog("Login Failed!", description);
                        } else {
                            boolean deviceLimit;
                            // With server-side device limits, code 12 or the T1C marker in the
                            // message means the device limit was hit. A null message carries no
                            // marker.
                            if (AppConfig.deviceLimitFromServer) {
                                deviceLimit = (code == 12)
                                        || (message != null && message.contains("T1C_userLoginStartMebAndT1C_ErrorDeviceLimit"));
                                description = deviceLimit ? StringResources.getString(R.string.devicelimit_alert) : message;
                            } else {
                                // Without server-side limits, only the
                                // "USERUserLoginStartErrorDeviceLimit" marker counts; for a
                                // message containing it, the device-limit alert replaces the text
                                // and the dialog's OK goes to the device screen with this username
                                // and password.
                                deviceLimit = message != null && message.contains("USERUserLoginStartErrorDeviceLimit");
                                description = deviceLimit
                                        ? StringResources.getString(R.string.devicelimit_alert)
                                        : UserLoginWithHashPassword.mapErrorMessageToDescription(message);
                            }
                            if (deviceLimit) {
                                showLoginFailedDialog(description, username, password, false, false);
                            } else if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
                                showAlertDialog("ลงชื่อเข้าใช้งานล้มเหลว!", description);
                            } else {
                                showAlertDialog("Login Failed!", "Fail to login : " + description);
                            }
                        }
                        // Tests the username argument, not the field, for the "mebuser-" prefix
                        // before clearing the field; the password field is always cleared.
                        String passedUsername = username;
                        if (passedUsername.startsWith("mebuser-")) {
                            usernameEditText.setText("");
                        }
                        passwordEditText.setText("");
                        return null;
                    }
            );
        }
    }

    /**
     * Ids other than the two radio buttons are ignored. The order is the same as in findViews:
     * StringResources first, so that updateLanguageTexts reads strings in the new language.
     */
    public void onLanguageChanged(int checkedId) {
        if (checkedId == R.id.engRadioButton) {
            StringResources.setLanguageMode(StringResources.ENGLISH);
            updateLanguageTexts(StringResources.ENGLISH);
            GlobalVariables.setDisplayMode(StringResources.ENGLISH);
        } else if (checkedId == R.id.thaiRadioButton) {
            StringResources.setLanguageMode(StringResources.THAI);
            updateLanguageTexts(StringResources.THAI);
            GlobalVariables.setDisplayMode(StringResources.THAI);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateLanguageTexts(int languageMode) {
        usernameText.setText(StringResources.getString(R.string.username_textlabel));
        passwordText.setText(StringResources.getString(R.string.password_textlabel));
        usernameHintText.setText(StringResources.getString(R.string.username_texthint));
        passwordHintText.setText(StringResources.getString(R.string.password_texthint));
        accountAccessText.setText(StringResources.getString(R.string.account_access_text));
        createUserText.setText(StringResources.getString(R.string.create_user_text));
        bottomText.setText(StringResources.getString(R.string.devicelogin_text));
        registerButton.setText(StringResources.getString(R.string.registerbutton_text));
        deviceLoginButton.setText(StringResources.getString(R.string.devicelogin_button));
        loginButton.setText(StringResources.getString(R.string.loginbutton_text));
        forgotPasswordButton.setText(StringResources.getString(R.string.forgotpasswordbutton_text));
        forgotUserNameButton.setText(StringResources.getString(R.string.forgotuserbutton_text));
        mebLoginButton.setText(StringResources.getString(R.string.login_with_meb));
        loginFacebookText.setText(StringResources.getString(R.string.login_with_facebook));
        loginLineText.setText(StringResources.getString(R.string.login_with_line));
        backButton.setText("<< " + StringResources.getString(R.string.back_text));
        panelSeparatorText.setText((languageMode == StringResources.ENGLISH) ? "or" : "หรือ");
        contactUsButton.setText(StringResources.getString(R.string.contact_us));
    }

    /**
     * With nothing missing, the action runs on the UI thread, right away when already on it.
     * Otherwise it is stored and requested with code 205; a second call before the result replaces
     * the stored action, so only the latest one runs.
     */
    public final void requestPermissionsThen(Runnable runnable) {
        List<String> permissionsToRequest = getMissingPermissions();
        if (permissionsToRequest.isEmpty()) {
            runOnUiThread(runnable);
        } else {
            pendingPermissionAction = runnable;
            runOnUiThread(() -> requestStoragePermissions(permissionsToRequest, 205));
        }
    }

    /**
     * Does nothing for an empty list. The request code passes through to
     * onRequestPermissionsResult, or to onResume by way of the rationale dialog.
     */
    public final void requestStoragePermissions(List<String> permissionsToRequest, int requestCode) {
        if (!permissionsToRequest.isEmpty()) {
            GlobalVariables.logCheckInfo("checkHasPermission requestPermissions");
            // shouldShowRationale here decides between the explanation dialog, which leads to app
            // settings, and the system permission prompt.
            if (getPermissionsActionDataSource().shouldShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale("You need to allow access to Storage.", requestCode);
            } else {
                PermissionRationale.requestPermission(
                        getBaseDialogContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        requestCode
                );
            }
        }
    }

    /**
     * OK marks returnedFromSettings and opens the app-info screen with the request code; Dismiss
     * finishes the activity. When a dialog is returned, its request code is kept for onResume and
     * the guard flag is cleared on dismiss.
     */
    public void showPermissionRationale(final String message, final int requestCode) {
        if (permissionDialogShowing) {
            return;
        } else {
            permissionDialogShowing = true;
        }
        AlertDialog dialog = showAlertDialog(
                "Require permission",
                message,
                "OK",
                (dialog1, which) -> {
                    returnedFromSettings = true;
                    openSettingAppInfo(requestCode);
                },
                "Dismiss",
                (dialog1, which) -> finish(),
                null,
                null
        );
        permissionDialogShowing = dialog == null;
        if (dialog != null) {
            pendingPermissionRequestCode = requestCode;
            dialog.setOnDismissListener(dialog2 -> permissionDialogShowing = false);
        }
    }

    /**
     * Holds the latest intent from onNewIntent; handleIntent uses it in place of the intent passed
     * in.
     */
    public Intent pendingIntent = null;

    /**
     * Returns false after asking for permission with code 201, or when the token or username is
     * null or empty. Returns true once the asynchronous restore has started, before its result is
     * known, which is what keeps onCreate from tracking the login view.
     */
    public boolean autoLogin(String twirlToken, String twirlUsername) {
        GlobalVariables.logCheckInfo("doAutoLogin");
        List<String> permissionsToRequest = getMissingPermissions();
        if (!permissionsToRequest.isEmpty()) {
            GlobalVariables.logCheckInfo("doAutoLogin checkHasPermission false");
            requestStoragePermissions(permissionsToRequest, 201);
            return false;
        } else {
            if (twirlToken != null && !twirlToken.isEmpty()) {
                if (twirlUsername != null && !twirlUsername.isEmpty()) {
                    getDeviceUuidAsync(new IGenericCallback<UUID>() {
                        @Override
                        public void onSuccess(UUID result) {
                            GlobalVariables.setDeviceUuid(result);

                            // The stored token is decrypted with the username as the second
                            // argument. A non-null result is set on the current user loaded from
                            // the service, then handleIntent continues as after a login.
                            String newUserID = TokenCipher.decrypt(twirlToken, twirlUsername);
                            if (newUserID != null) {
                                loadingController.getFlag().set(true);
                                UserInfo currentUser = loginService.loadCurrentUser(true);
                                if (currentUser != null) {
                                    currentUser.setBookId(newUserID);
                                }
                                handleIntent(getIntent());
                                loadingController.getFlag().set(false);
                                isTrackingScreen = false;
                            } else {
                                // A token that fails to decrypt is blanked for that user, so
                                // autoLoginFromDatabase skips the row next time; the login view is
                                // then tracked, since the user stays on this screen.
                                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                                db.execSQL("UPDATE users SET enc_token = \"\" WHERE user_name = ?;",
                                        new Object[]{twirlUsername});
                                DatabaseManager.getInstance().closeDatabase();
                                ScreenViewTracker.getInstance().trackScreen(AskbookandroidActivity.this, "User - Login View");
                                isTrackingScreen = true;
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                            showAlertDialog(errorMessage);
                        }
                    });
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The activity is not recreated for a new intent, so the intent is kept for handleIntent
     * rather than acted on here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pendingIntent = intent;
    }


    /**
     * Code 64500 is the LINE login: the flag is lowered and only RESULT_OK is passed on. Every
     * other result is first given to FacebookManager, and its session code stops there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 64500) {
            loadingController.getFlag().set(false);
            if (resultCode == RESULT_OK) {
                handleLineLoginResult(data);
            }
            return;
        }
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == FacebookManager.REQUEST_CODE_OPEN_SESSION) {
            return;
        }
        // Any remaining RESULT_OK is read as a registration result. If both flags are set,
        // Facebook wins over LINE; if neither is set, the returned username and password are put
        // in the fields and logged in.
        if (resultCode == RESULT_OK) {
            boolean isFacebookRegistration = data.getBooleanExtra("is_facebook_registration", false);
            boolean isLineRegistration = data.getBooleanExtra("isLineRegistration", false);

            String usernameFromReg = data.getStringExtra("username");
            String passwordFromReg = data.getStringExtra("password");
            GlobalVariables.logCheckTrace("onActivityResult usernameFromReg '" + usernameFromReg + "'");
            if (!isFacebookRegistration) {
                usernameEditText.setText(usernameFromReg);
                passwordEditText.setText(passwordFromReg);
            }
            loadingController.getFlag().set(true);
            if (isFacebookRegistration) {
                startFacebookLogin();
            } else if (isLineRegistration) {
                startLineLogin();
            } else {
                doUserLogin(usernameFromReg, passwordFromReg);
            }
        } else {
            // A canceled or failed result only lowers the loading flag.
            loadingController.getFlag().set(false);
        }
    }

    /**
     * Always passes a null device key, so loginWithCredentials fetches the encrypted UUID before
     * logging in.
     */
    @Override
    public void doUserLogin(String username, String password) {
        loginWithCredentials(username, password, null);
    }

    /**
     * A push notification gets the first chance at the intent; when it handles it, nothing else
     * runs.
     */
    public final void handleIntent(Intent intent) {
        if (pendingIntent != null) {
            intent = pendingIntent;
        }
        if (PushNotificationRouter.handlePushNotification(this, intent)) {
            return;
        }
        showMyBookTab(intent);
    }

    /**
     * Shows an alert when the service has no current user. Otherwise it sets GlobalVariables.dirty
     * from the "mebuser-" prefix and finishes the activity on every path.
     */
    public final void showMyBookTab(Intent intent) {
        GlobalVariables.logCheckInfo("changeToMyBookTabLayout");
        UserInfo currentUser = loginService.getCurrentUser();
        if (currentUser != null) {
            GlobalVariables.dirty = currentUser.getUserName().startsWith("mebuser-");
            GlobalVariables.isDisabled();
            statusText.setVisibility(View.INVISIBLE);
            statusText.setText("");
            // Reads the fromStore extra from the activity's own intent, not from the argument;
            // when it is set, RESULT_OK is returned to the caller and no navigation happens.
            if (getIntent().getExtras() != null) {
                boolean fromStore = getIntent().getExtras().getBoolean("fromStore");
                if (fromStore) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                    return;
                }
            }
            // A deep link handled by DeepLinkHandlerKt replaces the shelf; otherwise the shelf
            // opens and receives the intent, which may be null.
            if ((intent == null) || !DeepLinkHandlerKt.handleDeepLink(this, intent)) {
                BookDetailNavigator.navigateToMyShelf(this, false, false, intent);
                finish();
            } else {
                finish();
            }
        } else {
            showAlertDialog("Login Failed!", "Cannot get user info");
        }
    }

    /**
     * Returns Unit so it can be used as the success callback the login service expects; the UI
     * work is moved to the main thread.
     */
    public final Unit onLoginSuccess() {
        runOnUiThread(() -> {
            // The flag is lowered before handleIntent, since handleIntent navigates and finishes
            // the activity.
            loadingController.getFlag().set(false);
            handleIntent(getIntent());
        });
        return Unit.INSTANCE;
    }

    /**
     * The positive button is labeled "No, Thanks" and does nothing; the negative "Download" button
     * calls openPlayStore(0, true).
     */
    public void showEinkDownloadDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setPositiveButton("No, Thanks", (dialog, which) -> {
        });
        alertBuilder.setNegativeButton("Download", (dialogInterface, i) ->
                openPlayStore(0, true));
        alertBuilder.setCustomTitle(getLayoutInflater().inflate(R.layout.title_custom_eink, null));
        alertBuilder.setMessage(StringResources.getString(R.string.dialog_downloadmebeink_text));
        alertBuilder.show();
    }

    /**
     * setTheme and the status-bar flags come before super.onCreate. The status-bar color is set
     * only from API 21, where Window.setStatusBarColor exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.MyAppTheme);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_color_login_background1));
        }
        super.onCreate(savedInstanceState);
        if (AppConfig.appIndexingEnabled) {
            initAppIndexing();
        }
        // The Facebook listener is added before any login can start, and onDestroy removes it.
        FacebookManager.getInstance().addListener(facebookListener);
        loginService.setDeviceKey("");
        initLoginState();
        MebDatabaseMaintenance.clearUserTokens();
        LocationStore.reset();
        MebDatabaseMaintenance.updateCollectionBooks();
        initDeviceUuid();
        AppInitializer.getInstance().start();
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Data binding sets the content view, which findViews needs, and the loading holder
        // becomes the layout's view model.
        LoginBindingBase binding = (LoginBindingBase) DataBindingUtil.setContentView(this, R.layout.main);
        binding.setViewModel(loadingController);
        findViews();
        boolean isRegisterFromFb = getIntent().getBooleanExtra("forceRegisterKey", false);
        // When forceRegisterKey is set, registration opens behind the permission check, and both
        // auto-login and screen tracking are skipped.
        if (isRegisterFromFb) {
            requestPermissionsThen(this::openRegistration);
            return;
        }
        // With isFromMybook set, the short-circuit skips autoLoginFromDatabase entirely, so no
        // stored token is used.
        boolean isFromMyBook = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isFromMybook");
        // The login screen is tracked unless a stored session is being restored
        if (isFromMyBook || !autoLoginFromDatabase()) {
            ScreenViewTracker.getInstance().trackScreen(this, "User - Login View");
            isTrackingScreen = true;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The e-ink download dialog appears only for appType ASK or ONE, on one device
        // manufacturer, and only when the connecting dialog is disabled.
        if (("ASK".equals(AppConfig.appType) || "ONE".equals(AppConfig.appType))
                && Build.MANUFACTURER.equals("Onyx") && !AppConfig.showConnectingDialog) {
            showEinkDownloadDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first granted WRITE_EXTERNAL_STORAGE entry, so the config reset and user-id
        // restore run at most once per result.
        for (int i = 0; i < permissions.length; ++i) {
            String permission = permissions[i];
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // The store locale check must run before AppConfig.reset(), since it compares
                    // against the config value held before the reset.
                    boolean isMebStoreMode = AppConfig.storeLocale.equals(GlobalVariables.getStoreLocale());
                    AppConfig.reset();
                    if (isMebStoreMode) {
                        GlobalVariables.setStoreLocale(AppConfig.storeLocale);
                        GlobalVariables.restoreUserIds();
                    }
                    break;
                }
            }
        }
        // allPermissionsGranted needs arrays of equal length, at least one entry, and each entry
        // granted both in the result and in a fresh check. Permissions [WRITE_EXTERNAL_STORAGE]
        // with grants [GRANTED] give true; empty arrays from an interrupted request give false.
        boolean allPermissionsGranted = false;
        if (grantResults.length == permissions.length) {
            allPermissionsGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED ||
                        !PermissionRationale.isGranted(
                                getBaseDialogContext(),
                                permissions[i]
                        )) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        // 201 retries auto-login, or finishes the activity if refused; 204 logs in with the
        // current text, or clears the fields; 205 runs and clears the deferred action, or shows a
        // dialog whose button finishes the activity.
        switch (requestCode) {
            case 201:
                if (allPermissionsGranted) {
                    autoLoginFromDatabase();
                } else {
                    finish();
                }
                break;
            case 204:
                if (allPermissionsGranted) {
                    doUserLogin(
                            usernameEditText.getText().toString(),
                            passwordEditText.getText().toString()
                    );
                } else {
                    clearLoginFields();
                }
                break;
            case 205:
                if (allPermissionsGranted) {
                    if (pendingPermissionAction != null) {
                        runOnUiThread(pendingPermissionAction);
                        pendingPermissionAction = null;
                    }
                } else {
                    showAlertDialog("Request permission fail", "You need to allow this permission to use this feature", (dialog1, which) -> finish());
                }
                break;
        }
    }

    /**
     * With the login panel showing and a social option available, Back returns to the option
     * panel. When the activity was opened with fromStore, Back starts a device login instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (mebLoginPanel != null && mebLoginPanel.getVisibility() == View.VISIBLE
                && hasSocialLogin()) {
            setLoginPanelVisible(false);
        } else if (getIntent().getExtras() != null) {
            boolean fromStore = getIntent().getExtras().getBoolean("fromStore");
            if (fromStore) {
                deviceLogin();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only an INVISIBLE panel counts as hidden, so VISIBLE or GONE asks to hide it; with no social
     * login, setLoginPanelVisible keeps it visible anyway.
     */
    public void togglePanel() {
        boolean visible = mebLoginPanel.getVisibility() == View.INVISIBLE;
        setLoginPanelVisible(visible);
    }

    /**
     * Showing the panel focuses the username field and opens the keyboard; hiding it brings the
     * option panel back, which is allowed only when social login exists.
     */
    public void setLoginPanelVisible(boolean visible) {
        if (visible || !hasSocialLogin()) {
            mebLoginPanel.setVisibility(View.VISIBLE);
            multipleLoginOptionPanel.setVisibility(View.INVISIBLE);
            usernameEditText.requestFocus();
            ResourceUtils.showKeyboard(this);
        } else {
            mebLoginPanel.setVisibility(View.INVISIBLE);
            multipleLoginOptionPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offline with the connecting dialog enabled, the retry calls this method again with the same
     * email. Both callbacks move to the UI thread and lower the loading flag. ErrorFailure shows
     * the server's description, any other failure a connection error.
     */
    public final void requestForgotUsername(final String email) {
        if (!checkInternetConnection()) {
            if (AppConfig.showConnectingDialog) {
                showConnectingInternetDialog(() -> requestForgotUsername(email));
            } else {
                showAlertMessage("No internet connection. Cannot connect to server");
            }
        } else {
            loadingController.getFlag().set(true);
            loginService.requestForgotUsername(
                    email,
                    (failure) -> {
                        runOnUiThread(() -> {
                            loadingController.getFlag().set(false);
                            if (failure instanceof AskUsernameUseCase.Failure.ErrorFailure) {
                                showAlertDialog("Error", ((AskUsernameUseCase.Failure.ErrorFailure) failure).getDescription());
                            } else {
                                showAlertDialog("Connection Error!", "There is a connection error. Cannot connect server");
                            }
                        });
                        return null;
                    },
                    (unit) -> {
                        runOnUiThread(() -> {
                            loadingController.getFlag().set(false);
                            showAlertMessage("The username has been sent to " + email + ".\nเราส่งอีเมลสำหรับยูเซอร์เนมไปที่อีเมลของคุณแล้ว");
                        });
                        return null;
                    }
            );
        }
    }

    /**
     * Same shape as requestForgotUsername: a retry with the same username, failure callback first,
     * and ErrorMessage failures showing their description while other failures show a connection
     * error.
     */
    public final void requestForgotPassword(final String username) {
        if (!checkInternetConnection()) {
            if (AppConfig.showConnectingDialog) {
                showConnectingInternetDialog(() -> requestForgotPassword(username));
            } else {
                showAlertMessage("No internet connection. Cannot connect to server");
            }
        } else {
            loadingController.getFlag().set(true);
            loginService.requestNewPassword(
                    username,
                    (failure) -> {
                        runOnUiThread(() -> {
                            loadingController.getFlag().set(false);
                            if (failure instanceof RequestNewPasswordUseCase.Failure.ErrorMessage) {
                                showAlertDialog("Error", ((RequestNewPasswordUseCase.Failure.ErrorMessage) failure).getDescription());
                            } else {
                                showAlertDialog("Connection Error!", "There is a connection error. Cannot connect server");
                            }
                        });
                        return null;
                    },
                    (unit) -> {
                        runOnUiThread(() -> {
                            loadingController.getFlag().set(false);
                            showAlertMessage("Request password has been sent to your email. \nเราส่งอีเมลสำหรับรีเซ็ตพาสเวิร์ดไปที่อีเมลของคุณแล้ว");
                        });
                        return null;
                    }
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate, so FacebookManager holds no reference to this
        // finished activity.
        FacebookManager.getInstance().removeListener(facebookListener);
        GlobalVariables.logCheckInfo("onDestroy **** ");
    }

    /**
     * Acts only on a return from the settings screen opened by the rationale dialog. Only request
     * code 201 is retried, and the pending code is reset to -1 either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (returnedFromSettings) {
            returnedFromSettings = false;
            if (pendingPermissionRequestCode == 201) {
                autoLoginFromDatabase();
            }
            pendingPermissionRequestCode = -1;
        }
    }

    /**
     * Saves the display-language value under "languageMode" in the "MyPrefs" file that onCreate
     * opened; apply writes it asynchronously.
     */
    @Override
    public void onPause() {
        super.onPause();
        GlobalVariables.logCheckInfo("onPause **** ");
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("languageMode", GlobalVariables.getDisplayModeValue());
        edit.apply();
    }

    /**
     * Starts screen tracking only when the login view was reported, then starts app indexing when
     * it is enabled.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isTrackingScreen) {
            ScreenViewTracker.getInstance().startTracking(this);
        }
        if (AppConfig.appIndexingEnabled) {
            startAppIndexing();
        }
    }

    /**
     * Mirrors onStart under the same two conditions, stopping tracking and indexing before
     * super.onStop.
     */
    @Override
    public void onStop() {
        if (isTrackingScreen) {
            ScreenViewTracker.getInstance().stopTracking(this);
        }
        if (AppConfig.appIndexingEnabled) {
            stopAppIndexing();
        }
        super.onStop();
    }
}
