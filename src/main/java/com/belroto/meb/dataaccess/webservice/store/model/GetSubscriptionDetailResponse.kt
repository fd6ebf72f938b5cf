/*
 * Pairs a response Status with SubscriptionData, which is null when absent.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.Status

class GetSubscriptionDetailResponse(
    val status: Status,
    val subscription: SubscriptionData?,
)
