/*
 * Captures ResponseBody wrapping RequestFreeBookViaWebData as a Gson type, so the nested generic
 * argument survives erasure.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeBookViaWebData
import com.google.gson.reflect.TypeToken

internal class RequestFreeBookViaWebTypeToken : TypeToken<ResponseBody<RequestFreeBookViaWebData>>()
