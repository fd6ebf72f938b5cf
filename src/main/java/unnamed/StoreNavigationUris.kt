/*
 * Builds navigation URI strings for store pages. Each function forwards its arguments to
 * DeepLinkRouter or DeepLinkUris and returns that builder's string unchanged. The two aliases let
 * callers name a cache condition as a grid mode and a cache type as a filter type.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData

typealias StoreGridMode = CacheCondition

typealias CacheFilterType = StoreCacheType

/**
 * The route names StoreNavigator builds its intents with, on the builders DeepLinkRouter and
 * DeepLinkUris route back.
 */
fun buildAppScheme(host: String): String = buildDeepLinkUri(host)

/**
 * Wraps an already built URI so that it opens through the navigation app bar route.
 */
fun wrapNavigationUri(uri: String): String = DeepLinkUris.buildNavigationAppBarUri(uri)

fun storeSearchUri(data: StoreSearchInitialData): String = DeepLinkRouter.buildMainSearchUri(data)

/**
 * Passes every argument through in the same order; shortcutSetId may be null.
 */
fun seeAllShortcutUri(
    pageName: String,
    categoryGroupId: CategoryGroupId,
    shortcutSetId: Int?,
    showSelectMode: Boolean,
    tabPosition: Int,
    isActivityFinishOnBackPressed: Boolean
): String = DeepLinkRouter.buildStoreSeeAllUri(pageName, categoryGroupId, shortcutSetId, showSelectMode, tabPosition, isActivityFinishOnBackPressed)

fun settingShortcutPageUri(categoryGroupId: CategoryGroupId, storeTabType: StoreTabType): String =
    DeepLinkRouter.buildSettingShortcutUri(categoryGroupId, storeTabType)

/**
 * showSelectMode defaults to false when the caller omits it.
 */
fun seriesPageUri(seriesName: String, cacheValue: CacheValue, pageCache: PageCacheType, showSelectMode: Boolean = false): String =
    DeepLinkRouter.buildSeriesUri(seriesName, cacheValue, pageCache, showSelectMode)

/**
 * The page type is fixed to NEW_ENTRY and the content type to BOOK, and this is the only builder
 * here that passes a category name.
 */
fun cacheCategoryPageUri(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: StoreGridMode,
    categoryName: String?,
    showSelectMode: Boolean
): String = DeepLinkRouter.buildCacheCategoryUri(pageName, pageCache, StoreCacheType.NEW_ENTRY, cacheValue, condition, ContentType.BOOK, showSelectMode, categoryName)

/**
 * Unlike cacheCategoryPageUri, the caller chooses the page type and the content type, and no
 * category name is sent.
 */
fun cachePageUri(
    pageName: String,
    pageCache: PageCacheType,
    type: CacheFilterType,
    cacheValue: CacheValue,
    condition: StoreGridMode,
    bookType: ContentType,
    showSelectMode: Boolean
): String = DeepLinkRouter.buildCacheCategoryUri(pageName, pageCache, type, cacheValue, condition, bookType, showSelectMode)

fun popularCategoryPageUri(pageName: String, cacheValue: CacheValue, pageCache: PageCacheType): String =
    DeepLinkRouter.buildPopularUri(pageName, cacheValue, pageCache)
