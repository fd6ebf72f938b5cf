/*
 * Captures the T1C purchase response type for Gson, and the T1C success callback parses replies
 * with it.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.dataaccess.webservice.store.model.theone.RequestBuyBookAndSubscriptionViaT1C
import com.google.gson.reflect.TypeToken

internal class BuyViaT1CResponseType : TypeToken<RequestBuyBookAndSubscriptionViaT1C.Response>()
