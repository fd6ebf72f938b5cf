/*
 * Captures the MebCoin purchase response type for Gson, and the MebCoin success callback parses
 * replies with it.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.dataaccess.webservice.store.model.book.RequestBuyBookAndSubscriptionViaMebCoin
import com.google.gson.reflect.TypeToken

internal class BuyViaMebCoinResponseType : TypeToken<RequestBuyBookAndSubscriptionViaMebCoin.Response>()
