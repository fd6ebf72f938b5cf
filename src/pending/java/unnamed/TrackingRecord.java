/*
 * Holds one tracking entry: a tag, a group, an enabled flag, a timestamp and string headers. Only
 * timeMillis can change after construction.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TrackingRecord
{
  public final long id;
  
  public final String tag;
  
  public final String group;
  
  public final boolean enabled;
  
  public long timeMillis;
  
  public final Map<String, String> headers;
  
  public TrackingRecord(long id, String tag, String group, boolean enabled, long timeMillis, Map<String, String> headers) {
    // Tag and group are checked with Preconditions.checkNotEmpty before any field is set.
    Preconditions.checkNotEmpty(tag);
    Preconditions.checkNotEmpty(group);
    this.id = 0L;
    this.tag = tag;
    this.group = group;
    this.enabled = enabled;
    this.timeMillis = timeMillis;
    if (headers != null) {
      // The map is copied, so later changes to the caller's map don't reach this record.
      this.headers = new HashMap<>(headers);
      return;
    } 
    // A null map becomes the shared immutable empty map, so getHeaders never returns null.
    this.headers = Collections.emptyMap();
  }
  
  public final String getTag() {
    return this.tag;
  }
  
  public final long getId() {
    return this.id;
  }
  
  public final String getGroup() {
    return this.group;
  }
  
  public final boolean isEnabled() {
    return this.enabled;
  }
  
  public final long getTimeMillis() {
    return this.timeMillis;
  }
  
  public final Map<String, String> getHeaders() {
    return this.headers;
  }
  
  public final void setTimeMillis(long timeMillis) {
    this.timeMillis = timeMillis;
  }
}
