/*
 * Configures a store tab presenter on the fixed GROUP_13_ALT group, with its own multi-condition
 * cache request. That request is built once for each instance, with eight conditions under
 * PageCacheType.ETC, and cacheManager hands the same object back to the base presenter. loadData
 * chooses between a first fetch of cache data and banners, or a cache reload, depending on
 * isSelected.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerInitialData
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl

/**
 * Store tab presenter whose category group is fixed to GROUP_13_ALT; the other inputs pass through
 * to the base presenter.
 */
class PageStorePresenter(
    storeView: StoreView,
    pageName: String,
    pageCache: PageCacheType,
    bannerInitialData: BannerInitialData
)
    : NewStoreTabPresenterImpl(storeView, pageName = pageName, categoryGroupId = CategoryGroupId.GROUP_13_ALT, pageCache = pageCache, bannerInitialData = bannerInitialData) {

    /**
     * Uses PageCacheType.ETC, not the pageCache constructor argument, so that argument reaches
     * only the base presenter.
     */
    private val multipleCacheData = GetMultipleCacheBookData(
        pageCache = PageCacheType.ETC,
        conditionList = listOf(
            ConditionCacheWithVersionModel(CacheCondition.FREE.data),
            ConditionCacheWithVersionModel(CacheCondition.PAID.data),
            ConditionCacheWithVersionModel(CacheCondition.HALLOFFAME.data),
            ConditionCacheWithVersionModel(CacheCondition.RECOMMEND.data),
            ConditionCacheWithVersionModel(CacheCondition.YOU_MAY_ALSO_LIKE.data),
            ConditionCacheWithVersionModel(CacheCondition.PROMOTION.data),
            ConditionCacheWithVersionModel(CacheCondition.MAGAZINE.data),
            ConditionCacheWithVersionModel(CacheCondition.NON_FICTION.data)
        ),
        contentType = contentType
    )

    override val cacheManager: GetMultipleCacheBookData get() = multipleCacheData

    /**
     * isForceReloadData is not consulted. An unselected tab fetches the cache data and then the
     * banners, while a selected tab only reloads the cache data.
     */
    override fun loadData(isSelected: Boolean, isForceReloadData: Boolean) {
        if (!isSelected) {
            getMultipleCacheData()
            loadBanners()
        } else {
            reloadCacheData()
        }
    }

}
