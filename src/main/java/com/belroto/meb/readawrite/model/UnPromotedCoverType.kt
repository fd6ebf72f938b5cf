/*
 * Maps stored integer codes to cover-display modes, each paired with a string key. Lookup by code
 * falls back to SHOW_COVER.
 */
package com.belroto.meb.readawrite.model

enum class UnPromotedCoverType(val type: Int, val url: String) {
    SHOW_COVER(0, "type_show"),
    CLICK_TO_SEE(1, "type_click_to_see"),
    CENSORED(2, "type_always_censor"),
    CENSORED_BY_GOOGLE(3, "type_censored_by_google");

    companion object {
        @JvmStatic
        fun fromTypeValue(value: Int): UnPromotedCoverType {
            UnPromotedCoverType.values().forEach {
                if (it.type == value) return it
            }
            // Any code with no matching entry, such as 7 or -1, yields SHOW_COVER rather than
            // throwing.
            return SHOW_COVER
        }
    }
}
