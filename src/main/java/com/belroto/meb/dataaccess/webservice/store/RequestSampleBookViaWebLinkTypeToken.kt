/*
 * Captures ResponseBody wrapping ScreenState.Link.Builder as a Gson type, which keeps the nested
 * generic argument.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import unnamed.ScreenState
import com.google.gson.reflect.TypeToken

internal class RequestSampleBookViaWebLinkTypeToken : TypeToken<ResponseBody<ScreenState.Link.Builder>>()
