/*
 * Mirrors the token, type and string id fields of AddFollowListRequest, here for removing a
 * follow-list entry.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

import com.belroto.meb.asynctask.webservice.BaseRequest

class DeleteFollowListRequest(
    val token: String,
    val type: String,
    val id:String
) : BaseRequest()
