/*
 * Subclassing TypeToken keeps ResponseBody<UserGetMultipleOptkeyData> as a Gson type. It is the
 * same generic type the async variant captures.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyData
import com.google.gson.reflect.TypeToken

class UserGetMultipleOptkeyResponseType : TypeToken<ResponseBody<UserGetMultipleOptkeyData>>()
