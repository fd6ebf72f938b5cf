/*
 * Supplies colours and drawables for view binding from the theme manager's current config. Each
 * getter returns the config value when one is set and otherwise a bundled resource or theme
 * attribute. The config is read on every call, so results follow the current theme.
 */
package com.belroto.meb.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.belroto.meb.R
import unnamed.ManagerRegistry
import unnamed.ResourceUtils

class ThemeBindingHelper {
    companion object {
        @JvmStatic
        fun appThemeNavBottomColor(): ColorStateList {
            // A custom state list is built only when a link colour is set; otherwise the
            // attribute-defined list is used.
            ManagerRegistry.getThemeManager().themeConfig.linkColor?.value?.let {
                // Entries are matched in order, and the negated attribute means state_checked must
                // be absent, so enabled checked items take the link colour and enabled unchecked
                // items take the default bottom-bar colour.
                val states = arrayOf(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)
                )
                val colors = intArrayOf(
                        it,
                        ResourceUtils.getColor(R.color.app_theme_bottom_bar_default)
                )
                return ColorStateList(states, colors)
            }
            return ResourceUtils.getColorStateListFromAttr(R.attr.app_theme_nav_bottom_color)
        }

        @JvmStatic
        fun cardBackgroundColor(): Int = ManagerRegistry.getThemeManager().themeConfig.cardBackgroundColor?.value
                ?: ResourceUtils.getColorFromAttr(R.attr.app_theme_card_background_color)

        /**
         * fullBarBackground, headerBackground and windowBackground all fall back to the same
         * default header drawable.
         */
        @JvmStatic
        fun fullBarBackground(): Drawable = ManagerRegistry.getThemeManager().themeConfig.getFullBarBackgroundDrawable()
                ?: ResourceUtils.getDrawable(R.drawable.app_theme_default_header_background)

        @JvmStatic
        fun headerBackground(): Drawable = ManagerRegistry.getThemeManager().themeConfig.getHeaderBackgroundDrawable()
                ?: ResourceUtils.getDrawable(R.drawable.app_theme_default_header_background)

        @JvmStatic
        fun linkColor(): Int = ManagerRegistry.getThemeManager().themeConfig.linkColor?.value
                ?: ResourceUtils.getColorFromAttr(R.attr.app_theme_link_color)

        @JvmStatic
        fun mainBackgroundColor(): Int = ManagerRegistry.getThemeManager().themeConfig.mainBackgroundColor?.value
                ?: ResourceUtils.getColorFromAttr(R.attr.app_theme_main_background)

        @JvmStatic
        fun mainLogo(): Drawable = ManagerRegistry.getThemeManager().themeConfig.getMainLogo()
                ?: ResourceUtils.getDrawable(R.drawable.logo_app_bar)

        /**
         * Unlike the other colour getters, this one falls back to a fixed colour resource rather
         * than a theme attribute.
         */
        @JvmStatic
        fun textOnHeaderColor(): Int = ManagerRegistry.getThemeManager().themeConfig.textOnHeaderColor?.value
                ?: ResourceUtils.getColor(R.color.app_text_on_header_bg)

        @JvmStatic
        fun windowBackground(): Drawable = ManagerRegistry.getThemeManager().themeConfig.getWindowBackground()
                ?: ResourceUtils.getDrawable(R.drawable.app_theme_default_header_background)
    }
}
