/*
 * Holds a category group: a required numeric id and a nullable name.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

class FollowCategoryGroupData(
    val category_group_id: Int,
    val category_group_name: String?
)
