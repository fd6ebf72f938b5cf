/*
 * Pairs a content type with its page caches, defaulting to BOOK and an empty list.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetMultipleCacheBundle

data class GetMultipleCacheBundleData(
        val contentType: ContentType = ContentType.BOOK,
        val pageCacheList: List<UserGetMultipleCacheBundle.PageCacheList> = emptyList()
)
