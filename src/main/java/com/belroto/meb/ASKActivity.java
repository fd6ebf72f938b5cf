/*
 * Shared groundwork for the app's screens. onCreate sets the window background from the selected
 * theme and computes the scale factors and fonts that subclasses read afterwards. Every alert
 * overload ends in the eight-argument showAlertDialog. At most one loading dialog is held, and it
 * is replaced on each call. The device id is read on a worker thread and returned to the main
 * thread through uiHandler. connectToServerSynchronousMethod blocks the thread that calls it.
 */
package com.belroto.meb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.belroto.meb.asynctask.webservice.IGenericCallback;
import com.belroto.meb.pinlock.BaseActivity;
import com.belroto.meb.util.NavigateToLoginPageClickListener;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import kotlin.Unit;
import unnamed.AlertHost;
import unnamed.AppConfig;
import unnamed.BookDetailNavigator;
import unnamed.BusExtKt;
import unnamed.DisplayScale;
import unnamed.ForceSyncEvent;
import unnamed.GlobalVariables;
import unnamed.ManagerRegistry;
import unnamed.Platform;
import unnamed.ServerClient;

/**
 * Base of the app's activities: the alert and loading dialogs, the connection check, the device
 * id and the blocking server call they share.
 */
public class ASKActivity extends BaseActivity implements AlertHost, unnamed.ASKAsyncTaskListener {

    /**
     * Set while a credential login is on its way to the server.
     */
    public boolean waitingForLogin = false;
    /**
     * Holds the single loading dialog, or null when none is shown. showLoadingDialog closes any
     * previous one before creating a new one.
     */
    public ProgressDialog loadingDialog;
    /**
     * This handler is bound to the main looper, so anything posted to it from a worker thread,
     * such as the device-id callbacks, runs on the main thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * isPaused follows onPause and onResume. isDestroyed is set at the start of onDestroy, before
     * super.onDestroy runs.
     */
    public boolean isPaused = false;
    public boolean isDestroyed = false;
    /**
     * Screen scales (dp, layout sizes, text) and the app's fonts, set in onCreate for the screens
     * that size their views in code.
     */
    public float dpScaleFactor = 1f, sizeScaleFactor = 1f, buttonTextSizeScaleFactor = 1f, textSizeScaleFactor = 1f;
    /**
     * These fonts are null until onCreate loads them from assets, so they must not be read before
     * super.onCreate returns.
     */
    public Typeface fontType, fontTypeBold;

    /**
     * Decides between the explanation dialog and the system prompt when a permission is missing.
     */
    public class PermissionsActionDataSource {
        /**
         * True when the user has already turned the permission down once.
         */
        public boolean shouldShowRationale(String permission) {
            // This returns true only after an earlier denial. It is false both before the first
            // request and after a permanent denial, so false alone can't tell those two cases
            // apart.
            return ActivityCompat.shouldShowRequestPermissionRationale(ASKActivity.this, permission);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background is set here, before a subclass's onCreate goes on to call setContentView.
        setWindowsBackground(ManagerRegistry.getThemeManager().getSelectedTheme());
        dpScaleFactor = GlobalVariables.dpToPx(1f, this);
        // On tablets the size scale is cut to 80%. For example, if dpScaleFactor is 2 and getScale
        // returns 1, a phone gets 2 and a tablet gets 1.6.
        sizeScaleFactor = dpScaleFactor * DisplayScale.getScale(1.0f, this) * (GlobalVariables.isTablet(this) ? 0.8f : 1);
        // Both text factors multiply sizeScaleFactor, so it must be computed first, and the tablet
        // reduction carries into text sizes as well.
        buttonTextSizeScaleFactor = DisplayScale.getScale(1, this) * sizeScaleFactor;
        textSizeScaleFactor = DisplayScale.getTextScale(1, this) * sizeScaleFactor;
        fontType = Typeface.createFromAsset(getAssets(), DisplayScale.fontRegularPath);
        fontTypeBold = Typeface.createFromAsset(getAssets(), DisplayScale.fontBoldPath);
    }

    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onDestroy() {
        // The flag is raised before super.onDestroy, so code running during teardown already sees
        // it.
        isDestroyed = true;
        super.onDestroy();
    }

    public void LogD(String tag, String message) {
        GlobalVariables.logPair(tag, message);
    }

    public Context getBaseDialogContext() {
        return this;
    }

    public PermissionsActionDataSource getPermissionsActionDataSource() {
        return new PermissionsActionDataSource();
    }

    public boolean checkInternetConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // This reports only that a network link is up. It does not show that a server can be
        // reached.
        return info != null && info.isConnected();
    }

    public void doUserLogin(String username, String password) {
    }

