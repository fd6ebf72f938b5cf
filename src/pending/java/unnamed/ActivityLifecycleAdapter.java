/*
 * Turns activity lifecycle callbacks into tracker events and pause/resume notifications. Start,
 * stop, pause and resume each record an event for the activity. Pause and resume also notify
 * pauseResumeListener after the event is recorded. The create, destroy and save-state callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleAdapter extends ActivityLifecycle.LifecycleCallbacks {
  public final ActivityTracker tracker;
  
  public final PauseResumeListener pauseResumeListener;
  
  public ActivityLifecycleAdapter(ActivityTracker tracker, PauseResumeListener pauseResumeListener) {
    this.tracker = tracker;
    this.pauseResumeListener = pauseResumeListener;
  }
  
  @Override
  public void onActivityPaused(Activity activity) {
    this.tracker.trackEvent(activity, LifecycleEvents.Type.PAUSE);
    // The listener is called only after the tracker has recorded the pause.
    this.pauseResumeListener.onPause();
  }
  
  @Override
  public void onActivityResumed(Activity activity) {
    this.tracker.trackEvent(activity, LifecycleEvents.Type.RESUME);
    this.pauseResumeListener.onResume();
  }
  
  @Override
  public void onActivityStarted(Activity activity) {
    this.tracker.trackEvent(activity, LifecycleEvents.Type.START);
  }
  
  @Override
  public void onActivityStopped(Activity activity) {
    this.tracker.trackEvent(activity, LifecycleEvents.Type.STOP);
  }
  
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
  
  @Override
  public void onActivityDestroyed(Activity activity) {}
  
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}
}
