/*
 * Presenter for the store's home tab across all category groups, loading several cached book lists
 * in one request. It builds one GetMultipleCacheBookData whose condition list depends on store
 * type and feature flags, and gives it to the superclass as the cache manager. First loads fetch
 * the lists and the banners, while refreshes fetch only the lists.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerInitialData
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl

class StoreHomeTabPresenter constructor(
    storeView: StoreView,
    pageName: String,
    pageCache: PageCacheType,
    bannerInitialData: BannerInitialData
) : NewStoreTabPresenterImpl(
    view = storeView,
    pageName = pageName,
    categoryGroupId = StoreTabType.ALL_TYPE.categoryGroupId,
    pageCache = pageCache,
    bannerInitialData = bannerInitialData
) {

    /**
     * Created once during construction, after the superclass constructor has run, so contentType
     * comes from the already built parent and the flags are read only at that moment.
     */
    val multipleCacheBookData: GetMultipleCacheBookData = GetMultipleCacheBookData(
        pageCache = if (AppConfig.storeType == "NIP") PageCacheType.CATEGORY_GROUP_ID else PageCacheType.CARTOON,
        conditionList = listOfNotNull(
            ConditionCacheWithVersionModel(condition = CacheCondition.NEW.data),
            ConditionCacheWithVersionModel(condition = CacheCondition.FREE.data),
            ConditionCacheWithVersionModel(condition = CacheCondition.PAID.data),
            ConditionCacheWithVersionModel(condition = CacheCondition.HALLOFFAME.data).takeIf { FeatureFlags.instance.isHallOfFameEnabled() },
            ConditionCacheWithVersionModel(condition = CacheCondition.RECOMMEND.data),
            ConditionCacheWithVersionModel(condition = CacheCondition.SERIES.data).takeIf { AppConfig.storeType == "NIP" },
            ConditionCacheWithVersionModel(condition = CacheCondition.YOU_MAY_ALSO_LIKE.data).takeIf { !FeatureFlags.instance.isYouMayAlsoLikeDisabled() },
            ConditionCacheWithVersionModel(condition = CacheCondition.PROMOTION.data).takeIf { FeatureFlags.instance.isPromotionEnabled() },
            ConditionCacheWithVersionModel(condition = CacheCondition.LIGHT_NOVEL.data),
            ConditionCacheWithVersionModel(condition = CacheCondition.CHAPTER_CARTOON.data)
        ),
        contentType = this@StoreHomeTabPresenter.contentType
    )

    override val cacheManager: GetMultipleCacheBookData get() {
        return multipleCacheBookData
    }

    override fun loadData(isRefresh: Boolean, isFirstLoad: Boolean) {
        // A refresh calls only refreshMultipleRequest, so banners are not requested again.
        if (!isRefresh) {
            loadMultipleRequest()
            loadBanners()
        } else {
            refreshMultipleRequest()
        }
    }

}
