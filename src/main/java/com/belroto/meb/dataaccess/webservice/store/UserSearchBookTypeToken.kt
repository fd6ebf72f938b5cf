/*
 * Keeps ResponseBody<UserSearchBookData> past erasure; UserSearchBookSuccessCallback passes its
 * type to JsonUtil.fromJson for parsing.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookData
import com.google.gson.reflect.TypeToken

internal class UserSearchBookTypeToken : TypeToken<ResponseBody<UserSearchBookData>>()
