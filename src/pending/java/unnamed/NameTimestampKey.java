/*
 * Value key pairing a name with a timestamp; two keys are equal only when both the timestamp and
 * the name match, and hashCode combines the same two fields.
 */
package unnamed;

public final class NameTimestampKey {
  public final String name;
  public final long timestamp;

  public NameTimestampKey(String name, long timestamp) {
    Checks.checkNotNull(name);
    this.name = name;
    this.timestamp = timestamp;
  }

  public final String getName() {
    return name;
  }

  @Override
  public final boolean equals(Object o) {
    // Also rejects null, since instanceof is false for a null reference.
    if (!(o instanceof NameTimestampKey)) {
      return false;
    }
    NameTimestampKey other = (NameTimestampKey) o;
    return timestamp == other.timestamp && name.equals(other.name);
  }

  @Override
  public final int hashCode() {
    return HashCodes.hash(new Object[]{name, Long.valueOf(timestamp)});
  }

  /**
   * Static accessor for the timestamp field, taking the key as its argument.
   */
  public static long getTimestamp(final NameTimestampKey key) {
    return key.timestamp;
  }
}
