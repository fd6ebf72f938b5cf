package unnamed

interface ArityFunction<R> : ResultTypeMarker<R> {
    /**
     * The number of arguments the function takes.
     */
    val arity: Int
}
