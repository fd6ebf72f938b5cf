package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.dataaccess.webservice.store.model.GetSubscriptionDetailResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for GetSubscriptionDetailResponse, used by GetSubscriptionDetailsAppSuccessCallback.
 */
internal class SubscriptionDetailsResponseType : TypeToken<GetSubscriptionDetailResponse>()
