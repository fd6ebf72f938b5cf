/*
 * Wraps a nullable list of ConfirmBooksDeletedBookData entries; the type is inferred.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class ConfirmBooksDeletedData(
    books: List<ConfirmBooksDeletedBookData>?
) {
    val books = books
}
