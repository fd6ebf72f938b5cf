/*
 * Declares an empty internal class with no members.
 */
package unnamed

internal class EmptyHolderTwo
