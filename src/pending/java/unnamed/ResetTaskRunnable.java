/*
 * When run, dispatches the pending task through the controller with the flag false and the stored
 * time. Only after the dispatch call returns does it clear the controller's current task and the
 * tracker's pending task.
 */
package unnamed;

public final class ResetTaskRunnable implements Runnable {
    public final PendingTask pendingTask;
    public final long time;
    public final DispatchController dispatchController;

    public ResetTaskRunnable(DispatchController dispatchController, PendingTask pendingTask, long time) {
        this.dispatchController = dispatchController;
        this.pendingTask = pendingTask;
        this.time = time;
    }

    @Override
    public final void run() {
        DispatchController.dispatch(this.dispatchController, this.pendingTask, false, this.time);
        DispatchController dispatchController = this.dispatchController;
        dispatchController.currentTask = null;
        dispatchController.getTaskTracker().setPendingTask((PendingTask) null);
    }
}
