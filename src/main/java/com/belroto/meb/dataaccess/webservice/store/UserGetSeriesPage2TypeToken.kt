/*
 * Keeps ResponseBody<UserGetSeriesPage2.Data> past erasure; the success callback passes its type
 * to JsonUtil.fromJson.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import com.google.gson.reflect.TypeToken

internal class UserGetSeriesPage2TypeToken : TypeToken<ResponseBody<UserGetSeriesPage2.Data>>()
