package unnamed

/**
 * A Kotlin Function that also exposes an integer arity property.
 */
interface ArityFunction<R> : Function<R> {
    val arity: Int
}
