/*
 * Carries the token, type and string id for adding one entry to a follow list.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

import com.belroto.meb.asynctask.webservice.BaseRequest

class AddFollowListRequest(
    val token: String,
    val type: String,
    val id:String
) : BaseRequest()
