/*
 * Turns a ShoppingCart confirmation into a Success or a cancellation result, and logs a store
 * event for the book only when the purchase is confirmed.
 */
package unnamed

class BuyingConfirmCallback(
    private val onCancelled: (ResultBase) -> Unit,
    private val onConfirmed: (Success) -> Unit,
    private val book: Book
) : ShoppingCart.Callback {

    override fun onResult(result: Boolean) {
        when (result) {
            true -> {
                // onConfirmed runs first, then the event is logged with the book given at
                // construction.
                onConfirmed(Success.Purchased)
                AnalyticsHelper.logEvent(
                    GlobalVariables.getAppContext(),
                    StoreEvent.BookItem(
                        book.bookId,
                        book.bookName,
                        book.buyingPrice,
                        StoreEvent.BookItem.BookType.Book
                    )
                )
            }
            else -> onCancelled(CancelledFailure)
        }
    }

    /**
     * onCancel reports nothing; only onResult(false) sends CancelledFailure.
     */
    override fun onCancel() = Unit
}
