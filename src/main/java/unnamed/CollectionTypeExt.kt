/*
 * Converts an Int into a CollectionType by delegating to CollectionType.fromData.
 */
package unnamed

fun Int.fromValue(): CollectionType {
    return CollectionType.fromData(this)
}
