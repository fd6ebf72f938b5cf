/*
 * Store tab presenter fixed to the AUDIO content type with an empty CategoryGroupId. It supplies
 * its own cache manager over five audio cache conditions and a separate free paging cache.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl

/**
 * オーディオブックストアのPresenterクラス
 */
internal class AudioStoreTabPresenter(
    view: StoreView,
    pageName: String,
    pageCache: PageCacheType
) : NewStoreTabPresenterImpl(
    view,
    ContentType.AUDIO,
    pageName,
    CategoryGroupId.of(),
    pageCache
) {

    /**
     * Loads fiction new/paid, other new/paid and free conditions together under
     * PageCacheType.AUDIO.
     */
    private val multipleCacheBookData = GetMultipleCacheBookData(
        PageCacheType.AUDIO,
        listOf(
            ConditionCacheWithVersionModel(CacheCondition.AUDIO_FICTION_NEW.data),
            ConditionCacheWithVersionModel(CacheCondition.AUDIO_FICTION_PAID.data),
            ConditionCacheWithVersionModel(CacheCondition.AUDIO_ETC_NEW.data),
            ConditionCacheWithVersionModel(CacheCondition.AUDIO_ETC_PAID.data),
            ConditionCacheWithVersionModel(CacheCondition.FREE.data)
        ),
        contentType
    )

    /**
     * Returns the same instance on every access.
     */
    override val cacheManager: GetMultipleCacheBookData get() = multipleCacheBookData

    /**
     * Both free-cache accessors yield the one lazily built object.
     */
    override fun getFreeCacheBookData2(): CacheBookPaging =
        freeCacheBookData

    /**
     * Built on first access with a first argument of 0 and PageCacheType.ALL rather than AUDIO.
     */
    override val freeCacheBookData: CacheBookPaging by lazy {
        CacheBookPaging(
            0,
            PageCacheType.ALL,
            CacheCondition.FREE,
            CacheValue.VALUE,
            contentType
        )
    }
}
