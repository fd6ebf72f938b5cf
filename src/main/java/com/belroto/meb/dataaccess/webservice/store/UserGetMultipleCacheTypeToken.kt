/*
 * Subclassing TypeToken keeps ResponseBody<UserGetMultipleCacheResponseData> at runtime, so Gson
 * can deserialize the wrapper and its nested payload.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.cache.response.UserGetMultipleCacheResponseData
import com.google.gson.reflect.TypeToken

internal class UserGetMultipleCacheTypeToken : TypeToken<ResponseBody<UserGetMultipleCacheResponseData>>()
