/*
 * Captures ResponseBody wrapping RequestFreeBookViaWebData, the same payload type
 * RequestFreeBookViaWebTypeToken uses, for Gson parsing.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeBookViaWebData
import com.google.gson.reflect.TypeToken

internal class RequestSampleBookViaWebTypeToken : TypeToken<ResponseBody<RequestFreeBookViaWebData>>()
