/*
 * Payload of userGetMyThemes: the default theme and the available themes, both nullable.
 */
package com.belroto.meb.dataaccess.webservice.theme.model

class UserGetMyThemesData(
    val default_theme: ThemeData?,
    val available_theme_list: List<ThemeData>?
)
