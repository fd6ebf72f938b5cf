/*
 * Captures the generic type ResponseBody<UserLoginStartByLine.Data>, which erasure would otherwise
 * hide, so Gson can parse the Line login reply.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginStartByLine
import com.google.gson.reflect.TypeToken

class UserLoginStartByLineResponseType : TypeToken<ResponseBody<UserLoginStartByLine.Data>>()
