package unnamed

/**
 * A screen that shows an error message to the user.
 */
interface MessageListener {
    fun showErrorMessage(message: String)
}
