/*
 * Request body for userGetThemeInfo that carries the theme ids to look up and the theme level.
 */
package com.belroto.meb.dataaccess.webservice.theme.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserGetThemeInfoRequest(
    val theme_id_list: List<Int>,
    val theme_level: Int
) : BaseRequest()
