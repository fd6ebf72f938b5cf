/*
 * Open, empty class that other types can extend.
 */
package unnamed

open class EmptyBase3
