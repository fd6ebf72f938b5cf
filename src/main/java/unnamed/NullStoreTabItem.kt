/*
 * A single shared FreeBookFailure instance that adds no members of its own.
 */
package unnamed

object NullStoreTabItem: FreeBookFailure() {
}
