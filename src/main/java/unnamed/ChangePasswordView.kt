package unnamed

/**
 * Callbacks the change-password screen takes for its display state.
 */
interface ChangePasswordView {
    fun closeScreen()
    fun hideKeyboard()
    fun showMessage(message: String)
    fun dismiss()
    fun showKeyboard()
    fun showLoading()
}
