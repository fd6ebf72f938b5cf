/*
 * Delivers a finished task to a listener on a given executor: enqueue posts a ListenerNotifier for
 * the task unless the listener is null. The null check holds the lock, but the executor call
 * happens after it is released. Static accessors expose the lock and listener to callers holding
 * this object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCompleteListener<TResult> implements CompleteSource<TResult> {
    public final Executor executor;
    public TaskCompleteListener<TResult> listener;
    public final Object lock;

    public ExecutorCompleteListener(Executor executor, TaskCompleteListener<TResult> listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public static TaskCompleteListener getListener(ExecutorCompleteListener reference) {
        return reference.listener;
    }

    @Override
    public final void enqueue(final Task<TResult> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new ListenerNotifier(this, task));
    }

    public static Object getLock(ExecutorCompleteListener reference) {
        return reference.lock;
    }
}
