/*
 * Reverses a mutable list in place, callable statically from Java.
 */
package unnamed

import java.util.Collections

object ListReversal {
    @JvmStatic
    fun <T> reverse(list: MutableList<T>) {
        Collections.reverse(list)
    }
}
