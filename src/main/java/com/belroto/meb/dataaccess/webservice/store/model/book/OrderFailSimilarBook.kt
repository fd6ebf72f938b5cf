/*
 * Pairs two nullable Book records, similar_book and request_book, which share one nested shape.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class OrderFailSimilarBook(
        val similar_book: Book?,
        val request_book: Book?
) {
    /**
     * Nested, so outside code names it OrderFailSimilarBook.Book. All six fields are nullable.
     */
    class Book(
            val book_id: Int?,
            val book_name: String?,
            val book_author: String?,
            val book_publisher: String?,
            val book_thumbnail_path: String?,
            val thumbnail_edition: Int?
    )
}
