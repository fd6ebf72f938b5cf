/*
 * Declares what a store book list screen must render: status, loading and refresh state, items,
 * sections, a cached list and a dialog. Because it extends StoreView, implementers must also meet
 * that contract.
 */
package unnamed

import android.view.View
import com.belroto.meb.business.store.model.cache.CacheValue

interface BookListView : StoreView {

  fun showStatus(type: ViewType)

  fun resetView()

  fun stopRefreshing()

  fun setLoading(isLoading: Boolean)

  fun openCacheList(cacheValue: CacheValue, pageCache: PageCacheType, pageName: String, newUrl: String?)

  fun showItems(items: List<BundleInfo>, view: View)

  fun showSections(sections: List<Book>?, scrollY: Boolean, focus: ViewType)

  fun showDialog(errorDialog: Boolean,
                 tierDiscount: String,
                 salePercent: Int,
                 profileId: String,
                 isSuggested: Boolean)

}
