/*
 * Enum of follow kinds, each paired with its string value.
 */
package unnamed

import androidx.annotation.Keep

@Keep
enum class FollowType(val value: String) {
    AUTHOR("author"),
    CATEGORY("category"),
    CATEGORY_GROUP("category_group"),
    PUBLISHER("publisher"),
    SERIES("series"),
    UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Author" or any unlisted string yields UNKNOWN.
         */
        @JvmStatic
        fun fromValue(value: String) = FollowType.values().firstOrNull { value == it.value } ?: UNKNOWN
    }
}
