package unnamed

class BuyingConfirmCallback(
    private val onCancelled: (Any) -> Unit,
    private val onConfirmed: (Any) -> Unit,
    private val book: Book
) : PurchaseDialog.PurchaseCallback {

    /**
     * A false result counts as cancellation; only true is logged as a purchase.
     */
    override fun onResult(result: Boolean) {
        when (result) {
            true -> {
                onConfirmed(BuyingStatus.Confirmed)
                // The event is logged after onConfirmed, using the book's price at the time the
                // dialog was built.
                EventLogger.logEvent(
                    AppContextProvider.getAppContext(),
                    PurchaseEvent.BookItem(
                        book.bookId,
                        book.bookName,
                        book.buyingPrice,
                        PurchaseEvent.BookItem.Type.BookType.BUY
                    )
                )
            }
            else -> onCancelled(BuyingCancelled)
        }
    }

    /**
     * Dismissing the dialog notifies no one, unlike a false result.
     */
    override fun onCancel() = Unit
}
