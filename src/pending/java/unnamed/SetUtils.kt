/*
 * Java-callable static helper returning an immutable one-element set.
 */
package unnamed

import java.util.Collections

object SetUtils {
    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> {
        return Collections.singleton(element)
    }
}
