package unnamed

/**
 * Toolbar contract; it also inherits the popup list behaviour of ListPopupDialog.
 */
interface ToolbarView : ListPopupDialog {

	fun setLoading(isLoading: Boolean)

	fun setTitle(title: String)
}
