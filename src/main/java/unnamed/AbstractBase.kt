/*
 * Declares an empty sealed class, so the compiler keeps its subclasses to a closed set.
 */
package unnamed

sealed class AbstractBase
