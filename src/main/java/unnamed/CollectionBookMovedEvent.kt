/*
 * Declares an open event type with no members, which other classes may extend.
 */
package unnamed

open class CollectionBookMovedEvent
