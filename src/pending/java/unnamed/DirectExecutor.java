package unnamed;

import java.util.concurrent.Executor;

/** Executes provided runnable directly in the current thread. */
public final class DirectExecutor implements Executor {
  @Override
  public void execute(Runnable command) {
    command.run();
  }
}
