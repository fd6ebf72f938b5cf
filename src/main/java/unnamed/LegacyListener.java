/*
 * Deprecated callback with a single shutdown method for implementers.
 */
package unnamed;

@Deprecated
public interface LegacyListener {
    void shutdown();
}
