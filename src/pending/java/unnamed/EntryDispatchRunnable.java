/*
 * Holds a map entry and an EntryTarget so that EntryDispatcher.dispatch(entry, target) runs later,
 * when something calls run; create is a plain factory.
 */
package unnamed;

import java.util.Map;

public final class EntryDispatchRunnable implements Runnable {
  public final Map.Entry entry;
  public final EntryTarget target;

  public EntryDispatchRunnable(Map.Entry entry, EntryTarget target) {
    this.entry = entry;
    this.target = target;
  }

  public static Runnable create(Map.Entry entry, EntryTarget target) {
    return new EntryDispatchRunnable(entry, target);
  }

  @Override
  public void run() {
    EntryDispatcher.dispatch(entry, target);
  }
}
