/*
 * An empty sealed class; no subclasses or members are declared for it.
 */
package unnamed

sealed class AbstractSyncBase {

}
