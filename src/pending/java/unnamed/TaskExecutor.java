package unnamed;

/**
 * Interface for running tasks.
 */
public interface TaskExecutor {

  /**
   * Runs the given task.
   */
  void execute(Runnable task);
}
