/*
 * Holds a count and the rated items, given only as integers.
 */
package com.belroto.meb.dataaccess.webservice.review.response

data class UserGetUserRatedItemResponse(
        val count: Int,
        val item_list: List<Int>
)
