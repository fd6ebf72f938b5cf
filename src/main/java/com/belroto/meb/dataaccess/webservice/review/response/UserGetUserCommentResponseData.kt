/*
 * Pairs a count and the comment items with the key object used for loading more.
 */
package com.belroto.meb.dataaccess.webservice.review.response

data class UserGetUserCommentResponseData(
        val count: Int,
        val comment_list: List<CommentItemResponseData>,
        val load_more_key: UserGetUserCommentLoadMoreKeyData
)
