/*
 * Runnable that hands one task to the owner's listener, if a listener is set, while holding the
 * owner's lock.
 */
package unnamed;

public final class ListenerNotifier implements Runnable {
    public final ExecutorCompleteListener owner;
    public final Task task;

    public ListenerNotifier(ExecutorCompleteListener executorCompleteListener, Task task) {
        this.owner = executorCompleteListener;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and enqueue() both run under this lock, so a listener cleared under the
        // same lock cannot disappear between the two calls.
        synchronized (ExecutorCompleteListener.getLock(this.owner)) {
            if (ExecutorCompleteListener.getListener(this.owner) != null) {
                ExecutorCompleteListener.getListener(this.owner).enqueue(this.task);
            }
        }
    }
}
