/*
 * Loads picked comments page by page from CommentRepository and feeds them to PickedCommentView,
 * handling item taps, retries and refresh. GetCachePickComment holds the page number and an
 * in-flight flag, while ItemListModel accumulates the mapped items and the trailing loading item.
 * Each successful fetch hands the view the whole accumulated list rather than only the new page.
 */
package com.belroto.meb.store.cache

import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import unnamed.PickedCommentView
import unnamed.CommentItem
import unnamed.CommentRepository
import unnamed.GetCachePickComment
import unnamed.ItemListModel
import unnamed.PickedCommentCacheItemViewModel
import unnamed.ReviewLoadCallback
import unnamed.mapToCacheItemViewModel

class PickedCommentPresenter(val view: PickedCommentView) : IPickedComentPresenter {

    private val pickCommentData by lazy { GetCachePickComment() }
    private val itemListModel = ItemListModel(true)
    private var pickedFlag = false

    /**
     * Paging state and accumulated items are cleared first, so the reload replaces the current
     * list instead of appending to it.
     */
    override fun refresh() {
        pickCommentData.reset()
        itemListModel.clear()
        loadComments()
    }

    private fun fetchComments() {
        // Only one request runs at a time, so a scroll or retry during a fetch is ignored.
        if (pickCommentData.isLoading) return

        // The page is captured so both callbacks use the page this request asked for.
        val page = pickCommentData.page
        pickCommentData.isLoading = true
        CommentRepository.loadPickedComments(
            "",
            page,
            object : ReviewLoadCallback {
                override fun onLoaded(commentList: MutableList<CommentItem>?, total: Int) {
                    // The requested page is compared with total: page 3 with a total of 5 keeps a
                    // loading item for more, while page 5 with a total of 5 ends paging.
                    val hasMore = page < total
                    // A null list adds no items but still passes hasMore.
                    itemListModel.addItems(commentList.orEmpty().map { it.mapToCacheItemViewModel(true) }, hasMore)
                    view.showMenuItems(itemListModel.itemList)
                    pickCommentData.isLoading = false
                    view.finishLoading()
                }

                override fun onFailure(code: Int, failureDescription: String?, error: Throwable?) {
                    // Only a failed first page shows the full-screen error; a later page keeps the
                    // loaded items and just drops the loading item.
                    if (page == 1) {
                        view.showError()
                    } else {
                        itemListModel.removeLoadingItem()
                        view.showMenuItems(itemListModel.itemList)
                    }
                    // Stores one less than the requested page, so a failed page 3 leaves 2.
                    pickCommentData.page = page - 1
                    pickCommentData.isLoading = false
                }
            }
        )
    }

    override fun loadComments() {
        fetchComments()
    }

    override fun onClickCloseButton() {
        super.onClickCloseButton()
    }

    override fun onClickPickedCommentTapToRetry() {
        itemListModel.tapToRetryItem.isShowing.set(true)
        loadComments()
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        view.restartLoading()
        loadComments()
    }

    override fun onItemClicked(itemModel: PickedCommentCacheItemViewModel) {
        view.showPickedCommentDialog(itemModel)
    }

    override fun onCommentSelected(itemViewModel: PickedCommentCacheItemViewModel) {
        // A null bookId opens nothing, but the dialog is still dismissed below.
        itemViewModel.bookId?.run {
            view.openBookDetail(
                BookDetailInitialData(
                    bookId = this.toInt(),
                    title = itemViewModel.bookTitle,
                    thumbnailUrl = itemViewModel.bookThumbnailPath,
                    author = itemViewModel.authorName
                )
            )
        }
        view.dismissCommentDialog()
    }

}
