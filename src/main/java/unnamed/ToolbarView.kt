package unnamed

/**
 * Toolbar contract; it also inherits the popup list behaviour of ListPopupDialogHost.
 */
interface ToolbarView : ListPopupDialogHost {

	fun setLoading(isLoading: Boolean)

	fun setTitle(title: String)
}
