/*
 * Maps string keys to page cache categories, with each constant carrying its key in data; fromData
 * resolves a key back to its constant and fromValue simply delegates to it.
 */
package unnamed

enum class PageCacheType(val data: String) {
    ALL("all"),
    AUDIO("audio"),
    NEW_ENTRY("newentry"),
    NEW("new"),
    RECOMMEND("recommend"),
    BEST_SELLER("bestseller"),
    POPULAR("popular"),
    HALL_OF_FAME("halloffame"),
    CARTOON("cartoon"),
    CATEGORY("category"),
    CATEGORY_ID("category_id"),
    CATEGORY_GROUP("category_group"),
    CATEGORY_GROUP_ID("category_group_id"),
    PUBLISHER_ID("publisher_id"),
    PUBLISHER("publisher"),
    SERIES("series"),
    NON_SERIES("non_series"),
    MAGAZINE("magazine"),
    PROMOTION("promotion"),
    PROMOTION_PRICE("promotion_price"),
    PROMOTION_START_DATE("promotion_start_date"),
    ETC("etc"),
    MAGAZINEID("magazine_id"),
    SERIESID("series_id"),
    LISTID("list_id"),
    FICTION("fiction"),
    SERIES_CATEGORY("series_category"),
    SERIES_CATEGORY_GROUP("series_category_group"),
    NON_FICTION("non_fiction"),
    Main("main"),
    NIP_BOOK("naiinpann_book"),
    NIP_ROMANCE_FICTION("romance_fiction");

    companion object {
        /**
         * Linear, case-sensitive search over all constants; "bestseller" yields BEST_SELLER, while
         * an unknown key such as "Main" falls back to ALL.
         */
        fun fromData(data: String) = values().find { it.data == data } ?: ALL

        fun fromValue(data: String) = fromData(data)
    }
}
