/*
 * Captures ResponseBody wrapping RequestFreeSubViaWebData for Gson, because subclassing TypeToken
 * keeps the generic argument that erasure would drop.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeSubViaWebData
import com.google.gson.reflect.TypeToken

internal class FreeSubViaWebResponseType : TypeToken<ResponseBody<RequestFreeSubViaWebData>>()
