/*
 * Lets Gson deserialize ResponseBody<GetWishAndFollowListResponseData> with its nested payload;
 * subclassing TypeToken keeps the generic type at runtime.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetWishAndFollowListResponseData
import com.google.gson.reflect.TypeToken

internal class UserGetWishAndFollowListTypeToken : TypeToken<ResponseBody<GetWishAndFollowListResponseData>>()
