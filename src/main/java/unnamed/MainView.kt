package unnamed

interface MainView:ActionCallback {

    fun showStoreTab()
    fun recreate()
    fun showErrorMessage( message: String)
    fun refreshView()
    fun getPresenter(): SelectableItemViewModel
    /**
     * Shows the guide layout over the screen; onDismiss runs when the user taps it away.
     */
    fun showOverlayGuide(
        layoutId: Int,
        onDismiss: () -> Unit
    )

    /**
     * Shows the sort choices built from the given collection changes.
     */
    fun showSortOption(
        collectionSortValue: SyncResult.CollectionChanges
    )

    fun handleScannedValue(value: String?)


    fun hideLoading()

    fun showLoading()
}
