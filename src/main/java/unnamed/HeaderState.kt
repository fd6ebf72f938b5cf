/*
 * Sealed base with no members, so a when over its subclasses can be exhaustive.
 */
package unnamed

sealed class HeaderState
