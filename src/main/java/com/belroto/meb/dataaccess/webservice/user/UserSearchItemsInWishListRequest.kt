/*
 * Carries a token, a page number and a page size for a wish list item search, on top of
 * BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseRequest

internal class UserSearchItemsInWishListRequest(token: String, result_per_page: Int,
                                                page_no: Int) : BaseRequest() {
    val token: String
    val result_per_page: Int
    val page_no: Int

    /**
     * Each read-only field is set once here from its constructor argument.
     */
    init {
        this.token = token
        this.result_per_page = result_per_page
        this.page_no = page_no
    }
}
