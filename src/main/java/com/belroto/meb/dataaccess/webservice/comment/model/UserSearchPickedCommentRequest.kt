/*
 * Holds parameters for a paged picked-comment search, looking up by title edition guid for ebooks
 * unless told otherwise.
 */
package com.belroto.meb.dataaccess.webservice.comment.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserSearchPickedCommentRequest(
        val token: String?,
        val type: String = "title_edition_guid",
        val value: String?,
        val title_edition_type: String = "ebook",
        val page_no: Int,
        val result_per_page: Int
) : BaseRequest()
