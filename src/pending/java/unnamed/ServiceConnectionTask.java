/*
 * A Runnable that, when run, hands the owner's connection and the stored component name to
 * ServiceConnectionDispatcher.dispatch.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceConnectionTask implements Runnable {

  public final ServiceManager owner;
  public final ComponentName componentName;

  public ServiceConnectionTask(ServiceManager owner, ComponentName componentName) {
    this.owner = owner;
    this.componentName = componentName;
  }

  @Override
  public final void run() {
    // owner.connection is read when run executes, not when the task is built.
    ServiceConnectionDispatcher.dispatch(owner.connection, componentName);
  }
}
