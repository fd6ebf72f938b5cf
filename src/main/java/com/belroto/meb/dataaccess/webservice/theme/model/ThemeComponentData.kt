/*
 * One styled element of a theme; every property may be null.
 */
package com.belroto.meb.dataaccess.webservice.theme.model

class ThemeComponentData (
        val value: String?,
        val modable: Boolean?,
        val edition: Int?,
        val image_fit_type: String?
)
