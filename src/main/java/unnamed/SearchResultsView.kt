/*
 * Declares the display operations that a search results screen carries out on request: switching
 * between list, empty, retry and progress states, opening books, the reader and checkout, and
 * showing or dismissing dialogs about purchases, subscriptions and errors. Several operations come
 * in pairs, such as showRetry and hideRetry or showLoadingDialog and dismissLoadingDialog, so an
 * implementation must be able to undo each visible state. Some methods carry default arguments,
 * which callers may omit and which every implementation inherits.
 */
package unnamed

import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

interface SearchResultsView {
    open fun showEmptyState()
    open fun hideEmptyState()
    open fun showRetry()
    open fun hideRetry()
    open fun showBookList()
    open fun showPromoCodeNotFound()
    open fun showFilters()
    open fun showLoginRequiredDialog()
    open fun dismissPromptDialog()
    open fun dismissFlexiblePriceDialog()
    open fun dismissAlertDialog()
    open fun showLoadingDialog()
    open fun showBookNotFound()
    open fun showBundlePlanNotFound()
    /**
     * Unlike openBook, this takes only a book id and a content format rather than a whole Book.
     */
    open fun openReader( bookId: Int,  format: ContentFormat)
    open fun showHeader( myBook: BookBuyViewModel)

    /**
     * Runs onConfirmed only if the user chooses to buy on.
     */
    open fun showAlreadyHaveSomeInPackageDialog( onConfirmed: () -> Unit)
    /**
     * This dialog, showReadFormatDialog and showMobileDataWarning receive the ScreenContract
     * together with the book, so the implementation has it at hand for follow-up calls.
     */
    open fun showCannotOpenBookDialog( book: Book,  iHomePresenter: ScreenContract)
    open fun showExtendSubscription( book: Book,  scope: BookSubscription,  subsIndex: Int,  issueLeft: Int)
    open fun showSubscriptionPackage( book: Book,  owned: Boolean,  scope: BookSubscription)
    /**
     * Kotlin does not let overriding functions restate default values, so showNew stays false for
     * every implementation when omitted.
     */
    open fun showItemFlags( book: Book,  showHandle: Boolean,  showNew: Boolean = false)
    open fun setAdapter( adapter: BindableRecyclerViewAdapter)
    /**
     * Book and homePresenter default to null, so this can be called with only a message and a
     * title.
     */
    open fun showMessageAndOpenBook( message: String,  title: String,  book: Book? = null,  homePresenter: ScreenContract? = null)
    /**
     * onConfirmed may be null when the caller does not need completion.
     */
    open fun showFlashSaleOutDialog( items: List<IBaseAdapterItemWithDiffCallback>,  price: Double,  onConfirmed: (() -> Unit)?)
    open fun showSimilarBookDialog( sections: List<PagerEntry>,  onConfirmed: () -> Unit)
    open fun showReadFormatDialog( book: Book,  iHomePresenter: ScreenContract)
    open fun showAlert( title: String,  msg: String)
    /**
     * UserInitiated defaults to false when a caller omits it.
     */
    open fun showBooks( books: List<Book>,  scrollToNew: Boolean,  userInitiated: Boolean = false)
    open fun showMobileDataWarning( book: Book,  iHomePresenter: ScreenContract)
    open fun showProgress()
    open fun hideProgress()
    open fun setRefreshing( refreshing: Boolean)
    open fun showKeyboard()
    open fun openBook( book: Book)
    open fun showSubscriptionNotFound()
    open fun dismissSubscriptionDialog()
    open fun openCheckoutPage()
    open fun onBackPressed()
    open fun dismissLoadingDialog()
    open fun onInvalidToken()
    open fun openMyCart()
    open fun showNotInBundleAlert( bundleName: String)
    open fun notifyLogoutSuccess( manual: Boolean)
    open fun showMenu()
    open fun dismissDialog()
    open fun showBuffetNotFound()
    open fun showNoFreeBookError()
}
