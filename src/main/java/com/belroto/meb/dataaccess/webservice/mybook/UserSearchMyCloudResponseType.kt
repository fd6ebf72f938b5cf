/*
 * Gson type token for a response body whose data is UserSearchMyCloud.Data.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSearchMyCloud
import com.google.gson.reflect.TypeToken

class UserSearchMyCloudResponseType : TypeToken<ResponseBody<UserSearchMyCloud.Data>>()
