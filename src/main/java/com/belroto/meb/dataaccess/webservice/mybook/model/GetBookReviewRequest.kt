/*
 * Token, book id and page number; unlike ConfirmBooksDeletedRequest, it does not extend
 * BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class  GetBookReviewRequest(
    token: String,
    book_id: Int,
    page : Int
) {
    val token = token
    val book_id = book_id
    val page = page
}
