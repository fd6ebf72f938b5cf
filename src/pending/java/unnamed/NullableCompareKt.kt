/*
 * Orders two nullable values with null first: identical references, including two nulls, give 0,
 * and compareNullable(null, 5) gives -1.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(o1: T?, o2: T?): Int {
    return when {
        o1 === o2 -> 0
        o1 == null -> -1
        o2 == null -> 1
        else -> (o1 as Comparable<Any>).compareTo(o2)
    }
}