    public void logout() {
        // The user is logged out before the login screen opens.
        ManagerRegistry.getUserManager().logout();
        BookDetailNavigator.INSTANCE.navigateToLogin(this, false);
    }

    public boolean isActivityRunning() {
        // isDestroyed() here is the platform Activity method, not the isDestroyed field, which is
        // a separate flag.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Callbacks of the background tasks started for this screen; a screen overrides those it
     * listens to.
     */
    public void getASKAsyncTaskFinishedResponseString(String key, String result) {
    }

    public void getASKAsyncTaskFinishedResponseStream(String key, InputStream stream) {
    }

    public void getASKAsyncTaskProgressUpdate(int progress) {
    }

    public void getASKAsyncTaskMediaProgressUpdate(int progress, int pageNumber) {
    }

    public void getASKAsyncTaskCancel(String key) {
    }

    public void updateBytesDownloaded(int bytesDownloaded) {
    }

    /**
     * The window background of the given theme; screens with their own background override it.
     */
    public void setWindowsBackground(Platform theme) {
        Drawable background = theme.getWindowBackground();
        // When the theme gives no drawable, the window keeps its current background.
        if (background != null) {
            getWindow().setBackgroundDrawable(background);
        }
    }

    public void changeWifiStatus(boolean enabled) {
        // WifiManager is taken from the application context. If the service is missing, nothing is
        // changed.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            wifi.setWifiEnabled(enabled);
        }
    }

    public void getBookDetail(int bookId) throws IOException {
        BookDetailNavigator.INSTANCE.navigateToDeepLinkBookDetail(this, bookId);
    }

    public void getBookDetail(int bookId, String mainCategory) { BookDetailNavigator.INSTANCE.navigateToDeepLinkBookDetail(this, bookId); }

    public synchronized void checkDownloadThumbnail() { }

    /**
     * A guest can't buy: OK logs the guest out and opens the login screen.
     */
    public void showGuestBuyBookDialog(Activity activity, boolean buying) {
        // The OK listener gets this activity as its alert handler and the given activity as the
        // one it navigates from.
        NavigateToLoginPageClickListener toLogin = new NavigateToLoginPageClickListener();
        toLogin.alertHandler = this;
        toLogin.activity = activity;
        // The buying flag only changes the message. Cancel just dismisses the dialog.
        showAlertDialog("Log in", buying ? "Please log in or register to buy books." : "Please log in or register.",
                toLogin, (dialog, which) -> dialog.dismiss());
    }

    public void showUserNoBundle() {
        showAlertMessage("You have no active membership package for this book.");
    }

    /**
     * Puts a deleted book back on the user's shelf, then asks for a shelf sync.
     */
    public static void userRestoreDeletedBook(int bookId, final ASKActivity activity) {
        // The loading dialog is indeterminate and can't be cancelled, so it stays until one of the
        // two callbacks closes it.
        activity.showLoadingDialog(null, "Restoring the book...", true, false);
        // The first callback is the failure path and the second the success path. Only the success
        // path posts ForceSyncEvent, and each path dismisses the loading dialog before its
        // message.
        ManagerRegistry.getStoreManager().restoreBook(bookId, () -> {
            activity.dismissLoadingDialog();
            activity.showAlertMessage("Cannot restore the book. Please try again.");
            return Unit.INSTANCE;
        }, () -> {
            activity.dismissLoadingDialog();
            BusExtKt.postBus(new ForceSyncEvent());
            activity.showAlertMessage("The book is back on your shelf.");
            return Unit.INSTANCE;
        });
    }

