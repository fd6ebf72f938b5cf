/*
 * Declares one no-argument dispose method for implementers to provide.
 */
package unnamed

public interface Disposer {

    public fun dispose()
}
