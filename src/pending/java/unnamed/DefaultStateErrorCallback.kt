package unnamed

/**
 * Ignores the error code, description and throwable and always reports the default state.
 */
class DefaultStateErrorCallback(private val callback: (UiEvent.DefaultState) -> Unit): (Int, String, Throwable?) -> Unit {
    override fun invoke(errorCode: Int, errorDescription: String, e: Throwable?) {
        callback(UiEvent.DefaultState)
    }

}
