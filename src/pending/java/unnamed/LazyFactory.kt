package unnamed

/**
 * Shadows Kotlin's standard lazy within this package when the argument is a Function0.
 */
fun <T> lazy(initializer: Function0<T>): ValueHolder<T> {
    return LazyValueHolder(initializer)
}
