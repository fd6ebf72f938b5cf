/*
 * Singleton BaseState object with no members of its own.
 */
package unnamed

object NullDestination : BaseState()
