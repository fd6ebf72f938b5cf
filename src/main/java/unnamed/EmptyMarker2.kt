/*
 * An open class with no state or members, usable as a base type.
 */
package unnamed

open class EmptyMarker2()
