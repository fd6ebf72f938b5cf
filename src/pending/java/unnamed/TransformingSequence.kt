package unnamed

/**
 * Lazily maps each element of an ItemIterable through transformer, asking the source for a new
 * iterator on each iterator() call and transforming only on next().
 */
class TransformingSequence<T, R>(
    private val sequence: ItemIterable<T>,
    private val transformer: Function1<T, R>
) : ItemIterable<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val sourceIterator = sequence.iterator()

        override fun hasNext() = sourceIterator.hasNext()

        override fun next() = transformer(sourceIterator.next())
    }
}
