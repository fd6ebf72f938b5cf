package com.belroto.meb.store.bookdetail

import unnamed.BookDetailResult

/**
 * message is used only for non-recoverable errors; the retry path shows no message.
 */
class ShowResultCoroutine(val presenter: BookDetailPresenterImpl, val result: BookDetailResult, val message: String) {
    fun run() {
        // Recoverable failures offer a retry, others show the message
        if (result.error?.isRecoverable() == true)
            presenter.viewModel.showRetry()
        else
            presenter.viewModel.showError(message)
    }
}
