/*
 * Declares the close-button click callback that the load-more fragment implements.
 */
package com.belroto.meb.store.bookdetail

interface BookDetailLoadMoreFragmentPresenter {
    fun onClickCloseButton()
}
