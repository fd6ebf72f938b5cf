package unnamed;

/**
 * Passes the task result to the runner's success listener, if one is set.
 */
public final class TaskSuccessNotifier implements Runnable {
    public final Task task;
    public final TaskRunner runner;


    public TaskSuccessNotifier(TaskRunner taskRunner, Task task2) {
        this.runner = taskRunner;
        this.task = task2;
    }

    @Override
    public final void run() {
        // The check and the call share the runner's lock, so the listener cannot be cleared in
        // between; onSuccess runs while holding it.
        synchronized (TaskRunner.getLock(this.runner)) {
            if (TaskRunner.getListener(this.runner) != null) {
                TaskRunner.getListener(this.runner).onSuccess(this.task.getResult());
            }
        }
    }
}
