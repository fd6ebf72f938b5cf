/*
 * Fragment extensions that open store, search and detail pages by forwarding to the hosting
 * activity. Each one runs only while the fragment has an activity; a detached fragment does
 * nothing and the call yields null. Inside run or let, the receiver is the activity, so each
 * forwarded call resolves to the activity-side function rather than back to the fragment version.
 * Defaults such as an empty page name or an initial tab of -1 pass through unchanged. The zoom
 * call goes through BookDetailNavigator instead and takes the activity as an argument.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

/**
 * Use only in fragment
 */
fun Fragment.navigateToSeeAllShortcut(
    pageName: String = "",
    categoryGroupId: CategoryGroupId,
    shortcutParentGroupId: Int? = null,
    isAddToMyShelfButtonVisible: Boolean = false,
    initialTab: Int = -1,
    shortcut: Boolean
) = activity?.run {
    // The arguments keep the fragment signature's order. The receiver here is the activity, so the
    // call does not recurse into this extension.
    this.navigateToSeeAllShortcut(
        pageName,
        categoryGroupId,
        shortcutParentGroupId,
        isAddToMyShelfButtonVisible,
        initialTab,
        shortcut
    )
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToSingleCachePage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: CacheCondition,
    isAddToMyShelfButtonVisible: Boolean,
    bookType: ContentType,
    type: StoreCacheType
) = activity?.let { activity ->
    activity.navigateToSingleCachePage(
        pageName,
        cacheValue,
        pageCache,
        condition,
        bookType,
        isAddToMyShelfButtonVisible,
        type
    )
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToPopularCategoryPage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType
) = activity?.run {
    // Returns null without navigating when the fragment is not attached to an activity.
    this.navigateToPopularCategoryPage(pageName, cacheValue, pageCache)
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToCacheCategoryPage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: CacheCondition = CacheCondition.NEW,
    conditionValue: String? = null,
    isAddToMyShelfButtonVisible: Boolean = false
) = activity?.run {
    // The condition defaults to NEW and conditionValue to null; both are forwarded exactly as
    // given.
    this.navigateToCacheCategoryPage(
        pageName,
        cacheValue,
        pageCache,
        condition,
        conditionValue,
        isAddToMyShelfButtonVisible
    )
}

/**
 * Builds a single-cache page request from the magazine group id. For example, id 42 becomes
 * CacheValue.of("42"), keyed as CATEGORY_GROUP_ID, with the DEFAULT condition, the BOOK content
 * type and the MAGAZINE cache type. The request goes through the fragment
 * navigateToSingleCachePage, which passes bookType ahead of the button flag to the activity, and
 * it yields null when the fragment is detached.
 */
fun Fragment.navigateToMagazinePage(
    magazineName: String,
    isAddToMyShelfButtonVisible: Boolean,
    magazineGroupId: Int
) = navigateToSingleCachePage(
    magazineName,
    CacheValue.of(magazineGroupId.toString()),
    PageCacheType.CATEGORY_GROUP_ID,
    CacheCondition.DEFAULT,
    isAddToMyShelfButtonVisible,
    ContentType.BOOK,
    StoreCacheType.MAGAZINE
)

/**
 * Use only in fragment
 */
fun Fragment.navigateToCachePage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: CacheCondition,
    isAddToMyShelfButtonVisible: Boolean,
    bookType: ContentType,
    type: StoreCacheType
) = activity?.let { activity ->
    activity.navigateToCachePage(
        pageName,
        cacheValue,
        pageCache,
        condition,
        bookType,
        isAddToMyShelfButtonVisible,
        type
    )
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToSettingShortcutPage(
    categoryGroupId: CategoryGroupId,
    storeTabType: StoreTabType
) = activity?.let { activity ->
    activity.navigateToSettingShortcutPage(categoryGroupId, storeTabType)
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToSeriesPage(
    seriesName: String,
    seriesId: Int,
    isAddToMyShelfButtonVisible: Boolean = false
) = activity?.let { activity ->
    activity.navigateToSeriesPage(
        seriesName,
        seriesId,
        isAddToMyShelfButtonVisible
    )
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToListPage(pageName: String, id: Int) = activity?.let { activity ->
    activity.navigateToListPage(pageName, id)
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToMyCart() = activity?.let { activity ->
    activity.navigateToMyCart()
}

/**
 * Use only in fragment
 */
fun Fragment.navigateToSearchPage(data: StoreSearchInitialData) = activity?.run {
    // The search data object is passed on as it is.
    this.navigateToSearchPage(data)
}

/**
 * Follows the same forwarding pattern: a null result and no navigation when no activity is
 * attached.
 */
fun Fragment.navigateToAdvanceSearch(initialData: AdvanceSearchInitialData) =
    activity?.let { activity ->
        activity.navigateToAdvanceSearch(initialData)
    }

/**
 * Use only in fragment
 */
fun Fragment.navigateToAdvanceSearchCategoryGroups(initialData: AdvanceSearchCategoryGroupsInitialData) =
    activity?.let { activity ->
        activity.navigateToAdvanceSearchCategoryGroups(initialData)
    }

/**
 * Use only in fragment
 */
fun Fragment.navigateToAdvanceSearchCategory(initialData: AdvanceSearchCategoriesInitialData) =
    activity?.let { activity ->
        activity.navigateToAdvanceSearchCategory(initialData)
    }

/**
 * Use only in fragment
 */
fun Fragment.navigateToAdvanceSearchContentType(tabName: String, selectedContentType: ContentType) =
    activity?.let { activity ->
        activity.navigateToAdvanceSearchContentType(tabName, selectedContentType)
    }

/**
 * Use only in fragment
 */
fun Fragment.navigateToZoomActivity(imagePath: String?) = activity?.let { activity ->
    BookDetailNavigator.navigateToZoomActivity(activity, imagePath)
}
