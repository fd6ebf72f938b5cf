/*
 * Runs on the scheduler's side and posts a DelayedRunnableTask wrapping itself to the dispatcher
 * of the scheduler's owner, instead of doing the work directly.
 */
package unnamed;

public final class DelayedRunnable implements Runnable {

    public DelayedRunnable(final PendingActionScheduler owner, final long duration) {
        this.owner = owner;
        this.duration = duration;
    }

    @Override
    public final void run() {
        owner.owner.getDispatcher().post(new DelayedRunnableTask(this));
    }
    public long duration;
    public final PendingActionScheduler owner;
}
