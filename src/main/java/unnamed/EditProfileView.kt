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

    /** The profile was saved: the page closes. */
    fun onRefreshNeeded()
}
