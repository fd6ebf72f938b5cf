/*
 * Declares the calls for a user's category shortcuts, the shown and selected category ids,
 * recommendations and ignored books. The fetch, save and recommendation calls report through
 * callbacks, while the plain getters and setters return or take lists directly. The default
 * members at the end are aliases. Each forwards to one abstract member, sometimes renaming an
 * argument or dropping part of the result, so implementers write only the abstract ones.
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

/**
 * Contract for the user's category shortcuts, interests and recommendations.
 */
interface ShortcutApi {

    fun setShowCategoryIds(showCategoryList: List<Int>)

    fun fetchShortcuts(
        i: Int,
        readOnly: Boolean,
        onFail: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: (source: List<CategoryShortcut>, productIds: List<ShortcutCache>, allowOneClick: Boolean) -> Unit,
    )

    fun getShortcuts(): List<CategoryShortcut>

    fun getSelectedCategoryIds(): List<Int>

    fun setShortcuts(shortcutList: List<CategoryShortcut>)

    fun processUserShortcut(
        i: Int,
        shortcutList: List<CategoryShortcut>,
        shortcutCache: List<ShortcutCache>,
        allowOneClick: Boolean,
        onSuccess: (source: List<CategoryShortcut>, productIds: List<ShortcutCache>, allowOneClick: Boolean) -> Unit,
    )

    fun getAvailableShortcuts(
        i: Int,
        type: FilterType,
        cacheAllowed: Boolean,
        onFail: (error: ShortcutError) -> Unit,
        onSuccess: (source: List<CategoryShortcut>) -> Unit,
    )

    /**
     * Success and failure both come through one Result callback, unlike the fetch calls with
     * separate failure and success callbacks.
     */
    fun getYouMayAlsoLike(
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
    )

    fun getShowCategoryIds(): List<Int>

    fun setSelectedCategoryIds(showCategoryList: List<Int>)

    /**
     * Either id list may be null. The outcome is a Result holding a failure or a Boolean.
     */
    fun addIgnoreBooks(
        removeProductIds: List<Int>?,
        newProductIds: List<Int>?,
        onResult: (Result<UserAddIgnoreBook.Fail, Boolean>) -> Unit,
    )

    fun saveShortcuts(
        menu: Int,
        shortcuts: List<CategoryShortcut>,
        immediate: Boolean,
        onFail: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: () -> Unit,
    )

    fun preloadShortcuts(
        menu: Int,
        onFail: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: (source: List<CategoryShortcut>) -> Unit,
    )

    /**
     * Recomputed through getShortcuts on each access, so nothing is stored here.
     */
    val categoryShortcuts: List<CategoryShortcut> get() = getShortcuts()

    fun saveShortcutList(shortcuts: List<CategoryShortcut>) = setShortcuts(shortcuts)

    /**
     * This overload differs from the other fetchShortcuts by its FilterType and its ShortcutError
     * callback. It forwards to getAvailableShortcuts, passing shortcutsScreen as cacheAllowed.
     */
    fun fetchShortcuts(
        groupId: Int,
        type: FilterType,
        shortcutsScreen: Boolean,
        failureHandle: (error: ShortcutError) -> Unit,
        successHandle: (source: List<CategoryShortcut>) -> Unit,
    ) = getAvailableShortcuts(groupId, type, shortcutsScreen, failureHandle, successHandle)

    /**
     * Calls the three-callback fetchShortcuts with readOnly false. It keeps only the shortcut list
     * and drops the cache entries and the one-click flag.
     */
    fun getShortcutsRemote(
        groupId: Int,
        onFailure: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: (source: List<CategoryShortcut>) -> Unit,
    ) = fetchShortcuts(groupId, false, onFailure) { source, _, _ -> onSuccess(source) }

    /**
     * groupId becomes saveShortcuts' menu argument, and isDeepestLevel becomes its immediate
     * argument.
     */
    fun saveShortcutsRemote(
        groupId: Int,
        shortcuts: List<CategoryShortcut>,
        isDeepestLevel: Boolean,
        onFailure: (error: Int, message: String, e: Throwable?) -> Unit,
        onSuccess: () -> Unit,
    ) = saveShortcuts(groupId, shortcuts, isDeepestLevel, onFailure, onSuccess)

    /**
     * The tag ids here are the shown and selected category ids, read through the abstract getters.
     */
    fun allTagIds(): List<Int> = getShowCategoryIds()

    fun selectedTagIds(): List<Int> = getSelectedCategoryIds()
}
