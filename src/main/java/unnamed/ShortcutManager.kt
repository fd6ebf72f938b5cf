/*
 * Keeps in-memory shortcut and category state and forwards shortcut, recommendation and
 * ignore-book requests to PersonalizeAPI using the current user token. Shortcut data goes from
 * fetchShortcuts through fetchRemoteShortcuts into processUserShortcut, which stores the list
 * under a cache key and returns it on UiScope. For GROUP_13, getAvailableShortcuts first fills
 * shortcutsByCategory, which also serves as the per-category cache when caching is allowed. The
 * setters replace list contents in place, and the getters return those same mutable lists, so
 * callers holding a returned list see later changes.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.personalize.PersonalizeAPI
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserAddIgnoreBook
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserGetYouMayAlsoLike
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache

class ShortcutManager : ShortcutApi {
    /**
     * Keyed by CacheKeys.buildCacheKey(i) and written only by processUserShortcut; each call
     * replaces the list stored for that key.
     */
    private val shortcutsByKey = hashMapOf<String, List<CategoryShortcut>>()

    private var showCategoryIds = mutableListOf<Int>()

    private var selectedCategoryIds = mutableListOf<Int>()
    /**
     * Filled only by getAvailableShortcuts, and only with non-empty remote results.
     */
    private var shortcutsByCategory = hashMapOf<Int, List<CategoryShortcut>>()
    private var shortcuts = mutableListOf<CategoryShortcut>()

    override fun setShowCategoryIds(showCategoryList: List<Int>) {
        // Clearing and refilling keeps the same list instance, so lists already returned by
        // getShowCategoryIds reflect the new ids.
        showCategoryIds.clear()
        showCategoryIds.addAll(showCategoryList)
    }

    override fun fetchShortcuts(
        i: Int,
        readOnly: Boolean,
        onFail: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: (source: List<CategoryShortcut>, productIds: List<ShortcutCache>, allowOneClick: Boolean) -> Unit,
    ) {
        // Kept as a lambda so the GROUP_13 branch can run it only after the available-shortcut
        // load has succeeded.
        val fetchFromRemote = {
            this.fetchRemoteShortcuts(i, readOnly, onFail) { source, productIds, oneClickSpin ->
                // in case of UNDEFINED -> bypass and return remote shortcuts
                if (i == CategoryGroupId.UNDEFINED.id) {
                    // This path skips processUserShortcut, so nothing is stored in shortcutsByKey
                    // and onSuccess runs directly inside the network callback, not in a UiScope
                    // task.
                    onSuccess(source, productIds, oneClickSpin)
                } else this.processUserShortcut(i, source, productIds, oneClickSpin, onSuccess)
            }
        }
        // For the GROUP_13 group, the available-shortcut list is loaded into shortcutsByCategory
        // first if it is absent or empty; any other group goes straight to the remote fetch.
        if (i == CategoryGroupId.GROUP_13.id) {
            // The let is used without a safe call, so it can be null here; isNullOrEmpty treats
            // null and empty the same way.
            shortcutsByCategory[i].let {
                if (it.isNullOrEmpty()) {
                    // Any ShortcutError from this load is reported to onFail as code 0, an empty
                    // message and no cause, and the remote fetch is skipped.
                    this.getAvailableShortcuts(i,
                        FilterType.CATEGORY,
                        true,
                        onFail = { return@getAvailableShortcuts onFail(0, "", null) }) { source ->
                        fetchFromRemote()
                    }
                } else fetchFromRemote()
            }
        } else fetchFromRemote()

    }

    override fun getShortcuts(): List<CategoryShortcut> {
        return shortcuts
    }

    override fun getSelectedCategoryIds(): List<Int> {
        return selectedCategoryIds
    }

    override fun setShortcuts(shortcutList: List<CategoryShortcut>) {
        shortcuts.clear()
        shortcuts.addAll(shortcutList)
    }

    override fun processUserShortcut(
        i: Int,
        shortcutList: List<CategoryShortcut>,
        shortcutCache: List<ShortcutCache>,
        allowOneClick: Boolean,
        onSuccess: (source: List<CategoryShortcut>, productIds: List<ShortcutCache>, allowOneClick: Boolean) -> Unit,
    ) {
        UiScope.launchTask {
            val sources = mutableListOf<CategoryShortcut>()
            // The list is copied, so later changes to the caller's list do not affect the stored
            // one.
            sources.addAll(shortcutList)
            shortcutsByKey[CacheKeys.buildCacheKey(i)] = sources
            // The map is written in the outer task and read back in the inner task, with an empty
            // list as the fallback when no entry exists for the key.
            UiScope.launchTask {
                onSuccess(shortcutsByKey[CacheKeys.buildCacheKey(i)] ?: listOf(),
                    shortcutCache,
                    allowOneClick)
            }
        }
    }

    override fun getAvailableShortcuts(
        i: Int,
        type: FilterType,
        cacheAllowed: Boolean,
        onFail: (error: ShortcutError) -> Unit,
        onSuccess: (source: List<CategoryShortcut>) -> Unit,
    ) {
        // The cache is used only when it holds a non-empty list. For example, with cacheAllowed
        // true and no entry for i, the code falls through to the remote call.
        if (cacheAllowed) {
            shortcutsByCategory[i]?.let {
                if (it.isNotEmpty())
                    return onSuccess(shortcutsByCategory[i] ?: listOf())
            }
        }
        // When there is no token, an empty string is sent in its place.
        PersonalizeAPI.userGetAvailableShortcut(ManagerRegistry.userManager.getToken() ?: "",
            i,
            type.type,
            onSuccessHandler = {
                if (it.isEmpty())
                    onFail(EmptyShortcutError)
                else {
                    shortcutsByCategory[i] = it
                    onSuccess(it)
                }
            },
            onFailHandler = { error, message, e ->
                onFail(NetworkShortcutError)
            })
    }


    fun manageInterestSubCategory(
        token: String,
        categoryId: Int,
        action: String,
        subcategoryList: List<SubCategoryGroupId>,
        onFail: (DefaultState) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // Every failure, whatever its code, message or cause, becomes DefaultState.
        PersonalizeAPI.userManageInterestSubCategory(
            token,
            categoryId,
            false,
            action,
            subcategoryList,
            NoArgCallbackWrapper(onSuccess),
            { _, _, _ -> onFail(DefaultState) })
    }

    override fun getYouMayAlsoLike(
        pageCache: PageCacheType,
        limit: Int,
        favIDs: List<Int>?,
        firstSortKey: String,
        lastSortKey: String,
        changeAction: PageDirection,
        count: Int,
        oldDiscount: String?,
        recommendIds: Int?,
        onResult: (Result<UserGetYouMayAlsoLike.Fail, UserGetYouMayAlsoLike.Data>) -> Unit,
    ) {
        val token = ManagerRegistry.userManager.getToken()
        // With no token, the failure is delivered at once and no request is made.
        if (token == null) {
            onResult(UserGetYouMayAlsoLike.Fail.InvalidToken.asFailure())
            return
        }
        UiScope.launchTask {
            val resultWithTypes = PersonalizeAPI.userGetYouMayAlsoLike(token,
                pageCache.data,
                favIDs?.takeIf { it.isNotEmpty() },
                limit.toString(),
                firstSortKey,
                lastSortKey,
                changeAction.data,
                count,
                oldDiscount,
                recommendIds)
            resultWithTypes.onSuccess { data ->
                UiScope.launchTask {
                    // A successful response whose bookList is null or empty is turned into an
                    // EmptyItem failure.
                    if (data.bookList.isNullOrEmpty()) {
                        onResult(UserGetYouMayAlsoLike.Fail.EmptyItem.asFailure())
                    } else {
                        onResult(data.asSuccess())
                    }
                }
            }.onFail { error ->
                UiScope.launchTask {
                    // Both success and failure are delivered from a new UiScope task.
                    onResult(error.asFailure())
                }
            }
        }
    }
    override fun getShowCategoryIds(): List<Int> {
        return showCategoryIds
    }

    override fun setSelectedCategoryIds(showCategoryList: List<Int>) {
        selectedCategoryIds.clear()
        selectedCategoryIds.addAll(showCategoryList)
    }
    override fun addIgnoreBooks(
        removeProductIds: List<Int>?,
        newProductIds: List<Int>?,
        onResult: (Result<UserAddIgnoreBook.Fail, Boolean>) -> Unit,
    ) {
        val uid = ManagerRegistry.userManager.getToken()
        // With no token, InvalidToken is reported immediately and nothing is launched.
        if (uid == null) {
            onResult(UserAddIgnoreBook.Fail.InvalidToken.asFailure())
            return
        }
        // The token, both id lists and onResult are passed to IgnoreBookCoroutine, which
        // AppDispatchers launches.
        AppDispatchers.launch(block = IgnoreBookCoroutine(uid,
            removeProductIds,
            newProductIds,
            onResult))
    }

    override fun saveShortcuts(
        menu: Int,
        shortcuts: List<CategoryShortcut>,
        immediate: Boolean,
        onFail: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // The "set" action is sent; the success callback ignores its three arguments and only
        // signals completion.
        PersonalizeAPI.userManageShortcut(ManagerRegistry.userManager.getToken() ?: "",
            "set",
            menu,
            immediate,
            shortcuts,
            { _, _, _ -> onSuccess() },
            onFail)
    }

    override fun preloadShortcuts(
        menu: Int,
        onFail: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: (source: List<CategoryShortcut>) -> Unit,
    ) {
        // The "pre" action is sent with false as the fourth argument; when the returned source is
        // null, neither callback is invoked.
        PersonalizeAPI.userManageShortcut(ManagerRegistry.userManager.getToken() ?: "",
            "pre",
            menu,
            false,
            successCallback = { source, _, _ ->
                if (source != null) onSuccess(source)
            },
            failCallback = onFail)
    }

    fun fetchRemoteShortcuts(
        i: Int,
        readOnly: Boolean,
        onFail: (error: Int, message: String, cause: Throwable?) -> Unit,
        onSuccess: (source: List<CategoryShortcut>, productIds: List<ShortcutCache>, allowOneClick: Boolean) -> Unit,
    ) {
        // The "get" action is sent with readOnly passed through; when the source is null, neither
        // onSuccess nor onFail is invoked.
        PersonalizeAPI.userManageShortcut(ManagerRegistry.userManager.getToken() ?: "",
            "get",
            i,
            readOnly,
            failCallback = onFail,
            successCallback = { source, productIds, oneClick ->
                if (source != null) onSuccess(source, productIds, oneClick)
            })
    }


}
