/*
 * Book-list result callback that accepts any result and does nothing with it.
 */
package com.belroto.meb.store.serie

import unnamed.BookListResponse

object NoOpBookHandler : (BookListResponse.Result) -> Unit {
    override fun invoke(bookList: BookListResponse.Result) {
        // The result is ignored.
    }
}
