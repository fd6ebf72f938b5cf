/*
 * Builds store navigation intents and launches them. Each Activity.navigateTo* function asks the
 * matching intent helper for an Intent and hands it, with the activity, to
 * BookDetailNavigator.navigate. Every helper starts from BookDetailNavigator.getMainActivityIntent
 * and stores a route string under the "activity_navigation_uri" extra, so all pages open through
 * the main activity and differ only in extras. Some helpers pass the route through
 * wrapNavigationUri and others store it as built; the advance search helpers also attach their
 * input under separate extra keys.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

/**
 * Forwards all six arguments in the same order to seeAllShortcutIntent, whose route is wrapped; a
 * null shortcutSetId is passed through unchanged.
 */
fun Activity.navigateToSeeAllShortcut(pageName: String, categoryGroupId: CategoryGroupId, shortcutSetId: Int?, showSelectMode: Boolean, tabPosition: Int, isActivityFinishOnBackPressed: Boolean) {
    BookDetailNavigator.navigate(
            this,
            this.seeAllShortcutIntent(
                    pageName,
                    categoryGroupId,
                    shortcutSetId,
                    showSelectMode,
                    tabPosition,
                    isActivityFinishOnBackPressed
            )
    )
}

/**
 * Takes bookType before showSelectMode, while cachePageIntent takes showSelectMode first, so the
 * call below swaps those two to line up with the helper's parameters.
 */
fun Activity.navigateToCachePage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: StoreGridMode,
    bookType: ContentType,
    showSelectMode: Boolean,
    type: CacheFilterType
) {
    BookDetailNavigator.navigate(
        this,
        this.cachePageIntent(
            pageName,
            cacheValue,
            pageCache,
            condition,
            showSelectMode,
            bookType,
            type
        )
    )
}

/**
 * Opens the cart page through a fixed route with no parameters.
 */
fun Activity.navigateToMyCart() {
    BookDetailNavigator.navigate(
        this,
        this.myCartIntent()
    )
}

/**
 * Goes through popularCategoryPageIntent, which stores its route without wrapping.
 */
fun Activity.navigateToPopularCategoryPage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType
) {
    BookDetailNavigator.navigate(
        this,
        this.popularCategoryPageIntent(
            pageName,
            cacheValue,
            pageCache
        )
    )
}


fun Activity.navigateToSearchPage(data: StoreSearchInitialData) {
    BookDetailNavigator.navigate(
        this,
        this.storeSearchIntent(
            data
        )
    )
}

/**
 * Same arguments and same swap as navigateToCachePage; the only difference is that
 * singleCachePageIntent wraps the route with wrapNavigationUri.
 */
fun Activity.navigateToSingleCachePage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: StoreGridMode,
    bookType: ContentType,
    showSelectMode: Boolean,
    type: CacheFilterType
) {
    BookDetailNavigator.navigate(
        this,
        this.singleCachePageIntent(
            pageName,
            cacheValue,
            pageCache,
            condition,
            showSelectMode,
            bookType,
            type
        )
    )
}

/**
 * categoryName may be null and is handed to cacheCategoryPageUri as is; the route is not wrapped.
 */
fun Activity.navigateToCacheCategoryPage(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: StoreGridMode,
    categoryName: String?,
    showSelectMode: Boolean
) {
    BookDetailNavigator.navigate(
        this,
        this.cacheCategoryPageIntent(
            pageName,
            cacheValue,
            pageCache,
            condition,
            categoryName,
            showSelectMode
        )
    )
}

/**
 * The route comes from settingShortcutPageUri and is stored unwrapped.
 */
fun Activity.navigateToSettingShortcutPage(
    categoryGroupId: CategoryGroupId,
    storeTabType: StoreTabType
) {
    BookDetailNavigator.navigate(
        this,
        this.settingShortcutPageIntent(
            categoryGroupId,
            storeTabType
        )
    )
}

/**
 * seriesId is turned into a cache value inside seriesPageIntent, not here.
 */
fun Activity.navigateToSeriesPage(
    seriesName: String,
    seriesId: Int,
    showSelectMode: Boolean
) {
    BookDetailNavigator.navigate(
        this,
        this.seriesPageIntent(
            seriesName,
            seriesId,
            showSelectMode
        )
    )
}

/**
 * pageName lands in listPageIntent's seriesName parameter, so a list page opens through the series
 * page route builder.
 */
fun Activity.navigateToListPage(pageName: String, listId: Int) {
    BookDetailNavigator.navigate(
        this,
        this.listPageIntent(
            pageName,
            listId
        )
    )
}

/**
 * Public, unlike the other fixed advance search route builders here, which are private.
 */
fun categoryAdvanceSearchUri(): String = buildAppScheme("store:category_advance_search")

/**
 * The search data reaches the main activity only inside the route string from storeSearchUri; no
 * separate extra carries it, and the route is not wrapped.
 */
private fun Activity.storeSearchIntent(data: StoreSearchInitialData): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("activity_navigation_uri", storeSearchUri(data))
    }
}

/**
 * Public, so the cart intent can also be built without navigating.
 */
fun Activity.myCartIntent(): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("activity_navigation_uri", buildAppScheme("meb:my_cart_page"))
    }
}

fun Context.seeAllShortcutIntent(pageName: String,
                                 categoryGroupId: CategoryGroupId,
                                 shortcutSetId: Int?,
                                 showSelectMode: Boolean,
                                 tabPosition: Int,
                                 isActivityFinishOnBackPressed:Boolean): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        // The route is wrapped with wrapNavigationUri before it is stored, unlike in
        // settingShortcutPageIntent below.
        putExtra("activity_navigation_uri", wrapNavigationUri(seeAllShortcutUri(
                pageName,
                categoryGroupId,
                shortcutSetId,
                showSelectMode,
                tabPosition,
                isActivityFinishOnBackPressed
        )))
    }
}

