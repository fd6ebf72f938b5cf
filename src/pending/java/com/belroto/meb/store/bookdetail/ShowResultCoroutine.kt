package com.belroto.meb.store.bookdetail

import unnamed.BookDetail
import unnamed.LoadResult

/**
 * message is used only for non-recoverable errors; the retry path shows no message.
 */
class ShowResultCoroutine(val presenter: BookDetailPresenterImpl, val result: LoadResult<BookDetail>, val message: String) {
    fun run() {
        // Recoverable failures offer a retry, others show the message
        if (result.error().isRecoverable())
            presenter.viewModel.showRetry()
        else
            presenter.viewModel.showError(message)
    }
}
