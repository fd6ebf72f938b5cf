/*
 * Set helpers that reuse the shared EmptySet when there are no elements and a singleton set when
 * there is one.
 */
package unnamed

public open class SetUtils2 {

    companion object {
        @JvmStatic
        public fun <T> emptySet(): Set<T> = EmptySet

        @JvmStatic
        public fun <T> setOf(vararg elements: T): Set<T> =
            if (elements.size > 0) elements.toSet() else emptySet()

        @JvmStatic
        public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
            0 -> emptySet()
            1 -> SetUtils.singletonSet(iterator().next())
            else -> this
        }
    }
}
