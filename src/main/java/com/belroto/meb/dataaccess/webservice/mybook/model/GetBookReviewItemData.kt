/*
 * Holds one review row. All seven fields are nullable, review_date is kept as a raw String, and
 * is_spoiled is an Int, not a Boolean.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class  GetBookReviewItemData(
    row_id: Int?,
    user_id: Int?,
    firstname: String?,
    rating: Int?,
    review_detail: String?,
    review_date: String?,
    is_spoiled: Int?
) {
    val row_id = row_id
    val user_id = user_id
    val firstname = firstname
    val rating = rating
    val review_detail = review_detail
    val review_date = review_date
    val is_spoiled = is_spoiled
}
