package unnamed

import com.belroto.meb.R

/**
 * What the ranking pager needs to know about its tabs: their titles, which publisher pages get a
 * series tab, and which page's recommend tab lists "you may also like".
 */
object BookRankingTabs {
    /** A publisher page is named by its publisher's id. */
    fun isPublisherValue(value: String): Boolean = (value.toIntOrNull() ?: 0) > 0

    fun isRecommendPage(pageCache: PageCacheType): Boolean = pageCache == PageCacheType.RECOMMEND

    fun titleFor(type: StoreCacheType): CharSequence = when (type) {
        StoreCacheType.TOP_PAID -> StringResources.getString(R.string.filter_paid)
        StoreCacheType.NEW_ENTRY -> StringResources.getString(R.string.filter_new)
        StoreCacheType.TOP_FREE -> StringResources.getString(R.string.free_tab_label)
        StoreCacheType.PROMOTION -> StringResources.getString(R.string.store_menu_promotion_title)
        StoreCacheType.SERIES -> StringResources.getString(R.string.series_tab_name)
        StoreCacheType.HALL_OF_FAME -> StringResources.getString(R.string.filter_hall_of_fame)
        StoreCacheType.RECOMMEND -> StringResources.getString(R.string.filter_recommend)
        StoreCacheType.POPULAR -> StringResources.getString(R.string.filter_popular)
        else -> ""
    }
}
