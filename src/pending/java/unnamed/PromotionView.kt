package unnamed

interface PromotionView:ActionCallback {

    fun finishView()
    fun recreate()
    fun showErrorMessage( message: String)
    fun refreshView()
    fun getPresenter(): SelectableItemViewModel
    /**
     * Runs action once the given number of milliseconds has passed.
     */
    fun runAfterDelay(
        milliSecond: Int,
        action: () -> Unit
    )

    /**
     * Shows the sort choices built from the given collection changes.
     */
    fun showSortOption(
        collectionSortValue: SyncResult.CollectionChanges
    )

    fun showToast(text: String)


    fun hideLoading()

    fun showLoading()
}
