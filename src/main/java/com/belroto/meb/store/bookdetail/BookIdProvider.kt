package com.belroto.meb.store.bookdetail

/**
 * Provides the book ID.
 */
class BookIdProvider(private val initialData: BookDetailInitialData) : () -> Int {
    /**
     * Reads the id on each call rather than caching it.
     */
    override fun invoke(): Int = initialData.bookId
}
