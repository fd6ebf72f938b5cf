/*
 * Holds a collection type, an index and a name as read-only values.
 */
package unnamed

class TypedNamedIndex(
    val type: CollectionType,
    val index: Int,
    val name: String
)
