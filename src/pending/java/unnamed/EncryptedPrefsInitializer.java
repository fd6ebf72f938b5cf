/*
 * Owns one shared EncryptedPreferences instance and initializes it once on a background thread:
 * initialize sets a volatile flag and hands the application context to a SaltInitTask, which calls
 * the store's initialize. getSaltStore and getStore return the same instance.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;

public final class EncryptedPrefsInitializer {

  public static final EncryptedPreferences store =
      new EncryptedPreferences("com.linecorp.linesdk.sharedpreference.encryptionsalt");
  public static volatile boolean initialized = false;

  public static EncryptedPreferences getSaltStore() {
    return store;
  }

  public static void initialize(Context context) {
    if (!EncryptedPrefsInitializer.initialized) {
      EncryptedPrefsInitializer.initialized = true;
      // The application context is passed so the task holds no shorter-lived context.
      Executors.newSingleThreadExecutor().execute(new EncryptedPrefsInitializer.SaltInitTask(context.getApplicationContext()));
    }
  }

  public static final class SaltInitTask implements Runnable {

    public final Context appContext;

    @Override
    public final void run() {
      EncryptedPreferences store = EncryptedPrefsInitializer.getSaltStore();
      store.initialize(appContext);
    }

    public SaltInitTask(Context context) {
      this.appContext = context;
    }
  }

  public static EncryptedPreferences getStore() {
    return store;
  }
}
