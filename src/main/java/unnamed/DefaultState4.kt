/*
 * Singleton of ParentDefaultBase with no members of its own.
 */
package unnamed

object DefaultState4 : ParentDefaultBase()
