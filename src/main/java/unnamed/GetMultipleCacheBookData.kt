/*
 * Bundles a page cache type, a content type and a reassignable list of versioned cache conditions.
 * resetCacheVersions resets each condition in whatever list is current, and does nothing when the
 * list is empty.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel

data class GetMultipleCacheBookData(
    val pageCache: PageCacheType,
    var conditionList: List<ConditionCacheWithVersionModel>,
    val contentType: ContentType
) {
    fun resetCacheVersions() {
        conditionList.forEach {
            it.resetCacheVersion()
        }
    }

    // No-op.
    fun setCacheEnabled(enabled: Boolean) {}

    // No-op.
    fun setCacheExpired(expired: Boolean) {}

    // No-op.
    fun clearCacheState() {}

}
