/*
 * Gson type token for a response body whose data is UserOpenBookData.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.mybook.model.UserOpenBookData
import com.google.gson.reflect.TypeToken

class UserOpenBookResponseType : TypeToken<ResponseBody<UserOpenBookData>>()
