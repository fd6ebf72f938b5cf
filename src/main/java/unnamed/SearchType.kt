/*
 * Declares SearchType as a sealed class with no members of its own.
 */
package unnamed

sealed class SearchType
