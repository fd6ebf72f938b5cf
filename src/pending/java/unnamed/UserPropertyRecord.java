/*
 * Immutable record of one user property. Name and app id go through Preconditions.checkNotEmpty
 * and value through checkNotNull before any field is set, while origin and timestamp are
 * unchecked.
 */
package unnamed;

public final class UserPropertyRecord {
    public final String name;
    public final String origin;
    public final String appId;
    public final long timestamp;
    public final Object value;

    public UserPropertyRecord(String name, String origin, String appId, long timestamp, Object value) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.origin = origin;
        this.appId = appId;
        this.timestamp = timestamp;
        this.value = value;
    }
}
