/*
 * Gives Gson the generic ResponseBody<GetFollowBookData> type for JSON deserialization;
 * subclassing TypeToken keeps that type past erasure.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetFollowBookData
import com.google.gson.reflect.TypeToken

internal class UserGetFollowBooksTypeToken : TypeToken<ResponseBody<GetFollowBookData>>()
