/*
 * Lists reader colour themes. Each has a display-string resource, a persisted string key and the
 * light or dark AppTheme it builds on. Lookup by key falls back to NORMAL.
 */
package com.belroto.meb.reader.model

import com.belroto.meb.R
import unnamed.AppTheme
import unnamed.LocalizationHelper

enum class ReaderTheme(val res_id: Int, val strValue: String, val baseTheme: AppTheme) {
    NORMAL(R.string.normal_theme_text, "normal", AppTheme.Light),
    SEPIA(R.string.sepia_theme_text, "sepia", AppTheme.Light),
    NIGHT(R.string.night_theme_text, "night", AppTheme.Dark),
    DARK(R.string.dark_theme_text, "dark", AppTheme.Dark);

    companion object {
        @JvmStatic
        fun fromStringValue(value: String): ReaderTheme {
            ReaderTheme.values().forEach {
                // The match is case-sensitive, so "Night" yields NORMAL.
                if(it.strValue.equals(value, ignoreCase = false)) return it
            }
            return NORMAL
        }
    }

    val displayText: String get(){
        return LocalizationHelper.getLocalizedStringFromKey(res_id)
    }
}
