package unnamed

/**
 * Shadows Kotlin's standard lazy within this package when the argument is a ResultSupplier.
 */
fun <T> lazy(initializer: ResultSupplier<T>): ValueHolder<T> {
    return LazyValueHolder(initializer)
}
