/*
 * Converts screen parameters into deep-link strings and turns such strings back into fragments.
 * Each build function passes a route key such as store:cachecategory, followed by its arguments in
 * a fixed order, to buildDeepLinkUri. The matching route function asks splitParts for the segments
 * after that key and reads them by position with getSegment, so a builder and its router must
 * agree on segment order. A missing segment falls back to an empty string, -1, false or null. A
 * present segment is converted with toInt, toIntOrNull or toBoolean. Cache-category links choose
 * one of three fragment factories from the stored cache type.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.belroto.meb.ScannerFragment
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.setting.EditProfileFragment
import com.belroto.meb.store.cache.PickedCommentFragment
import com.belroto.meb.store.mycart.MyCartFragment

object DeepLinkRouter {

fun buildStoreSeeAllUri(
    pageName: String,
    categoryGroupId: CategoryGroupId,
    initSelectedType: Int?,
    showGroupSelector: Boolean,
    storeType: Int,
    issueFilter: Boolean
): String {
    // Segments are written as title, group id, selected type, selector flag, store type and issue
    // filter, which is the order routeSeeAllShortcut reads them in. A null initSelectedType is
    // written as the text null, and toIntOrNull turns that back into null on the way in.
    return buildDeepLinkUri(
        "store:seeallshortcut",
        pageName,
        categoryGroupId.id.toString(),
        initSelectedType.toString(),
        showGroupSelector.toString(),
        storeType.toString(),
        issueFilter.toString()
    )
}

fun buildPopularUri(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: CacheCondition = CacheCondition.POPULAR
): String {
    // Popular links are always book content with bulk loading switched on; only the condition can
    // vary, and it defaults to POPULAR.
    return buildCacheCategoryUri(
        pageName,
        pageCache,
        StoreCacheType.POPULAR,
        cacheValue,
        condition,
        ContentType.BOOK,
        true
    )
}

fun buildChangePasswordUri(): String {
    return buildDeepLinkUri(
        "meb:change_password_page"
    )
}

fun buildEditFollowUri(): String {
    return buildDeepLinkUri(
        "meb:edit_follow_page"
    )
}

fun buildEditProfileUri(): String {
    return buildDeepLinkUri(
        "meb:edit_profile_page"
    )
}

fun buildSeeAllPickedCommentUri(): String {
    return buildDeepLinkUri(
        "meb:see_all_picked_comment_page"
    )
}

fun routeMyCart(uri: String): Fragment {
    splitParts(uri, "meb:my_cart_page")
    return MyCartFragment()
}

fun routePickedComment(uri: String): Fragment {
    splitParts(uri, "meb:change_password_page")
    return PickedCommentFragment()
}

fun routePromotion(uri: String): Fragment? {
    val segments = splitParts(uri, "store:promotion")
    // The promotion id is parsed, but no screen is opened for it
    segments.getSegment(0)?.toInt()
    return null
}

fun routeScanner(uri: String): Fragment {
    // The whole link, route key included, is handed to the new scanner fragment's onResult.
    return ScannerFragment.newInstance().apply { onResult(uri) }
}

fun routeMainSearch(uri: String): Fragment {
    val segments = splitParts(uri, "store:mainsearch")
    val startTab = segments.getSegment(0) ?: ""
    val initSearchValue = segments.getSegment(1) ?: ""
    // toBoolean gives true only for the text true, in any letter case; any other text, and a
    // missing segment, gives false.
    val isBundle = segments.getSegment(2)?.toBoolean() ?: false
    val exactKeyword = segments.getSegment(3)?.toBoolean() ?: false
    return StoreSearchFragment.newInstance(
        StoreSearchInitialData(
            startTab,
            initSearchValue,
            isBundle,
            exactKeyword
        )
    )
}

fun routeSeeAllShortcut(uri: String): Fragment {
    val segments = splitParts(uri, "store:seeallshortcut")
    val screenTitle = segments.getSegment(0) ?: ""
    // toInt throws NumberFormatException on a present non-numeric segment. The selected type below
    // uses toIntOrNull instead, so only that value can come back as null.
    val categoryGroupId = segments.getSegment(1)?.toInt() ?: -1
    val initSelectedType = segments.getSegment(2)?.toIntOrNull()
    val showGroupSelector = segments.getSegment(3)?.toBoolean() ?: false
    val storeType = segments.getSegment(4)?.toInt() ?: -1
    val issueFilter = segments.getSegment(5)?.toBoolean() ?: false
    return SeeAllShortcutFragment.newInstance(
        screenTitle,
        CategoryGroupId(categoryGroupId),
        initSelectedType,
        showGroupSelector,
        storeType,
        issueFilter
    )
}

fun routeSeries(uri: String): Fragment {
    // Series name, type, page name and review-first flag are read by position; buildSeriesUri
    // writes its four segments into the same positions.
    val segments = splitParts(uri, "meb:series_page")
    val seriesName = segments.getSegment(0) ?: ""
    val type = segments.getSegment(1) ?: ""
    val pageName = segments.getSegment(2) ?: ""
    val isReviewFirst = segments.getSegment(3)?.toBoolean() ?: false
    return DetailSeriesFragment.newInstance(seriesName, type, pageName, isReviewFirst)
}

fun routeSettingShortcut(uri: String): Fragment {
    val segments = splitParts(uri, "store:settingshortcut")
    // Both numbers default to -1 when absent. The second is whatever buildSettingShortcutUri
    // wrote, which is the store tab's page-name string id as a number.
    val groupId = segments.getSegment(0)?.toInt() ?: -1
    val type = segments.getSegment(1)?.toInt() ?: -1
    return SettingShortcutFragment.newInstance(CategoryGroupId(groupId), type)
}

fun buildNewEntryUri(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: CacheCondition,
    groupValue: String?,
    bulkLoadEnabled: Boolean
): String {
    // Unlike popular and list links, new-entry links let the caller choose bulk loading, and they
    // carry a group value as the eighth segment.
    return buildCacheCategoryUri(
        pageName,
        pageCache,
        StoreCacheType.NEW_ENTRY,
        cacheValue,
        condition,
        ContentType.BOOK,
        bulkLoadEnabled,
        groupValue
    )
}

fun buildListUri(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: CacheCondition = CacheCondition.NEW,
): String {
    // Bulk loading is always off for list links, and the condition defaults to NEW.
    return buildCacheCategoryUri(
        pageName,
        pageCache,
        StoreCacheType.LIST,
        cacheValue,
        condition,
        ContentType.BOOK,
        false
    )
}

fun buildSeriesUri(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    isReviewFirst: Boolean
): String {
    // Segment order is page name, cache value, page cache data, then the review-first flag.
    return buildDeepLinkUri(
        "meb:series_page",
        pageName,
        cacheValue.value,
        pageCache.data,
        isReviewFirst.toString()
    )
}

fun routeCacheCategory(uri: String): Fragment {
    val segments = splitParts(uri, "store:cachecategory")
    val screenTitle = segments.getSegment(0) ?: ""
    val cacheType = segments.getSegment(1) ?: ""
    val pageName = segments.getSegment(2) ?: ""
    val storeCacheType = segments.getSegment(3) ?: ""
    val condition = segments.getSegment(4) ?: ""
    val bulkLoadEnabled = segments.getSegment(5)?.toBoolean() ?: false
    val contentType = segments.getSegment(6) ?: ""
    val groupValue = segments.getSegment(7)
    // Example: a link built by buildListUri carries LIST's type string in the fourth segment. If
    // fromType maps it back to LIST, the first branch below builds a titled category page with the
    // stored condition.
    val type = StoreCacheType.fromType(storeCacheType)
    return when (type) {
        StoreCacheType.LIST, StoreCacheType.MAGAZINE -> {
            StoreCategoryFragment.factory.createWithPage(
                type,
                CacheValue.fromValue(cacheType),
                PageCacheType.fromData(pageName),
                screenTitle,
                CacheCondition.fromData(condition)
            )
        }
        // Only this branch drops the screen title, and it passes the bulk-load flag on as
        // inBundle.
        StoreCacheType.SINGLE_CACHE_PAGE -> {
            // The fragment type is left to its default here
            StoreCategoryFragment.factory.create(
                value = CacheValue.fromValue(cacheType),
                pageCache = PageCacheType.fromData(pageName),
                inBundle = bulkLoadEnabled,
                condition = CacheCondition.fromData(condition)
            )
        }
        else -> {
            // Every other cache type gets the general fragment, which is the only one given the
            // content type and the group value.
            CacheCategoryFragment.newInstance(
                type,
                CacheValue.fromValue(cacheType),
                PageCacheType.fromData(pageName),
                screenTitle,
                bulkLoadEnabled,
                ContentType.fromData(contentType),
                CacheCondition.fromData(condition),
                groupValue
            )
        }
    }
}

fun buildCacheCategoryUri(
    pageName: String,
    pageCache: PageCacheType,
    type: StoreCacheType,
    cacheValue: CacheValue,
    condition: CacheCondition = CacheCondition.NEW,
    bookType: ContentType = ContentType.BOOK,
    bulkLoadEnabled: Boolean = false,
    groupValue: String? = null
): String {
    // Eight segments go out in this order: page name, cache value, page cache, store cache type,
    // condition, bulk-load flag, content type, group value. routeCacheCategory reads them back by
    // the same positions, and the trailing group value may be null.
    return buildDeepLinkUri(
        "store:cachecategory",
        pageName,
        cacheValue.value,
        pageCache.data,
        type.type,
        condition.data,
        bulkLoadEnabled.toString(),
        bookType.data,
        groupValue
    )
}

fun buildMainSearchUri(data: StoreSearchInitialData): String {
    // Four segments match the positions routeMainSearch reads: start tab, search text, bundle
    // flag, exact-keyword flag.
    return buildDeepLinkUri(
        "store:mainsearch",
        data.startTab,
        data.initialSearchValue,
        data.isBundle.toString(),
        data.exactKeyword.toString()
    )
}

fun buildSettingShortcutUri(categoryGroupId: CategoryGroupId, storeType: StoreTabType): String {
    // The type segment carries the tab's page-name string id converted to text, which
    // routeSettingShortcut parses back with toInt.
    return buildDeepLinkUri(
        "store:settingshortcut",
        categoryGroupId.id.toString(),
        storeType.pageNameStringId.toString()
    )
}

fun routeEditFollow(uri: String): Fragment {
    splitParts(uri, "meb:edit_follow_page")
    return EditMyFollowFragment()
}

fun routeEditProfile(uri: String): Fragment {
    splitParts(uri, "meb:edit_profile_page")
    return EditProfileFragment()
}

fun routeChangePasswordScreen(uri: String): Fragment {
    splitParts(uri, "meb:change_password_page")
    return ChangePasswordFragment()
}
}
