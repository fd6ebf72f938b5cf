/*
 * Carries a token, an integer item_no and a need_count flag as BaseRequest fields.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

import com.belroto.meb.asynctask.webservice.BaseRequest

class GetFollowBookRequest(
    val token: String,
    val item_no: Int,
    val need_count: Boolean
) : BaseRequest()
