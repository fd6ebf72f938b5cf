/*
 * Gives each store cache section a fixed string key, and maps a stored key back to its section.
 */
package unnamed

enum class StoreCacheType(var type: String) {

    NEW_ENTRY("store_cache_new"),
    SINGLE_CACHE_PAGE("store_single_cache_page"),
    TOP_PAID("store_cache_top_paid"),
    TOP_FREE("store_cache_top_free"),
    PROMOTION("store_cache_promotion"),
    SERIES("store_cache_series"),
    LIST("store_cache_list"),
    MAGAZINE("store_cache_magazine"),
    MY_FOLLOW("store_cache_myfollow"),
    MY_WISH("store_cache_search_wish"),
    POPULAR("store_cache_popular"),
    YOU_MAY_ALSO_LIKE("store_cache_you_may_also_like"),
    HALL_OF_FAME("store_cache_hof"),
    RECOMMEND("store_cache_recommend"),
    UNKNOW("unknow");

    companion object {
        /**
         * Takes the first section whose key matches. An unknown key falls back to NEW_ENTRY, not
         * UNKNOW.
         */
        fun fromType(data: String): StoreCacheType = StoreCacheType.values().firstOrNull{
            it.type == data
        } ?: NEW_ENTRY
    }

}
