/*
 * Pager adapter for a book ranking screen. The tab list is fixed once in the constructor from the
 * popular flag, content type, keyword, cache value and feature flags, and every pager callback
 * indexes into it. getItem keeps the incoming condition when it belongs to that tab and
 * substitutes a default otherwise. Because tabTypes is never rebuilt, changing these inputs means
 * creating a new adapter.
 */
package unnamed
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentManager

import androidx.fragment.app.Fragment
import com.belroto.meb.business.store.model.cache.CacheValue

class BookRankingPagerAdapter(
    fragmentManager: FragmentManager,
    private val cacheValue: CacheValue,
    private val pageCache: PageCacheType,
    private val popularEnabled: Boolean,
    private val condition: CacheCondition,
    private val bookType: ContentType,
    private var keyword: String?
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Tab order here is the pager position order that getCount, getPageTitle and getItem all rely
     * on.
     */
    val tabTypes: List<StoreCacheType>

    init {
        // Branches are checked in order, so popularEnabled wins over an audio content type, and
        // audio wins over the keyword check.
        tabTypes =
            if (popularEnabled) {
                listOf(StoreCacheType.POPULAR, StoreCacheType.NEW_ENTRY)
            } else if (bookType == ContentType.AUDIO) {
                listOf(StoreCacheType.TOP_PAID, StoreCacheType.NEW_ENTRY, StoreCacheType.TOP_FREE)
            } else if (keyword.isNullOrBlank()) {
                // listOfNotNull drops tabs whose check fails; for example, if only the series
                // check passes the result is TOP_PAID, NEW_ENTRY, SERIES, TOP_FREE.
                listOfNotNull(
                    StoreCacheType.TOP_PAID, StoreCacheType.NEW_ENTRY,
                    StoreCacheType.SERIES.takeIf { hasSeriesTab() },
                    StoreCacheType.PROMOTION.takeIf { hasPromotionTab() },
                    StoreCacheType.TOP_FREE, StoreCacheType.HALL_OF_FAME.takeIf { hasHallOfFameTab() },
                    StoreCacheType.RECOMMEND.takeIf { hasRecommendTab() }
                )
            } else {
                // With a non-blank keyword the five tabs are fixed and no feature flag is
                // consulted.
                listOf(StoreCacheType.TOP_PAID, StoreCacheType.NEW_ENTRY, StoreCacheType.PROMOTION,
                    StoreCacheType.TOP_FREE, StoreCacheType.HALL_OF_FAME)
            }
    }

    /**
     * Hidden for the limited-category cache value, otherwise follows the hall-of-fame feature
     * flag.
     */
    private fun hasHallOfFameTab(): Boolean {
        return cacheValue.value != CacheValue.limitedCategory.value && featureFlags.isHallOfFameEnabled()
    }

    private fun hasPromotionTab(): Boolean {
        return cacheValue.value != CacheValue.limitedCategory.value && featureFlags.isPromotionEnabled()
    }

    /**
     * With the series flag on, the tab always shows; otherwise it depends on the page cache type
     * and a fixed set of cache values.
     */
    private fun hasSeriesTab(): Boolean {
        return if (featureFlags.isSeriesEnabled()) true else
            when (pageCache) {
                PageCacheType.CATEGORY_ID -> cacheValue.value == CacheValue.all.value
                        || cacheValue.value == CacheValue.code217.value
                        || cacheValue.value == CacheValue.code229.value
                        || cacheValue.value == CacheValue.code148.value
                        || cacheValue.value == CacheValue.code12.value
                        || cacheValue.value == CacheValue.code230.value
                        || cacheValue.value == CacheValue.seriesCategory.value
                PageCacheType.CATEGORY_GROUP_ID -> cacheValue.value == CacheValue.code226.value
                // Publisher pages defer to BookRankingTabs to decide which publisher values
                // qualify.
                PageCacheType.PUBLISHER_ID -> BookRankingTabs.isPublisherValue(cacheValue.value)
                else -> featureFlags.isSeriesEnabled()
            }
    }

    private fun hasRecommendTab(): Boolean {
        // No recommend tab for the limited category or when a non-blank keyword is set.
        return !(cacheValue.value == CacheValue.limitedCategory.value || keyword?.isNotBlank() == true)
    }

    override fun getCount(): Int {
        return tabTypes.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return BookRankingTabs.titleFor(tabTypes[position])
    }

    override fun getItem(position: Int): Fragment {
        val tabType = tabTypes[position]
        // NEW_ENTRY and any tab type without its own branch fall through to the new-entry
        // fragment.
        return when (tabType) {
            StoreCacheType.TOP_PAID -> StoreCategoryFragment.factory.topPaidFor(
                cacheValue, pageCache, bookType, when (condition) {
                    CacheCondition.DAY, CacheCondition.WEEK, CacheCondition.MONTH -> condition
                    else -> CacheCondition.PAID
                },
                keyword
            )
            StoreCacheType.TOP_FREE -> StoreCategoryFragment.factory.topFreeFor(cacheValue, pageCache, bookType, keyword)
            StoreCacheType.PROMOTION -> StoreCategoryFragment.factory.promotionFor(cacheValue, pageCache, bookType, keyword)
            StoreCacheType.POPULAR -> StoreCategoryFragment.factory.popularFor(cacheValue, pageCache, popularEnabled, bookType, keyword)
            StoreCacheType.HALL_OF_FAME -> StoreCategoryFragment.factory.hallOfFameFor(
                cacheValue, pageCache, bookType, when (condition) {
                    // Only AWARD, MOVIE and BESTSELLER are kept for this tab; everything else
                    // falls back to HALLOFFAME.
                    CacheCondition.AWARD, CacheCondition.MOVIE, CacheCondition.BESTSELLER -> condition
                    else -> CacheCondition.HALLOFFAME
                },
                keyword
            )
            StoreCacheType.RECOMMEND -> StoreCategoryFragment.factory.recommendFor(
                cacheValue, pageCache, when (condition) {
                    CacheCondition.RECOMMEND, CacheCondition.TOPRATING -> condition
                    else -> {
                        // For a condition other than RECOMMEND or TOPRATING, pages that
                        // BookRankingTabs treats as recommend pages get YOU_MAY_ALSO_LIKE.
                        if (BookRankingTabs.isRecommendPage(pageCache)) {
                            CacheCondition.YOU_MAY_ALSO_LIKE
                        } else {
                            CacheCondition.RECOMMEND
                        }
                    }
                }, bookType, keyword
            )
            // The series fragment gets no content type or keyword, and its condition is narrowed
            // to COMPLETED, UNCOMPLETED or ALL.
            StoreCacheType.SERIES -> StoreCategoryFragment.factory.seriesFor(
                cacheValue, pageCache, condition = when (condition) {
                    CacheCondition.COMPLETED, CacheCondition.UNCOMPLETED -> condition
                    else -> CacheCondition.ALL
                }
            )
            else -> StoreCategoryFragment.factory.newEntryFor(cacheValue, pageCache, popularEnabled, bookType, keyword)
        }
    }
}
