/*
 * One category group, whose ids arrive as one comma-separated string; the ids() extension splits
 * it into integers.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

data class UserSearchCategoryGroupsList (
        val category_group_id: Int?,
        val category_group_name: String?,
        val category_id_list: String?,  //delimiter: comma
        val is_show: Int?
)
