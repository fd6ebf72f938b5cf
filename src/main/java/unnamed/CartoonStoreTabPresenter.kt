package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerInitialData
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl

/**
 * Presenter of the Cartoon tab: the store tab presenter on the cartoon category group.
 */
class CartoonStoreTabPresenter(
    view: StoreView,
    pageName: String,
    pageCache: PageCacheType,
    bannerInitialData: BannerInitialData
) : NewStoreTabPresenterImpl(view, ContentType.BOOK, pageName, CategoryGroupId.GROUP_8, pageCache, bannerInitialData)
