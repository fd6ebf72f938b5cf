/*
 * Holds a followed category: a required numeric id and a name that may be null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

class FollowCategoryData(
    val category_id: Int,
    val category_name: String?
)
