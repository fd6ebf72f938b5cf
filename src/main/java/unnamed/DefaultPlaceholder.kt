/*
 * Singleton state with no members beyond those BaseState gives.
 */
package unnamed

object DefaultPlaceholder : BaseState()
