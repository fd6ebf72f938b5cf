package unnamed

/**
 * A failure that carries nothing of its own.
 */
object DefaultState3: ResultBase()
