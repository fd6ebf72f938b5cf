/*
 * Exposes a wrapped list as read-only, passing each index through toDelegateIndex before lookup.
 */
package unnamed

open class ReadOnlyList<T>(
        private val delegate: List<T>
) : AbstractList<T>() {

    override val size: Int get() = delegate.size

    override operator fun get(index: Int): T {
        return delegate[toDelegateIndex(index)]
    }
}
