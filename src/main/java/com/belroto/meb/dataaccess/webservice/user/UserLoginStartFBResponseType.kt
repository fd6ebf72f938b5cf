/*
 * Supplies Gson with the full generic type ResponseBody<UserLogInStartFB.Data> for parsing the
 * Facebook login reply.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLogInStartFB
import com.google.gson.reflect.TypeToken

class UserLoginStartFBResponseType :
    TypeToken<ResponseBody<UserLogInStartFB.Data>>()
