/*
 * Request model extending BaseRequest that carries one subscription id.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class GetSubscriptionDetailsAppRequest(
    val subs_id: Int,
) : BaseRequest()
