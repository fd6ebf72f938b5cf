package unnamed

import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Screen contract for search results. Most calls come in show/hide pairs, and the caller is
 * expected to keep each pair balanced.
 */
interface SearchResultsView {
    open fun showEmptyState()
    open fun hideEmptyState()
    open fun showRetry()
    open fun hideRetry()
    open fun showBookList()
    open fun hideBookList()
    open fun showFilters()
    open fun hideFilters()
    open fun showSortOptions()
    open fun hideSortOptions()
    open fun showLoadingMore()
    open fun hideLoadingMore()
    open fun showEndOfList()
    open fun hideEndOfList()
    open fun openReader( bookId: Int,  format: ContentFormat)
    open fun showHeader( myBook: BookBuyViewModel)

    /**
     * Defers the block until the view reports it is ready.
     */
    open fun runOnReady( onReady: () -> Unit)
    open fun showDialogToCheckout( book: Book,  iHomePresenter: ScreenContract)
    open fun showExtendSubscription( book: Book,  scope: BookSubscription,  subsIndex: Int,  issueLeft: Int)
    open fun showSubscriptionPackage( book: Book,  owned: Boolean,  scope: BookSubscription)
    open fun showItemFlags( book: Book,  showHandle: Boolean,  showNew: Boolean = false)
    open fun setAdapter( adapter: BindableRecyclerViewAdapter)
    open fun showMessageAndOpenBook( message: String,  title: String,  book: Book? = null,  homePresenter: ScreenContract? = null)
    /**
     * onReady may be null when the caller does not need completion.
     */
    open fun submitItems( viewModelList: List<IBaseAdapterItemWithDiffCallback>,  delay: Double,  onReady: (() -> Unit)?)
    open fun submitSections( sections: List<PagerEntry>,  onReady: () -> Unit)
    open fun showReadFormatDialog( book: Book,  iHomePresenter: ScreenContract)
    open fun showAlert( title: String,  msg: String)
    open fun showBooks( books: List<Book>,  scrollToNew: Boolean,  userInitiated: Boolean = false)
    open fun showMobileDataWarning( book: Book,  iHomePresenter: ScreenContract)
    open fun showProgress()
    open fun hideProgress()
    open fun setRefreshing( refreshing: Boolean)
    open fun showKeyboard()
    open fun openBook( book: Book)
    open fun showNoNetwork()
    open fun hideNoNetwork()
    open fun clearResults()
    open fun onBackPressed()
    open fun showSearchBar()
    open fun hideSearchBar()
    open fun finishScreen()
    open fun showNotInBundleAlert( bundleName: String)
    open fun notifyLogoutSuccess( manual: Boolean)
    open fun showMenu()
    open fun dismissDialog()
    open fun showSnackbar()
    open fun hideSnackbar()
}
