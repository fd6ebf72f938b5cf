/*
 * Declares what a cart presenter asks of its screen: showing the item rows and the total price,
 * opening a book or checkout, handling menu and back presses, and confirming when flash-sale items
 * run out.
 */
package unnamed

import android.view.View
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The cart screen as its presenter drives it.
 */
interface IMyCartView {
    fun navigateToCheckout()
    fun onBackPressed(): Boolean
    fun onMenuItemClicked(menuItem: BaseMenuItem): Boolean
    fun showOptionMenu(view: View?)
    fun showTotalPrice(totalPrice: String)
    fun openBookDetail(book: Book)
    fun showCartItems(item: List<IBaseAdapterItemWithDiffCallback>)
    fun isVisibilityTracked(): Boolean
    fun showFlashSaleOutDialog(items: List<IBaseAdapterItemWithDiffCallback>, totalPriceText: Double, onConfirmed: Function0<Unit>)
}
