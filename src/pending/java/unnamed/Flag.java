/*
 * A single query for whether the flag is set.
 */
package unnamed;

public interface Flag {
    boolean isSet();
}
