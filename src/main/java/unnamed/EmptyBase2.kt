/*
 * Declares an open class with no members, for other classes to extend.
 */
package unnamed

open class EmptyBase2
