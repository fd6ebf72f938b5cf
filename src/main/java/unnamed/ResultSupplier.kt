package unnamed

/**
 * Supplies a result of type [R] when invoked.
 */
fun interface ResultSupplier<R> : ResultTypeMarker<R> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    operator fun invoke(): R
}
