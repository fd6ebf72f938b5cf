package com.belroto.meb.store.bookdetail

import unnamed.BookDetail

/**
 * Provides the title of the book, or an empty string without detail.
 */
class DetailTitleProvider(private val detail: BookDetail?) : () -> String {
    /**
     * Without detail this gives an empty string.
     */
    override fun invoke(): String = detail?.title ?: ""
}
