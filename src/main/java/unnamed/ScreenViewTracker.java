package unnamed;

import android.app.Activity;

/**
 * Stand-in for the screen-view analytics service (not rebuilt): the screens and the tracked
 * activities go to the app's log only.
 */
public final class ScreenViewTracker {

    private static final ScreenViewTracker instance = new ScreenViewTracker();

    private ScreenViewTracker() {
    }

    public static ScreenViewTracker getInstance() {
        return instance;
    }

    public void trackScreen(Activity activity, String screenName) {
        GlobalVariables.logTagged("Analytics", "screen " + screenName);
    }

    public void startTracking(Activity activity) {
        GlobalVariables.logTagged("Analytics", "start " + activity.getClass().getSimpleName());
    }

    public void stopTracking(Activity activity) {
        GlobalVariables.logTagged("Analytics", "stop " + activity.getClass().getSimpleName());
    }
}
