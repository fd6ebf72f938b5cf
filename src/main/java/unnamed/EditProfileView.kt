package unnamed

/**
 * The edit-profile page as its presenter drives it.
 */
interface EditProfileView {
    fun showMessage(text: String)

    fun showConfirmPasswordDialog()

    fun showBirthdayPicker()

    fun showKeyboard()

    fun hideKeyboard()

    /** The profile was saved, or could not be loaded: the page closes. */
    fun closePage()
}
