/*
 * Request body pairing the user's token with a Line access token.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserMatchLineToUserRequest(val token: String, val line_access_token: String) : BaseRequest()
