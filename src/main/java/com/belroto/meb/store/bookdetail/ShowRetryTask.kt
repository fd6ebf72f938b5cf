/*
 * Makes the presenter's view model show retry when execute runs.
 */
package com.belroto.meb.store.bookdetail

class ShowRetryTask(private val presenter: BookDetailPresenterImpl) {
    fun execute() {
        presenter.viewModel.showRetry()
    }
}
