/*
 * Subclassing TypeToken keeps ResponseBody<UserGetCacheBooks2Data> available at runtime, so Gson
 * deserializes both the wrapper and its payload.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooks2Data
import com.google.gson.reflect.TypeToken

internal class UserGetCacheBooks2TypeToken : TypeToken<ResponseBody<UserGetCacheBooks2Data>>()
