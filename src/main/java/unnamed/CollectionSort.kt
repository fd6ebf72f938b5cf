/*
 * Returns a stably sorted copy; the receiver list stays unchanged.
 */
package unnamed

import java.util.Collections
import java.util.Comparator

fun <T> List<T>.sort(comparator: Comparator<T>): List<T> {
    val list = toMutableList()
    Collections.sort(list, comparator)
    return list
}
