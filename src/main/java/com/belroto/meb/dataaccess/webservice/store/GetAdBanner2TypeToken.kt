/*
 * Captures ResponseBody wrapping GetAdBanner2Data as a Gson type, which keeps the nested generic
 * argument at runtime.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.banner.GetAdBanner2Data
import com.google.gson.reflect.TypeToken

internal class GetAdBanner2TypeToken : TypeToken<ResponseBody<GetAdBanner2Data>>()
