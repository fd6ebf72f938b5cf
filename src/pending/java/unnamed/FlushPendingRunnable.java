/*
 * Runnable that, when run, calls SessionController.flushPending on the controller it was given.
 */
package unnamed;

public final class FlushPendingRunnable implements Runnable {
    public final SessionController target;

    public FlushPendingRunnable(SessionController sessionController) {
        this.target = sessionController;
    }

    @Override
    public final void run() {
        SessionController.flushPending(this.target);
    }
}
