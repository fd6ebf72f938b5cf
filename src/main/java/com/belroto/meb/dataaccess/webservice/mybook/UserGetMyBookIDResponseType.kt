/*
 * Gson type token for a response body whose data is UserGetMyBookID.Data.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookID
import com.google.gson.reflect.TypeToken

class UserGetMyBookIDResponseType : TypeToken<ResponseBody<UserGetMyBookID.Data>>()
