/*
 * A single ScreenState value shared as one object instance.
 */
package unnamed

object EmptyState7 : ScreenState()
