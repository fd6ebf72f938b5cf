/*
 * Identifies a theme by id and edition, either of which may be null.
 */
package com.belroto.meb.dataaccess.webservice.theme.model

class ThemeData (
        val theme_id: Int?,
        val theme_edition: Int?
)
