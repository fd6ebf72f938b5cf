package com.belroto.meb.store.bookdetail

import unnamed.BookDetail
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.LoadableItemListViewModel

class ListUpdateCoroutine(val viewModel: LoadableItemListViewModel,
                          val presenter: BookDetailPresenterImpl,
                          val detail: BookDetail,
                          val list: List<IBaseAdapterItemWithDiffCallback>) {
    fun run() {
        // The true flag is the same reset argument LoadCommentCoroutine passes from
        // result.hasMore.
        viewModel.addItems(list, true)
    }
}
