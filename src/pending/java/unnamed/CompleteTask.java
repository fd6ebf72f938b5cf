/*
 * Runnable that passes the task's exception to the dispatcher's listener through onFailure, and
 * does nothing when no listener is set.
 */
package unnamed;

public final class CompleteTask implements Runnable {
    public final CompletionDispatcher completionListener;
    public final Task task;
    
    public CompleteTask(final CompletionDispatcher completionListener, final Task task) {
        this.completionListener = completionListener;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call share one lock hold, so a listener swapped under this lock
        // cannot change between them.
        synchronized (CompletionDispatcher.getLock(this.completionListener)) {
            if (CompletionDispatcher.getListener(this.completionListener) != null) {
                CompletionDispatcher.getListener(this.completionListener).onFailure(this.task.getException());
            }
        }
    }
}
