package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue

/**
 * The see-all shortcuts screen as its presenter drives it.
 */
interface SeeAllShortcutView {
    fun showEmptyContent()
    fun clearSearchText()
    fun openShortcut(cacheValue: CacheValue, shortcutName: String, isSubCategory: Boolean, shortcutId: Int)
    fun showLoading()
    fun showError()
}
