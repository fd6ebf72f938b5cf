/*
 * Top-level wrappers take the Fragment or Context as an ordinary argument and forward to the
 * matching extension functions, so callers without extension syntax can reach them. Each call is a
 * plain pass-through and keeps no state.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData

/**
 * The fragment navigation and message helpers in the forms store screens call them.
 */
fun navigateBack(fragment: Fragment) = fragment.navigateBack()

fun navigateToMyCart(fragment: Fragment) = fragment.navigateToMyCart()

fun navigateToSearchPage(fragment: Fragment, data: StoreSearchInitialData) = fragment.navigateToSearchPage(data)

fun navigateToPopularCategoryPage(fragment: Fragment, pageName: String, cacheValue: CacheValue, pageCache: PageCacheType) =
    fragment.navigateToPopularCategoryPage(pageName, cacheValue, pageCache)

fun navigateToSeeAllShortcut(
    fragment: Fragment,
    pageName: String,
    categoryGroupId: CategoryGroupId,
    shortcutParentGroupId: Int?,
    isAddToMyShelfButtonVisible: Boolean,
    initialTab: Int,
    shortcut: Boolean
) = fragment.navigateToSeeAllShortcut(pageName, categoryGroupId, shortcutParentGroupId, isAddToMyShelfButtonVisible, initialTab, shortcut)

/**
 * Fills the remaining parameters with fixed values: CacheCondition.DEFAULT, false,
 * ContentType.BOOK and StoreCacheType.SINGLE_CACHE_PAGE.
 */
fun navigateToSingleCachePage(fragment: Fragment, pageName: String, cacheValue: CacheValue, pageCache: PageCacheType) =
    fragment.navigateToSingleCachePage(pageName, cacheValue, pageCache, CacheCondition.DEFAULT, false, ContentType.BOOK, StoreCacheType.SINGLE_CACHE_PAGE)

/**
 * Passes colorIndex as shortcutParentGroupId and isBuffet as shortcut. pageName,
 * isAddToMyShelfButtonVisible and initialTab are not passed, so the defaults of the extension
 * being called apply.
 */
fun Fragment.navigateToSeeAllShortcut(categoryGroupId: CategoryGroupId, colorIndex: Int, isBuffet: Boolean) =
    navigateToSeeAllShortcut(categoryGroupId = categoryGroupId, shortcutParentGroupId = colorIndex, shortcut = isBuffet)

fun showAlertMessage(context: Context, message: String) = context.showAlertMessage(message)

/**
 * positiveText and positiveAction go to the named positiveLabel and onPositiveClicked; the other
 * arguments pass through in order.
 */
fun showAlertDialog(
    context: Context, title: String?, message: String, cancelable: Boolean,
    negativeLabel: String?, onNegativeClicked: () -> Unit,
    positiveText: String, positiveAction: () -> Unit
) = com.belroto.meb.view.dialog.showAlertDialog(
    context, title, message, cancelable, negativeLabel, onNegativeClicked,
    positiveLabel = positiveText, onPositiveClicked = positiveAction
)
