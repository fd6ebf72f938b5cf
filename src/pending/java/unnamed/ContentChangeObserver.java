/*
 * Calls FlagValueHolder.invalidate on every content change notification, whatever the value of
 * selfChange.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
  public ContentChangeObserver(ContentWatcher watcher, Handler handler) {
    super(null);
  }

  @Override
  public void onChange(boolean selfChange) {
    FlagValueHolder.invalidate();
  }
}
