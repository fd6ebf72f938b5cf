package com.belroto.meb.store.bookdetail

import unnamed.BookDetail

/**
 * Provides the rating of the book, or -1 without detail.
 */
class DetailRatingProvider(private val detail: BookDetail?) : () -> Int {
    /**
     * A value of -1 marks a missing detail.
     */
    override fun invoke(): Int = detail?.rating?.toInt() ?: -1
}
