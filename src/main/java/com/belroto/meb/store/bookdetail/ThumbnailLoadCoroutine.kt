/*
 * Fetches the large thumbnail and sets it on the cover item, and a null fetch leaves the cover
 * unchanged.
 */
package com.belroto.meb.store.bookdetail

import unnamed.BookDetail
import unnamed.DrawableFetcher

class ThumbnailLoadCoroutine(val presenter: BookDetailPresenterImpl, val detail: BookDetail) {
    suspend fun run() {
        DrawableFetcher().execute(detail.getLargeThumbnailUrl())?.let {
            presenter.coverItem.setCover(it)
        }
    }
}
