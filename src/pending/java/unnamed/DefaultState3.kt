package unnamed

/**
 * Event with no result that both type parameters rule out.
 */
object DefaultState3: UiEvent<Nothing, Nothing>(
        result = null
)
