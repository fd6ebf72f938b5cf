/*
 * Flattens nested iterables into one new list in order; collectionSizeOrDefault returns size only
 * for collections.
 */
package unnamed

public inline fun <T> Iterable<Iterable<T>>.flatten(): List<T> {
    val result = ArrayList<T>()
    for (element in this) {
        result.addAll(element)
    }
    return result
}
public fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) this.size else default
