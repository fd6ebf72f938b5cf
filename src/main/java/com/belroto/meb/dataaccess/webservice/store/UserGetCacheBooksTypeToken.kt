/*
 * Captures ResponseBody<UserGetCacheBooksData> as a runtime Type, which lets Gson build the
 * wrapper and its typed data field.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooksData
import com.google.gson.reflect.TypeToken

internal class UserGetCacheBooksTypeToken : TypeToken<ResponseBody<UserGetCacheBooksData>>()
