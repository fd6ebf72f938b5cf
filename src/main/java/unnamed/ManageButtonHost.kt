package unnamed

/**
 * The Shelf tab's container as its pages and its presenter see it: the toolbar menu, messages,
 * the sync conflict dialog and the refresh of each page's data.
 */
interface ManageButtonHost {
    val viewModel: MyShelfToolbarViewModel?
    fun reload()
    fun refreshData()
    fun getCurrentPageFragment(): ItemList?
    fun resetToFirstPage()
    fun setOptionMenuEnabled(enable: Boolean)
    fun setOptionMenuItems(items: List<BaseMenuItem>)
    fun setOptionMenuListener(listener: (BaseMenuItem) -> Unit)
    fun setManageButtonLabel(label: String?)
    fun showErrorMessage(message: String)
    fun showMessage(message: String)
    fun showConflictDialog(conflicted: SyncResult.CollectionChanges, onConfirmed: () -> Unit)
    fun showInvalidToken()
    fun <T> showPopupMenu(selectorItems: List<T>, selectedItem: T, onItemSelected: (T) -> Unit)
    fun refreshViewModels(shouldRefreshStore: Boolean, shouldRefreshCloud: Boolean, shouldRefreshCollection: Boolean)
}
