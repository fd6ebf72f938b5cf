/*
 * Carries only the token for a combined wish and follow list request.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserGetWishAndFollowListRequest(
    val token: String
) : BaseRequest()
