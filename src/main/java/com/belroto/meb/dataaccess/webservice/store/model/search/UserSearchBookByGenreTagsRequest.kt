/*
 * Holds the tag and category id lists, price filter and paging values for a book search request;
 * the last three fields may be null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

import com.belroto.meb.asynctask.webservice.BaseRequest

data class UserSearchBookByGenreTagsRequest(
        val tag_id_list: List<Int>,
        val category_id_list: List<Int>,
        val price: String,
        val result_per_page: Int,
        val page_no: Int,
        val bundle_type: Int?,
        val condition: String?,
        val category_group_id: Int?
): BaseRequest()
