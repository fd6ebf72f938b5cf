/*
 * Application subclass that sets up app-wide services when the process starts: font defaults,
 * configuration, the global context, activity tracking, the passcode lock, FBReader library
 * objects, the reader cache directory, a notification channel, a one-time clearing of MP3 keys and
 * an install-referrer connection. The static instance is set during onCreate and cleared in
 * onTerminate, and getCurrentActivity reads from the tracker. AppConfig.init and GlobalVariables
 * run before instance is set and before super.onCreate, while AppConfig.setup and later steps run
 * after it.
 */
package com.belroto.meb;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.belroto.meb.facebook.FacebookManager;

import java.io.File;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageManager;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.DatabaseManager;
import unnamed.DisplayScale;
import unnamed.GlobalVariables;
import unnamed.LocationStore;
import unnamed.PasscodeManager;
import unnamed.FbReaderConfig;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static int counter = 0;

    /**
     * Registered in onCreate and unregistered in onTerminate.
     */
    public final ActivityTracker activityTracker = new ActivityTracker(this);

    public final void createNotificationChannel(String channelID, String channelName) {
        // Notification channels exist only from Android O, so on older versions nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
            NotificationChannel channel = new NotificationChannel(channelID, channelName, importance);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        GlobalVariables.logCheckInfo("MyApplication onCreate");
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(DisplayScale.defaultFontPath)
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        AppConfig.init(this);
        GlobalVariables.setAppContext(getApplicationContext());
        GlobalVariables.init();

        instance = this;

        activityTracker.register();
        super.onCreate();

        AppConfig.setup();
        FacebookManager.initialize(getApplicationContext());

        try {
            // Loads AsyncTask's class on the main thread so its static initialization runs there;
            // any failure is swallowed.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        PasscodeManager.getInstance().init(this);
        PasscodeManager.getInstance().getAppLock().setMainActivityClass(AskbookandroidActivity.class);

        new FbReaderConfig();
        new ZLAndroidImageManager();
        new ZLAndroidLibrary(this);
        // Plain concatenation, so basePath must end with a separator.
        final String cachePath = AppConfig.basePath+"reader/cache";

        final File cacheDir = new File(cachePath);
        // mkdir creates only the last directory level; onPostExecute runs on the main thread and
        // sets the temp directory even if mkdir failed.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
               if(!cacheDir.isDirectory())
                cacheDir.mkdir();
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                Paths.TempDirectoryOption.setValue(cachePath);
                GlobalVariables.logDebug("MyApplication onCreate myConfig TempDirectoryOption "+Paths.TempDirectoryOption.getValue());
                GlobalVariables.refreshDisplayMode();
            }
        };

        // Runs asynchronously, so onCreate continues before TempDirectoryOption is set.
        task.execute();

        createNotificationChannel("MEB default notification", "เบ็ดเตล็ด");
        clearMp3EncryptionKeys();
        trackInstallReferrer();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on real devices.
        instance = null;
        activityTracker.unregister();
        super.onTerminate();
    }

    public Activity getCurrentActivity() {
        return activityTracker.getCurrentActivity();
    }

    public final void clearMp3EncryptionKeys() {
        // The LocationStore flag makes this run at most once; it is set only after the update
        // succeeds, so a failure is retried on the next start.
        if (LocationStore.isMp3KeyCleared()) {
            return;
        }
        // 1-time task to clear MP3 encryption keys
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Returning here skips closeDatabase.
        if (db == null) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("enc_optkey", (String) null);
            // Sets enc_optkey to null in every mybooks row whose file_type is "mp3meb".
            db.update("mybooks", values, "file_type = ?", new String[]{"mp3meb"});

            LocationStore.markMp3KeyCleared();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Closes the database whether or not the update threw.
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public final void trackInstallReferrer() {
        try {
            // The listener's callbacks are empty, and a SecurityException from building or
            // connecting is ignored.
            InstallReferrerClient.newBuilder(this).build().startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (SecurityException ignore) {
            // ignored
        }
    }
}
