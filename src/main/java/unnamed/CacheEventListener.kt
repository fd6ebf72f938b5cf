/*
 * Receives the outcome of a cache load: the value with its key and page, errors, completion and
 * display changes.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue

interface CacheEventListener {
    fun onCacheLoaded(cacheValue: CacheValue, cacheKey: String, isCompactOk: Boolean, pagination: Int)
    fun onError()
    fun onComplete()
    fun hideLoading()
    fun showEmpty()
}
