/*
 * Keeps ResponseBody<UserSearchBooksIgnorAPIData.Data> past erasure;
 * UserSearchBooksIgnorStoreSuccessCallback passes its type to JsonUtil.fromJson.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData
import com.google.gson.reflect.TypeToken

internal class UserSearchBooksIgnorStoreTypeToken : TypeToken<ResponseBody<UserSearchBooksIgnorAPIData.Data>>()
