/*
 * Holds a single non-null message string and carries nothing else.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class  GetBookReviewFailure(
    message: String
) {
    val message = message
}
