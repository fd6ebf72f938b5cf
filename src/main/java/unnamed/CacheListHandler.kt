/*
 * Checks cache book lists before passing them on: empty lists, and missing sub category groups on
 * cartoon and fiction pages, go to onEmpty. Otherwise rid is stored in the personalize manager and
 * all values are forwarded to callback.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CacheBookList
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId

class CacheListHandler(
    private val onEmpty: (MultipleCacheFail) -> Unit,
    private val pageCacheType: PageCacheType,
    private val callback: (List<Int>?, List<CacheBookList>, List<SubCategoryGroupId>?, Int?) -> Unit
) : (List<Int>?, List<CacheBookList>, List<SubCategoryGroupId>?, Int?) -> Unit {

    override fun invoke(
        rid: List<Int>?,
        cacheList: List<CacheBookList>,
        shelfList: List<SubCategoryGroupId>?,
        version: Int?
    ) = onCacheBooks(rid, cacheList, shelfList, version)

    fun onCacheBooks(
        rid: List<Int>?,
        cacheList: List<CacheBookList>,
        shelfList: List<SubCategoryGroupId>?,
        version: Int?
    ) {
        // The empty cacheList check comes first, so EmptyMultipleCache is reported even for
        // cartoon or fiction pages with no shelves.
        if (cacheList.isEmpty()) {
            onEmpty(EmptyMultipleCache)
        } else if (
            // Cartoon and fiction pages need at least one sub category group
            pageCacheType == PageCacheType.CARTOON && !shelfList.orEmpty().isNotEmpty() ||
            pageCacheType == PageCacheType.FICTION && !shelfList.orEmpty().isNotEmpty()
        ) {
            // orEmpty makes a null shelfList count the same as an empty one.
            onEmpty(EmptySubCategoryGroup)
        } else {
            // Fiction stores rid as shown category ids and cartoon as selected ones; a null rid
            // skips storing, but the callback still runs.
            if (pageCacheType == PageCacheType.FICTION && rid != null)
                ManagerRegistry.personalizeManager.setShowCategoryIds(rid)

            if (pageCacheType == PageCacheType.CARTOON && rid != null)
                ManagerRegistry.personalizeManager.setSelectedCategoryIds(rid)

            callback(rid, cacheList, shelfList, version)
        }
    }
}
