/*
 * Passes a message string to the view's `showNotice`.
 */
package com.belroto.meb.store.bookdetail

internal fun showMessageCoroutine(impl: BookDetailPresenterImpl, message: String) {

    impl.view.showNotice(message)
}
