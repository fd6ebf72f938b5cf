/*
 * Response holding a nullable status and a nullable category string list.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.Status

class UserGetInterestCategoryResponse(
    val status: Status?,
    val category_list: List<String>?
)
