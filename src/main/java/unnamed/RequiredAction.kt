/*
 * Sealed base type, with no members of its own, for required actions.
 */
package unnamed

sealed class RequiredAction
