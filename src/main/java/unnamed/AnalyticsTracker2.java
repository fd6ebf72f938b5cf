package unnamed;

import android.app.Activity;

/**
 * Stand-in for the screen-view analytics service (not rebuilt): the screens and the tracked
 * activities go to the app's log only.
 */
public final class AnalyticsTracker2 {

    private static final AnalyticsTracker2 instance = new AnalyticsTracker2();

    private AnalyticsTracker2() {
    }

    public static AnalyticsTracker2 getInstance() {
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
