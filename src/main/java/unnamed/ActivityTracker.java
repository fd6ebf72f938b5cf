/*
 * Keeps one static reference to the most recently created or resumed activity, once register has
 * added the tracker to the application's lifecycle callbacks. Because the field is static, both
 * accessors and every instance share the same value, and unregister stops further updates.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity in front, for code that has no activity of its own to show a dialog on.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static Activity currentActivity;

    private final Application application;

    public ActivityTracker(Application application) {
        this.application = application;
    }

    public static Activity currentActivity() {
        return currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void register() {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume brings an activity back to the front, for example after the one above it
        // finishes. Pause and stop leave the field unchanged, so a backgrounded activity stays
        // current.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only for that same activity, so destroying an older activity
        // doesn't drop a newer current one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
