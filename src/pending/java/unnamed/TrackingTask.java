/*
 * Runnable holding the arguments of one deferred track call. run passes them unchanged, along with
 * the shared AtomicReference, to the tracker of owner.service.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TrackingTask implements Runnable {
  public final AtomicReference resultReference;
  public final String action;
  public final String label;
  public final String category;
  public final boolean sync;
  public final BundleHandler owner;

  public TrackingTask(BundleHandler owner, AtomicReference resultReference, String action, String label,
      String category, boolean sync) {
    this.owner = owner;
    this.resultReference = resultReference;
    this.action = action;
    this.label = label;
    this.category = category;
    this.sync = sync;
  }

  @Override
  public final void run() {
    owner.service.getTracker().track(resultReference, action, label, category, sync);
  }
}