    /**
     * Asks the user to log in with The 1 Card; OK opens its login screen.
     */
    public static void showRequestTheOneLoginDialog(final Activity activity) {
        // The negative button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("The 1 Card")
                .setMessage("Please log in with your The 1 Card account to continue.")
                .setPositiveButton("Log in", (dialog, which) -> BookDetailNavigator.INSTANCE.navigateToTheOneLogin(activity))
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void showAlertMessage(String message) {
        // The alert shows no title and a single OK button with no listener.
        showAlertDialog(null, message);
    }

    public AlertDialog showAlertDialog(String message) {
        return showAlertDialog(null, message);
    }

    public AlertDialog showAlertDialog(String title, String message) {
        return showAlertDialog(title, message, (DialogInterface.OnClickListener) null);
    }

    public AlertDialog showAlertDialog(String title, String message, DialogInterface.OnClickListener onOk) {
        // Every shorter overload reaches the eight-argument form through this one. Only the
        // two-listener overload also adds a Cancel button.
        return showAlertDialog(title, message, "OK", onOk, null, null, null, null);
    }

    public AlertDialog showAlertDialog(String title, String message, DialogInterface.OnClickListener onOk,
                                       DialogInterface.OnClickListener onCancel) {
        return showAlertDialog(title, message, "OK", onOk, null, null, "Cancel", onCancel);
    }

    /**
     * The given view (an input field) stands under the message.
     */
    public AlertDialog showAlertDialog(String title, String message, View view,
                                       DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        // Like the main overload, it returns null instead of showing a dialog on a finishing
        // activity.
        if (isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(this).setTitle(title).setMessage(message).setView(view)
                .setPositiveButton("OK", onOk).setNegativeButton("Cancel", onCancel).show();
    }

    /**
     * A button is shown only when its text is given; null when the activity is already closing.
     */
    @Override
    public AlertDialog showAlertDialog(String title, String message,
                                       String positiveText, DialogInterface.OnClickListener positive,
                                       String neutralText, DialogInterface.OnClickListener neutral,
                                       String negativeText, DialogInterface.OnClickListener negative) {
        // Showing a dialog on a finishing activity can fail on its window token, so callers get
        // null and must allow for it.
        if (isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // A button appears only when its text is non-null, whatever its listener. So
        // showAlertDialog(title, message, onOk) shows OK alone, while a null neutralText drops the
        // neutral button even when a listener is passed.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positive);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negative);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, neutral);
        }
        return builder.show();
    }

    /**
     * The short form is indeterminate and can't be cancelled by the user.
     */
    public void showLoadingDialog(String title, String message) { showLoadingDialog(title, message, true, false); }

    public void showLoadingDialog(String title, String message, boolean indeterminate, boolean cancelable) {
        // The old dialog is closed first, so repeated calls never stack dialogs. On a finishing
        // activity, loadingDialog is left null.
        dismissLoadingDialog();
        if (!isFinishing()) {
            loadingDialog = ProgressDialog.show(this, title, message, indeterminate, cancelable);
        }
    }

    public void dismissLoadingDialog() {
        // Calling this more than once is harmless, since the field is cleared after the first
        // call.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Offers to try again once the device is back online.
     */
    public void showConnectingInternetDialog(final Runnable retry) {
        // Try again runs retry without rechecking the connection, so retry must check it itself.
        showAlertDialog("No internet connection", "Connect to the internet, then try again.",
                "Try again", (dialog, which) -> retry.run(), null, null, "Cancel", null);
    }

    /**
     * The device UUID, worked out off the main thread; the callback runs on the main thread.
     */
    public void getDeviceUuidAsync(final IGenericCallback<UUID> callback) {
        // The worker reads the id with the application context.
        final Context context = getApplicationContext();
        new Thread(() -> {
            UUID uuid = null;
            Throwable error = null;
            try {
                // Only a RuntimeException is caught. A null id with no exception also ends in
                // onFailure, with a null Throwable.
                uuid = GlobalVariables.getDeviceUuid(context);
            } catch (RuntimeException e) {
                error = e;
            }
            final UUID result = uuid;
            final Throwable failure = error;
            // The result is posted without any lifecycle check, so the callback runs even if the
            // screen has closed in the meantime.
            uiHandler.post(() -> {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(IGenericCallback.ERROR_CODE_SERVICE_FAILURE, "Cannot read the device id", failure);
                }
            });
        }, "DeviceUuid").start();
    }

    /**
     * The device UUID as the servers know it: the MD5 of its text.
     */
    public void getEncDeviceUuidAsync(final IGenericCallback<String> callback) {
        getDeviceUuidAsync(new IGenericCallback<UUID>() {
            @Override
            public void onSuccess(UUID uuid) {
                // The hash is taken over the UUID's standard hyphenated text form.
                callback.onSuccess(GlobalVariables.md5Hex(uuid.toString()));
            }

            @Override
            public void onFailure(int errCode, String message, Throwable e) {
                // Failures are passed through with their code, message and cause unchanged.
                callback.onFailure(errCode, message, e);
            }
        });
    }

    public void openSettingAppInfo(int requestCode) {
        // This opens the system settings page for this app, and the result comes back to
        // onActivityResult under requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    public void openPlayStore(int requestCode, boolean einkReader) {
        // The Play Store app's scheme is tried first. If no app handles it, the same listing opens
        // as a web page.
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + AppConfig.appPackage)), requestCode);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + AppConfig.appPackage)), requestCode);
        }
    }

    /**
     * Posts one API call and waits for the reply body; null when the server can't be reached.
     */
    public String connectToServerSynchronousMethod(String url, String category, String action,
                                                   JSONObject options, int timeout) {
        // This replaces the calling thread's StrictMode policy with one that permits everything,
        // and the policy stays on that thread after the call returns.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // The calling thread is blocked until the reply arrives or the timeout expires.
        return ServerClient.requestSync(url, category, action, options, timeout);
    }
}
