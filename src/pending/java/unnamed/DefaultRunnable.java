/*
 * Runnable that, when run, builds a new PendingActionTask from its scheduler and hands it to the
 * executor of that scheduler's owner.
 */
package unnamed;

public final class DefaultRunnable  implements Runnable {

    public final PendingActionScheduler owner;

    public DefaultRunnable(PendingActionScheduler pendingActionScheduler) {
        super();
        this.owner = pendingActionScheduler;
    }

    @Override
    public final void run() {
        PendingActionScheduler scheduler = this.owner;
        scheduler.owner.getExecutor().execute(new PendingActionTask(scheduler));
    }
}