fun Context.settingShortcutPageIntent(categoryGroupId: CategoryGroupId, storeTabType: StoreTabType): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("activity_navigation_uri", settingShortcutPageUri(categoryGroupId, storeTabType))
    }
}

fun Context.seriesPageIntent(
    seriesName: String,
    id: Int,
    showSelectMode: Boolean
): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        // The Int id becomes text before it is made a cache value, so id 42 is sent as
        // CacheValue.of("42") tagged PageCacheType.SERIESID.
        putExtra("activity_navigation_uri", wrapNavigationUri(seriesPageUri(
            seriesName,
            CacheValue.of(id.toString()),
            PageCacheType.SERIESID,
            showSelectMode
        )))
    }
}

fun Context.listPageIntent(seriesName: String, id: Int): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        // Uses the same seriesPageUri and SERIESID tag as seriesPageIntent but passes no
        // showSelectMode argument; the route is wrapped.
        putExtra("activity_navigation_uri", wrapNavigationUri(seriesPageUri(
            seriesName,
            CacheValue.of(id.toString()),
            PageCacheType.SERIESID
        )))
    }
}

fun Activity.navigateToAdvanceSearch(initialData: AdvanceSearchInitialData) {
    BookDetailNavigator.navigate(
        this,
        this.advanceSearchIntent(initialData)
    )
}

/**
 * Stores initialData under "store:advance_search_initial_data" next to the fixed advance search
 * route, both on the same intent.
 */
fun Context.advanceSearchIntent(initialData: AdvanceSearchInitialData): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("store:advance_search_initial_data", initialData)
        putExtra("activity_navigation_uri", advanceSearchUri())
    }
}

private fun advanceSearchUri(): String = buildAppScheme("store:advance_search")

fun Context.cacheCategoryPageIntent(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: StoreGridMode,
    categoryName: String?,
    showSelectMode: Boolean
): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("activity_navigation_uri", cacheCategoryPageUri(
            pageName, cacheValue, pageCache, condition, categoryName, showSelectMode))
    }
}

fun Context.singleCachePageIntent(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: StoreGridMode,
    showSelectMode: Boolean,
    bookType: ContentType,
    type: CacheFilterType
): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        // cachePageUri takes its arguments in another order than this function: pageCache and type
        // come before cacheValue, and bookType comes before showSelectMode.
        putExtra(
            "activity_navigation_uri", wrapNavigationUri(cachePageUri(
                pageName,
                pageCache,
                type,
                cacheValue,
                condition,
                bookType,
                showSelectMode
            ))
        )
    }
}


fun Context.popularCategoryPageIntent(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType
): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra(
            "activity_navigation_uri", popularCategoryPageUri(
                pageName,
                cacheValue,
                pageCache
            )
        )
    }
}

/**
 * Builds the same route as singleCachePageIntent from the same arguments, but stores it without
 * wrapNavigationUri.
 */
fun Context.cachePageIntent(
    pageName: String,
    cacheValue: CacheValue,
    pageCache: PageCacheType,
    condition: StoreGridMode,
    showSelectMode: Boolean,
    bookType: ContentType,
    type: CacheFilterType
): Intent {

    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra(
            "activity_navigation_uri", cachePageUri(
                pageName,
                pageCache,
                type,
                cacheValue,
                condition,
                bookType,
                showSelectMode
            )
        )
    }
}



fun Activity.navigateToAdvanceSearchCategoryGroups(initialData: AdvanceSearchCategoryGroupsInitialData) {
    BookDetailNavigator.navigate(
        this,
        this.advanceSearchCategoryGroupsIntent(initialData)
    )
}

/**
 * Puts its initial data under an extra key and route distinct from those of
 * advanceSearchCategoryIntent.
 */
fun Context.advanceSearchCategoryGroupsIntent(initialData: AdvanceSearchCategoryGroupsInitialData): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("store:advance_search_category_group_initial_data", initialData)
        putExtra("activity_navigation_uri", categoryGroupAdvanceSearchUri())
    }
}

private fun categoryGroupAdvanceSearchUri(): String = buildAppScheme("store:category_group_advance_search")

fun Activity.navigateToAdvanceSearchCategory(initialData: AdvanceSearchCategoriesInitialData) {
    BookDetailNavigator.navigate(
        this,
        this.advanceSearchCategoryIntent(initialData)
    )
}

/**
 * Reuses the public categoryAdvanceSearchUri for its route.
 */
fun Context.advanceSearchCategoryIntent(initialData: AdvanceSearchCategoriesInitialData): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("store:advance_search_category_initial_data", initialData)
        putExtra("activity_navigation_uri", categoryAdvanceSearchUri())
    }
}

fun Activity.navigateToAdvanceSearchContentType(tabName: String, selectedContentType: ContentType) {
    BookDetailNavigator.navigate(
            this,
            this.advanceSearchContentTypeIntent(tabName, selectedContentType)
    )
}

/**
 * Sends the content type as its data value, not the ContentType object, and the tab name under a
 * separate key; navigateToAdvanceSearchContentType passes its tabName here as pageName.
 */
private fun Context.advanceSearchContentTypeIntent(pageName: String, contentType: ContentType): Intent {
    return BookDetailNavigator.getMainActivityIntent(this).apply {
        putExtra("store:advance_search_content_type_data_tab_name", pageName)
        putExtra("store:advance_search_content_type_data_type", contentType.data)
        putExtra("activity_navigation_uri", contentTypeAdvanceSearchUri())
    }
}

private fun contentTypeAdvanceSearchUri(): String = buildAppScheme("store:content_type_advance_search")
