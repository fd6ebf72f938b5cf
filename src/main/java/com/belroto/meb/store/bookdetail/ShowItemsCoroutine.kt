/*
 * Adds the presenter's title item and then its cover item to its view model.
 */
package com.belroto.meb.store.bookdetail

class ShowItemsCoroutine(val presenter: BookDetailPresenterImpl) {
    fun run() {
        presenter.viewModel.addItems(listOf(
                presenter.titleItem,
                presenter.coverItem
        ), true)
    }
}
