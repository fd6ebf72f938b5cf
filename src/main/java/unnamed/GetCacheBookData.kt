/*
 * Tracks paging state for one cached book query: the current page, whether a fetch is pending,
 * whether the last result came from cache, and the last category key, search key and cache
 * version. Callers take the next page number from nextPage, which only raises pending. They then
 * call update to advance the page and store keys, or clearPending to drop the flag without
 * advancing. equals and hashCode identify a query by its settings and current page, ignoring the
 * flags and keys.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue

/**
 * resultPerPage defaults to 30 for one app variant and 20 otherwise. When isPromotionCache is
 * true, init replaces the pageCache passed in, so the stored value can differ from the argument.
 */
open class GetCacheBookData(
    var currentPageNumber: Int = 0,
    var pageCache: PageCacheType = PageCacheType.ALL,
    var condition: CacheCondition = CacheCondition.NEW,
    val value: CacheValue = CacheValue.all,
    val contentType: ContentType,
    val isPromotionCache: Boolean = false,
    var cacheVersion: String? = null,
    val resultPerPage: Int = if (AppConfig.variant == "NIP") 30 else 20
) {

    // =========================================================================================
    // State flags
    // =========================================================================================
    var pending = false
    /**
     * pending and fromCache are left out of equals, hashCode and toString, and reset does not
     * clear them.
     */
    var fromCache = false

    // =========================================================================================
    // Category / Search state
    // =========================================================================================
    var lastCategoryKey: String = ""
    var lastSearchKey: String = ""

    // =========================================================================================
    // Paging logic
    // =========================================================================================

    fun nextPage(): Int {
        // Does not advance currentPageNumber: at page 0 it returns 1, and repeated calls keep
        // returning 1 until update runs.
        pending = true
        return currentPageNumber + 1
    }

    fun clearPending() {
        pending = false
    }

    // =========================================================================================
    // Initialize
    // =========================================================================================
    init {

        // promotion override
        if (isPromotionCache) {
            // A promotion cache keeps an id-based type as its plain type, so CATEGORY_ID becomes
            // CATEGORY. Any other type, ALL included, becomes PROMOTION.
            pageCache = when (pageCache) {
                PageCacheType.CATEGORY_ID -> PageCacheType.CATEGORY
                PageCacheType.CATEGORY_GROUP_ID -> PageCacheType.CATEGORY_GROUP
                PageCacheType.PUBLISHER_ID -> PageCacheType.PUBLISHER
                else -> PageCacheType.PROMOTION
            }
        }
    }

    // =========================================================================================
    // Reset
    // =========================================================================================
    fun reset() {

        // pageCache, condition and the two flags keep their values, so only the page, the keys and
        // the version start over.
        currentPageNumber = 0

        lastCategoryKey = ""
        lastSearchKey = ""

        cacheVersion = null
    }

    // =========================================================================================
    // Update
    // =========================================================================================
    fun update(
        fromCache: Boolean = true,
        categoryKey: String? = null,
        searchKey: String? = null,
        version: String? = null
    ) {

        // A null argument keeps the previous key or version, while an empty string replaces it.
        categoryKey?.let { lastCategoryKey = it }
        searchKey?.let { lastSearchKey = it }

        // Advances one page per call: after nextPage returned 1 from page 0, the page becomes 1
        // here.
        currentPageNumber++

        pending = false
        this.fromCache = fromCache

        version?.let { cacheVersion = it }
    }

    // =========================================================================================
    // Equality
    // =========================================================================================
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is GetCacheBookData) return false

        // The category and search keys are not compared, so two objects on different searches are
        // equal when their page and settings match.
        return currentPageNumber == other.currentPageNumber &&
                pageCache == other.pageCache &&
                condition == other.condition &&
                value == other.value &&
                contentType == other.contentType &&
                isPromotionCache == other.isPromotionCache &&
                cacheVersion == other.cacheVersion &&
                resultPerPage == other.resultPerPage
    }

    // =========================================================================================
    // HashCode
    // =========================================================================================
    override fun hashCode(): Int {

        // Uses the same fields as equals with the usual multiplier of 31, so the hash agrees with
        // equals. The Boolean counts as 1 or 0 and a null version as 0. Since update and reset
        // change currentPageNumber and cacheVersion, they change the hash too.
        var result = currentPageNumber

        result = 31 * result + pageCache.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (if (isPromotionCache) 1 else 0)
        result = 31 * result + (cacheVersion?.hashCode() ?: 0)
        result = 31 * result + resultPerPage

        return result
    }

    // =========================================================================================
    // ToString
    // =========================================================================================
    override fun toString(): String {

        return "GetCacheBookData(" +
                "currentPageNumber=$currentPageNumber, " +
                "pageCache=$pageCache, " +
                "condition=$condition, " +
                "value=$value, " +
                "contentType=$contentType, " +
                "isPromotionCache=$isPromotionCache, " +
                "cacheVersion=$cacheVersion, " +
                "resultPerPage=$resultPerPage)"
    }
}
