/*
 * Holds the book, subscription, adapter and owned flag for a subscription dialog, and builds the
 * dialog's buy button text from them.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter

class SubscriptionDialogData(
    var book: Book,
    var subscription: BookSubscription,
    var adapter: BindableRecyclerViewAdapter,
    val owned: Boolean
) {

    /**
     * Any price at or below zero counts as free.
     */
    val isFree: Boolean
        get() = book.buyingPrice <= 0.0

    val buttonText: String
        get() {
            // The text joins three parts with single spaces: the buy label, the price or free
            // label, and the owned label when owned. The price goes to formatDigits with 0 as the
            // digit count.
            val buySubscriptionStr = ResourceUtils.getString(R.string.dialog_subscription_buy_one_book)
            val priceStr = (if (isFree) {
                ResourceUtils.getString(R.string.dialog_subscription_free)
            } else {
                ResourceUtils.getStringWithArgs(
                        R.string.dialog_subscription_not_free,
                        StringUtils.formatDigits(book.buyingPrice, 0)
                )
            })
            return if (owned) {
                "$buySubscriptionStr $priceStr ${ResourceUtils.getString(R.string.dialog_subscription_owned)}"
            } else {
                "$buySubscriptionStr $priceStr"
            }
        }

}
