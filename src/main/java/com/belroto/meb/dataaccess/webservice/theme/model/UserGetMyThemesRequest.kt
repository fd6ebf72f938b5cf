/*
 * Request body for userGetMyThemes that carries the token and theme level on top of BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.theme.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserGetMyThemesRequest(
    val token: String,
    val theme_level: Int
) : BaseRequest()
