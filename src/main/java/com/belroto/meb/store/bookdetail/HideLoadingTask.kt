/*
 * Hides the presenter's view model loading cell whenever execute runs.
 */
package com.belroto.meb.store.bookdetail

class HideLoadingTask(private val presenter: BookDetailPresenterImpl) {
    fun execute() {
        presenter.viewModel.hideLoadingCell()
    }
}
