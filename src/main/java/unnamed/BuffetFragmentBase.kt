/*
 * Declares an open subclass of PlaceholderBase that adds no members.
 */
package unnamed

open class BuffetFragmentBase : PlaceholderBase()
