/*
 * Defers OwnerTask.dispatch(owner, 0) until run is called, so it can be handed to a thread.
 */
package unnamed;

public final class OwnerDispatchRunnable implements Runnable {
  public final OwnerTask owner;

  public OwnerDispatchRunnable(OwnerTask owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    OwnerTask.dispatch(owner, 0);
  }
}
