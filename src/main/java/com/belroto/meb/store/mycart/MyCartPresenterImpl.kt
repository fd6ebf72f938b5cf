/*
 * Runs the shopping cart screen by reading cart books from ManagerRegistry.myCartManager, mapping
 * them into adapter items and pushing those items and a formatted total to the attached
 * IMyCartView. Attaching a view shows the cached cart at once, then refreshes it on IoScope and
 * redraws on UiScope with similar books, discounts and pending ids. Removing or clearing items
 * goes through ManagerRegistry.shoppingCart and then redraws. Purchase checks promotions for the
 * cart books, resets the prices of items whose quota is used up, and then moves to checkout. Every
 * view call is null-safe, so work that finishes after detachView still updates state but shows
 * nothing.
 */
package com.belroto.meb.store.mycart

import android.view.View
import com.belroto.meb.dataaccess.webservice.conditionDiscount.model.ConditionDiscountListData
import com.belroto.meb.dataaccess.webservice.mybook.model.SimilarBookListData
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import java.text.DecimalFormat
import unnamed.ManagerRegistry
import unnamed.BaseMenuItem
import unnamed.Book
import unnamed.BookInCartData
import unnamed.IoScope
import unnamed.IMyCartView
import unnamed.CartMenuItems
import unnamed.MyCartAdapterItem
import unnamed.mapToMyCartAdapterItem
import unnamed.PromotionEndedItem
import unnamed.ToolbarListener
import unnamed.UiScope

class MyCartPresenterImpl : IMyCartPresenter, ToolbarListener {
    private var cartView: IMyCartView? = null
    /**
     * The list last shown: updateBookList replaces its contents, while removeCartItem and
     * checkBookPromotion change it in place.
     */
    private var items: MutableList<IBaseAdapterItemWithDiffCallback> = mutableListOf()
    private var total: Double = 0.0

    /**
     * Collects the PromotionEndedItem entries for one purchase attempt and is cleared at the start
     * of each attempt.
     */
    private var promotionItems: MutableList<IBaseAdapterItemWithDiffCallback> = mutableListOf()

    override fun getTotalPrice(): Double {
        return total
    }

    override fun onPurchaseClick() {
        checkBookPromotion()
    }

    override fun onDismiss() {
        cartView?.onBackPressed()
    }

    override fun onLoadMore() {
    }

    override fun attachView(cartView: IMyCartView) {
        this.cartView = cartView

        // The cached cart is shown right away, before checkMyCart replaces it with the refreshed
        // one.
        val cart = ManagerRegistry.myCartManager.getCartItems()
        updateBookList(cart)
        checkMyCart()
    }

    override fun detachView() {
        cartView = null
    }


    private fun refreshTotalPrice(cartBooks: List<Book>) {
        // The sum uses getCartItemPrice for each book rather than a field of Book.
        total =
            cartBooks.sumOf {
                ManagerRegistry.myCartManager.getCartItemPrice(it)
            }

        // The total is formatted with grouping and no decimals, so 12345.6 is shown as "12,346".
        val formattedTotalPrice = DecimalFormat("#,###").format(total)

        cartView?.showTotalPrice(formattedTotalPrice)
    }

    private fun updateBookList(
        list: List<Book>,
        pendingIds: List<Int> = emptyList(),
        similarBooks: List<SimilarBookListData> = emptyList(),
        discount: Map<Int, ConditionDiscountListData> = emptyMap(),
        pendingBookIds: List<Int> = emptyList(),
    ) {
        items.clear()
        items.addAll(list.mapToMyCartAdapterItem(pendingIds, similarBooks, discount, pendingBookIds))
        cartView?.showCartItems(items)
        refreshTotalPrice(list)
    }

    private fun checkMyCart() {

        IoScope.launchCoroutine {
            // Only success is handled, so a failed update leaves the cached list on screen.
            val result = ManagerRegistry.myCartManager.updateCart()
            result.onSuccess { response ->
                UiScope.launchCoroutine {
                    updateBookList(
                        ManagerRegistry.myCartManager.getCartItems(),
                        response.similarBookIdList, response.similarBookList,
                        response.conditionDiscountMap,
                        response.pendingBookIds
                    )
                }
            }
        }
    }

