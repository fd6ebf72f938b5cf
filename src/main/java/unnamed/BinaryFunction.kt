package unnamed

interface BinaryFunction<A, B, R> : ResultTypeMarker<R> {
    fun invoke(t: A, options: B): R
}
