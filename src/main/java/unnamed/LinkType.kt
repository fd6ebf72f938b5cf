/*
 * Sealed base type with no members; its direct subclasses must share its module and package.
 */
package unnamed

sealed class LinkType {
}
