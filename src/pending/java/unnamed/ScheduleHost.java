/*
 * Tracks foreground and background transitions. onResumed and onPaused each check state, create a
 * main-looper handler on first use and log. They then cancel or schedule the pending action and
 * notify resumeTracker. Through pauseTracker they set the inBackground preference when
 * BACKGROUND_STATE_TRACKING is on. The static helpers only forward to the instance methods, and
 * isEnabled always returns false.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ScheduleHost extends BaseTracker {
  public PauseTracker pauseTracker;
  public ResumeTracker resumeTracker;
  public PendingActionScheduler timerTracker;
  public Handler handler;

  public ScheduleHost(AppComponent3 component) {
    super(component);
    pauseTracker = new PauseTracker(this);
    resumeTracker = new ResumeTracker(this);
    timerTracker = new PendingActionScheduler(this);
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }
  
  public final void scheduleTimer() {
    // The clock's current time is handed to DelayedCallRunnable and posted on the scheduler.
    long delay = getClock().now();
    getScheduler().post(new DelayedCallRunnable(this, delay));
  }

  public final void ensureHandler() {
    checkState();
    // The handler is created once and later calls reuse it.
    if (handler == null) {
      handler = new MainThreadHandler(Looper.getMainLooper());
    }
  }

  public final void onResumed(long elapsed) {
    checkState();
    ensureHandler();
    getLogger().info().log("Activity resumed, time", elapsed);
    timerTracker.cancelPendingTask();
    resumeTracker.resume(elapsed);
    PauseTracker tracker = this.pauseTracker;
    tracker.host.checkState();
    // The resume path writes the preference and records only while the component is active; the
    // pause path below writes without that check.
    if (tracker.host.component.isActive()) {
      if (tracker.host.getConfig().getFlag(ConfigFlags.BACKGROUND_STATE_TRACKING)) {
        tracker.host.getPreferences().inBackground.set(false);
      }
      // Records the resume at the current elapsedRealtime with false as the second argument.
      tracker.track(tracker.host.getClock().elapsedRealtime(), false);
    }
  }

  public final void onPaused(long elapsed) {
    checkState();
    ensureHandler();
    getLogger().info().log("Activity paused, time", elapsed);
    timerTracker.schedulePendingTask();
    resumeTracker.pause(elapsed);
    PauseTracker tracker = this.pauseTracker;
    if (tracker.host.getConfig().getFlag(ConfigFlags.BACKGROUND_STATE_TRACKING)) {
      tracker.host.getPreferences().inBackground.set(true);
    }
  }

  public final boolean onTick(boolean pause, boolean resume, long elapsed) {
    return resumeTracker.tick(pause, resume, elapsed);
  }

  public static void pauseAt(ScheduleHost host, long time) {
    host.onPaused(time);
  }

  public static Handler getHandler(ScheduleHost host) {
    return host.handler;
  }

  public static void resumeAt(ScheduleHost host, long time) {
    host.onResumed(time);
  }

  public static void initHandler(ScheduleHost host) {
    host.ensureHandler();
  }
}
