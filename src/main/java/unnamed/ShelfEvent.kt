/*
 * Sealed root with no members, so a when over shelf event kinds can be exhaustive.
 */
package unnamed

sealed class ShelfEvent
