/*
 * Lists the store tabs, each pairing a tab-name string resource with a page cache type, a category
 * group id and banner request data. Every entry targets the CATEGORY_GROUP banner page and sets
 * its own banner value. fromStringId turns a string resource id back into a tab by searching the
 * entries in declaration order, and falls back to UNKNOWN when nothing matches.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.store.model.banner.AppPageEnum
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerInitialData
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerValueEnum

/**
 * Fields are fixed per entry. pageNameStringId is also the lookup key for fromStringId, so entries
 * that share a string id cannot be told apart by it.
 */
enum class StoreTabType(
    val pageNameStringId: Int,
    val pageCache: PageCacheType,
    val categoryGroupId: CategoryGroupId,
    val bannerInitialData: BannerInitialData
) {
    ALL_TYPE(
        pageNameStringId = R.string.store_all_tab_name,
        pageCache = PageCacheType.ALL,
        categoryGroupId = CategoryGroupId.of(),
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.ALL
        )
    ),
    /**
     * Category-specific tabs use the CATEGORY_GROUP_ID page cache with a concrete group constant;
     * here GROUP_16 is paired with the FICTION banner value.
     */
    NOVEL_TYPE(
        pageNameStringId = R.string.store_novel_tab_name,
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        categoryGroupId = CategoryGroupId.GROUP_16,
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.FICTION
        )
    ),
    CARTOON_TYPE(
        pageNameStringId = R.string.store_cartoon_tab_name,
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        categoryGroupId = CategoryGroupId.GROUP_8,
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.CARTOON
        )
    ),
    OTHER_TYPE(
        pageNameStringId = R.string.store_other_tab_name,
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        categoryGroupId = CategoryGroupId.GROUP_13_ALT,
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.ETC
        )
    ),
    /**
     * Uses the CATEGORY_GROUP_ID page cache like the category tabs, yet keeps the of() group id
     * and the ALL banner value that ALL_TYPE uses.
     */
    AUDIO(
        pageNameStringId = R.string.store_audio_book_tab_name,
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        categoryGroupId = CategoryGroupId.of(),
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.ALL
        )
    ),

    /**
     * Uses the ALL page cache with CategoryGroupId.UNDEFINED instead of of().
     */
    BUFFET_TYPE(
        pageNameStringId = R.string.store_buffet_tab_name,
        pageCache = PageCacheType.ALL,
        categoryGroupId = CategoryGroupId.UNDEFINED,
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.ALL
        )
    ),
    NIP_MAGAZINE_TYPE(
        pageNameStringId = R.string.store_nip_magazine,
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        categoryGroupId = CategoryGroupId.GROUP_12_OR_25,
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.MAGAZINE
        )
    ),
    NIP_BOOK_TYPE(
        pageNameStringId = R.string.store_nip_book,
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        categoryGroupId = CategoryGroupId.GROUP_15_OR_13,
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.NIP_BOOK
        )
    ),
    NIP_ROMANCE_NOVEL_TYPE(
        pageNameStringId = R.string.store_nip_romance_novel,
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        categoryGroupId = CategoryGroupId.GROUP_11,
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.ROMANCE_FICTION
        )
    ),
    
    /**
     * Fallback returned by fromStringId. It repeats ALL_TYPE's values, including
     * store_all_tab_name, so looking up that string id yields ALL_TYPE, which is declared first,
     * and never UNKNOWN.
     */
    UNKNOWN(
        pageNameStringId = R.string.store_all_tab_name,
        pageCache = PageCacheType.ALL,
        categoryGroupId = CategoryGroupId.of(),
        bannerInitialData = BannerInitialData(
            appPageEnum = AppPageEnum.CATEGORY_GROUP,
            value = BannerValueEnum.ALL
        )
    );

    companion object {
        /**
         * Returns the first entry whose string id matches; for example, store_cartoon_tab_name
         * gives CARTOON_TYPE, and an id that matches no entry gives UNKNOWN.
         */
        fun fromStringId(stringId: Int): StoreTabType {
            return values().find { it.pageNameStringId == stringId } ?: UNKNOWN
        }
    }
}
