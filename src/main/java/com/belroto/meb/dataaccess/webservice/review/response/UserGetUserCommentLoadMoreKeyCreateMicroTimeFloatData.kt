/*
 * Holds a single non-null String, N, with data-class equality and copy.
 */
package com.belroto.meb.dataaccess.webservice.review.response

data class UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData(
    val N: String
)
