/*
 * List row for one subscription offer. It builds its discount label and price text once, at
 * construction, from price, listPrice and issueCount.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class SubscribeBookItem(val book: Book,
                        val subscription: BookSubscription,
                        val index: Int,
                        val bookId: Int,
                        val issueCount: Int,
                        val price: Double,
                        val listPrice: Double) : IBaseAdapterItemWithDiffCallback {

    /**
     * For example, price 80.0 and listPrice 100.0 give 100 - 8000/100 = 20.0 percent, shown with
     * two digits.
     */
    val discount = "ประหยัด ${getDiscountPercent().formatDigits(2)}%"

    override fun getLayoutId(): Int {
        return R.layout.recycleview_subscribe
    }

    fun getDiscountPercent(): Double {
        return 100.0 - price * 100.0 / listPrice
    }

    val priceText: String = "$issueCount ฉบับ $price บาท"

    override fun areItemsTheSame(newItem: IBaseAdapterItemWithDiffCallback): Boolean {
        return newItem is SubscribeBookItem && bookId == newItem.bookId
    }

    /**
     * Returns true for any SubscribeBookItem, whatever its fields hold.
     */
    override fun areContentsTheSame(newItem: IBaseAdapterItemWithDiffCallback): Boolean {
        return newItem is SubscribeBookItem
    }

}
