/*
 * Gives Gson the StatusOnlyResponse type for the logout reply.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.google.gson.reflect.TypeToken

class UserLogoutResponseType : TypeToken<StatusOnlyResponse>()
