/*
 * Callbacks the view implements for visibility changes, dialogs, messages, refresh and navigation.
 */
package unnamed

interface ViewCallbacks{
    fun onShow()
    fun onHide()
    fun showBirthdayPicker()
    fun showAlert(message: String)
    fun onRefresh()
    fun openShelf()
    fun showToast(message: String)
}
