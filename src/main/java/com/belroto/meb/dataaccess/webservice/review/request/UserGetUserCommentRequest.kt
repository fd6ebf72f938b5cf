/*
 * Holds the parameters for a paged request of the user's comments, as a BaseRequest subclass.
 */
package com.belroto.meb.dataaccess.webservice.review.request

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData

/**
 * Only load_more_key has a default (null), so callers may leave it out.
 */
data class UserGetUserCommentRequest(
        val token: String,
        val title_edition_type: String,
        val result_per_page: Int,
        val load_more_key: UserGetUserCommentLoadMoreKeyData? = null,
        val sort_type: String
) : BaseRequest()
