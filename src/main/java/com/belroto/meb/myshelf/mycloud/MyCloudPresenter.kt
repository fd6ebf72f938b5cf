/*
 * Shows a paged list of cloud-stored books and the actions on it. loadBooks asks for the next page
 * at an offset equal to the number of items already held, and ResultHandler applies the reply only
 * if the search text and item count still match that request. All list state lives in the attached
 * view's viewModel: items, counts, search text and selectedItems. resetAndRefresh clears that
 * state and renderView redraws from it. Opening a pack swaps the list for its books behind a
 * placeholder back item; delete, restore and move actions check connectivity first, then update
 * counts and the list on success.
 */
package com.belroto.meb.myshelf.mycloud

import android.view.View
import unnamed.ViewState
import unnamed.SearchResult
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.R
import unnamed.BaseMenuItem
import unnamed.Book
import unnamed.BookPack
import unnamed.BookShelfRepository
import unnamed.SyncSource
import unnamed.CloudSyncManager
import unnamed.ConnectivityUtils
import unnamed.ManagerRegistry
import unnamed.MyCloudBackItem
import unnamed.MyCloudBookItem
import unnamed.MyCloudBookPackItem
import unnamed.MyCloudMenuItem
import unnamed.MyCloudView
import unnamed.IMyCloudPresenter
import unnamed.ResourceUtils
import unnamed.ifTrueGet
import unnamed.orDefault
import unnamed.orFallback
import unnamed.searchMyCloud

/**
 * Both collaborators can be passed in; when they are not, the defaults come from ManagerRegistry.
 */
