/*
 * Subclassing TypeToken keeps ResponseBody<GetFollowListData> available at runtime, so Gson parses
 * the wrapper together with its typed payload.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetFollowListData
import com.google.gson.reflect.TypeToken

internal class UserGetFollowListTypeToken : TypeToken<ResponseBody<GetFollowListData>>()
