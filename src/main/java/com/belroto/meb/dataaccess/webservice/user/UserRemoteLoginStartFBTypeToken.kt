/*
 * Gson type token carrying the full generic type ResponseBody<UserRemoteLoginStartFB.Data> for
 * parsing FB login-start replies.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStartFB
import com.google.gson.reflect.TypeToken

internal class UserRemoteLoginStartFBTypeToken : TypeToken<ResponseBody<UserRemoteLoginStartFB.Data>>()
