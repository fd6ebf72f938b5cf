package com.belroto.meb.store.storecategory.presenter

import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import unnamed.Book
import unnamed.ContentType
import unnamed.FollowBookFailure
import unnamed.FollowChangeEvent
import unnamed.ManagerRegistry
import unnamed.StoreCacheCategoryView
import unnamed.StoreCacheType
import unnamed.subscribeBus
import unnamed.unsubscribeBus

/**
 * The Follow page of My List: books from the authors, publishers, categories and series the user
 * follows, a page at a time, reloaded when a follow changes.
 */
class StoreCacheCategoryFollowPresenter(
    view: StoreCacheCategoryView,
    pageType: StoreCacheType
) : StoreCacheCategoryPresenterImpl(
    view, pageType, ".", "", false, null, false,
    ContentType.BOOK, null, true
) {

    private var isLoading = false
    private var hasMorePages = false
    private val books = mutableListOf<Book>()

    fun onLoadFollowBooks() {
        if (isLoading) return
        isLoading = true
        // The server pages by item offset, so the next page starts after the books already shown.
        ManagerRegistry.getFollowManager().loadFollowBooks(
            true,
            books.size,
            onLoadSuccess = { pageBooks, totalCount ->
                isLoading = false
                books.addAll(pageBooks)
                hasMorePages = books.size < totalCount && pageBooks.isNotEmpty()
                adapter.setItems(books, hasMorePages)
                view.hideLoading()
            },
            onLoadError = { failure ->
                isLoading = false
                // As on the wish list page: showContent shows the not-found page, showEmpty the
                // tap-to-retry one.
                when {
                    // Nothing followed yet: the not-found page; the first page failed: tap to retry.
                    failure == FollowBookFailure.NotFound -> view.showContent()
                    books.isEmpty() -> view.showEmpty()
                    else -> adapter.showLoadMoreRetry()
                }
            }
        )
    }

    override fun onRefresh(refresh: Boolean) {
        if (refresh) {
            books.clear()
            hasMorePages = false
        }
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
        hasMorePages = false
        onRefresh()
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        view.clearViewState()
        view.hideLoading()
        onRefresh()
    }

    override fun reset() {
        books.clear()
        hasMorePages = false
        super.reset()
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }
}
