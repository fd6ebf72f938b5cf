/*
 * Request model extending BaseRequest with one nullable category group id.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest

data class GetCategoriesPageAllData(
    val category_group_id: Int?,
) : BaseRequest()
