package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue

/**
 * The paging state of one store book list, as GetCacheBookData keeps it, under the names the
 * category, promotion and buffet presenters give it: type is the page cache, cacheValue the value,
 * page the next page, pageSize the page size, isLoading a request in flight, and the first and
 * last sort keys are the category and search keys.
 */
class CacheBookPaging(
    pageCache: PageCacheType = PageCacheType.ALL,
    condition: CacheCondition = CacheCondition.NEW,
    value: CacheValue = CacheValue.all,
    contentType: ContentType = ContentType.BOOK,
    isPromotionCache: Boolean = false,
    pageSize: Int = 20,
    val bookType: ContentType? = null,
    resultPerPage: Int = pageSize
) : GetCacheBookData(0, pageCache, condition, value, contentType, isPromotionCache, null, resultPerPage) {

    constructor(type: PageCacheType, condition: CacheCondition, cacheValue: CacheValue = CacheValue.all, contentType: ContentType) :
            this(type, condition, cacheValue, contentType, false)

    constructor(page: Int, type: PageCacheType, condition: CacheCondition, cacheValue: CacheValue, contentType: ContentType) :
            this(type, condition, cacheValue, contentType, false) {
        currentPageNumber = page
    }

    @get:JvmName("getTotalCountValue")
    var totalCount = Int.MAX_VALUE

    val type get() = pageCache
    val cacheValue get() = value
    val listType get() = contentType
    val page get() = currentPageNumber + 1
    val pageNumber get() = page
    val pageSize get() = resultPerPage
    val itemCount get() = currentPageNumber
    val isLoading get() = pending
    val isFromCache get() = fromCache
    val showHeader get() = fromCache
    val firstSortKey get() = lastCategoryKey
    val lastSortKey get() = lastSearchKey

    fun getTotalCount() = totalCount
    fun clear() = reset()
    fun stopLoading() = clearPending()
    fun markFailed() = clearPending()

    fun updateSortKeys(firstSortKey: String?, lastSortKey: String?, cacheKey: String?) =
        update(true, firstSortKey, lastSortKey, cacheKey)
}
