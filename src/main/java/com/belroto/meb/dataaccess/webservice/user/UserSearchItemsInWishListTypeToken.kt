/*
 * Gson type token carrying ResponseBody<GetItemListData>, the generic type needed to parse
 * wish-list search replies.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.user.model.wishList.GetItemListData
import com.google.gson.reflect.TypeToken

internal class UserSearchItemsInWishListTypeToken: TypeToken<ResponseBody<GetItemListData>>()
