/*
 * Keeps ResponseBody<UserGetGroupedBooks.Data> past erasure; the success callback passes its type
 * to JsonUtil.fromJson.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import com.google.gson.reflect.TypeToken

internal class UserGetGroupedBooksTypeToken : TypeToken<ResponseBody<UserGetGroupedBooks.Data>>()