class MyCloudPresenter(
    private val myCloudManager: CloudSyncManager = ManagerRegistry.getMyCloudManager(),
    val myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager()
) : IMyCloudPresenter {
    /**
     * Every UI call goes through this nullable reference, so once onDestroy clears it, callbacks
     * from requests still in flight make no view changes.
     */
    internal var view: MyCloudView? = null
    /**
     * True while a page request is outstanding; loadBooks starts no other request until
     * ResultHandler or resetAndRefresh sets it back to false.
     */
    internal var loading = false

    override fun onDestroy() {
        view = null
    }

    override fun attachView(view: MyCloudView) {
        this.view = view
    }

    override fun onViewCreated(view: View) {
    }

    override fun onResume() {
        // A null selectedItems means the main list, not a pack's contents, is showing; only then
        // is the next page requested, so resuming onto an open pack leaves it untouched.
        if (view?.viewModel?.selectedItems == null) loadBooks()
    }

    override fun onBackPressed(): Boolean {
        // An open pack view is closed by redrawing the main list, and the press is consumed;
        // returning false lets the caller handle back.
        if (view?.viewModel?.selectedItems != null) {
            renderView()
            return true
        }
        return false
    }

    /**
     * In select mode, which moveBook sets after a change inside a pack, this clears the flag and
     * calls resetAndRefresh, which empties items and re-enters here in the normal branch.
     * Otherwise it leaves pack view and republishes the main items with a header chosen by the
     * search text.
     */
    internal fun renderView(refreshList: Boolean = true) {
        view?.let { view ->
            if (view.viewModel.isSelectMode) {
                view.viewModel.isSelectMode = false
                resetAndRefresh()
            } else {
                view.viewModel.selectedItems = null
                // A new list is published, so later in-place edits to items are not seen through
                // the LiveData value.
                view.viewModel.itemsLiveData.value = view.viewModel.items.toList()
                val searchTerm = view.viewModel.searchText.value
                val header = if (!searchTerm.isNullOrEmpty()) {
                    ResourceUtils.getFormattedString(R.string.mybook_base_header_search_result, searchTerm)
                } else {
                    ResourceUtils.getString(R.string.mybook_base_header_my_cloud_all)
                }
                view.updateHeader(header, view.viewModel.bookCount)
                view.notifyParentFragment()
                // Swipe-to-refresh is offered only for an unfiltered list that came back empty.
                view.onSwipeRefreshChanged(
                    searchTerm.isNullOrEmpty()
                        && view.viewModel.itemsLiveData.value.isNullOrEmpty()
                )
                refreshList.ifTrueGet { view.scrollToTop() }
            }
        }
    }

    override fun onSearchCleared() {
        // Clearing the search then runs hideLoading, which undims the list and reloads it from
        // offset 0.
        view?.viewModel?.searchText?.value = ""
        hideLoading()
    }

    /**
     * Example: with 40 items held and titleCount 40, it returns at once; with 20 of 40 it requests
     * offset 20 for the current search text.
     */
    private fun loadBooks() {
        val size: Int? = view?.viewModel?.items?.size
        val offset = size.orDefault()
        val titleCount: Int? = view?.viewModel?.titleCount
        val query = view?.viewModel?.searchText?.value.orFallback()
        // titleCount is the server's total title count, so paging stops once the loaded count
        // reaches it; a null total means nothing has loaded yet.
        if (titleCount != null && offset >= titleCount) return
        if (this.loading) return

        this.loading = true
        // Swipe refresh and filter stay off while the request runs; ResultHandler turns them back
        // on depending on the ViewState it receives.
        view?.onSwipeRefreshChanged(false)
        view?.onFilterChanged(false)
        view?.onLoadingChanged(true)

        // The handler captures this query and offset so it can later tell whether the reply is
        // stale.
        myCloudManager.searchMyCloud(query, offset, onResult = ResultHandler(this, query, offset))
    }

    /**
     * Implements the function type directly, so one object carries the request's query and offset
     * into the reply.
     */
    class ResultHandler(
        val presenter: MyCloudPresenter,
        val query: String,
        val offset: Int
    ) : (Result<ViewState, SearchResult>) -> Unit {
        override fun invoke(result: Result<ViewState, SearchResult>) {
            val viewModel = presenter.view?.viewModel
            // if state changed, then we don't need these books anymore
            if (query != viewModel?.searchText?.value.orDefault() || offset != viewModel?.items?.size.orDefault()) {
                // Example: a request sent at offset 20 for "cat" is dropped if the search became
                // "cats" or a reset left 0 items before the reply arrived. Clearing loading lets
                // the newer request proceed.
                presenter.loading = false
                presenter.view?.onLoadingChanged(false)
                return
            }

            // The ViewState side clears loading and maps each state to one view update; the other
            // side goes to LoadBooksCallback with the viewModel read above.
            result.fold({ state ->
                presenter.loading = false
                presenter.view?.let {
                    it.onLoadingChanged(false)
                    when (state) {
                        ViewState.Idle -> {
                            it.showInvalidToken()
                        }
                        ViewState.Loading -> {
                            // The header shows a count of 0 and a title that depends on whether
                            // this request had a query.
                            it.updateHeader(
                                if (query.isNotEmpty()) ResourceUtils.getFormattedString(
                                    R.string.mybook_base_header_search_result,
                                    query
                                ) else ResourceUtils.getString(R.string.mybook_base_header_my_cloud_all), 0
                            )
                            it.onSwipeRefreshChanged(query.isEmpty())
                        }
                        is ViewState.Failure -> {
                            it.onFilterChanged(true)
                        }
                        else -> Unit
                    }
                }
            }, LoadBooksCallback(this, viewModel))
        }
    }

    override fun onRetry() {
        resetAndRefresh()
    }

    /**
     * Unlike onRetry, this keeps the loaded items and titleCount, so paging resumes at the current
     * offset.
     */
    override fun onClickRecyclerViewItemTapToRetry() {
        loadBooks()
    }

    /**
     * Shared by retry, refresh, search clearing and successful bulk actions to restart the list
     * from nothing.
     */
    private fun resetAndRefresh() {
        view?.viewModel?.let { viewModel ->
            viewModel.titleCount = null
            viewModel.bookCount = null
            viewModel.items.clear()

            renderView()

            // A null LiveData value skips the block. When the block runs, it clears loading first,
            // because loadBooks would otherwise stop at its in-flight check.
            viewModel.loadingLiveData.value?.ifTrueGet {
                loading = false
                loadBooks()
            }
        }
    }

    override fun hideLoading() {
        view?.viewModel?.let { viewModel ->
            viewModel.dimmed.set(viewModel.searchText.value.isNullOrEmpty().not())
        }
        resetAndRefresh()
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            // A pull reloads only a list with no known total; once titleCount is set, the call
            // does nothing.
            val titleCount = view?.viewModel?.titleCount
            if (titleCount == null) resetAndRefresh()
        }
    }

    override fun showRetry() {
    }

    override fun showEmpty() {
        resetAndRefresh()
    }

    override fun onPause() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /* Manage books */
    fun confirmDeleteAll() {
        // Offline, only a notice is shown; the confirmation dialog and repository call happen only
        // when connected.
        when (!ConnectivityUtils.isConnected()) {
            true -> view?.showNoInternet()
            else -> view?.showConfirmDialog(
                title = "Confirm delete all free books from My Cloud",
                message = "\u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e08\u0e30\u0e25\u0e1a\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e1f\u0e23\u0e35\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14\u0e2d\u0e2d\u0e01\u0e08\u0e32\u0e01 My Cloud \u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48",
                cancelButton = "Cancel",
                confirmButton = "Delete Forever"
            ) {
                // Progress is hidden in both callbacks; only on success is the list rebuilt from
                // offset 0.
                view?.onProgressChanged(true)
                myBookManager.deleteAllFreeFromMyCloud(
                    error = { error ->
                        view?.onProgressChanged(false)
                        view?.showError(error)
                    },
                    success = {
                        view?.onProgressChanged(false)
                        resetAndRefresh()
                    }
                )
            }
        }
    }

    fun confirmRestoreAll() {
        when (!ConnectivityUtils.isConnected()) {
            true -> view?.showNoInternet()
            else -> view?.showConfirmDialog(
                title = "Confirm restore all books to My Shelf",
                message = "Are you sure that you want to restore all books to My Shelf?\n \u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e08\u0e30\u0e01\u0e39\u0e49\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14\u0e01\u0e25\u0e31\u0e1a\u0e21\u0e32\u0e17\u0e35\u0e48 My Shelf \u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48",
                cancelButton = "Cancel",
                confirmButton = "Restore All"
            ) {
                view?.onProgressChanged(true)
                // Same flow as deleting all: progress, then an error message or a full reload.
                myBookManager.restoreAllFromMyCloud(
                    error = { error ->
                        view?.let { view ->
                            view.onProgressChanged(false)
                            view.showError(error)
                        }
                    },
                    success = {
                        view?.onProgressChanged(false)
                        resetAndRefresh()
                    }
                )
            }
        }
    }

    /* Manage one book */
    fun deleteBook(position: Int) {
        // Moves the item at this position with mode SyncSource.Active.
        when (!ConnectivityUtils.isConnected()) {
            true -> view?.showNoInternet()
            else -> moveBook(position, SyncSource.Active)
        }
    }

    fun deleteFreeBook(position: Int) {
        when (!ConnectivityUtils.isConnected()) {
            true -> view?.showNoInternet()
            else -> {
                view?.viewModel?.let { viewModel ->
                    viewModel.itemsLiveData.value?.getOrNull(position)?.let { book ->
                        val bookList = when (book) {
                            is BookPack -> book.getBooks()
                            else -> listOf(book)
                        }
                        // A pack counts as free only if every book has priceBaht ≤ 0. An empty
                        // pack also passes, because all is true for an empty list. Example: prices
                        // 0 and 35 raise the warning.
                        val isFreeBooks = bookList.all { it.priceBaht <= 0 }
                        when (isFreeBooks) {
                            true -> {
                                // no warning for free books
                                moveBook(position, SyncSource.NoCollection)
                            }
                            else -> {
                                // Any priced book needs confirmation before it is moved with
                                // SyncSource.NoCollection.
                                view?.showConfirmDialog(
                                    title = "Warning",
                                    message =
                                    "\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e48\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e1f\u0e23\u0e35 " +
                                    "\u0e04\u0e38\u0e13\u0e41\u0e19\u0e48\u0e43\u0e08\u0e2b\u0e23\u0e37\u0e2d\u0e27\u0e48\u0e32\u0e08\u0e30\u0e25\u0e1a\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e2d\u0e01\u0e08\u0e32\u0e01 My Cloud \u0e0b\u0e36\u0e48\u0e07\u0e2b\u0e32\u0e01\u0e25\u0e1a\u0e41\u0e25\u0e49\u0e27" +
                                    "\u0e08\u0e30\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e39\u0e49\u0e01\u0e25\u0e31\u0e1a\u0e21\u0e32\u0e44\u0e14\u0e49\u0e2d\u0e35\u0e01",
                                    cancelButton = "Cancel",
                                    confirmButton = "Delete Forever"
                                ) {
                                    moveBook(position, SyncSource.NoCollection)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The position indexes the displayed list, where index 0 is the placeholder in pack view.
     * Out-of-range positions do nothing, and a pack expands to all of its books.
     */
    private fun moveBook(position: Int, callback: SyncSource) {
        view?.viewModel?.let { viewModel ->
            viewModel.itemsLiveData.value?.getOrNull(position)?.let { removeBook ->
                val removeBooks = when (removeBook) {
                    is BookPack -> removeBook.getBooks()
                    else -> listOf(removeBook)
                }
                view?.onProgressChanged(true)
                myBookManager.moveBook(
                    books = removeBooks,
                    from = SyncSource.SyncSourceRemote,
                    mode = callback,
                    error = { error ->
                        view?.let { view ->
                            view.onProgressChanged(false)
                            view.showError(error)
                        }
                    },
                    success = {
                        view?.let { view ->
                            val viewModel = view.viewModel
                            // For example, a bundle of 3 books lowers bookCount from 20 to
                            // 17, one per book removed.
                            viewModel.bookCount = viewModel.bookCount?.minus(removeBooks.size)
                            // In pack view the edit applies to selectedItems; otherwise it applies
                            // to the main items.
                            val allBooks = viewModel.selectedItems ?: viewModel.items
                            allBooks.remove(removeBook)
                            // Select mode makes the next renderView reload everything instead of
                            // simply leaving the pack.
                            if (viewModel.selectedItems != null) viewModel.isSelectMode = true
                            // True when a pack view has lost its last real book.
                            val restore =
                                viewModel.selectedItems != null &&
                                allBooks.size == 1 &&
                                    allBooks.last() == placeholderBook // only back button left
                            if (viewModel.selectedItems == null || restore) {
                                // The item left the cloud list, so the server total in
                                // titleCount drops by one.
                                viewModel.titleCount = viewModel.titleCount?.minus(1)
                            }
                            // An emptied list or emptied pack is redrawn by renderView, which also
                            // reloads because select mode may be set.
                            if (allBooks.isEmpty() || viewModel.selectedItems != null && restore) {
                                renderView()
                            } else {
                                viewModel.itemsLiveData.value = allBooks.toList()
                                view.updateHeader(
                                    bookCount = viewModel.selectedItems?.size?.minus(1) ?: viewModel.bookCount
                                )
                            }
                            view.onProgressChanged(false)
                        }
                    }
                )
            }
        }
    }

    override fun onDetach() {
    }

    override fun showFilter(viewModel: MyCloudBackItem) {
        renderView()
    }

    /**
     * Returns true only for the two bulk menu items it handles.
     */
    override fun handleAction(menuItem: BaseMenuItem): Boolean {
        when (menuItem) {
            is MyCloudMenuItem.DeleteAllFreeBooksItem -> {
                confirmDeleteAll()
                return true
            }
            is MyCloudMenuItem.RestoreAllBooksItem -> {
                confirmRestoreAll()
                return true
            }
            else -> return false
        }
    }

    /**
     * Item callbacks map onto the actions: deleteDetail and showDetail move with Active,
     * updateDetail and updateDetailFree go through the free check, and removeDetail opens the
     * pack.
     */
    override fun deleteDetail(viewModel: MyCloudBookItem) {
        deleteBook(viewModel.position)
    }

    override fun updateDetailFree(viewModel: MyCloudBookItem) {
        deleteFreeBook(viewModel.position)
    }

    override fun showDetail(viewModel: MyCloudBookPackItem) {
        deleteBook(viewModel.position)
    }

    override fun updateDetail(viewModel: MyCloudBookPackItem) {
        deleteFreeBook(viewModel.position)
    }

    override fun removeDetail(viewModel: MyCloudBookPackItem) {
        showBookList(viewModel.title, viewModel.books)
    }

    /* Shows the books inside a pack, led by a back button item */
    private fun showBookList(headerTitle: String, selectedItems: List<Book>) {
        // Puts the placeholder at index 0 ahead of the pack's books, while the header counts only
        // the books.
        view?.let { view ->
            view.viewModel.selectedItems =
                selectedItems.toMutableList().apply {
                    add(0, placeholderBook)
                }
            view.viewModel.itemsLiveData.value = view.viewModel.selectedItems?.toList().orEmpty()
            view.updateHeader(headerTitle, selectedItems.size)
            view.notifyParentFragment()
            view.scrollToTop()
        }
    }

    private companion object {
        /**
         * One shared instance; moveBook finds it by equality to detect a pack view with only the
         * back item left.
         */
        val placeholderBook = Book(Book.BOOK_BACKBUTTON_ID).apply {
            bookName = "backButton"
            author = "backButton"
            publisherName = "backButton"
            buyDate = "backButton"
            priceBaht = 0.0
            priceCover = 0.0
            rating = 0.0
        }
    }
}
