package unnamed;

import android.app.Activity;

/**
 * Hears the lifecycle of the app's activities (pinlock.BaseActivity and MainActivity report to it).
 */
public interface PageListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity);

    void onActivityDestroyed(Activity activity);
}
