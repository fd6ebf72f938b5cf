/*
 * Appends a page of comments to the presenter's view model. It passes true as the flag while
 * page.total is at least presenter.commentPage.
 */
package com.belroto.meb.store.bookdetail

import unnamed.CommentItemModel
import unnamed.CommentListUseCase

class ShowCommentsTask(
    private val presenter: BookDetailPresenterImpl,
    private val comments: List<CommentItemModel>,
    private val page: CommentListUseCase.CommentPage
) {
    fun execute() {
        presenter.viewModel.addItems(comments, page.total >= presenter.commentPage)
    }
}
