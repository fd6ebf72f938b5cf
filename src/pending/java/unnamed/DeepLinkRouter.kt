package unnamed

import androidx.fragment.app.Fragment
import com.belroto.meb.ScannerFragment
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.setting.EditProfileFragment
import com.belroto.meb.store.cache.PickedCommentFragment
import com.belroto.meb.store.mycart.MyCartFragment

/**
 * Segment order must match routeSeeAllShortcut: title, group id, selected type, group selector,
 * store type, issue filter.
 */
fun buildStoreSeeAllUri(
    pageName: String,
    categoryGroupId: CategoryGroupId,
    initSelectedType: Int?,
    showGroupSelector: Boolean,
    storeType: Int,
    issueFilter: Boolean
): String {
    // A null initSelectedType becomes the text "null", which the router's toIntOrNull turns back
    // into null.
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

/**
 * Popular lists always load in bulk and show books.
 */
fun buildPopularUri(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: CacheCondition = CacheCondition.POPULAR
): String {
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
    // The call's only effect here is whatever getPathSegments does for this prefix; no segment is
    // read.
    getPathSegments(uri, "meb:my_cart_page")
    return MyCartFragment()
}

fun routePickedComment(uri: String): Fragment {
    getPathSegments(uri, "meb:change_password_page")
    return PickedCommentFragment()
}

fun routePromotion(uri: String): Fragment? {
    val segments = getPathSegments(uri, "store:promotion")
    // The promotion id is parsed, but no screen is opened for it
    getSegment(segments, 0)?.toInt()
    return null
}

fun routeScanner(uri: String): Fragment {
    parseScannerUri(uri)
    return ScannerFragment.newInstance()
}

/**
 * Missing segments fall back to empty text or false; order matches buildMainSearchUri.
 */
fun routeMainSearch(uri: String): Fragment {
    val segments = getPathSegments(uri, "store:mainsearch")
    val startTab = getSegment(segments, 0) ?: ""
    val initSearchValue = getSegment(segments, 1) ?: ""
    val isBundle = getSegment(segments, 2)?.toBoolean() ?: false
    val exactKeyword = getSegment(segments, 3)?.toBoolean() ?: false
    return StoreSearchFragment.newInstance(
        StoreSearchInitialData(
            startTab,
            initSearchValue,
            isBundle,
            exactKeyword
        )
    )
}

/**
 * categoryGroupId and storeType use toInt and throw on non-numeric text, while initSelectedType
 * uses toIntOrNull, so "null" gives null.
 */
fun routeSeeAllShortcut(uri: String): Fragment {
    val segments = getPathSegments(uri, "store:seeallshortcut")
    val screenTitle = getSegment(segments, 0) ?: ""
    val categoryGroupId = getSegment(segments, 1)?.toInt() ?: -1
    val initSelectedType = getSegment(segments, 2)?.toIntOrNull()
    val showGroupSelector = getSegment(segments, 3)?.toBoolean() ?: false
    val storeType = getSegment(segments, 4)?.toInt() ?: -1
    val issueFilter = getSegment(segments, 5)?.toBoolean() ?: false
    return SeeAllShortcutFragment.newInstance(
        screenTitle,
        CategoryGroupId(categoryGroupId),
        initSelectedType,
        showGroupSelector,
        storeType,
        issueFilter
    )
}

/**
 * Reads segments in the order buildSeriesUri writes them: page name, cache value, page cache data,
 * review-first flag.
 */
fun routeSeries(uri: String): Fragment {
    val segments = getPathSegments(uri, "meb:series_page")
    val seriesName = getSegment(segments, 0) ?: ""
    val type = getSegment(segments, 1) ?: ""
    val pageName = getSegment(segments, 2) ?: ""
    val isReviewFirst = getSegment(segments, 3)?.toBoolean() ?: false
    return DetailSeriesFragment.newInstance(seriesName, type, pageName, isReviewFirst)
}

/**
 * Both values use toInt, so non-numeric text throws; a missing segment gives -1.
 */
fun routeSettingShortcut(uri: String): Fragment {
    val segments = getPathSegments(uri, "store:settingshortcut")
    val groupId = getSegment(segments, 0)?.toInt() ?: -1
    val type = getSegment(segments, 1)?.toInt() ?: -1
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
    return buildDeepLinkUri(
        "meb:series_page",
        pageName,
        cacheValue.value,
        pageCache.data,
        isReviewFirst.toString()
    )
}

/**
 * Segment order must match buildCacheCategoryUri: page name, cache value, page cache, cache type,
 * condition, bulk flag, content type, group value.
 */
fun routeCacheCategory(uri: String): Fragment {
    val segments = getPathSegments(uri, "store:cachecategory")
    val screenTitle = getSegment(segments, 0) ?: ""
    val cacheType = getSegment(segments, 1) ?: ""
    val pageName = getSegment(segments, 2) ?: ""
    val storeCacheType = getSegment(segments, 3) ?: ""
    val condition = getSegment(segments, 4) ?: ""
    val bulkLoadEnabled = getSegment(segments, 5)?.toBoolean() ?: false
    val contentType = getSegment(segments, 6) ?: ""
    // groupValue stays null when absent rather than defaulting to empty text.
    val groupValue = getSegment(segments, 7)
    val type = StoreCacheType.fromType(storeCacheType)
    return when (type) {
        // List and magazine pages ignore the bulk flag, content type and group value.
        StoreCacheType.LIST, StoreCacheType.MAGAZINE -> {
            StoreCategoryFragment.factory.createWithPage(
                type,
                CacheValue.fromValue(cacheType),
                PageCacheType.fromData(pageName),
                screenTitle,
                CacheCondition.fromData(condition)
            )
        }
        StoreCacheType.SINGLE_CACHE_PAGE -> {
            // The fragment type is left to its default here
            StoreCategoryFragment.factory.create(
                cacheValue = CacheValue.fromValue(cacheType),
                pageCache = PageCacheType.fromData(pageName),
                bulkLoadEnabled = bulkLoadEnabled,
                condition = CacheCondition.fromData(condition)
            )
        }
        else -> {
            // Only this branch passes content type and group value on.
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

/**
 * Changing the argument order here breaks every URI already built for routeCacheCategory.
 */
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
    // A null groupValue is passed through as is.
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
    return buildDeepLinkUri(
        "store:mainsearch",
        data.startTab,
        data.initialSearchValue,
        data.isBundle.toString(),
        data.exactKeyword.toString()
    )
}

/**
 * The second segment is a string resource id, which routeSettingShortcut reads back with toInt.
 */
fun buildSettingShortcutUri(categoryGroupId: CategoryGroupId, storeType: StoreTabType): String {
    return buildDeepLinkUri(
        "store:settingshortcut",
        categoryGroupId.id.toString(),
        storeType.pageNameStringId.toString()
    )
}

fun routeEditFollow(uri: String): Fragment {
    getPathSegments(uri, "meb:edit_follow_page")
    return EditMyFollowFragment()
}

fun routeEditProfile(uri: String): Fragment {
    getPathSegments(uri, "meb:edit_profile_page")
    return EditProfileFragment()
}

fun routeChangePasswordScreen(uri: String): Fragment {
    getPathSegments(uri, "meb:change_password_page")
    return ChangePasswordFragment()
}
