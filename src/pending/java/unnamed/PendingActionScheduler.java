/*
 * Posts a task to the host's handler to run 2000 ms later, and removes it again; both steps act
 * only while the DELAYED_TASKS flag is on. When FeatureFlags2 is enabled and the user has
 * TRACKED_DELAYED_TASKS, each schedule creates a DelayedRunnable with a fresh task id and keeps it
 * in pendingTask. Otherwise the single fallbackTask is posted. Cancel checks the same flags to
 * pick which runnable to remove, so the flags need the same values at both calls.
 */
package unnamed;

public final class PendingActionScheduler {
    public final Runnable fallbackTask;
    public DelayedRunnable pendingTask;
    public final ScheduleHost owner;

    public PendingActionScheduler(ScheduleHost host) {
        this.owner = host;
        fallbackTask = new FallbackRunnable(this);
    }

    public final void cancelPendingTask() {
        owner.ensureReady();
        DelayedRunnable delayedRunnable;
        if (owner.getFeatureFlags().isEnabled(FeatureFlagKeys.DELAYED_TASKS)) {
            if (FeatureFlags2.isEnabled()) {
                if (owner.getFeatureFlags().isEnabledFor(owner.getSession().getUserId(), FeatureFlagKeys.TRACKED_DELAYED_TASKS)) {
                    delayedRunnable = pendingTask;
                    if (delayedRunnable != null) {
                        ScheduleHost.getHandler(owner).removeCallbacks(delayedRunnable);
                        return;
                    }
                    return;
                }
            }
            ScheduleHost.getHandler(owner).removeCallbacks(fallbackTask);
        }
    }

    public final void schedulePendingTask()
    {
        if (!owner.getFeatureFlags().isEnabled(FeatureFlagKeys.DELAYED_TASKS)) {
            return;
        }
        if (FeatureFlags2.isEnabled()) {
            if (owner.getFeatureFlags().isEnabledFor(owner.getSession().getUserId(), FeatureFlagKeys.TRACKED_DELAYED_TASKS)) {
                // pendingTask keeps only the latest runnable, and that is the only one
                // cancelPendingTask() can remove.
                pendingTask = new DelayedRunnable(this, owner.getTaskScheduler().nextTaskId());
                ScheduleHost.getHandler(owner).postDelayed(pendingTask, 2000L);
                return;
            }
        }
        ScheduleHost.getHandler(owner).postDelayed(fallbackTask, 2000L);
    }
}
