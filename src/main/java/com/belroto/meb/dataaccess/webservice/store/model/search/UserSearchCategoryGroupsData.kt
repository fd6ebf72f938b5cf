/*
 * Holds a count and a list of category groups; either may be null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

data class UserSearchCategoryGroupsData(
        val count: Int?,
        val category_group_list: List<UserSearchCategoryGroupsList>?
)
