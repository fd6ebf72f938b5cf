/*
 * Provides one shared BaseState instance that adds no members or behavior.
 */
package unnamed

object DefaultRequest : BaseState()
