package unnamed

/**
 * Handles the buy-the-whole-series dialog: ticking rows, "select all", and the button, which puts
 * the ticked books into the cart (those bought as a subscription go to checkout instead) and hands
 * both lists to the callback.
 */
class SeriesAdapterListener(
    private val bookInSeries: List<Book>,
    private val itemState: BuyAllSeriesDialogState,
    private val books: List<CheckableBook>
) : BuyAllSeriesListener {

    private var callback: SeriesCallback? = null

    fun setCallback(callback: SeriesCallback) {
        this.callback = callback
    }

    override fun onResult(state: CheckableBook) {
        if (state.isOwned) return
        state.checked.set(!state.checked.get())
        updateState()
    }

    override fun onCheckBoxClick(state: BuyAllSeriesDialogState) {
        val selectAll = state.checkedCount < state.count
        books.filter { !it.isOwned }.forEach { it.checked.set(selectAll) }
        updateState()
    }

    override fun onButtonClick(state: BuyAllSeriesDialogState) {
        val checkedIds = books.filter { it.checked.get() && !it.isOwned }.map { it.id }.toSet()
        val (subscribed, notSubscribed) = bookInSeries.filter { it.bookId in checkedIds }
            .partition { it.getBuyAsSubscription() }
        if (notSubscribed.isNotEmpty()) ManagerRegistry.shoppingCart.addAllToCart(notSubscribed, null)
        callback?.dismiss(notSubscribed, subscribed)
    }

    private fun updateState() {
        itemState.update(SeriesDialogHelper.getCheckedCount(books), SeriesDialogHelper.getCheckedTotalPrice(books))
    }
}
