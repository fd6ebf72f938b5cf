/*
 * A class with no members, open so that other classes can extend it.
 */
package unnamed

open class EmptyBase
