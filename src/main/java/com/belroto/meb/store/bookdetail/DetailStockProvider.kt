package com.belroto.meb.store.bookdetail

import unnamed.BookDetail

/**
 * Provides the stock of the book, or 0 without detail.
 */
class DetailStockProvider(private val detail: BookDetail?) : () -> Int {
    /**
     * Without detail, stock reads as 0.
     */
    override fun invoke(): Int = detail?.pendingCount ?: 0
}
