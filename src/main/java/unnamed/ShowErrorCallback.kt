package unnamed

/**
 * A single shared (Int, String) callback whose invoke forwards both arguments to showError.
 */
object ShowErrorCallback : (Int, String) -> Unit {

    override fun invoke(code: Int, errorDescription: String) {
        showError(code, errorDescription)
    }

    fun showError(code: Int, errorDescription: String) {
        LoginWithFacebook.LoginFailure.MessageError(errorDescription)
    }
}
