/*
 * Appends a result page to the view model, ends loading and updates the view, turning loading back
 * on while fewer items are held than the title count.
 */
package com.belroto.meb.myshelf.mycloud

import unnamed.MyCloudViewModel
import unnamed.SearchResult
import unnamed.orDefault

class LoadBooksCallback(
    val handler: MyCloudPresenter.ResultHandler,
    val viewModel: MyCloudViewModel?
) : (SearchResult) -> Unit {
    override fun invoke(data: SearchResult) {
        viewModel?.let { viewModel ->
            viewModel.items.addAll(data.books)
            // loadBooks compares titleCount with items.size to decide whether to load more.
            viewModel.titleCount = data.titleCount
            viewModel.bookCount = data.bookCount
        }

        // Cleared before the view check, so it resets even with no view attached.
        handler.presenter.loading = false
        handler.presenter.view?.let { view ->
            view.onLoadingChanged(false)
            handler.presenter.renderView(handler.offset == 0)
            // An empty result for an empty query turns swipe refresh on.
            if (data.titleCount == 0 && handler.query.isEmpty()) {
                view.onSwipeRefreshChanged(true)
            } else if (data.titleCount > viewModel?.items?.size.orDefault()) {
                view.onLoadingChanged(true)
            }
        }
    }
}
