/*
 * Payload of userGetThemeInfo; theme_list may still be null when the call succeeds.
 */
package com.belroto.meb.dataaccess.webservice.theme.model

class UserGetThemeInfoData(
        val theme_list: List<ThemeInfoData>?
)
