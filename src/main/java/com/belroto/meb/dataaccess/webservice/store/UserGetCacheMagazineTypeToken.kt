/*
 * Captures ResponseBody<UserGetCacheBooksData> for Gson, using the same payload type as
 * UserGetCacheBooksTypeToken.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooksData
import com.google.gson.reflect.TypeToken

internal class UserGetCacheMagazineTypeToken : TypeToken<ResponseBody<UserGetCacheBooksData>>()
