/*
 * List of Long with primitive add and get, plus capacity copies.
 */
package unnamed;

public interface LongList extends ProtoList<Long> {
    void addLong(long value);

    long getLong(int index);

    LongList copyWithCapacity(int capacity);
}
