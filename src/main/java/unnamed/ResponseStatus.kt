package unnamed

/**
 * Whether a reply can be used: a success, or why not.
 */
sealed class ResponseStatus {
    object Success : ResponseStatus()

    sealed class Error : ResponseStatus() {
        object MissingData : Error()
        object Unsuccessful : Error()
    }
}