    private fun clearCart(){
        ManagerRegistry.shoppingCart.clearCart()

        // An empty list also sets the total to 0 and shows it.
        updateBookList(
            emptyList()
        )
    }

    override fun onItemClick(view: View) {
        cartView?.showOptionMenu(view)
    }

    override fun onMenuItemClicked(menuItem: BaseMenuItem): Boolean {
        // Returning true marks the menu click as consumed, and only the clear-cart item is.
        if (menuItem is CartMenuItems.ClearCartMenuItem) {
            clearCart()
            return true
        }

        return false
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
    }

    override fun onItemSelectionChanged(
        bookId: Int,
        subsPackageId: Int,
    ) {
        removeCartItem(bookId, subsPackageId)
    }


    private fun removeCartItem(
        bookId: Int,
        subsPackageId: Int,
    ) {
        ManagerRegistry.shoppingCart.removeByIds(bookId, subsPackageId)

        // An item is removed only when both bookId and subsPackageId match, so another package of
        // the same book stays.
        items.removeIf { item ->
            item is MyCartAdapterItem &&
                    item.book.bookId == bookId &&
                    item.book.subsPackageId ==
                    subsPackageId
        }
        cartView?.showCartItems(items)

        // The total comes from the manager's cart, not from the edited items list.
        refreshTotalPrice(ManagerRegistry.myCartManager.getCartItems())
    }

    private fun checkBookPromotion() {
        promotionItems.clear()

        val books = ManagerRegistry.myCartManager.getCartItems()
        // The cart is copied on the calling thread before the network check, and later steps use
        // this copy.
        val bookInCartList = arrayListOf<BookInCartData>()

        books.forEach {
            bookInCartList.add(
                BookInCartData(
                    bookId = it.bookId,
                    bookPrice = it.buyingPrice,
                    bookName = it.bookName
                )
            )
        }

        IoScope.launchCoroutine {
            val bookIds = bookInCartList.map { it.bookId }
            val result = ManagerRegistry.storeManager.userCheckPromotion(bookIds)
            // When the check fails, promotionItems stays empty and checkout opens with no dialog.
            UiScope.launchCoroutine {
                result.onSuccess { success ->
                    val promotionMap =
                        success.promotion_list_by_book_id?.associateBy { it.bookId } ?: emptyMap()
                    // Numbers the ended promotions from 1 in cart order.
                    var i = 1
                    bookInCartList.forEach { book ->
                        val promotion = promotionMap[book.bookId]
                        promotion?.let {
                            // Promotion quota is used up and the cart price no longer matches the original price
                            if (it.quotaUsedOrderSuccess != 0 && it.quotaMaxOrderSuccess != -1) {
                                if (it.quotaUsedOrderSuccess != null && it.quotaMaxOrderSuccess != null &&
                                    it.quotaUsedOrderSuccess >= it.quotaMaxOrderSuccess
                                ) {
                                    if (it.originalPriceBaht != book.bookPrice) {
                                        promotionItems.add(
                                            PromotionEndedItem(
                                                num = i,
                                                name = book.bookName
                                            )
                                        )
                                        i++
                                        items.map { item ->
                                            if (book.bookId == (item as? MyCartAdapterItem)?.book?.bookId) {
                                                item.resetPrice()
                                            }
                                        }
                                        // The total is worked out again from the copied books
                                        // after each reset.
                                        refreshTotalPrice(books)
                                    }
                                }
                            }
                        }
                    }
                }
                // Both branches end in navigateToCheckout. With promotions, it runs as the callback
                // passed to showFlashSaleOutDialog.
                if (promotionItems.isNotEmpty()) {
                    // The dialog gets the sum of priceBaht over the copied books, not the total
                    // shown.
                    cartView?.showFlashSaleOutDialog(promotionItems, books.sumOf { it.priceBaht }){
                        cartView?.navigateToCheckout()
                    }
                }else{
                    cartView?.navigateToCheckout()
                }
            }
        }
    }

    override fun onClickBookCell(viewModel: MyCartAdapterItem) {
        cartView?.openBookDetail(viewModel.book)
    }
}
