package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerInitialData
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl

/**
 * Presenter of the Novel tab: the store tab presenter on the novel category group.
 */
class NovelStoreTabPresenter(
    view: StoreView,
    pageName: String,
    pageCache: PageCacheType,
    bannerInitialData: BannerInitialData
) : NewStoreTabPresenterImpl(view, ContentType.BOOK, pageName, CategoryGroupId.GROUP_16, pageCache, bannerInitialData)
