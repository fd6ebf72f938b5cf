/*
 * Review rating totals, each nullable so any may be absent.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class AddBookReviewData(
    val book_ratings : Float?,
    val rating_total : Int?,
    val rating_count : Int?,
)
