/*
 * Runnable that reports a task's exception to a failure listener. It reads the listener under a
 * lock taken from the same completion listener and calls onFailure only when one is present.
 */
package unnamed;

public final class CompleteTask implements Runnable {
    public final FailureCompletionListener completionListener;
    public final Task task;
    
    public CompleteTask(final FailureCompletionListener completionListener, final Task task) {
        this.completionListener = completionListener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureCompletionListener.getLock(this.completionListener)) {
            if (FailureCompletionListener.getListener(this.completionListener) != null) {
                // The failure callback runs while that lock is still held.
                FailureCompletionListener.getListener(this.completionListener).onFailure(this.task.getException());
            }
        }
    }
}
