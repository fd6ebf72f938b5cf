/*
 * Gson type token carrying ResponseBody<UserRemoteLoginStart.Data>, used by
 * UserRemoteLoginStartSuccessCallback to parse login-start replies.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStart
import com.google.gson.reflect.TypeToken

internal class UserRemoteLoginStartTypeToken: TypeToken<ResponseBody<UserRemoteLoginStart.Data>>()
