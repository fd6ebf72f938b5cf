package com.belroto.meb.store.storecategory.presenter

import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import unnamed.BookItem
import unnamed.ContentType
import unnamed.FollowBookFailure
import unnamed.FollowChangeEvent
import unnamed.ManagerRegistry
import unnamed.PickedCommentStateView
import unnamed.StoreCacheType
import unnamed.Subscribe
import unnamed.subscribeBus
import unnamed.unsubscribeBus

/**
 * The Follow page of My List: books from the authors, publishers, categories and series the user
 * follows, a page at a time, reloaded when a follow changes.
 */
class StoreCacheCategoryFollowPresenter(
    view: PickedCommentStateView,
    pageType: StoreCacheType
) : StoreCacheCategoryPresenterImpl(
    view, pageType, ".", "", false, null, false,
    ContentType.BOOK, null, true
) {

    private var isLoading = false
    private var currentPage = 1
    private var hasMorePages = false
    private val books = mutableListOf<BookItem>()

    fun onLoadFollowBooks() {
        if (isLoading) return
        isLoading = true
        ManagerRegistry.getFollowManager().loadWishAndFollowList(
            true,
            currentPage,
            onLoadSuccess = { pageBooks, totalCount ->
                isLoading = false
                books.addAll(pageBooks.map { BookItem(it) })
                hasMorePages = books.size < totalCount && pageBooks.isNotEmpty()
                adapter.setItems(books, hasMorePages)
                view.showContent()
                currentPage++
            },
            onLoadError = { failure ->
                isLoading = false
                when {
                    // Nothing followed yet, or the first page failed: the empty page.
                    failure == FollowBookFailure.NotFound || currentPage == 1 -> view.showEmpty()
                    else -> adapter.showLoadMoreRetry()
                }
            }
        )
    }

    override fun onRefresh(refresh: Boolean) {
        onLoadFollowBooks()
    }

    override fun onStart() {
        subscribeBus(this)
    }

    override fun onStop() {
        unsubscribeBus(this)
    }

    @Subscribe
    fun onChangeFollow(event: FollowChangeEvent) {
        view.clearViewState()
        adapter.clear()
        books.clear()
        currentPage = 1
        hasMorePages = false
        onRefresh()
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        view.hideLoading()
        onRefresh()
    }

    override fun reset() {
        books.clear()
        currentPage = 1
        hasMorePages = false
        super.reset()
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }
}
