/*
 * Loads a paged search wish listing into the adapter. onLoadSearchWish blocks overlapping loads,
 * on page one optionally puts the wish list first, then fetchPage asks for one page of pageSize
 * items and adds it. currentPage and hasMorePages track paging, and each shown callback clears
 * isLoading. A follow change event, received between onStart and onStop, clears the view and
 * reloads from page one.
 */
package com.belroto.meb.store.storecategory.presenter

import com.belroto.meb.dataaccess.webservice.user.model.wishList.GetItemListDataNotFound
import com.belroto.meb.dataaccess.webservice.user.model.wishList.GetItemListDataNetworkFail
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import unnamed.Book
import unnamed.BookItem
import kotlinx.coroutines.launch
import unnamed.IoScope
import unnamed.ContentType
import unnamed.FeatureFlags
import unnamed.FollowChangeEvent
import unnamed.ManagerRegistry
import unnamed.StoreCacheCategoryView
import unnamed.StoreCacheType
import unnamed.TapToRetryBookCell
import unnamed.CoroutineLauncher
import unnamed.subscribeBus
import unnamed.unsubscribeBus

class StoreCacheCategorySearchWishPresenter : StoreCacheCategoryPresenterImpl {

    constructor(
        view: StoreCacheCategoryView,
        pageType: StoreCacheType
    ) : super(
        view, pageType, ".", "", false, null, false,
        ContentType.BOOK, null, true
    )

    private var isLoading: Boolean = false
    var currentPage = 1
    var hasMorePages = false
    private val pageSize = 20

    /**
     * Rounds up: a total of 45 gives 45 % 20 = 5, so 2 + 1 = 3 pages; a total of 40 gives exactly
     * 2.
     */
    private fun countPages(total: Int): Int {
        val pages = total % pageSize
        return if (pages == 0) total / pageSize else (total / pageSize) + 1
    }

    fun onLoadSearchWish() {
        // Ignoring calls during a load stops two requests from fetching and incrementing the same
        // page.
        if (isLoading) return
        isLoading = true
        val books = arrayListOf<Book>()
        IoScope.launch {
            // The first page is preceded by the wish list when the flag is on
            if (currentPage == 1 && FeatureFlags.wishList.isEnabled()) {
                ManagerRegistry.getFollowManager().getWishList()
                    .onSuccess { pWishList ->
                        books.addAll(pWishList)
                            // Wish list books are added to books before the page items, so they
                            // come first in the adapter.
                            fetchPage(books)
                    }.onFail {
                        view.showEmpty()
                        isLoading = false
                    }
            } else {
                fetchPage(books)
            }
        }
    }

    private fun fetchPage(books: MutableList<Book>) {
        ManagerRegistry.getFollowManager().getItemList(
            pageSize,
            currentPage,
            fail = { pEvent ->
                isLoading = false
                if (pEvent == GetItemListDataNetworkFail) {
                    // A network failure on page one shows the empty state; on later pages the
                    // shown items stay and a load-more retry appears.
                    if (currentPage == 1) {
                        view.showEmpty()
                    } else {
                        adapter.showLoadMoreRetry()
                    }
                } else if (pEvent == GetItemListDataNotFound) {
                    view.showContent()
                }
            },
            success = { pPage, pListProducts ->
                hasMorePages = countPages(pPage) > currentPage
                pListProducts?.let {
                    books.addAll(it)
                    // hasMorePages is set before currentPage increments: with pPage 45 (3 pages),
                    // it is true on page 2 and false on page 3.
                    adapter.setItems(books, hasMorePages)
                }

                currentPage++
                isLoading = false
            }
        )
    }

    override fun onRefresh(refresh: Boolean) {
        onLoadSearchWish()
    }

    override fun onStart() {
        subscribeBus(this)
    }

    @Subscribe
    fun onChangeFollow(event: FollowChangeEvent) {
        view.clearViewState()
        adapter.clear()

        // Going back to page one makes the next load include the wish list again when the flag is
        // on.
        currentPage = 1
        hasMorePages = false
        onRefresh()
    }

    override fun onClickTapToRetryBookCell(model: TapToRetryBookCell) {
        super.onClickTapToRetryBookCell(model)
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        view.clearViewState()
        view.hideLoading()
        onRefresh()
    }

    override fun onStop() {
        unsubscribeBus(this)
    }

    override fun reset() {
        // Paging state is reset before super.reset so the next load starts at page one.
        currentPage = 1
        hasMorePages = false
        super.reset()
    }

    /**
     * Reports caching as off for this listing.
     */
    override fun isCacheEnabled(): Boolean {
        return false
    }
}
