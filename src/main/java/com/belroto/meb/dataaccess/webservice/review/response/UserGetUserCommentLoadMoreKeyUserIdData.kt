/*
 * Wraps the user id key as a string in N, not a number.
 */
package com.belroto.meb.dataaccess.webservice.review.response

data class UserGetUserCommentLoadMoreKeyUserIdData(
        val N: String
)
