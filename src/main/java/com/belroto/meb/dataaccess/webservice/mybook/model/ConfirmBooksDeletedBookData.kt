/*
 * Pairs a nullable Int book id with a nullable Boolean confirm flag.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class ConfirmBooksDeletedBookData(
    book_id: Int?,
    confirm: Boolean?
) {
    val book_id = book_id

    val confirm = confirm
}
