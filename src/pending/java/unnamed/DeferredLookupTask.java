/*
 * Captures an owner, key and timestamp so that a later run hands all three to the static
 * LookupOwner.lookup.
 */
package unnamed;

public final class DeferredLookupTask implements Runnable {
  public final LookupOwner owner;
  public final String key;
  public final long timestamp;

  public DeferredLookupTask(LookupOwner owner, String key, long timestamp) {
    this.owner = owner;
    this.key = key;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    LookupOwner.lookup(this.owner, this.key, this.timestamp);
  }
}
