package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.store.storecategory.presenter.StoreCacheCategoryPresenterImpl

/**
 * Presenter of a series list page: the cached series under the chosen condition (all, completed,
 * uncompleted); kept apart from the other category presenters because the page keeps its data
 * across a pause.
 */
class StoreCacheCategorySeriesPresenter(
    view: StoreCacheCategoryView,
    pageType: StoreCacheType,
    condition: CacheCondition,
    cacheValue: CacheValue,
    useSwipeRefresh: Boolean,
    pageCache: PageCacheType,
    bookType: ContentType
) : StoreCacheCategoryPresenterImpl(view, pageType, condition, cacheValue, useSwipeRefresh, pageCache, bookType = bookType)
