/*
 * One theme returned by userGetThemeInfo: its id, edition, name, style and eight visual
 * components, each of which may be null.
 */
package com.belroto.meb.dataaccess.webservice.theme.model

class ThemeInfoData(
        val theme_id: Int?,
        var theme_edition: Int?,
        val theme_name: String?,
        val theme_style: String?,
        val main_logo_img: ThemeComponentData?,
        val bar_background_img: ThemeComponentData?,
        val card_background_color: ThemeComponentData?,
        val card_border_color: ThemeComponentData?,
        val default_text_color: ThemeComponentData?,
        val link_color: ThemeComponentData?,
        val main_background_color: ThemeComponentData?,
        val text_on_header_color: ThemeComponentData?
)
