/*
 * Wraps the edition type key as one string held in N.
 */
package com.belroto.meb.dataaccess.webservice.review.response

data class UserGetUserCommentLoadMoreKeyUserEditionTypeKeyData(
        val N: String
)
